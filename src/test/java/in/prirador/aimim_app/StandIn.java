package in.prirador.aimim_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import androidx.recyclerview.widget.RecyclerView;

import in.prirador.aimim_app.Login.UserInfo;
import in.prirador.aimim_app.Main.MainActivity;
import in.prirador.aimim_app.NewApp.SignInActivity;
import in.prirador.aimim_app.VerifyOTP.VerifyOTPActivity;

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

    /**
     * Signs in as a user does: the number on the sign-in screen, then the OTP the server sent on the
     * OTP screen; returns the home screen once the user's details have arrived.
     */
    public static MainActivity signIn(String mobile) throws Exception {
        start();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.textview_number_signin, mobile);
        signIn.findViewById(R.id.button_login).performClick();
        VerifyOTPActivity verify = next(signIn, VerifyOTPActivity.class);
        type(verify, R.id.editext_otp_verify, otpFor(mobile));
        verify.findViewById(R.id.button_verify_otp).performClick();
        UserInfo.setRole(null);
        MainActivity home = next(verify, MainActivity.class);
        waitUntil(() -> UserInfo.getRole() != null);
        return home;
    }

    /** Signs in, taps that card of the home screen and follows the screen it starts. */
    public static <T extends Activity> T fromHome(String mobile, int card, Class<T> screen) throws Exception {
        MainActivity home = signIn(mobile);
        home.findViewById(card).performClick();
        return next(home, screen);
    }

    /** Waits for the activity to start another, checks its class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        waitUntil(() -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next screen the activity has started, passing over the system's permission requests; null if none. */
    public static Intent started(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() == null) {
            shadow.getNextStartedActivity();
        }
        return shadow.peekNextStartedActivity();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each shown row of the list, joined by "|", once the list holds rows. */
    public static List<String> rows(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 9000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                if (!t.isEmpty()) out.append(out.length() == 0 ? "" : "|").append(t);
            }
        return out.toString();
    }

    /** The text of the Snackbar shown in the activity, or null. */
    public static String snackbar(Activity activity) {
        return find(activity.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text);
    }

    private static String find(View view, int id) {
        if (view.getId() == id) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
