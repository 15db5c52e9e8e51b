/*
 * Each Task stays in a map by id until its last callback runs on the main looper or it is
 * cancelled, so cancel and release can find it. After a failed fetch the task posts onRetry,
 * sleeps the retry interval and tries again until retryTime extra attempts are spent: retryTime 2
 * allows three fetches before onFailure gets the last HTTP status, or 0 if no response came.
 * Cancelling sets a flag that is checked again on the main looper, so callbacks already posted are
 * dropped, and it aborts the OkHttp call in flight. The partial file is deleted after every fetch,
 * so each attempt starts from the first byte.
 */
package com.coolerfall.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the download library's manager: each request is fetched with OkHttp on a worker
 * pool into "<destination>.part", renamed on success, and reported on the main looper.
 */
public final class DownloadManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final OkHttpClient client;
    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    private DownloadManager(OkHttpClient client, int threads) {
        this.client = client;
        this.pool = Executors.newFixedThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, "download");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** Queues the request and returns its id. */
    public int add(DownloadRequest request) {
        Task task = new Task(NEXT_ID.incrementAndGet(), request);
        tasks.put(task.id, task);
        pool.execute(task);
        return task.id;
    }

    /** Stops the download; its callback gets nothing more. */
    public void cancel(int downloadId) {
        Task task = tasks.remove(downloadId);
        if (task != null) {
            task.cancel();
        }
    }

    /** Cancels every download and shuts the pool down. */
    public void release() {
        for (Task task : tasks.values()) {
            task.cancel();
        }
        tasks.clear();
        pool.shutdownNow();
    }

    private final class Task implements Runnable {
        final int id;
        final DownloadRequest request;
        volatile boolean cancelled;
        volatile Call call;
        int status;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        /** Runs one callback step on the main looper unless the task is cancelled by then. */
        void post(Consumer<DownloadCallback> step, boolean last) {
            mainHandler.post(() -> {
                if (cancelled) {
                    return;
                }
                if (last) {
                    tasks.remove(id);
                }
                if (request.downloadCallback != null) {
                    step.accept(request.downloadCallback);
                }
            });
        }

        @Override
        public void run() {
            for (int attempt = 0; !cancelled; attempt++) {
                try {
                    fetch();
                    post(callback -> callback.onSuccess(id, request.destinationFilePath), true);
                    return;
                } catch (IOException e) {
                    if (cancelled) {
                        return;
                    }
                    if (attempt >= request.retryTime) {
                        int code = status;
                        String message = String.valueOf(e.getMessage());
                        post(callback -> callback.onFailure(id, code, message), true);
                        return;
                    }
                    post(callback -> callback.onRetry(id), false);
                    try {
                        Thread.sleep(request.retryIntervalMs);
                    } catch (InterruptedException interrupted) {
                        return;
                    }
                }
            }
        }

        private void fetch() throws IOException {
            status = 0;
            call = client.newCall(new Request.Builder().url(request.url).build());
            if (cancelled) {
                call.cancel();
            }
            File destination = new File(request.destinationFilePath);
            File part = new File(destination.getPath() + ".part");
            try (Response response = call.execute()) {
                status = response.code();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + status + " for " + request.url);
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                post(callback -> callback.onStart(id, total), false);
                File parent = destination.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                long interval = TimeUnit.MILLISECONDS.toNanos(request.progressIntervalMs);
                long lastReport = System.nanoTime();
                long written = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        written += n;
                        long now = System.nanoTime();
                        // Progress needs a known length: the caller divides by the total.
                        if (total > 0 && (now - lastReport >= interval || written == total)) {
                            lastReport = now;
                            long done = written;
                            post(callback -> callback.onProgress(id, done, total), false);
                        }
                    }
                }
                if (!part.renameTo(destination)) {
                    throw new IOException("Cannot move download to " + destination);
                }
            } finally {
                part.delete();
            }
        }
    }

    public static class Builder {
        private OkHttpDownloader downloader;
        private int threadPoolSize = 3;

        /** Accepted for the caller; nothing here needs a context. */
        public Builder context(Context context) {
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            OkHttpClient client = downloader != null ? downloader.client : new OkHttpClient();
            return new DownloadManager(client, Math.max(1, threadPoolSize));
        }
    }
}
