/*
 * Identity carrier layer: both methods return the given stream, so bytes pass through unwrapped.
 */
package com.solvozo.base.shared;

import java.io.InputStream;
import java.io.OutputStream;

public class DefaultCarrierStreamProvider implements ICarrierStreamProvider {

    @Override
    public OutputStream getCarrierOutputStream(OutputStream out) {
        return out;
    }

    @Override
    public InputStream getCarrierInputStream(InputStream in) {
        return in;
    }
}
