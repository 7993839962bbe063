/*
 * Codes the value of one type; the object stream writes its class name first.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IStreamCoder {

    void writeObject(IObjectOutputStream out, Object object) throws IOException;

    Object readObject(IObjectInputStream in) throws IOException;
}
