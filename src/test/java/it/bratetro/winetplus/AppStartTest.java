package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.bratetro.winetplus.activities.ApplicationChecksActivity;
import it.bratetro.winetplus.activities.RequestPermissionsActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;

/** Job 1: the app's own start, from the launcher through the checks. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestCloud.start();
    }

    /** Follows the activity that the given one started, as Android would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void newUserGoesFromTheLauncherThroughTheChecksToTheLoginScreen() {
        RequestPermissionsActivity launcher = Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get();
        launcher.findViewById(R.id.btContinue).performClick();
        launcher.onRequestPermissionsResult(555, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});

        Activity checks = next(launcher);
        assertEquals(ApplicationChecksActivity.class, checks.getClass());
        TestCloud.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(checks).getNextStartedActivity().getComponent().getClassName());
    }
}
