/*
 * Tests walk the start chain as Android would: next turns each started intent into a fully set-up
 * activity of the named class, and the class of each step is then checked. The first test answers
 * the location permission request by hand. The second arranges a kept login and a device
 * registered under its token on the cloud, and grants the permissions in advance. It then follows
 * the chain through checks, main and device list, and searches the view tree with shows for the
 * device's label. setUp clears WiNetApp.database so that each test opens its own database.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bratetro.winetplus.activities.ApplicationChecksActivity;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.activities.MainActivity;
import it.bratetro.winetplus.activities.RequestPermissionsActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.webservices.RegisterDeviceRequest;
import stubs.cloud.CloudStandIn;

/** Job 1: the app's own start, from the launcher through the checks. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Handle returned by TestCloud.start. The second test adds its user and device to it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // The database field is cleared after the cloud is started, so any getter that runs later
        // in the test opens a new database.
        cloud = TestCloud.start();
        // each test starts as a fresh install: no database left open by an earlier test
        WiNetApp.database = null;
    }

    /** Follows the activity that the given one started, as Android would. */
    static Activity next(Activity from) {
        // Consumes the next started intent. If nothing was started the intent is null and
        // getComponent throws, so callers whose start is asynchronous wait before calling this.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded from the name in the intent and checked to be an Activity. The
            // same intent is handed to buildActivity, so its extras reach the new screen.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void newUserGoesFromTheLauncherThroughTheChecksToTheLoginScreen() {
        RequestPermissionsActivity launcher = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        launcher.findViewById(R.id.btContinue).performClick();
        // The test answers the permission request itself, with request code 555 and fine location
        // granted, as the system dialog would. next is called straight afterwards, so the launcher
        // starts the checks screen within this callback.
        launcher.onRequestPermissionsResult(555, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});

        Activity checks = next(launcher);
        assertEquals(ApplicationChecksActivity.class, checks.getClass());
        // The checks screen decides where to go asynchronously; with no saved login it starts the
        // login screen.
        TestCloud.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(checks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userWithASavedLoginIsLoggedInAutomaticallyAndReachesTheDeviceList() throws Exception {
        cloud.addUser("keepuser", "keep@example.com", "keep-password");
        cloud.addDevice("WiNet_KEEP", "AA:BB:CC:00:00:01", "REG-1", 1);
        // logIn with true keeps the login, so the stored user carries the token used below and the
        // next start can log in by itself.
        TestCloud.logIn("keepuser", "keep-password", true);
        User user = WiNetApp.getDbUser(RuntimeEnvironment.getApplication());
        // The device is registered with the stored login token before the app starts again, so the
        // account's device list contains it under the label Kitchen.
        Constants.webInterface.registerDevice(WiNetApp.getLanguage(), new RegisterDeviceRequest(
                user.loginToken, "AA:BB:CC:00:00:01", "REG-1", "1", "Kitchen", 0.0, 0.0)).execute();

        // the app is started again; the permissions were allowed the first time
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        // The permissions were granted in advance, so next is called right after setup, with no
        // click: the launcher moves straight on to the checks screen.
        Activity checks = next(Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get());
        assertEquals(ApplicationChecksActivity.class, checks.getClass());
        TestCloud.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null);

        Activity main = next(checks);
        assertEquals(MainActivity.class, main.getClass());
        // Main starts the device list only after its own asynchronous work, so the wait comes
        // before next follows it.
        TestCloud.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity list = next(main);
        assertEquals(DeviceListActivity.class, list.getClass());
        // The list is searched from the window's decor view for a shown text view with the device
        // label, which shows that the registered device is displayed.
        assertTrue(shows(list.getWindow().getDecorView(), "Kitchen"));
    }

    /** Whether a shown text view under the given one shows the text. */
    private static boolean shows(View view, String text) {
        // A match needs a TextView that is shown and whose characters equal the text exactly;
        // contentEquals compares characters only, so styling spans do not affect the result.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Otherwise each child of a ViewGroup is searched depth first, stopping at the first
        // match; a view that is neither a matching TextView nor a group yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
