/*
 * Shows the login form, checks the typed user ID and password on the device, and passes a login
 * request to a presenter that calls the web service and reports back through the View callbacks.
 * On creation it restores saved credentials from the local user record. When auto-login is on and
 * the network is reachable, it logs in at once; with no network it goes straight to the main
 * screen. A successful reply is copied into the stored user, notification and subscription records
 * before the main screen opens. A failure turns auto-login off, flags the last login as failed and
 * shows a button to continue without an account.
 */
package it.bratetro.winetplus.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.MainActivity;
import it.bratetro.winetplus.activities.singup.SignupActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.Subscription;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityLoginBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.helpers.UserManagementHelper;
import it.bratetro.winetplus.settings.Settings;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.LoginUserRequest;
import it.bratetro.winetplus.webservices.LoginUserResponse;
import it.bratetro.winetplus.webservices.Notifications;
import it.bratetro.winetplus.webservices.PushNotification;

import java.util.Objects;

/**
 * Acts as the MVP view, the click handler for its own buttons, and the text watcher for both input
 * fields.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, LoginContract.View, TextWatcher {
    private ActivityLoginBinding binding;
    /**
     * Both fields point to this same activity; the lifecycle guards below use the activity alias
     * to check this screen's own state.
     */
    private final Context context = LoginActivity.this;
    private final Activity activity = LoginActivity.this;
    private LoginContract.Presenter presenter;

    /**
     * Written only by onFcmTokenResult. It stays null until a token fetch completes successfully,
     * and becomes an empty string if that fetch succeeds with a null result.
     */
    public static String FIREBASE_MESSAGING_TOKEN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter must exist before the auto-login path below can call attemptLogin.
        initPresenter();

        Hawk.init(context).build();

        binding.btLogin.setOnClickListener(this);
        binding.btContinueLocal.setOnClickListener(this);
        binding.registerHint.setOnClickListener(this);
        binding.tvForgotPassword.setOnClickListener(this);
        // One watcher instance serves both fields, so afterTextChanged has to tell them apart by
        // comparing Editable identity.
        binding.userId.addTextChangedListener(this);
        binding.password.addTextChangedListener(this);


        // The fetch is asynchronous, so a login can start before the token has arrived.
        getFirebaseMessagingToken();

        User user = WiNetApp.getDbUser(getApplicationContext());

        Log.d(UserManagementHelper.TAG, " user.rememberLoginData = " + user.rememberLoginData);
        // Setting the text here fires the watcher registered above, but that watcher only clears
        // field errors.
        if (user.rememberLoginData) {
            binding.userId.setText(user.userId);
            binding.password.setText(user.loginPassword);
            binding.keepLoginSw.setChecked(user.rememberLoginData);
        }

        // All four conditions must hold. For example, remember on, auto-login on, a user ID and a
        // password stored: with network this logs in, and without network it opens the main screen
        // using the state already saved.
        if (user.rememberLoginData && user.autologin && !TextUtils.isEmpty(user.userId)
                && !TextUtils.isEmpty(user.loginPassword)) {

            if (Utils.isNetworkAvailable(context))
                attemptLogin();
            else openMainActivity();
        }

        // Set by markLastLoginFailed and cleared by saveUserFromResponse, so the offline exit
        // stays visible across launches until a login succeeds.
        if (user.lastLoginFailed) {
            binding.btContinueLocal.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Checks run in order and stop at the first failure, which marks only that field. After
     * trimming: "abcd" fails the user ID check (fewer than 5 characters); "alice" with an empty
     * password fails the required check; "alice" with "1234567" fails the 8-character minimum.
     */
    private void attemptLogin() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        String userId = binding.userId.getEditableText().toString().trim();
        String password = binding.password.getEditableText().toString().trim();

        if (TextUtils.isEmpty(userId) || userId.length() < 5) {
            setFieldError(binding.userIdLayout, R.string.please_enter_a_valid_username_or_email, true);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            setFieldError(binding.passwordLayout, R.string.the_password_field_is_required, true);
            return;
        }

        if (password.length() < 8) {
            setFieldError(binding.passwordLayout, R.string.password_must_be_minimum_characters, true);
            return;
        }

        sendLoginRequest(userId, password);
    }

    /**
     * Finishing after the start removes the login screen from the back stack.
     */
    private void openMainActivity() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void initPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    /**
     * Play Services delivers this completion on the main thread. A failed task leaves the static
     * token unchanged.
     */
    private static void onFcmTokenResult(Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w(UserManagementHelper.TAG, "Fetching FCM registration token failed", task.getException());
            return;
        }

        if (task.getResult() != null) {
            FIREBASE_MESSAGING_TOKEN = Objects.requireNonNull(task.getResult());
        } else {
            FIREBASE_MESSAGING_TOKEN = "";
        }
        Log.i(UserManagementHelper.TAG, "FIREBASE MESSAGING TOKEN: "
                + (FIREBASE_MESSAGING_TOKEN.isEmpty() ? "empty" : "received"));
    }

    /**
     * The network is checked again here because the Login button reaches this path without the
     * check done in onCreate.
     */
    private void sendLoginRequest(String userId, String password) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        LoginUserRequest request = new LoginUserRequest(WiNetApp.getWebServiceToken(), userId, password);

        if (Utils.isNetworkAvailable(context)) {
            presenter.userLogin(request);
        } else {
            // Without a network connection no request is sent; instead the user gets the dialog
            // plus the offline exit.
            GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            binding.btContinueLocal.setVisibility(View.VISIBLE);
        }

    }

    public void getFirebaseMessagingToken() {
        FirebaseMessaging
                .getInstance()
                .getToken()
                .addOnCompleteListener(task -> onFcmTokenResult(task));
    }

    /**
     * When errorEnabled is false, errorMessage is never resolved, so callers that clear an error
     * pass 0.
     */
    private void setFieldError(TextInputLayout textInputLayout, int errorMessage, Boolean errorEnabled) {
        textInputLayout.setErrorEnabled(errorEnabled);
        if (errorEnabled) {
            textInputLayout.setError(getString(errorMessage));
        } else {
            textInputLayout.setError("");
        }
    }

    /**
     * This is a read-modify-write on the single stored user, so it must not run alongside another
     * writer of the same record.
     */
    private void markLastLoginFailed() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        User user = WiNetApp.getDbUser(context);
        user.lastLoginFailed = true;
        WiNetApp.getUserDao(context).update(user);
    }

    /**
     * Setting this to false keeps onCreate from logging in automatically on the next launch, even
     * when credentials are remembered.
     */
    private void setAutologin(boolean autologin) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        User user = WiNetApp.getDbUser(context);
        user.autologin = autologin;
        WiNetApp.getUserDao(context).update(user);
    }


    @Override
    public void onClick(View view) {

        if (view == binding.btLogin) {
            // Auto-login is turned on before the attempt; every server failure path turns it back
            // off.
            setAutologin(true);
            attemptLogin();
        }
        if (view == binding.btContinueLocal) {

            // Wipes the identity fields and marks the user logged out, but leaves the other flags
            // such as rememberLoginData as they are, then continues without an account.
            User user = WiNetApp.getDbUser(context);

            user.isLoggedIn = false;
            user.loginToken = "";
            user.email = "";
            user.userId = "";
            user.loginPassword = "";
            WiNetApp.getUserDao(context).update(user);

            openMainActivity();
        }

        if (view == binding.registerHint) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            startActivity(new Intent(context, SignupActivity.class));
        }

        if (view == binding.tvForgotPassword) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            startActivity(new Intent(context, RecoveryActivity.class));
        }
    }


    /**
     * FLAG_NOT_TOUCHABLE blocks every touch on the window until hideLoading clears it. The
     * presenter calls hideLoading before every outcome callback.
     */
    @Override
    public void showLoading() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        binding.btLogin.setEnabled(false);
        binding.progressbar.setVisibility(View.VISIBLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideLoading() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        binding.btLogin.setEnabled(true);
        binding.progressbar.setVisibility(View.INVISIBLE);
        binding.btLogin.setVisibility(View.VISIBLE);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * A reply whose result flag is false is treated as a wrong password, not as a server error.
     */
    @Override
    public void onLoginSuccess(LoginUserResponse response) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (response != null && response.result) {
            AppDatabase db = WiNetApp.getDatabase(context);
            User user = db.userDao().get();

            if (user != null) {
                // The order matters: the user fields come first, the notification settings then
                // overwrite fields on the same object, and one update below saves both.
                saveUserFromResponse(user, response);
                copyNotificationSettings(user, response.getNotifications());
                saveSubscription(response);
            }
            db.userDao().update(user);

            Settings settings = new Settings(context);
            // Stored as epoch milliseconds under this settings key.
            settings.setValue("user-last-successful-login-time", System.currentTimeMillis());

            openMainActivity();
            finish();
        } else {
            GeneralDialog.showGeneralDialog(
                    context,
                    activity,
                    getString(R.string.the_password_inserted),
                    "",
                    false,
                    R.drawable.ic_info_outline);
            binding.btLogin.setEnabled(true);
            setAutologin(false);
            markLastLoginFailed();
        }
    }

    @Override
    public void onRecoveryPasswordSuccess() {

    }

    /**
     * Branches on the exact error description text. A null description, or a result flag of true,
     * leads to the support dialog, and this is the only branch that leaves auto-login and the
     * failure flag unchanged. Every branch ends by showing the offline exit.
     */
    @Override
    public void onWebResponseError(ErrorWebModel errorModel, int statusCode) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (errorModel.result || errorModel.errorDescription == null) {
            GeneralDialog.showSupportDialog(context, activity);
        } else if (errorModel.errorDescription.equals("Invalid user")) {
            GeneralDialog.showGeneralDialog(
                    context,
                    activity,
                    getString(R.string.user_name_is_not_recognized),
                    "",
                    false,
                    R.drawable.ic_info_outline);
            setFieldError(binding.userIdLayout, R.string.please_enter_a_valid_username_or_email, true);
            binding.btLogin.setEnabled(true);
            setAutologin(false);
            markLastLoginFailed();
        } else if (errorModel.errorDescription.equals("Invalid credential")) {
            GeneralDialog.showGeneralDialog(
                    context,
                    activity,
                    getString(R.string.the_password_inserted),
                    "",
                    false,
                    R.drawable.ic_info_outline);
            setFieldError(binding.passwordLayout, R.string.the_password_inserted, true);
            binding.btLogin.setEnabled(true);
            setAutologin(false);
            markLastLoginFailed();
        } else {
            GeneralDialog.showGeneralDialog(
                    context,
                    activity,
                    HtmlCompat.fromHtml(errorModel.errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                    "",
                    false,
                    R.drawable.ic_info_outline);
            setAutologin(false);
            markLastLoginFailed();
        }
        binding.btContinueLocal.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWebServiceError() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GeneralDialog.showSupportDialog(context, activity);
        setAutologin(false);
        markLastLoginFailed();
        binding.btLogin.setVisibility(View.VISIBLE);
        binding.btContinueLocal.setVisibility(View.VISIBLE);
    }

    /*
        ---------TextWatcher Implementation -- These methods clear field errors while the user types.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both helpers are called each time, but at most one matches, because each compares the
     * Editable by identity against its own field.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (editable == null) return;

        clearPasswordError(editable);
        clearUserIdError(editable);
    }

    private void clearUserIdError(Editable s) {
        if (s == binding.userId.getEditableText()) {
            if (binding.userIdLayout.isErrorEnabled()) {
                setFieldError(binding.userIdLayout, 0, false);
            }
        }
    }

    private void clearPasswordError(Editable s) {
        if (s == binding.password.getEditableText()) {
            if (binding.passwordLayout.isErrorEnabled()) {
                setFieldError(binding.passwordLayout, 0, false);
            }
        }
    }

    /*
        ---------PRIVATE METHODS -- These methods are used to save settings -------
     */
    private void copyNotificationSettings(User user, Notifications notifications) {
        // Uses the first push entry whose phone ID matches this device's constant. If none
        // matches, the earlier push settings are left as they were.
        if (notifications == null) return;

        user.isNotificationsEnabled = notifications.getNotificationsEnabled();

        if (notifications.getPushNotifications() != null) {
            for (PushNotification pushNotification : notifications.getPushNotifications()) {
                if (pushNotification.getPhoneId().equals(Constants.UNIQUE_PHONE_ID)) {
                    user.pushNotifications = pushNotification.getEnabled();
                    user.notificationLevel = pushNotification.getLevel();
                    return;
                }
            }
        }
    }

    /**
     * Replaces every subscription row with exactly one. The priority is an active subscription
     * first, then a coupon that is unexpired or a trial, then an expired placeholder. For example,
     * with an expired subscription and an expired trial coupon, the coupon is stored with
     * isExpired true.
     */
    private void saveSubscription(LoginUserResponse response) {
        AppDatabase db = WiNetApp.getDatabase(context);
        db.subscriptionDao().deleteAll();

        Subscription subscription = new Subscription();
        if (response.getSubscription() != null && !response.getSubscription().getExpired()) {
            subscription.planId = response.getSubscription().getProductId();
            // Always false here, because of the guard above.
            subscription.isExpired = response.getSubscription().getExpired();
            subscription.startTime = response.getSubscription().getStartTime();
            subscription.expiryTime = response.getSubscription().getExpiryTime();
            subscription.remainTime = response.getSubscription().getRemainTime();
        } else {
            if (response.getCoupon() != null && (!response.getCoupon().getIsExpired() || response.getCoupon().getTrialVersion() == true)) {
                subscription.planId = response.getCoupon().getCode();
                subscription.isExpired = response.getCoupon().getIsExpired();
                subscription.remainTime = response.getCoupon().getRemainTime();
                subscription.startTime = response.getCoupon().getActivatedDateTime();
                subscription.expiryTime = response.getCoupon().getExpireDateTime();
            } else {
                subscription.planId = "";
                subscription.isExpired = true;
                subscription.remainTime = 0;
                subscription.startTime = "";
                subscription.expiryTime = "";
            }
        }
        db.subscriptionDao().insert(subscription);
    }


    /**
     * Stores the raw field text, not the trimmed values that attemptLogin sent in the request.
     */
    private void saveUserFromResponse(User user, LoginUserResponse response) {
        user.isRegistered = true;
        user.isLoggedIn = true;
        user.lastLoginFailed = false;
        user.autologin = true;
        // Defaults to non-premium; only a subscription that is present and not expired sets this
        // to true.
        user.isPremiumAccount = false;
        user.userId = binding.userId.getEditableText().toString();
        user.loginPassword = binding.password.getEditableText().toString();
        user.rememberLoginData = binding.keepLoginSw.isChecked();
        Log.d(UserManagementHelper.TAG, " user.rememberLoginData = " + binding.keepLoginSw.isChecked());

        user.loginToken = response.token != null ? response.token : "";
        user.email = response.getEmail() != null ? response.getEmail() : "";

        if (response.getSubscription() != null) {
            user.isPremiumAccount = !response.getSubscription().getExpired();
        }

        if (response.getCoupon() != null) {
            user.isCouponExpired = response.getCoupon().getIsExpired();
            user.remainingDaysCoupon = response.getCoupon().getRemainTime();
            user.hasCoupon = response.getCoupon().getHasCoupon();
            user.isFreeTrial = response.getCoupon().getTrialVersion();
            // True only when the coupon code equals this fixed literal.
            user.hasFreeTrialCoupon = response.getCoupon().getCode().equals("zzzz-zzzz-zzzz");
        }

    }


}
