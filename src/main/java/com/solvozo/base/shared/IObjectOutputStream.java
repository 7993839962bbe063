/*
 * Data output that can also encode a value through a registered coder.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IObjectOutputStream extends IDataOutputStream {

    void writeObject(Object object) throws IOException;
}
