/*
 * A null class name gives the built-in String and Integer provider; otherwise the named class is
 * instantiated through its no-argument constructor and cast.
 */
package com.solvozo.base.client.streamcoder;

import com.solvozo.base.shared.ICoderRegistryProvider;
import com.solvozo.base.shared.internal.Instances;

public class ClientCoderRegistryProviderFactory {

    public static ICoderRegistryProvider createCoderRegistryProvider(String className) {
        return className == null ? new ClientCoderRegistryProvider()
                : (ICoderRegistryProvider) Instances.newInstance(className);
    }
}
