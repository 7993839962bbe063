/*
 * Builds one coder registry per provider instance that codes only String and Integer values. The
 * object streams look coders up by exact class name, so any other argument type, such as a Double,
 * fails with IOException.
 */
package com.solvozo.base.client.streamcoder;

import com.solvozo.base.shared.*;

import java.io.IOException;

public class ClientCoderRegistryProvider implements ICoderRegistryProvider {

    private final CoderRegistry coderRegistry = new CoderRegistry();

    public ClientCoderRegistryProvider() {
        coderRegistry.registerCoder(String.class, new IStreamCoder() {
            @Override
            public void writeObject(IObjectOutputStream out, Object object) throws IOException {
                out.writeUTF((String) object);
            }

            @Override
            public Object readObject(IObjectInputStream in) throws IOException {
                return in.readUTF();
            }
        });
        // readInt's int is boxed back to Integer, so a decoded value equals the one sent.
        coderRegistry.registerCoder(Integer.class, new IStreamCoder() {
            @Override
            public void writeObject(IObjectOutputStream out, Object object) throws IOException {
                out.writeInt((Integer) object);
            }

            @Override
            public Object readObject(IObjectInputStream in) throws IOException {
                return in.readInt();
            }
        });
    }

    @Override
    public CoderRegistry getCoderRegistry() {
        return coderRegistry;
    }
}
