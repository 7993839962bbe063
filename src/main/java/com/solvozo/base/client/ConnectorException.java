/*
 * Checked exception for connector failures, with an optional underlying cause.
 */
package com.solvozo.base.client;

public class ConnectorException extends Exception {

    public ConnectorException(String message) {
        super(message);
    }

    public ConnectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
