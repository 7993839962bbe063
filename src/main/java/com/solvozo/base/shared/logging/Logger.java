/*
 * Thin wrapper around java.util.logging. Each level is translated by its name, so INFO and SEVERE
 * map to the JDK levels of the same name, while messages, parameters and throwables are passed on
 * unchanged.
 */
package com.solvozo.base.shared.logging;

public class Logger {

    private final java.util.logging.Logger logger;

    private Logger(String name) {
        logger = java.util.logging.Logger.getLogger(name);
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void log(Level level, String message) {
        logger.log(java.util.logging.Level.parse(level.name()), message);
    }

    public void log(Level level, String message, Object[] parameters) {
        logger.log(java.util.logging.Level.parse(level.name()), message, parameters);
    }

    public void log(Level level, String message, Throwable thrown) {
        logger.log(java.util.logging.Level.parse(level.name()), message, thrown);
    }
}
