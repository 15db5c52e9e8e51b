package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the FFmpeg wrapper: runs the system's "ffmpeg" program with the arguments on a
 * worker thread, hands each output line to Config's log callback and the exit code (0 = success)
 * to the execute callback on the main looper.
 */
public class FFmpeg {
    private static final AtomicLong NEXT_ID = new AtomicLong(3000);
    private static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = NEXT_ID.incrementAndGet();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            int returnCode = run(arguments);
            mainHandler.post(() -> callback.apply(executionId, returnCode));
        }, "ffmpeg-" + executionId);
        worker.setDaemon(true);
        worker.start();
        return executionId;
    }

    /** Stops every running execution; each callback then gets Config.RETURN_CODE_CANCEL. */
    public static void cancel() {
        for (Process process : RUNNING) {
            RUNNING.remove(process);
            process.destroyForcibly();
        }
    }

    private static int run(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            RUNNING.add(process);
            // ffmpeg ends its progress lines with '\r', so both '\r' and '\n' end a line.
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                for (int c; (c = reader.read()) != -1; ) {
                    if (c == '\n' || c == '\r') {
                        log(line);
                    } else {
                        line.append((char) c);
                    }
                }
                log(line);
            }
            int code = process.waitFor();
            return RUNNING.remove(process) ? code : Config.RETURN_CODE_CANCEL;
        } catch (IOException e) {
            log(new StringBuilder(String.valueOf(e.getMessage())));
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        }
    }

    private static void log(StringBuilder line) {
        LogCallback callback = Config.logCallback;
        if (line.length() > 0 && callback != null) {
            callback.apply(new LogMessage(line.toString()));
        }
        line.setLength(0);
    }
}
