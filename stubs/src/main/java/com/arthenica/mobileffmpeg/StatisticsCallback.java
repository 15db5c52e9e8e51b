package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's statistics callback (kept by Config, never called). */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
