/*
 * Uses one Robolectric test as a runnable tool. Its loop runs the main looper, answers each new
 * permission request once with all permissions granted, and switches the tracked
 * ActivityController to every in-app activity that gets started. Each new screen restarts a
 * 5-second quiet window, and the loop ends when that window passes with no new screen. printTexts
 * and screenshot then report the screen that was reached, and NATIVE graphics mode lets the
 * drawing produce real pixels.
 */
package it.bratetro.winetplus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import it.bratetro.winetplus.utils.NetworkUtils;

/**
 * The app's start, as a command (not part of the normal test run):
 * mvn -B -q test -Dtest=StartApp
 * Starts the cloud stand-in, keeps the phone on mobile data with Wi-Fi off, starts the manifest's
 * launcher activity in the manifest's application, follows the activities the app starts itself
 * (tapping Continue and allowing the permissions it asks for) until the screen settles, then prints
 * the visible texts of that screen and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Cloud stand-in at " + TestCloud.start().baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Set before launch so the app's first network checks already see cellular and no Wi-Fi.
        stayOnMobileData(app);
        System.out.println("Application: " + app.getClass().getName() + ", mobile data: "
                + NetworkUtils.isConnectedToMobileData(app) + ", Wi-Fi: " + NetworkUtils.isConnectedToWifi(app));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = open(launch);
        // The first screen may lack btContinue or keep it hidden; it is clicked only when shown.
        View proceed = screen.get().findViewById(R.id.btContinue);
        if (proceed != null && proceed.isShown()) {
            proceed.performClick();
        }

        // getLastRequestedPermission keeps returning the same request object, so comparing by
        // identity with the last one answered keeps each request from being answered again on
        // every pass.
        PermissionsRequest answered = null;
        long quietSince = System.currentTimeMillis();
        // The window restarts whenever a new activity opens: a screen opening 3 s in moves the end
        // from 5 s to 8 s. Each pass runs due messages, moves the clock by 100 ms and sleeps 20 ms
        // so background threads can post.
        while (System.currentTimeMillis() - quietSince < 5000) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Activity current = screen.get();
            PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("Allowed: " + Arrays.toString(request.requestedPermissions));
                // The permissions are granted in the shadow application first, so checks made
                // during onRequestPermissionsResult also see them as granted.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // A component marks an explicit in-app intent; only those are opened and followed.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                ActivityController<? extends Activity> previous = screen;
                screen = open(next);
                // The previous screen is destroyed only if it finished itself; otherwise it stays
                // alive but is no longer tracked.
                if (current.isFinishing()) {
                    previous.pause().stop().destroy();
                }
                quietSince = System.currentTimeMillis();
            } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                System.out.println("Started outside the app: " + next);
            }
        }

        Activity shown = screen.get();
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        printTexts(shown.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // The relative path resolves against the working directory, the project root when run
        // through Maven.
        screenshot(shown.getWindow().getDecorView(), new File("target/start-screen.png"));
    }

    /** Mobile data as the active network, Wi-Fi switched off: the app skips LAN discovery. */
    private static void stayOnMobileData(Application app) {
        // Gives the active network cellular and internet capabilities and turns Wi-Fi off, then
        // checks the result with the app's own NetworkUtils and stops the run if it does not hold.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        if (NetworkUtils.isConnectedToWifi(app) || !NetworkUtils.isConnectedToMobileData(app)) {
            throw new IllegalStateException("the app must be on mobile data and off Wi-Fi");
        }
    }

    private static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        // asSubclass fails with ClassCastException if the named class is not an Activity; setup()
        // then creates, starts and resumes it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void printTexts(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText falls back to its hint, and edit fields are printed in brackets;
            // the indent never grows, so the output is a flat list.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + (text instanceof EditText ? "[" + shown + "]" : shown));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // A view that has not been laid out has no size, so no bitmap can be made.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            System.out.println("No screenshot: the screen has no size");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Fewer than two distinct pixel values means a blank, single-colour image, so nothing is
        // written.
        if (Arrays.stream(pixels).distinct().count() < 2) {
            System.out.println("No screenshot: Robolectric drew nothing here");
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
