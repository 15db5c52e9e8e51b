package com.arthenica.mobileffmpeg;

/** Stand-in for the FFmpeg wrapper's encoding statistics; the project reads none of them. */
public class Statistics {
}
