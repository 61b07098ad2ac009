/*
 * Exercises the settings screen, the account screen and the FCM message service under Robolectric
 * against the CloudStandIn behind TestCloud. setUp gives the phone an ANDROID_ID and runs the
 * app's start screen until it hands over to the next activity, so every test begins after that
 * step. Tests log in through the real login screen, click real views, and run the main looper
 * until the network answers arrive. Results are read from the User row through userDao and by
 * logging in again with logInAnswer, which reports the dialog title or null.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import it.bratetro.winetplus.activities.ApplicationChecksActivity;
import it.bratetro.winetplus.activities.RequestPermissionsActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.settings.SettingActivity;
import it.bratetro.winetplus.activities.settings.UserAccountActivity;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.fcm.FCMGetMessage;
import stubs.cloud.CloudStandIn;

/** Jobs 14 and 20: settings, the account screen and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The same CloudStandIn instance across tests; each test adds accounts with their own names.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        // Restarting also rebuilds the web interface, which undoes a TestCloud.unreachable() from
        // a previous test, such as logOutWithoutTheCloudLeavesTheScreenUsable.
        cloud = TestCloud.start();
        // A phone has an id (Robolectric's has none); the app's own start reads it before any login.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-settings");
        ApplicationChecksActivity checks = Robolectric.buildActivity(ApplicationChecksActivity.class).setup().get();
        // Waits for the start screen to launch its next activity, then consumes that intent so it
        // cannot be mistaken for one started by a test.
        TestCloud.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null);
        shadowOf(checks).getNextStartedActivity();
    }

    private static User dbUser() {
        // Returns null once logout or account deletion has removed the row, as the tests assert.
        return WiNetApp.getDatabase(RuntimeEnvironment.getApplication()).userDao().get();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in through the login screen; returns the title of the dialog it shows, or null when it opens the main screen. */
    private static String logInAnswer(String userId, String password) {
        // Dialogs from earlier steps are cleared, so the latestDialog checks below see only a
        // dialog this login attempt showed.
        ShadowDialog.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        TestCloud.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null || latestDialog() != null);
        // Consumes the started intent, if there was one, so the next logInAnswer call waits for a
        // new one.
        shadowOf(login).getNextStartedActivity();
        return latestDialog() == null ? null : ((TextView) latestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void settingsSaveTheSwitchesAndLogOutToTheLoginScreen() {
        cloud.addUser("settings1", "settings1@example.com", "Password1");
        TestCloud.logIn("settings1", "Password1");
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // The controller is kept so the screen can be paused and resumed later in this test.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = screen.get();
        SwitchCompat push = settings.findViewById(R.id.switch_all_notificationa);
        // A new account starts with push notifications on.
        assertTrue(push.isChecked());

        push.performClick();
        // The push switch goes through the cloud; the local row changes only after the answer,
        // hence the wait.
        TestCloud.waitUntil(() -> !dbUser().pushNotifications);
        settings.findViewById(R.id.switch_logged_in).performClick();
        settings.findViewById(R.id.switch_touch_id).performClick();
        // The two local switches are checked only after the screen has gone through a pause and
        // resume.
        screen.pause().resume();
        assertTrue(dbUser().rememberLoginData);
        assertTrue(dbUser().isAuthentication);

        settings.findViewById(R.id.tv_logout).performClick();
        TestCloud.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Logout both opens the login screen and removes the phone's User row.
        assertNull(dbUser());

        // The switch position was kept by the server: a new login brings it back off.
        TestCloud.logIn("settings1", "Password1");
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.switch_all_notificationa)).isChecked());
    }

    @Test
    public void accountScreenShowsTheInfoChangesThePasswordAndDeletesTheAccount() {
        cloud.addUser("account1", "account1@example.com", "Password1");
        TestCloud.logIn("account1", "Password1");
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        EditText email = account.findViewById(R.id.et_email);
        // The account details are filled in asynchronously from the cloud, so this waits for a
        // non-empty email before comparing.
        TestCloud.waitUntil(() -> email.getText().length() > 0);
        assertEquals("account1@example.com", email.getText().toString());
        assertEquals("account1", ((EditText) account.findViewById(R.id.et_username)).getText().toString());

        // Tapping the password field opens a sheet, the latest dialog, which holds the three
        // password fields.
        account.findViewById(R.id.et_password).performClick();
        Dialog sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.et_current_password)).setText("Password1");
        ((EditText) sheet.findViewById(R.id.et_new_password)).setText("Password2");
        ((EditText) sheet.findViewById(R.id.et_confirm_password)).setText("Password2");
        sheet.findViewById(R.id.btn_change_password).performClick();
        TestCloud.waitUntil(() -> "Password2".equals(dbUser().loginPassword));
        // null means the new password opened the main screen; the old one now gets the
        // the_password_inserted dialog instead.
        assertNull(logInAnswer("account1", "Password2"));
        assertEquals(account.getString(R.string.the_password_inserted), logInAnswer("account1", "Password1"));

        // A new screen instance is used, since the earlier logInAnswer calls ran separate login
        // screens in the meantime.
        UserAccountActivity again = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        again.findViewById(R.id.btn_delete_account).performClick();
        // btn_delete is in the confirmation dialog that the delete button opens.
        latestDialog().findViewById(R.id.btn_delete).performClick();
        TestCloud.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(dbUser());
        // After deletion the cloud no longer knows the account, so even the latest password yields
        // user_name_is_not_recognized.
        assertEquals(account.getString(R.string.user_name_is_not_recognized), logInAnswer("account1", "Password2"));
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheApp() {
        FCMGetMessage service = Robolectric.buildService(FCMGetMessage.class).create().get();
        // The data keys carry the title and body the way FCM delivers a notification message, so
        // the service builds the notification itself.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Device offline")
                .addData("gcm.n.body", "Kitchen is offline")
                .build());

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Only one notification is posted here, so the first entry is the one this message
        // produced.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Device offline", shadowOf(notification).getContentTitle().toString());
        assertEquals("Kitchen is offline", shadowOf(notification).getContentText().toString());
        // The notification's content intent is read back from its PendingIntent; tapping it opens
        // RequestPermissionsActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(RequestPermissionsActivity.class.getName(), opens.getComponent().getClassName());
    }

    // ---- checked errors ----

    @Test
    public void changePasswordSheetRefusesAWrongCurrentPasswordAndSendsNothing() {
        cloud.addUser("account2", "account2@example.com", "Password1");
        TestCloud.logIn("account2", "Password1");
        UserAccountActivity account = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
        account.findViewById(R.id.et_password).performClick();
        Dialog sheet = latestDialog();
        ((EditText) sheet.findViewById(R.id.et_current_password)).setText("Wrong1234");
        ((EditText) sheet.findViewById(R.id.et_new_password)).setText("Password2");
        ((EditText) sheet.findViewById(R.id.et_confirm_password)).setText("Password2");
        sheet.findViewById(R.id.btn_change_password).performClick();

        // The error is already set right after the click, with no wait, and the sheet stays open.
        assertEquals(account.getString(R.string.wrong_password),
                ((TextInputLayout) sheet.findViewById(R.id.layout_current_password)).getError().toString());
        assertTrue(sheet.isShowing());
        // The old password still logs in, which shows that no change reached the cloud.
        assertNull(logInAnswer("account2", "Password1"));
    }

    @Test
    public void logOutWithoutTheCloudLeavesTheScreenUsable() throws Exception {
        cloud.addUser("settings2", "settings2@example.com", "Password1");
        TestCloud.logIn("settings2", "Password1");
        // Cut off after login, so only the settings screen and its logout meet the closed port;
        // the next test's setUp restores the cloud.
        TestCloud.unreachable();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowDialog.reset();

        settings.findViewById(R.id.tv_logout).performClick();
        TestCloud.waitUntil(() -> latestDialog() != null);
        // After the failed logout the loading view is hidden again and the window is touchable,
        // meaning the FLAG_NOT_TOUCHABLE bit is 0.
        assertEquals(View.GONE, settings.findViewById(R.id.loadingView).getVisibility());
        assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The user stays logged in on the phone, because logout did not complete.
        assertTrue(dbUser().isLoggedIn);
    }
}
