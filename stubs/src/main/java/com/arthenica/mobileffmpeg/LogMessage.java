package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's log entry: one line of ffmpeg's output. */
public class LogMessage {
    private final String text;

    LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
