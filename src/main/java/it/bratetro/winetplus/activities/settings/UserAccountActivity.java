/*
 * Shows and edits the logged-in user's account, serving as the SettingsContract.View of a
 * SettingsPresenter. onCreate wires the views and ends with loadUserInfo, which fills the masked
 * password from the stored User and, when online, asks the presenter for the country list and the
 * account info; their success callbacks fill the dropdown and the fields. Save, password change
 * and delete each take the token of the stored user and send one request. Their success callbacks
 * show a snackbar, store the confirmed password, or wipe local data and open login.
 * pendingPassword links the change request to its success or error callback, and most handlers
 * first check that the activity is not finishing or destroyed.
 */
package it.bratetro.winetplus.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.login.RecoveryActivity;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityUserAccountBinding;
import it.bratetro.winetplus.dialog.BottomSheetDialogs;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.dialog.OnButtonClickListener;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ChangePasswordRequest;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.DeleteUserRequest;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.Geoname;
import it.bratetro.winetplus.webservices.UpdateUserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfo;
import it.bratetro.winetplus.webservices.UserInfoRequest;
import it.bratetro.winetplus.webservices.UserInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Account screen of the logged-in user: shows the account info from the server, saves the edited
 * fields, changes the password and deletes the account. The username is shown but not edited;
 * the password field only opens the change-password sheet.
 */
public class UserAccountActivity extends AppCompatActivity implements View.OnClickListener, SettingsContract.View, OnButtonClickListener {
    private ActivityUserAccountBinding binding;
    /**
     * context and activity both point at this instance and are passed as the two arguments the
     * dialog helpers take.
     */
    private final Context context = this;
    private final Activity activity = this;
    private SettingsContract.Presenter presenter;
    private BottomSheetDialogs bottomSheetDialogs;
    /**
     * Null until onCountrySuccess runs, so a save made before the list arrives, or after that
     * request failed, sends an empty country code.
     */
    private List<Geoname> countries;
    /**
     * New password of the change request in flight; stored once the server confirms it.
     */
    private String pendingPassword;

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The navigation arrow goes through the back dispatcher, so it behaves exactly like the
        // system back action.
        toolbar.setNavigationOnClickListener(this::navigateBack);
    }

    private void navigateBack(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void initPresenter() {
        // Must run before loadUserInfo, which calls the presenter; onCreate keeps this order.
        presenter = new SettingsPresenter();
        presenter.attachView(this);
    }

    /**
     * Logged in means a stored user with the isLoggedIn flag set and a non-null token.
     */
    private User getLoggedUser() {
        AppDatabase database = WiNetApp.getDatabase(context);
        // When any of the three checks below fails, the result is null; save and delete then do
        // nothing, while loadUserInfo closes the screen.
        User user = database.userDao().get();

        if (user != null && user.isLoggedIn && user.loginToken != null)
            return user;
        return null;
    }

    private String getTrimmedText(EditText editText) {
        // Leading and trailing spaces are never sent: "  Rome " becomes "Rome".
        return Objects.requireNonNull(editText.getText()).toString().trim();
    }

    /**
     * Returns the ISO code of the country with exactly this name in the loaded list, or an empty
     * string when the list has not arrived or no name matches.
     */
    private String getCountryCode(String country) {
        if (country != null && countries != null) {
            // The match is exact and case-sensitive, and the first match wins: a typed "italy"
            // does not match "Italy" and yields "".
            for (Geoname geoname : countries) {
                if (geoname.getCountryName().equals(country)) {
                    return geoname.getCountryCode();
                }
            }
        }
        return "";
    }

    /**
     * A null value from the server leaves the field empty.
     */
    private static String valueOrEmpty(String value) {
        return value != null ? value : "";
    }

    private void loadUserInfo() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            User user = getLoggedUser();

            // Without a logged-in user there is no account to show, so the screen closes.
            if (user == null) {
                finish();
                return;
            }

            // The password is never sent by the server; the stored one fills the masked field.
            binding.etPassword.setText(user.loginPassword);

            if (Utils.isNetworkAvailable(context)) {
                // The country list and the account info are two separate requests, and their
                // callbacks may arrive in either order; filling the country field does not depend
                // on the list.
                presenter.getCountry();
                presenter.getUserInfo(new UserInfoRequest(user.loginToken));
            } else {
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, true);
            }
        }
    }

    private void saveUserInfo() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The keyboard is hidden before the request so the snackbar or dialog that follows is
            // not covered.
            Utils.hideKeyboard(context);
            User user = getLoggedUser();

            if (user == null)
                return;

            if (Utils.isNetworkAvailable(context)) {
                // The country is read once, so the name and the code in the request always come
                // from the same text.
                String country = getTrimmedText(binding.etCountry);
                // Every field is sent trimmed, empty ones as empty strings; the disabled username
                // is not part of the request.
                UpdateUserInfoRequest request = new UpdateUserInfoRequest(
                        user.loginToken,
                        getTrimmedText(binding.etFirstname),
                        getTrimmedText(binding.etLastname),
                        getTrimmedText(binding.etEmail),
                        getTrimmedText(binding.etCity),
                        getTrimmedText(binding.etRegion),
                        country,
                        getCountryCode(country),
                        getTrimmedText(binding.etAddress),
                        getTrimmedText(binding.etPostalCode),
                        getTrimmedText(binding.etPhoneNumber));
                presenter.updateUserInfo(request);
            } else {
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            }
        }
    }

    private void deleteAccount() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            User user = getLoggedUser();

            if (user == null)
                return;

            // The request carries the stored login password, which onChangePasswordSuccess keeps
            // in step with the last confirmed change.
            if (Utils.isNetworkAvailable(context))
                presenter.deleteUser(new DeleteUserRequest(user.loginToken, user.loginPassword));
            else
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
        }
    }

    private void clearDataAndOpenLogin() {
        AppDatabase database = WiNetApp.getDatabase(context);

        // All four tables are emptied before the login screen starts, so no billing, subscription,
        // user or device data of the deleted account remains.
        database.billingDao().deleteAll();
        database.subscriptionDao().deleteAll();
        database.userDao().deleteAll();
        database.deviceDao().deleteAll();

        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK starts login in a fresh task, so back from login cannot return
        // to this account screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityUserAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        initPresenter();

        bottomSheetDialogs = new BottomSheetDialogs(this);

        // Caps the dropdown height at a fixed dimension so a long country list scrolls instead of
        // filling the screen.
        binding.etCountry.setDropDownHeight(context.getResources()
                .getDimensionPixelSize(R.dimen.custom_dropdown_height));

        // The username identifies the account and is not part of the update request.
        binding.etUsername.setEnabled(false);

        // The password is changed only through the sheet, never typed here.
        binding.etPassword.setFocusable(false);
        binding.etPassword.setOnClickListener(this);

        binding.btnSave.setOnClickListener(this);
        binding.btnDeleteAccount.setOnClickListener(this);

        // Called last, once the presenter, the sheets and the listeners exist.
        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        // At most one of the three views matches, so each click runs a single action.
        if (view == binding.btnSave) {
            saveUserInfo();
        }

        if (view == binding.etPassword) {
            bottomSheetDialogs.showChangePasswordDialog(context, activity);
        }

        if (view == binding.btnDeleteAccount) {
            bottomSheetDialogs.showDeleteAccountDialog(context, activity);
        }
    }

    @Override
    public void onButtonPositiveClick() {

    }

    @Override
    public void onButtonNegativeClick() {

    }

    /**
     * The sheet has already checked the fields and the current password; the new one is kept
     * until the server accepts it.
     */
    @Override
    public void onButtonChangePasswordClick(ChangePasswordRequest request) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (Utils.isNetworkAvailable(context)) {
                // Set before the request so the success callback can read it; a second change sent
                // before the first answer overwrites it.
                pendingPassword = request.newPassword;
                presenter.changePassword(request);
            } else {
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
            }
        }
    }

    @Override
    public void onButtonClick(String action) {
        // Any action string other than the two constants is ignored.
        if (BottomSheetDialogs.DELETE_USER.equals(action)) {
            deleteAccount();
        } else if (BottomSheetDialogs.FORGOTTEN_PASSWORD.equals(action)) {
            if (!activity.isFinishing() && !activity.isDestroyed())
                startActivity(new Intent(context, RecoveryActivity.class));
        }
    }

    /**
     * Fills the country dropdown with the sorted names. The list is kept to look up the ISO code
     * of the chosen name when saving.
     */
    @Override
    public void onCountrySuccess(CountryResponse countryResponse) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ArrayList<String> countryNames = new ArrayList<>();
            // The list keeps the server's order while only the names are sorted, so a dropdown
            // position does not index into countries; getCountryCode looks the code up by name
            // instead.
            countries = countryResponse.getGeonames();

            for (Geoname geoname : countries) {
                countryNames.add(geoname.getCountryName());
            }

            Collections.sort(countryNames);

            ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(context, R.layout.simple_spinner_dropdown_item, countryNames.toArray(new String[0]));
            binding.etCountry.setAdapter(adapterCountries);
        }
    }

    /**
     * The stored login password becomes the new one, so the next change check and the automatic
     * login use it.
     */
    @Override
    public void onChangePasswordSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AppDatabase database = WiNetApp.getDatabase(context);
            // The stored user is read directly rather than through getLoggedUser. If an error has
            // already cleared pendingPassword, nothing is written.
            User user = database.userDao().get();

            if (user != null && pendingPassword != null) {
                user.loginPassword = pendingPassword;
                database.userDao().update(user);
                binding.etPassword.setText(pendingPassword);
            }
            // Cleared in every case so a later success cannot reuse an old value.
            pendingPassword = null;

            Utils.showSnackbar(binding.main, getString(R.string.password_changed_successfully));
        }
    }

    @Override
    public void onChangeNotificationsResponseSuccess() {

    }

    @Override
    public void onUserInfoSuccess(UserInfoResponse userInfoResponse) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            UserInfo userInfo = userInfoResponse.getUserInfo();

            // A missing user info leaves every field as it was.
            if (userInfo != null) {
                binding.etUsername.setText(valueOrEmpty(userInfo.getName()));
                binding.etEmail.setText(valueOrEmpty(userInfo.getEmail()));
                binding.etFirstname.setText(valueOrEmpty(userInfo.getFirstName()));
                binding.etLastname.setText(valueOrEmpty(userInfo.getLastName()));
                binding.etPhoneNumber.setText(valueOrEmpty(userInfo.getPhoneNumber()));
                // false keeps the dropdown from opening for the filled-in name.
                binding.etCountry.setText(valueOrEmpty(userInfo.getCountry()), false);
                binding.etRegion.setText(valueOrEmpty(userInfo.getState()));
                binding.etCity.setText(valueOrEmpty(userInfo.getCity()));
                binding.etAddress.setText(valueOrEmpty(userInfo.getAddress()));
                binding.etPostalCode.setText(valueOrEmpty(userInfo.getPostalCode()));
            }
        }
    }

    @Override
    public void onUpdateUserInfoSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            Utils.showSnackbar(binding.main, getString(R.string.account_updated_successfully));
    }

    /**
     * A deleted account cannot stay logged in: local data goes and the login screen opens.
     */
    @Override
    public void onDeleteUserSuccess() {
        if (!activity.isFinishing() && !activity.isDestroyed())
            clearDataAndOpenLogin();
    }

    @Override
    public void onLogOutSuccess() {

    }

    @Override
    public void hideLoading() {
        // Clearing FLAG_NOT_TOUCHABLE gives input back to the window that showLoading blocked.
        binding.loadingView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        // The flag blocks touches on the whole window until hideLoading clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel,
                                   int errorCode) {
        // A failed change leaves the stored password as it was.
        pendingPassword = null;

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (errorWebModel.tokenExpired)
                GeneralDialog.showTokenExpiredDialog(context, activity);
            else {
                // The server description may carry HTML; it is turned into plain text for the
                // dialog, and a missing one falls back to the support dialog.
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

    @Override
    public void onWebServiceError() {
        // Same reset as in onWebResponseError, for a request that got no usable answer.
        pendingPassword = null;

        if (!activity.isFinishing() && !activity.isDestroyed())
            GeneralDialog.showSupportDialog(context, activity);
    }
}
