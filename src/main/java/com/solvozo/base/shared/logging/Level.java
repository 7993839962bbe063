/*
 * Log levels whose names must parse as java.util.logging levels.
 */
package com.solvozo.base.shared.logging;

public enum Level {
    INFO, SEVERE
}
