/*
 * Creates an instance through the named class's no-argument constructor. Any reflective failure
 * becomes an IllegalArgumentException whose message is the class name.
 */
package com.solvozo.base.shared.internal;

public class Instances {

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException exc) {
            throw new IllegalArgumentException(className, exc);
        }
    }
}
