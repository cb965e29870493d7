package device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import adserver.AdServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the ad server stand-in on a free port of this machine with the proxy
 * setting pointing at it, the microphone's WAV, the app's content providers, and waits that let
 * the main loop run.
 */
public class TestHost {
    private static final String WAV = "stubs/device/microphone.wav";
    private static AdServer server;

    public static synchronized AdServer server() {
        if (server == null) {
            try {
                server = AdServer.start("stubs/adserver", 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
        System.setProperty("microphone.wav", WAV);
        try {
            Device.installProviders(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Runs the main loop, in real time, until the condition holds; fails after ten seconds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(50);
        }
    }

    /** Runs the main loop for the given real time, its clock moving with it. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        } while (System.currentTimeMillis() < end);
    }
}
