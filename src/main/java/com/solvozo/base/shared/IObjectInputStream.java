/*
 * Data input that can also decode a value of a registered type.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IObjectInputStream extends IDataInputStream {

    Object readObject() throws IOException;
}
