/*
 * Adapts the JDK data streams to this package's interfaces by wrapping each given stream in a new
 * private subclass. Ints are therefore four big-endian bytes, and strings are modified UTF-8 with
 * a length prefix.
 */
package com.solvozo.base.shared;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DefaultDataStreamProvider implements IDataStreamProvider {

    @Override
    public IDataOutputStream getDataOutputStream(OutputStream out) {
        return new DefaultDataOutputStream(out);
    }

    @Override
    public IDataInputStream getDataInputStream(InputStream in) {
        return new DefaultDataInputStream(in);
    }

    /**
     * No methods are needed, because DataOutputStream already has public writeInt, writeUTF and
     * close.
     */
    private static class DefaultDataOutputStream extends DataOutputStream implements IDataOutputStream {

        DefaultDataOutputStream(OutputStream out) {
            super(out);
        }
    }

    private static class DefaultDataInputStream extends DataInputStream implements IDataInputStream {

        DefaultDataInputStream(InputStream in) {
            super(in);
        }
    }
}
