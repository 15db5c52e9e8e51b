package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's log callback; gets each output line on the worker thread. */
public interface LogCallback {
    void apply(LogMessage message);
}
