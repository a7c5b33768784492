package in.prirador.aimim_app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the stand-in server of stubs/server once per JVM and points the app at it; waits for the main looper. */
public final class StandIn {
    private StandIn() {
    }

    /** Starts the server (once per JVM, whatever the Robolectric sandbox) and sets the app's base URL to it. */
    public static synchronized void start() throws Exception {
        if (System.getProperty("app.base_url") != null) {
            return;
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File log = File.createTempFile("stand-in-server", ".log");
        log.deleteOnExit();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process server = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "server.StandInServer", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        System.setProperty("stand_in.log", log.getPath());
        long end = System.currentTimeMillis() + 30000;
        while (!read().contains("listening on")) {
            if (System.currentTimeMillis() > end || !server.isAlive()) {
                throw new IllegalStateException("stand-in server did not start: " + read());
            }
            Thread.sleep(100);
        }
        System.setProperty("app.base_url", "http://127.0.0.1:" + port + "/");
    }

    private static String read() throws Exception {
        return new String(Files.readAllBytes(new File(System.getProperty("stand_in.log")).toPath()), StandardCharsets.UTF_8);
    }

    /** The last OTP the server wrote on its console for that number (the stand-in of the SMS). */
    public static String otpFor(String mobile) throws Exception {
        Pattern pattern = Pattern.compile("OTP for " + mobile + ": (\\d+)");
        String otp = null;
        Matcher matcher = pattern.matcher(read());
        while (matcher.find()) {
            otp = matcher.group(1);
        }
        return otp;
    }

    /** Runs the main looper, with short real pauses for Volley's threads, until the condition holds (or 15 s pass). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(25);
        }
    }

    /** Lets the app's pending work (requests in flight, delayed posts) run for about that long. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }
}
