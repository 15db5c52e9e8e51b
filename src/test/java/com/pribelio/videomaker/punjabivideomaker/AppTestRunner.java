package com.pribelio.videomaker.punjabivideomaker;

import java.lang.reflect.Method;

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
 * (robolectric.properties), so native-lib loads once.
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
        synchronized (AppTestRunner.class) {
            String prev = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, sandbox.getRobolectricClassLoader());
            } finally {
                System.setProperty("java.vm.name", prev);
            }
        }
    }
}
