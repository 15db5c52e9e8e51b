package com.arthenica.mobileffmpeg;

/**
 * Stand-in for the FFmpeg wrapper's global settings: the callbacks FFmpeg reports to, and the
 * return code of a cancelled execution.
 */
public class Config {
    /** What an execution that FFmpeg.cancel() stopped returns. */
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
