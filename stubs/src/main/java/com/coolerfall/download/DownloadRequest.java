package com.coolerfall.download;

import java.util.concurrent.TimeUnit;

/** Stand-in for the download library's request: what to fetch, where to, and how to report. */
public final class DownloadRequest {
    String url;
    String destinationFilePath;
    int retryTime;
    long retryIntervalMs;
    long progressIntervalMs;
    DownloadCallback downloadCallback;

    public static class Builder {
        private final DownloadRequest request = new DownloadRequest();

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder retryTime(int retryTime) {
            request.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            request.retryIntervalMs = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            request.progressIntervalMs = unit.toMillis(interval);
            return this;
        }

        /** Accepted for the caller; requests run in the order they were added. */
        public Builder priority(Priority priority) {
            return this;
        }

        /** Accepted for the caller; any network is used. */
        public Builder allowedNetworkTypes(int types) {
            return this;
        }

        public Builder destinationFilePath(String path) {
            request.destinationFilePath = path;
            return this;
        }

        public Builder downloadCallback(DownloadCallback callback) {
            request.downloadCallback = callback;
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}
