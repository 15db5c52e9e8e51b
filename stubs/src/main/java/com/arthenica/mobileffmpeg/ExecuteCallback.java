package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's completion callback; runs on the main looper. */
public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
