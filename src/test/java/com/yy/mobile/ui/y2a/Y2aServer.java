package com.yy.mobile.ui.y2a;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The y2a resource server of the tests, on 127.0.0.1: serves {@link #files}, records the names asked for. */
public class Y2aServer {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> requested = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public Y2aServer() throws IOException {
        // Port 0 lets the system pick a free port, so servers of parallel tests never clash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Drops the leading slash, so "/a.svga" is looked up in files as "a.svga".
            String name = ex.getRequestURI().getPath().substring(1);
            requested.add(name);
            byte[] b = files.get(name);
            // Length -1 sends no body for a miss.
            ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
            if (b != null) ex.getResponseBody().write(b);
            ex.close();
        });
        server.start();
        // This is static, so the downloader goes to the last server built.
        Y2AFileDownloader.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper (without moving its clock) until cond holds, for at most 5 s. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        // 500 steps of 10 ms sleep give about 5 s; the sleep lets the server threads run.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Runs the main looper, moving its clock 50 ms a step, until cond holds, for at most 15 s of clock. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // 300 steps of 50 ms give 15 s of looper clock.
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(cond.getAsBoolean());
    }
}
