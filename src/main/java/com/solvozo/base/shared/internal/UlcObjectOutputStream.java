/*
 * Encoding twin of UlcObjectInputStream. Each value is written as its class name, followed by
 * whatever the coder for that exact class writes; for example, Integer 42 becomes
 * java.lang.Integer and then writeInt(42).
 */
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.*;

import java.io.IOException;

public class UlcObjectOutputStream implements IObjectOutputStream {

    private final IDataOutputStream out;
    private final CoderRegistry coderRegistry;

    public UlcObjectOutputStream(IDataOutputStream out, CoderRegistry coderRegistry) {
        this.out = out;
        this.coderRegistry = coderRegistry;
    }

    @Override
    public void writeObject(Object object) throws IOException {
        String className = object.getClass().getName();
        IStreamCoder coder = coderRegistry.getCoder(className);
        // The check comes before any write, so an uncodable value adds no bytes of its own. A null
        // value has no class and throws NullPointerException at the lookup above instead.
        if (coder == null) {
            throw new IOException("No coder for " + className);
        }
        out.writeUTF(className);
        coder.writeObject(this, object);
    }

    @Override
    public void writeInt(int value) throws IOException {
        out.writeInt(value);
    }

    @Override
    public void writeUTF(String value) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
