/*
 * Turns byte streams into the int and string streams that the object streams use.
 */
package com.solvozo.base.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IDataStreamProvider {

    IDataOutputStream getDataOutputStream(OutputStream out) throws IOException;

    IDataInputStream getDataInputStream(InputStream in) throws IOException;
}
