package com.pribelio.videomaker.punjabivideomaker;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import stubserver.StubServer;

/**
 * The host's part that a device does, for every test: the stand-in server runs on this machine
 * (one per JVM, shared with the tests through this class), and Retrofit delivers callbacks on the
 * main looper as it does on Dalvik. All tests share one sandbox configuration
 * (robolectric.properties), so native-lib loads once. As a device's runtime does at its start,
 * the JNI constants of Android's native runtime are set up on one thread before the app's worker
 * threads run: the host's library sets them up lazily, and two threads doing it at once (Glide
 * decoding two images) abort the JVM with "Class not found: java/nio/LongBuffer".
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static StubServer server;

    static {
        // The server's media folder goes with it when the run ends.
        Runtime.getRuntime().addShutdownHook(new Thread(AppTestRunner::stopServer));
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        startServer();
    }

    public static synchronized void startServer() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port", 18089),
                        System.getProperty("secret.key"), System.getProperty("app.id"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class.getName())
                .doNotAcquirePackage("stubserver")
                .build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Class<?> bitmap = Class.forName("android.graphics.Bitmap", true, loader);
        Class<?> config = Class.forName("android.graphics.Bitmap$Config", true, loader);
        Object pixel = bitmap.getMethod("createBitmap", int.class, int.class, config)
                .invoke(null, 1, 1, config.getField("ARGB_8888").get(null));
        bitmap.getMethod("copyPixelsToBuffer", Buffer.class).invoke(pixel, ByteBuffer.allocate(4));
        synchronized (AppTestRunner.class) {
            String prev = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, loader);
            } finally {
                System.setProperty("java.vm.name", prev);
            }
        }
    }
}
