/*
 * Thread-safe map from a class to a version string; adding the same class again replaces its
 * version.
 */
package com.solvozo.base.shared.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VersionInfo {

    private static final Map<Class, String> VERSIONS = new ConcurrentHashMap<>();

    public static void addVersionInfo(Class type, String version) {
        VERSIONS.put(type, version);
    }
}
