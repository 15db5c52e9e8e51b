package com.coolerfall.download;

/** Stand-in for the download library's request priority (accepted, not used for ordering). */
public enum Priority {
    LOW, NORMAL, HIGH
}
