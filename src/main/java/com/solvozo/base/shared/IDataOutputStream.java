/*
 * Minimal write side matching IDataInputStream: ints, strings and closing.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IDataOutputStream {

    void writeInt(int value) throws IOException;

    void writeUTF(String value) throws IOException;

    void close() throws IOException;
}
