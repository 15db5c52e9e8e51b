package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's global settings: the callbacks FFmpeg reports to. */
public class Config {
    static volatile LogCallback logCallback;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
