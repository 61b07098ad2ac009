/*
 * Each test builds the screen it checks with Robolectric, fills fields through type, clicks a
 * button, and then reads the outcome in one of three ways: the activity started next
 * (nextStarted), the title of the latest dialog (shownDialogTitle) or a field's TextInputLayout
 * error (error). It also reads the rows that the WiNetApp DAOs return. Accounts, premium grants
 * and sent mail are arranged on, or read from, the CloudStandIn that TestCloud.start returns for
 * each test. Results that depend on a server answer are awaited with TestCloud.waitUntil before
 * they are asserted. tearDown clears the static database so that the next test opens its own.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import it.bratetro.winetplus.activities.MainActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.login.RecoveryActivity;
import it.bratetro.winetplus.activities.singup.SignupActivity;
import it.bratetro.winetplus.database.Subscription;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.settings.Settings;
import stubs.cloud.CloudStandIn;

/**
 * Account jobs through their own screens against the cloud stand-in: log in (with keep login and
 * continue local), sign up, password recovery and the token renewal after 20 minutes away.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Handle returned by TestCloud.start for this test. Tests add users and premium grants to it
     * before a screen opens, and read the last sent mail from it afterwards.
     */
    private CloudStandIn cloud;
    /**
     * The Robolectric application. It resolves the string resources that the assertions compare
     * against and is passed to every WiNetApp DAO getter.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The database is a static singleton; each test's application gets its own.
        if (WiNetApp.database != null) {
            // Closing comes before nulling so that the open file is released, not just dropped;
            // with the field null, the next DAO lookup opens a new database instead of reusing
            // this one.
            WiNetApp.database.close();
            WiNetApp.database = null;
        }
    }

    /**
     * Goes through setText, so any text watchers on the field run as they would for typing. The
     * sign-up and recovery tests depend on this: their buttons switch between enabled and disabled
     * right after type, with no click.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Converts the layout's error CharSequence to a String, or returns null when no error is set,
     * so assertNull can show that a field's error was cleared.
     */
    private static String error(Activity activity, int layoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Peeks first so that the wait does not consume anything, then takes the intent with
     * getNextStartedActivity, which removes it. A second call therefore looks for a later start,
     * not the same one.
     */
    private static String nextStarted(Activity activity) {
        TestCloud.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Title of the GeneralDialog shown last, once a dialog is up. */
    private static String shownDialogTitle() {
        // The dialog can appear only after a network answer, so the wait comes before reading. If
        // a dialog was already shown earlier in the same test, the wait ends at once and that
        // dialog's title is the one read.
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Builds a new LoginActivity through Robolectric's full setup, types both fields and clicks
     * login. It returns right after the click, so callers wait for any asynchronous outcome
     * themselves.
     */
    private LoginActivity submitLogin(String userId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_id, userId);
        type(login, R.id.password, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    // ---- job 2: log in, keep login, continue local ----

    @Test
    public void logInSavesUserAndSubscriptionAndKeepLoginLogsInByItselfOnTheNextStart() {
        // The account and its one-year plan exist on the cloud before the screen opens. The login
        // answer can therefore carry both the premium flag and the subscription row checked below.
        cloud.addUser("mario", "mario@example.com", "Secret123");
        cloud.grantPremium("mario", "subscription_one_year");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_id, "mario");
        type(login, R.id.password, "Secret123");
        ((CompoundButton) login.findViewById(R.id.keep_login_sw)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();

        // The start of the main screen marks the end of the login round trip, so the DAO reads
        // that follow see what the login stored.
        assertEquals(MainActivity.class.getName(), nextStarted(login));
        User user = WiNetApp.getUserDao(context).get();
        assertTrue(user.isLoggedIn);
        assertEquals("mario@example.com", user.email);
        assertFalse(user.loginToken.isEmpty());
        assertTrue(user.isPremiumAccount);
        assertTrue(user.rememberLoginData && user.autologin);
        Subscription subscription = WiNetApp.getSubscriptionDao(context).get();
        assertEquals("subscription_one_year", subscription.planId);
        assertFalse(subscription.isExpired);

        // Next start: the login screen fills in the saved login and logs in by itself.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Nothing is typed on the second screen: the user id comes from the saved row, and
        // nextStarted shows that the screen moves on to the main screen without a click.
        assertEquals("mario", ((TextView) again.findViewById(R.id.user_id)).getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void continueLocalAfterAFailedLoginOpensTheMainScreenWithoutAccount() {
        // No account with this id exists on the cloud in this test, so the rejection shows up both
        // as a dialog title and as the user id field's error.
        LoginActivity login = submitLogin("nobody1", "Secret123");

        assertEquals(context.getString(R.string.user_name_is_not_recognized), shownDialogTitle());
        assertEquals(context.getString(R.string.please_enter_a_valid_username_or_email), error(login, R.id.user_id_layout));
        View continueLocal = login.findViewById(R.id.bt_continue_local);
        // The button's visibility is checked before it is clicked, because performClick fires even
        // on a view that is not visible.
        assertEquals(View.VISIBLE, continueLocal.getVisibility());

        continueLocal.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(login));
        User user = WiNetApp.getUserDao(context).get();
        // Continuing locally leaves the stored user logged out. Its user id and token are empty
        // strings rather than null, so the checks compare with the empty string.
        assertFalse(user.isLoggedIn);
        assertEquals("", user.userId);
        assertEquals("", user.loginToken);
    }

    @Test
    public void wrongPasswordShowsTheServersAnswerAndTurnsAutoLoginOff() {
        cloud.addUser("luigi", "luigi@example.com", "Secret123");

        // The account exists but the password differs, so the cloud's rejection is expected as
        // both the dialog title and the password field's error.
        LoginActivity login = submitLogin("luigi", "Wrong1234");

        String wrongPassword = context.getString(R.string.the_password_inserted);
        assertEquals(wrongPassword, shownDialogTitle());
        assertEquals(wrongPassword, error(login, R.id.password_layout));
        User user = WiNetApp.getUserDao(context).get();
        // After a rejected password the failure flag is set, and neither isLoggedIn nor autologin
        // may be set.
        assertTrue(user.lastLoginFailed);
        assertFalse(user.isLoggedIn || user.autologin);
        // Peek is used so that the started-activity queue is not consumed; a null result means no
        // screen was started.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void loginFieldChecksShowTheirMessagesWithoutAsking() {
        // An empty user id is rejected by the screen itself: its error is read right after the
        // click, with no wait.
        LoginActivity login = submitLogin("", "Secret123");
        String badUserId = context.getString(R.string.please_enter_a_valid_username_or_email);
        assertEquals(badUserId, error(login, R.id.user_id_layout));

        // Four characters are still rejected, while the five-character id below passes, so the
        // screen's minimum user id length is five.
        type(login, R.id.user_id, "abcd");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(badUserId, error(login, R.id.user_id_layout));

        type(login, R.id.user_id, "abcde");
        // A seven-character password is rejected as too short, while the nine-character password
        // used elsewhere passes; the minimum length therefore lies between eight and nine.
        type(login, R.id.password, "Short12");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(context.getString(R.string.password_must_be_minimum_characters), error(login, R.id.password_layout));
        // Correcting the user id also clears its error, so only the password error remains.
        assertNull(error(login, R.id.user_id_layout));

        // No dialog was recorded and no activity was started, so none of the three clicks got past
        // the screen's own field checks.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    // ---- job 3: sign up ----

    @Test
    public void signUpListsTheCountriesMarksWhatTheServerRejectsAndCreatesAnAccountThatLogsIn() {
        // This account name is already taken on the cloud, so entering it below makes the sign-up
        // screen show the server's rejection on the username field.
        cloud.addUser("taken1", "taken1@example.com", "Secret123");

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        MaterialAutoCompleteTextView country = signup.findViewById(R.id.et_country);
        // The country adapter is set only once the list arrives, so the wait runs until it is
        // non-null. The test expects six countries, with France first.
        TestCloud.waitUntil(() -> country.getAdapter() != null);
        ListAdapter countries = country.getAdapter();
        assertEquals(6, countries.getCount());
        assertEquals("France", countries.getItem(0));

        ((CompoundButton) signup.findViewById(R.id.agreement_tv)).setChecked(true);
        type(signup, R.id.et_username, "taken1");
        type(signup, R.id.et_email, "newcomer@example.com");
        type(signup, R.id.et_confirm_email, "newcomer@example.com");
        type(signup, R.id.et_password, "Secret123");
        type(signup, R.id.et_confirm_password, "Secret123");
        type(signup, R.id.et_phone, "0612345678");
        type(signup, R.id.et_country, "Italy");
        type(signup, R.id.et_region, "Lazio");
        type(signup, R.id.et_city, "Roma");
        type(signup, R.id.et_address, "Via Roma 1");
        type(signup, R.id.et_postalcode, "00100");

        // The username check answers asynchronously. The error text is the server's own message,
        // not a resource, and the register button stays disabled while that error is set.
        TestCloud.waitUntil(() -> error(signup, R.id.layout_username) != null);
        assertEquals("Account name already in use", error(signup, R.id.layout_username));
        View register = signup.findViewById(R.id.register_btn);
        assertFalse(register.isEnabled());

        // A new name clears the error at once. The button then follows the agreement checkbox
        // alone, which is switched off and on to check both directions.
        type(signup, R.id.et_username, "newcomer");
        assertTrue(register.isEnabled());
        CompoundButton agreement = signup.findViewById(R.id.agreement_tv);
        agreement.setChecked(false);
        assertFalse(register.isEnabled());
        agreement.setChecked(true);
        assertTrue(register.isEnabled());
        register.performClick();

        // Success is read from the dialog title. The new account is then shown to work by logging
        // in through TestCloud.logIn, whose intent leads to the main screen, and by reading the
        // email that this login stored.
        assertEquals(context.getString(R.string.registration_completed_successfully), shownDialogTitle());
        assertEquals(MainActivity.class.getName(), TestCloud.logIn("newcomer", "Secret123").getComponent().getClassName());
        assertEquals("newcomer@example.com", WiNetApp.getUserDao(context).get().email);
    }

    // ---- job 4: password recovery ----

    @Test
    public void recoveryForAKnownEmailShowsTheConfirmationAndSendsTheMail() {
        // The email typed below belongs to this account, so the cloud accepts it and records an
        // outgoing mail.
        cloud.addUser("anna1", "anna1@example.com", "Secret123");

        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        type(recovery, R.id.et_email, "anna1@example.com");
        recovery.findViewById(R.id.recovery_btn).performClick();

        assertEquals(context.getString(R.string.check_your_email), shownDialogTitle());
        // lastEmail().to shows that the recovery mail went to the typed address.
        assertEquals("anna1@example.com", cloud.lastEmail().to);
    }

    @Test
    public void recoveryForAnUnknownEmailShowsTheServersAnswer() {
        RecoveryActivity recovery = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        View send = recovery.findViewById(R.id.recovery_btn);
        type(recovery, R.id.et_email, "not-an-address");
        // A text without the form of an email address leaves the send button disabled, so the
        // check runs as the text changes, not on the click.
        assertFalse(send.isEnabled());

        type(recovery, R.id.et_email, "ghost@example.com");
        send.performClick();

        // The title is the server's message for an address it does not know, which is why it is a
        // literal and not a string resource.
        assertEquals("E-mail address not found", shownDialogTitle());
    }

    // ---- job 21: login token renewal ----

    @Test
    public void returningAfterMoreThanTwentyMinutesLogsInAgainAndStoresTheNewToken() {
        cloud.addUser("paolo1", "paolo1@example.com", "Secret123");
        // A logged-in user with a stored password and a known old token is written straight to the
        // database, as a previous session would have left it.
        User user = WiNetApp.getDbUser(context);
        user.isLoggedIn = true;
        user.userId = "paolo1";
        user.loginPassword = "Secret123";
        user.loginToken = "old-token";
        WiNetApp.getUserDao(context).update(user);

        // The recovery screen is set up, then paused and stopped to act as leaving the app, and
        // later restarted and resumed to act as coming back.
        ActivityController<RecoveryActivity> screen = Robolectric.buildActivity(RecoveryActivity.class).setup();
        screen.pause().stop();
        // Written while the screen is stopped and after the stop, because stopping a screen saves
        // the current time to this key (the settings test checks this) and would overwrite an
        // earlier value. The value is 21 × 60 × 1000 = 1,260,000 ms before now, just over the 20
        // minutes.
        new Settings(context).setValue("user-last-activity-time", System.currentTimeMillis() - 21 * 60 * 1000);
        screen.restart().resume();

        // The token changes only once the new login answer has been stored, so the test waits
        // until it differs from the old value, then checks that it is non-empty and that the user
        // is still logged in.
        TestCloud.waitUntil(() -> !"old-token".equals(WiNetApp.getUserDao(context).get().loginToken));
        String token = WiNetApp.getUserDao(context).get().loginToken;
        assertNotEquals("", token);
        assertTrue(WiNetApp.getUserDao(context).get().isLoggedIn);
    }
}
