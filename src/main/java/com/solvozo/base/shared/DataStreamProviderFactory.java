/*
 * Null selects the default built on the JDK data streams; otherwise the named class is created
 * through its no-argument constructor.
 */
package com.solvozo.base.shared;

import com.solvozo.base.shared.internal.Instances;

public class DataStreamProviderFactory {

    public static IDataStreamProvider createDataStreamProvider(String className) {
        return className == null ? new DefaultDataStreamProvider()
                : (IDataStreamProvider) Instances.newInstance(className);
    }
}
