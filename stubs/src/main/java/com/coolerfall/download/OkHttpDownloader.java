package com.coolerfall.download;

import okhttp3.OkHttpClient;

/** Stand-in for the download library's OkHttp downloader: holds the client DownloadManager uses. */
public final class OkHttpDownloader {
    final OkHttpClient client;

    private OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpDownloader create(OkHttpClient client) {
        return new OkHttpDownloader(client);
    }
}
