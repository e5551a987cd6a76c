/*
 * Holds one process-wide Logger, LoggerDefault initially, which callers may replace via setLogger.
 */
package com.lanlafen.guojiutoutiao.ui.big.gestures.log;

public final class LogManager {

    private static Logger logger = new LoggerDefault();


    public static void setLogger(final Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }

}
