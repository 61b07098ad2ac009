/*
 * Runs the startup checks that come before the app's main screen. onCreate first stops at a
 * non-cancelable dialog if a build expiry timestamp has passed. Otherwise it records device
 * details in Constants and asks Play Core whether an update is available. Every outcome, whether
 * update declined, lookup failed, update flow returned or no update, then reaches one choice: a
 * biometric prompt when the stored user enabled it, or a direct login with saved credentials. That
 * login goes through the LoginPresenter. Its success callback stores the user, subscription and
 * login time and opens MainActivity. Its error callbacks open LoginActivity.
 */
package it.bratetro.winetplus.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.login.LoginContract;
import it.bratetro.winetplus.activities.login.LoginPresenter;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.Subscription;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.helpers.DevicesManagementHelper;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.Notifications;
import it.bratetro.winetplus.webservices.PushNotification;

import java.util.concurrent.Executor;

public class ApplicationChecksActivity  extends WinetBaseActivity implements LoginContract.View {

    private AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult; onActivityResult does not check it and continues to
     * login for any result.
     */
    private final int updateRequestCode = 1001;
    /**
     * Registered in onCreate, moved to the new manager in checkForAppUpdate and unregistered in
     * onDestroy; the handler it calls does nothing with the state.
     */
    private InstallStateUpdatedListener installStateListener;

    private LoginContract.Presenter presenter;

    /**
     * Copied from the stored user's isAuthentication in onCreate and stays false when no user is
     * stored; each branch point uses it to choose between authenticateWithBiometrics and
     * loginWithSavedCredentials.
     */
    private boolean authenticationEnabled =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get the string resource
        String timestampString = getResources().getString(R.string.expiration_time_stamp);

        // Convert the string to a Long
        long expirationTimestamp = Long.parseLong(timestampString);
        // The resource holds Unix time in seconds, and a value of zero or less turns the check
        // off; with 1000 stored and a current time of 1001, the expired dialog is shown.
        if (expirationTimestamp > 0) {
            // Get the current time in seconds
            long currentTime = System.currentTimeMillis() / 1000; // Convert to seconds

            // Check if the current time is after the expiration time
            if (currentTime > expirationTimestamp) {
                // Neither button leads on to login: OK finishes the activity, and the store button
                // opens the store listing while leaving this screen open.
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.app_is_expired))
                        .setMessage(getString(R.string.this_free_version_of_the_app_is_expired))
                        .setCancelable(false)
                        .setPositiveButton(R.string.OK, this::exitApp)
                        .setNegativeButton(getString(R.string.download_commercial_version),this::openCommercialStore)
                        .show();
                // Returning here skips the presenter, the update manager and login, so the dialog
                // is the only path out.
                return;
            }
        }

        initPresenter();

        // Retrieve unique phone Id
        if (context != null) {
            // ANDROID_ID is kept in Constants.UNIQUE_PHONE_ID; applyNotificationSettings matches
            // it to pick this phone's push settings from the login response.
            @SuppressLint("HardwareIds") String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Constants.UNIQUE_PHONE_ID = id;
        }

        Constants.DEVICE_NAME = android.os.Build.MODEL;
        Constants.DEVICE_MANUFACTURE = android.os.Build.MANUFACTURER;
        Constants.PROJECT_ID = getResources().getString(R.string.project_id);
        Constants.OS_VERSION = Build.VERSION.RELEASE;
        Constants.PHONE_SDK  = Build.VERSION.SDK_INT;

        // Initialize the Play Core Update Manager
        appUpdateManager = AppUpdateManagerFactory.create(this);

        User user = WiNetApp.getDatabase(context).userDao().get();
        if(user != null) {
            this.authenticationEnabled = user.isAuthentication;
        }

        // The lookup is asynchronous; the flow continues in handleUpdateInfo or
        // onUpdateInfoFailed.
        requestUpdateInfo();

        // Register the listener to track the installation progress
        installStateListener = state -> ApplicationChecksActivity.onInstallStateChanged(state);
        appUpdateManager.registerListener(installStateListener);
    }

    private void requestUpdateInfo() {
        // Play Core callbacks can arrive after the activity has started finishing, so each step
        // first checks that the activity is still alive before showing UI or starting activities.
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (appUpdateManager != null) {
                try {
                    // The catch only covers exceptions thrown while the request is being set up;
                    // asynchronous failures reach onUpdateInfoFailed instead.
                    appUpdateManager.getAppUpdateInfo()
                            .addOnSuccessListener(appUpdateInfo -> handleUpdateInfo(appUpdateInfo))
                            .addOnFailureListener(e -> onUpdateInfoFailed(e));
                } catch (Exception ex) {
                    Log.e("UpdateActivity", "Failed to retrieve app update info", ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When onCreate returned early at the expiry dialog, appUpdateManager and the listener
        // were never set, and this catch absorbs the resulting exception.
        try {
            appUpdateManager.unregisterListener(installStateListener);
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
        }
    }

    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // The dialog appears only when an update exists and the immediate type is allowed; an
        // update that allows only the flexible type goes straight to login.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            showUpdateDialog();
        } else {
            if(this.authenticationEnabled)
                authenticateWithBiometrics();
            else
                loginWithSavedCredentials();
        }
    }

    /**
     * A failed lookup is logged and reported, but startup continues to login as if no update
     * existed.
     */
    private void onUpdateInfoFailed(Exception e) {
        Log.e("UpdateActivity", "Failed to retrieve app update info", e);
        FirebaseCrashlytics.getInstance().recordException(e);

        if(this.authenticationEnabled)
            authenticateWithBiometrics();
        else
            loginWithSavedCredentials();
    }

    private void showUpdateDialog() {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            new MaterialAlertDialogBuilder(this.context)
                    .setTitle(getString(R.string.update_available))
                    .setCancelable(false)
                    .setMessage(getString(R.string.a_new_version_of_the_app_is_available_update_now))
                    .setNegativeButton(getResources().getString(R.string.CANCEL), this::onUpdateCancelled)
                    .setPositiveButton(getResources().getString(R.string.update), this::onUpdateConfirmed)
                    .show();
        }
    }

    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        checkForAppUpdate();
    }

    /**
     * Declining the update continues exactly as if none were available.
     */
    private void onUpdateCancelled(DialogInterface dialog, int which) {
        if(this.authenticationEnabled)
            authenticateWithBiometrics();
        else
            loginWithSavedCredentials();
    }

    private void checkForAppUpdate() {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Initialize the Play Core Update Manager, moving the install listener over to it
            appUpdateManager.unregisterListener(installStateListener);
            appUpdateManager = AppUpdateManagerFactory.create(this);
            appUpdateManager.registerListener(installStateListener);

            // Check for update
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> startUpdateFlow(appUpdateInfo))
                    .addOnFailureListener(e -> onUpdateInfoFailed(e));
        }
    }

    /**
     * The availability and immediate-type checks are repeated on the fresh info, because it is a
     * new lookup made after the user confirmed.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The immediate flow takes over the screen; when it ends, onActivityResult
                // continues startup, and a failure to start it falls through to login here.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        updateRequestCode);
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
                if(this.authenticationEnabled)
                    authenticateWithBiometrics();
                else
                    loginWithSavedCredentials();
            }
        } else {
            if(this.authenticationEnabled)
                authenticateWithBiometrics();
            else
                loginWithSavedCredentials();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds whatever the request and result codes are, so a cancelled or failed update
        // still leads to login.
        if(this.authenticationEnabled)
            authenticateWithBiometrics();
        else
            loginWithSavedCredentials();
    }

    private static void onInstallStateChanged(InstallState installState) {
    }

    private void initPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    private void authenticateWithBiometrics() {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            String appName = getString(R.string.project_name);
            // Only builds whose project name contains "winet-commercial" show the prompt; other
            // builds go straight to saved-credential login.
            if(appName.contains("winet-commercial")) {
                AppDatabase database = WiNetApp.getDatabase(context);
                User currentUser = database.userDao().get();

                //Executor
                Executor executor = ContextCompat.getMainExecutor(context);

                //Prompt
                BiometricPrompt biometricPrompt = new BiometricPrompt(ApplicationChecksActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Log.e(DevicesManagementHelper.TAG, "Authentication Error!");

                        if (currentUser.isAuthentication) {
                            currentUser.rememberLoginData = false;
                            database.userDao().update(currentUser);
                        }

                        loginWithSavedCredentials();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Log.e(DevicesManagementHelper.TAG, "Authentication Failed!");
                    }

                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Log.i(DevicesManagementHelper.TAG, "Authentication succeeded!");

                        // Setting rememberLoginData lets loginWithSavedCredentials use the stored
                        // user id and password right after this.
                        if(currentUser.isAuthentication) {
                            currentUser.rememberLoginData = true;
                            database.userDao().update(currentUser);
                        }
                        loginWithSavedCredentials();
                    }
                });

                //Default Title for Authentication
                String title = getString(R.string.login_to) + " " + getString(R.string.app_name);

                //Prompt Info
                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(getString(R.string.confirm_your_identity))
                        .setNegativeButtonText(getString(R.string.CANCEL))
                        .build();

                //Authenticate
                biometricPrompt.authenticate(promptInfo);
            }
            else {
                loginWithSavedCredentials();
            }
        }
    }

    private void exitApp(DialogInterface dialog, int which) {

        finish();
    }

    private void openCommercialStore(DialogInterface dialog, int which) {
        // The market scheme is tried first; when no app handles it, the same listing is opened
        // through the Play Store web address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "it.bratetro.winetplus.commercial"));
        try {
            startActivity(intent);
        }
        catch(ActivityNotFoundException e) {

            // Market is not available, open a https:// links
            intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("https://play.google.com/store/apps/details?id=" + "it.bratetro.winetplus.commercial"));
            startActivity(intent);
        }
    }

    /**
     * Saved credentials are used only when a stored user has rememberLoginData set and both userId
     * and loginPassword are non-null; otherwise, or when offline, LoginActivity opens with the
     * extra asking it to go on to MainActivity.
     */
    private void loginWithSavedCredentials() {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            User currentUser = database.userDao().get();

            if (currentUser != null && currentUser.rememberLoginData && currentUser.userId != null && currentUser.loginPassword != null){
                if(Utils.isNetworkAvailable(context)) {
                    String token = WiNetApp.getWebServiceToken();
                    LoginUserRequest request = new LoginUserRequest(token, currentUser.userId, currentUser.loginPassword);
                    // The result comes back through onLoginSuccess, onWebResponseError or
                    // onWebServiceError.
                    presenter.userLogin(request);
                }
                else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goto-main-activity-on-finish", true);
                    startActivity(intent);
                    finish();
                }
            }
            else {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("goto-main-activity-on-finish", true);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRecoveryPasswordSuccess() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onLoginSuccess(LoginUserResponse response) {

        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // A response that arrives without a true result flag is treated as a failed login and
            // opens LoginActivity, without the extra used by loginWithSavedCredentials.
            if (response != null && response.result) {
                AppDatabase database = WiNetApp.getDatabase(context);
                User currentUser = database.userDao().get();
                if (currentUser != null) {
                    updateUserFromLogin(currentUser, response);
                    applyNotificationSettings(currentUser, response.getNotifications());
                    saveSubscription(response);
                }

                database.userDao().update(currentUser);

                // mark last user successful login
                it.bratetro.winetplus.settings.Settings settings = new it.bratetro.winetplus.settings.Settings(context);
                // Stored as milliseconds since the epoch, unlike the expiry check in onCreate,
                // which compares seconds.
                settings.setValue("user-last-successful-login-time", System.currentTimeMillis());

                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    private void updateUserFromLogin(User currentUser, LoginUserResponse response)
    {
        currentUser.isRegistered = true;
        currentUser.isLoggedIn = true;
        currentUser.lastLoginFailed = false;
        // Reset first, so a response without a subscription leaves the account non-premium; with a
        // subscription, premium means not expired.
        currentUser.isPremiumAccount = false;
        currentUser.autologin = true;
        // A missing token is stored as an empty string, which AndroidWebViewActivity.onStart
        // treats as an expired token.
        currentUser.loginToken = response.token != null ? response.token : "";

        currentUser.email = response.getEmail() != null ? response.getEmail() : "";

        if (response.getSubscription() != null) {
            currentUser.isPremiumAccount = !response.getSubscription().getExpired();
        }

        if (response.getCoupon() != null) {
            currentUser.isCouponExpired = response.getCoupon().getIsExpired();
            currentUser.remainingDaysCoupon = response.getCoupon().getRemainTime();
            currentUser.hasCoupon = response.getCoupon().getHasCoupon();
            currentUser.isFreeTrial = response.getCoupon().getTrialVersion();
            // Set only when the coupon code equals this exact literal.
            currentUser.hasFreeTrialCoupon = response.getCoupon().getCode().equals("zzzz-zzzz-zzzz");
        }
    }

    private void applyNotificationSettings(User currentUser, Notifications notifications)
    {
        // active push notification
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // A response without notifications leaves the stored notification fields unchanged.
            if (notifications != null) {
                currentUser.isNotificationsEnabled = notifications.getNotificationsEnabled();

                if (notifications.getPushNotifications() != null) {
                    for (PushNotification pushNotification : notifications.getPushNotifications()) {
                        // Only the first entry whose phone id matches this phone is applied;
                        // entries for other phones are ignored.
                        if (pushNotification.getPhoneId().equals(Constants.UNIQUE_PHONE_ID)) {
                            currentUser.pushNotifications = pushNotification.getEnabled();
                            currentUser.notificationLevel = pushNotification.getLevel();
                            break;
                        }
                    }
                }
            }
        }
    }

    private void saveSubscription(LoginUserResponse response) {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            AppDatabase appDatabase = WiNetApp.getDatabase(context);
            // The table is cleared before the insert, so it keeps exactly one subscription row
            // after each successful login.
            appDatabase.subscriptionDao().deleteAll();

            Subscription subscription = new Subscription();

            // An active subscription takes priority; otherwise a coupon is used if it is unexpired
            // or is a trial. For example, an expired trial coupon is still saved, with isExpired
            // true.
            if (response.getSubscription() != null && !response.getSubscription().getExpired()) {
                subscription.planId = response.getSubscription().getProductId();
                subscription.isExpired = response.getSubscription().getExpired();
                subscription.startTime = response.getSubscription().getStartTime();
                subscription.expiryTime = response.getSubscription().getExpiryTime();
                subscription.remainTime = response.getSubscription().getRemainTime();

            } else if (response.getCoupon() != null && (!response.getCoupon().getIsExpired() || response.getCoupon().getTrialVersion())) {
                subscription.planId = response.getCoupon().getCode();
                subscription.isExpired = response.getCoupon().getIsExpired();
                subscription.remainTime = response.getCoupon().getRemainTime();
                subscription.startTime = response.getCoupon().getActivatedDateTime();
                subscription.expiryTime = response.getCoupon().getExpireDateTime();
            } else {
                // When neither a subscription nor a coupon applies, an expired placeholder row
                // with empty plan and times is stored.
                subscription.planId = "";
                subscription.isExpired = true;
                subscription.remainTime = 0;
                subscription.startTime = "";
                subscription.expiryTime = "";
            }
            appDatabase.subscriptionDao().insert(subscription);
        }
    }

    @Override
    public void onWebResponseError(ErrorWebModel error, int customErrorCode) {
        // An error response and a service failure both send the user to the manual LoginActivity
        // and close this screen.
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onWebServiceError() {
        if(this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
