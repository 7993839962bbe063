/*
 * Minimal read side of the wire format: ints, strings and close.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IDataInputStream {

    int readInt() throws IOException;

    String readUTF() throws IOException;

    void close() throws IOException;
}
