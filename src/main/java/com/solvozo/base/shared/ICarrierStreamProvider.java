/*
 * Lets an implementation wrap raw byte streams, returning the given stream or a wrapper.
 */
package com.solvozo.base.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ICarrierStreamProvider {

    OutputStream getCarrierOutputStream(OutputStream out) throws IOException;

    InputStream getCarrierInputStream(InputStream in) throws IOException;
}
