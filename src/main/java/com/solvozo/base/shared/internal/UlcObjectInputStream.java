/*
 * Decodes tagged values from an underlying data stream. readObject reads a class name, finds the
 * coder registered for it and lets that coder read the value. Plain ints and strings pass straight
 * through.
 */
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.*;

import java.io.IOException;

public class UlcObjectInputStream implements IObjectInputStream {

    private final IDataInputStream in;
    private final CoderRegistry coderRegistry;

    public UlcObjectInputStream(IDataInputStream in, CoderRegistry coderRegistry) {
        this.in = in;
        this.coderRegistry = coderRegistry;
    }

    @Override
    public Object readObject() throws IOException {
        String className = in.readUTF();
        IStreamCoder coder = coderRegistry.getCoder(className);
        if (coder == null) {
            throw new IOException("No coder for " + className);
        }
        // The coder gets this stream rather than the raw one, so it can also read nested tagged
        // values.
        return coder.readObject(this);
    }

    @Override
    public int readInt() throws IOException {
        return in.readInt();
    }

    @Override
    public String readUTF() throws IOException {
        return in.readUTF();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
