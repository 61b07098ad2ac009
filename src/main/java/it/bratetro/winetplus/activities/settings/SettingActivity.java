/*
 * Settings screen that shows the stored user's switches (biometric login, remember login, push
 * notifications) and writes each change back through the user DAO or, for notifications, through
 * the presenter to the server. onCreate inflates the binding, sets up the toolbar, shows or hides
 * cards by project name, attaches the presenter and restores switch states, and only then attaches
 * the listeners. Because of that order, the setChecked calls made while restoring fire no handler.
 * onResume re-checks biometric support each time the screen returns. Presenter callbacks finish a
 * notification change or a logout, or turn web errors into dialogs.
 */
package it.bratetro.winetplus.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.text.HtmlCompat;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.Transactions.TransactionsActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivitySettingBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ChangeNotificationRequest;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LogoutUserRequest;
import it.bratetro.winetplus.webservices.Notifications;
import it.bratetro.winetplus.webservices.PushNotification;
import it.bratetro.winetplus.webservices.UserInfoResponse;

import java.util.ArrayList;
import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, SettingsContract.View {
    private ActivitySettingBinding binding;
    /**
     * Both fields point at this instance; context is used for database, dialog and intent calls,
     * and activity for the isFinishing/isDestroyed guards that most handlers check before touching
     * the views or the database.
     */
    private final Context context = this;
    private final Activity activity = this;
    private SettingsContract.Presenter presenter;
    /**
     * Set true only by the BIOMETRIC_SUCCESS case in checkBiometricAvailability. It is set false
     * when no biometric is enrolled or the enroll dialog is cancelled. It decides which branch
     * onTouchIdToggled takes.
     */
    private boolean biometricAvailable = false;
    /**
     * Mirror of the stored user's isAuthentication, so checkBiometricAvailability can re-apply it
     * to the switch on each resume without reading the database.
     */
    private boolean authenticationEnabled = false;

    /**
     * Used when the account has notifications disabled: the switch can't be toggled, and it and
     * its label are drawn at half opacity.
     */
    private void disableAllNotificationsSwitch() {
        binding.switchAllNotificationa.setEnabled(false);
        binding.switchAllNotificationa.setAlpha(0.5f);
        binding.tvAllNotifications.setAlpha(0.5f);
    }

    private void enableAllNotificationsSwitch() {
        binding.switchAllNotificationa.setEnabled(true);
        binding.switchAllNotificationa.setAlpha(1.0f);
        binding.tvAllNotifications.setAlpha(1.0f);
    }

    /**
     * Builds the change payload. The account-level flag is copied from the stored user, and there
     * is a single push entry for this phone, carrying the requested state and the user's level.
     * For example, enabled=false with user.isNotificationsEnabled=true gives notificationsEnabled
     * true and one entry with enabled false. The user must not be null.
     */
    private Notifications buildNotifications(boolean enabled,
                                             User user) {

        Notifications notifications = new Notifications();
        notifications.setProjectId(getResources().getString(R.string.project_id));
        notifications.setNotificationsEnabled(user.isNotificationsEnabled);

        PushNotification pushNotification = new PushNotification();
        pushNotification.setPhoneId(Constants.UNIQUE_PHONE_ID);
        pushNotification.setEnabled(enabled);
        pushNotification.setLevel(user.notificationLevel);

        ArrayList<PushNotification> pushNotifications = new ArrayList<>();
        pushNotifications.add(pushNotification);
        notifications.setPushNotifications(pushNotifications);
        return notifications;
    }

    /**
     * Runs from onResume, so returning from the security settings after enrolling a fingerprint
     * updates the switch. Hardware problems hide the whole touch card, overriding
     * setupCardsVisibility. With no enrollment, the switch is only dimmed and stays tappable, so a
     * tap reaches the enroll dialog in onTouchIdToggled.
     */
    private void checkBiometricAvailability() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            BiometricManager biometricManager = BiometricManager.from(this);

            switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {

                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                    binding.touchCard.setVisibility(View.GONE);
                    break;

                case BiometricManager.BIOMETRIC_SUCCESS:
                    binding.switchTouchId.setAlpha(1.0f);
                    binding.tvTouchId.setAlpha(1.0f);
                    biometricAvailable = true;
                    // authenticationEnabled is read from the database in restoreSettingsState,
                    // which runs in onCreate before the first onResume, and follows each saved
                    // toggle. The listener is already attached here, so setChecked fires
                    // onTouchIdToggled and rewrites the same value.
                    binding.switchTouchId.setChecked(authenticationEnabled);
                    Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                    break;

                // The switch is not unchecked here, so it keeps whatever state it had before.
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    biometricAvailable = false;
                    binding.switchTouchId.setAlpha(0.5f);
                    binding.tvTouchId.setAlpha(0.5f);
                    break;
                default:
                    break;
            }
        }

    }

    // Push notification and touch id cards are shown only for the commercial project
    private void setupCardsVisibility() {
        // The check is a substring match on the project_name resource, so any name containing that
        // text counts.
        if (getString(R.string.project_name).contains("winet-commercial")) {
            binding.pushNotifCard.setVisibility(View.VISIBLE);
            binding.touchCard.setVisibility(View.VISIBLE);
        } else {
            binding.pushNotifCard.setVisibility(View.GONE);
            binding.touchCard.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Routing the navigation icon through the back dispatcher makes it behave like the system
        // back action, including any registered callbacks.
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    /**
     * Called from onCreate before the listeners are attached, so the setChecked calls here write
     * nothing back. A missing user row makes isUserLoggedIn false, and the activity finishes
     * before the row is dereferenced.
     */
    private void restoreSettingsState() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User user =
                    database.userDao().get();

            if (isUserLoggedIn()) {
                authenticationEnabled = user.isAuthentication;

                binding.switchLoggedIn.setChecked(user.rememberLoginData);

                if (user.isNotificationsEnabled) {

                    NotificationManagerCompat notificationManager =
                            NotificationManagerCompat.from(context);

                    // The system blocks notifications but the account still has them on: the
                    // switch is turned off and the server is told to disable them.
                    // pushNotifications is saved as false only when
                    // onChangeNotificationsResponseSuccess later reads the unchecked switch.
                    if (!notificationManager.areNotificationsEnabled()) {
                        if (user.pushNotifications) {
                            binding.switchAllNotificationa.setChecked(false);
                            changeNotificationSettings(false);
                        }
                    } else {
                        // System notifications are allowed, so the switch mirrors the stored flag
                        // and is made usable again.
                        binding.switchAllNotificationa.setChecked(user.pushNotifications);
                        enableAllNotificationsSwitch();
                    }

                } else
                    disableAllNotificationsSwitch();
            } else
                finish();

        }

    }

    private void initPresenter() {
        presenter = new SettingsPresenter();
        presenter.attachView(this);

    }

    /**
     * Logged in means a user row exists, its isLoggedIn flag is set, and it has a non-null token.
     * While the activity is finishing, this always returns false.
     */
    private boolean isUserLoggedIn() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User user =
                    database.userDao().get();

            return user != null && user.isLoggedIn && user.loginToken != null;
        } else {
            return false;
        }
    }

    private void navigateBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The value is saved only for a logged-in user with biometrics available. The setChecked call
     * in checkBiometricAvailability re-enters here and saves the value already stored.
     */
    private void onTouchIdToggled(CompoundButton buttonView, boolean isChecked) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User user =
                    database.userDao().get();

            // The biometric state is checked before the login state. With biometrics unavailable,
            // turning the switch on forces it off, and that call re-enters this method with
            // isChecked false, which shows no second dialog.
            if (biometricAvailable) {
                if (isUserLoggedIn()) {
                    user.isAuthentication = isChecked;
                    authenticationEnabled = isChecked;
                    database.userDao().update(user);
                }
            } else if (isChecked) {
                binding.switchTouchId.setChecked(false);
                showBiometricEnrollDialog();
            }
        }

    }

    /**
     * Each toggle saves rememberLoginData immediately for a logged-in user. There is no server
     * call.
     */
    private void onRememberLoginToggled(CompoundButton buttonView, boolean isChecked) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User user =
                    database.userDao().get();
            if (isUserLoggedIn()) {
                user.rememberLoginData = isChecked;
                database.userDao().update(user);

            }
        }

    }

    /**
     * If the system allows notifications, every toggle sends a change request. If it blocks them,
     * turning the switch on shows the permission dialog and reverts the switch. That revert
     * re-enters with isChecked false, which does nothing in this branch. Turning the switch off
     * while blocked sends nothing.
     */
    private void onAllNotificationsToggled(CompoundButton buttonView, boolean isChecked) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            NotificationManagerCompat notificationManager =
                    NotificationManagerCompat.from(context);

            if (notificationManager.areNotificationsEnabled()) {
                changeNotificationSettings(isChecked);

            } else {
                if (isChecked) {
                    showNotificationPermissionDialog();
                    binding.switchAllNotificationa.setChecked(false);
                }
            }
        }

    }

    /**
     * Dialog button handlers share the DialogInterface.OnClickListener signature so they can be
     * passed as method references.
     */
    private void openSecuritySettings(DialogInterface dialog,
                                      int which) {
        Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        startActivity(securityIntent);
    }

    /**
     * Only shown when biometricAvailable is already false. The next onResume recomputes it from
     * BiometricManager.
     */
    private void onTouchIdDialogCancelled(DialogInterface dialog,
                                          int which) {
        biometricAvailable = false;
    }

    /**
     * Opens this app's own notification page, found through EXTRA_APP_PACKAGE. The switch is
     * compared with the system setting only in restoreSettingsState, which runs from onCreate.
     */
    private void openAppNotificationSettings(DialogInterface dialog,
                                             int which) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startActivity(intent);
    }

    /**
     * Deliberately a no-op: AlertDialog dismisses itself when a button is pressed.
     */
    private static void dismissDialog(DialogInterface dialog,
                                      int which) {

    }

    private void showBiometricEnrollDialog() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.enroll_biometric_data));
            builder.setMessage(getString(R.string.please_enroll_biometric_data));

            builder.setPositiveButton(getString(R.string.go_to_settings), this::openSecuritySettings);

            builder.setNegativeButton(getString(R.string.CANCEL), this::onTouchIdDialogCancelled);


            builder.show();
        }
    }

    private void showNotificationPermissionDialog() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.app_permissions);
            builder.setMessage(getString(R.string.turn_on_notifications_from_your_device_settings));

            builder.setPositiveButton(getString(R.string.go_to_settings), this::openAppNotificationSettings);

            builder.setNegativeButton(getString(R.string.CANCEL), SettingActivity::dismissDialog);

            builder.show();
        }
    }

    /**
     * Without a network, only the dialog is shown; the switch keeps its new position and the
     * stored pushNotifications stays unchanged, since that is written only on the success
     * callback.
     */
    private void changeNotificationSettings(boolean isChecked) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {


            boolean isNetworkConnectionAvailable = Utils.isNetworkAvailable(context);

            if (isNetworkConnectionAvailable) {
                AppDatabase database = WiNetApp.getDatabase(context);
                User user =
                        database.userDao().get();
                Notifications notifications = this.buildNotifications(isChecked, user);
                ChangeNotificationRequest request = new ChangeNotificationRequest(user.loginToken, notifications);
                presenter.changeNotifications(request);
            } else {
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity,
                        false);
            }
        }


    }

    /**
     * Undoes showLoading: removes the overlay and clears FLAG_NOT_TOUCHABLE so the window takes
     * touches again.
     */
    @Override
    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * The value saved is the switch's state when the response arrives, not the value that was
     * sent. In the restore path the switch was set to false before the call, so false is stored.
     */
    @Override
    public void onChangeNotificationsResponseSuccess() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User user =
                    database.userDao().get();

            user.pushNotifications = binding.switchAllNotificationa.isChecked();

            database.userDao().update(user);

        }

    }

    @Override
    public void onChangePasswordSuccess() {

    }

    /**
     * Each pair of views is tested separately, so a row's label and icon lead to the same action.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.tvLogout || view == binding.btnLogout) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                AppDatabase database = WiNetApp.getDatabase(context);
                User user =
                        database.userDao().get();

                // The logout request carries the token from the stored user row.
                LogoutUserRequest request = new LogoutUserRequest(user.loginToken);

                //Check internet connection first
                boolean isNetworkConnectionAvailable = Utils.isNetworkAvailable(context);

                if (isNetworkConnectionAvailable)
                    presenter.logOutUser(request);
                else
                    GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            }
        }

        if (view == binding.tvUserAccount || view == binding.imgNext) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Intent userAccountIntent = new Intent(context, UserAccountActivity.class);
                startActivity(userAccountIntent);

            }
        }

        if (view == binding.transactionsCard || view == binding.imgTransactions) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Intent transactionsIntent = new Intent(context, TransactionsActivity.class);
                startActivity(transactionsIntent);

            }
        }

    }

    @Override
    public void onCountrySuccess(CountryResponse countryResponse) {

    }

    /**
     * restoreSettingsState must run before the listeners are attached. Otherwise the restoring
     * setChecked calls would write back to the database and send notification requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        setupCardsVisibility();

        initPresenter();

        restoreSettingsState();

        Locale.getDefault().getDisplayLanguage();

        binding.tvLogout.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.transactionsCard.setOnClickListener(this);
        binding.imgNext.setOnClickListener(this);
        binding.tvUserAccount.setOnClickListener(this);

        binding.switchTouchId.setOnCheckedChangeListener(this::onTouchIdToggled);

        binding.switchLoggedIn.setOnCheckedChangeListener(this::onRememberLoginToggled);

        binding.switchAllNotificationa.setOnCheckedChangeListener(this::onAllNotificationsToggled);

    }

    @Override
    public void onDeleteUserSuccess() {

    }

    /**
     * Clears the billing, subscription, user and device tables before leaving. CLEAR_TASK with
     * NEW_TASK starts the login screen in a fresh task, and finishAffinity closes the remaining
     * activities of this one, so back can't return to settings.
     */
    @Override
    public void onLogOutSuccess() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);

            database.billingDao().deleteAll();
            database.subscriptionDao().deleteAll();
            database.userDao().deleteAll();
            database.deviceDao().deleteAll();

            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        }

    }

    /**
     * Runs after onCreate has loaded authenticationEnabled, so the biometric switch gets the
     * stored value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkBiometricAvailability();
    }

    @Override
    public void onUpdateUserInfoSuccess() {

    }

    @Override
    public void onUserInfoSuccess(UserInfoResponse userInfoResponse) {

    }

    /**
     * An expired token takes precedence over any description. The description is HTML, turned into
     * plain text for the general dialog. If it is null, the support dialog is shown instead.
     */
    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel,
                                   int errorCode) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (errorWebModel.tokenExpired)
                GeneralDialog.showTokenExpiredDialog(context, activity);
            else {
                if (errorWebModel.errorDescription != null) {
                    String htmlAsSpannedError =
                            HtmlCompat.fromHtml(errorWebModel.errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
                    GeneralDialog.showGeneralDialog(context,
                            activity,
                            htmlAsSpannedError,
                            "",
                            false,
                            R.drawable.ic_info_outline);
                } else
                    GeneralDialog.showSupportDialog(context, activity);
            }
        }

    }

    /**
     * Any failure with no parsed error body leads to the support dialog.
     */
    @Override
    public void onWebServiceError() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            GeneralDialog.showSupportDialog(context, activity);
    }

    /**
     * Shows the overlay and spinner and sets FLAG_NOT_TOUCHABLE, so taps are ignored until
     * hideLoading.
     */
    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


}
