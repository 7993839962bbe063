/*
 * A null class name gives the pass-through default; any other name is instantiated reflectively
 * and cast to ICarrierStreamProvider.
 */
package com.solvozo.base.shared;

import com.solvozo.base.shared.internal.Instances;

public class CarrierStreamProviderFactory {

    public static ICarrierStreamProvider createCarrierStreamProvider(String className) {
        return className == null ? new DefaultCarrierStreamProvider()
                : (ICarrierStreamProvider) Instances.newInstance(className);
    }
}
