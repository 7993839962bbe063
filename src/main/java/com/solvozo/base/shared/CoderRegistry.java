/*
 * Maps exact class names to coders, so subclasses find no coder, and registering a type again
 * replaces its earlier coder.
 */
package com.solvozo.base.shared;

import java.util.HashMap;
import java.util.Map;

public class CoderRegistry {

    private final Map<String, IStreamCoder> coders = new HashMap<>();

    public void registerCoder(Class type, IStreamCoder coder) {
        coders.put(type.getName(), coder);
    }

    public IStreamCoder getCoder(String className) {
        return coders.get(className);
    }
}
