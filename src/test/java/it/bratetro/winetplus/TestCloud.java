package it.bratetro.winetplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import it.bratetro.winetplus.activities.login.LoginActivity;

import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.utils.RetrofitGenerator;
import it.bratetro.winetplus.webservices.WinetServices;
import stubs.cloud.CloudStandIn;

/**
 * Points the app at the cloud stand-in by settings only: Constants.BASE_URL and a rebuilt
 * webInterface, and the JVM's http proxy for the fixed GeoNames URL (pom.xml sends https to a
 * closed local port, so that no call leaves this machine). Robolectric's default network is mobile
 * data, never Wi-Fi, so the app skips LAN discovery.
 */
public final class TestCloud {

    private static CloudStandIn cloud;

    private TestCloud() {
    }

    public static synchronized CloudStandIn start() throws IOException {
        // Firebase's background work may fail under Robolectric (its sessions service binds with
        // no binder); with no default handler, the Crashlytics handler would end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // Created once per JVM on a free port; later calls reuse it, so its accounts and coupons
        // remain across tests.
        if (cloud == null) {
            cloud = CloudStandIn.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(cloud.port()));
        }
        // The web interface is rebuilt after BASE_URL is set, so it reads the new address; this
        // also undoes unreachable().
        Constants.BASE_URL = cloud.baseUrl();
        Constants.webInterface = RetrofitGenerator.create(WinetServices.class);
        return cloud;
    }

    /** Points the app at a closed local port, as when the cloud cannot be reached; start() undoes it. */
    public static void unreachable() throws IOException {
        // The port is free while bound and closed again right after, so calls to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            Constants.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
        Constants.webInterface = RetrofitGenerator.create(WinetServices.class);
    }

    /**
     * Logs the given account in through the app's own login screen, as a user would, and returns
     * the screen that the login opened (the main screen).
     */
    public static Intent logIn(String userId, String password) {
        return logIn(userId, password, false);
    }

    /** As logIn(userId, password), with the screen's "keep login" switch set as given. */
    public static Intent logIn(String userId, String password, boolean keepLogin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CompoundButton) login.findViewById(R.id.keep_login_sw)).setChecked(keepLogin);
        login.findViewById(R.id.bt_login).performClick();
        // A login that fails starts no screen, so the wait throws after its limit.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void waitUntil(BooleanSupplier condition) {
        // The conditions wait at most 10 seconds, then fail the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            // Moves the clock 50 ms so delayed tasks, not only due ones, run.
            ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps waiting.
                Thread.currentThread().interrupt();
            }
        }
        // Runs what the last step posted after the condition became true.
        ShadowLooper.idleMainLooper();
    }
}
