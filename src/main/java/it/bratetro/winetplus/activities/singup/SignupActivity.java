package it.bratetro.winetplus.activities.singup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.databinding.ActivitySignupBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.helpers.CustomCharacterFilterHelper;
import it.bratetro.winetplus.helpers.RegexInputFilter;
import it.bratetro.winetplus.utils.NetworkUtils;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.CountryResponse;
import it.bratetro.winetplus.webservices.CreateUserRequest;
import it.bratetro.winetplus.webservices.CreateUserResponse;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.Geoname;
import it.bratetro.winetplus.webservices.UserInfoValideResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class SignupActivity extends AppCompatActivity implements SignUpContract.View, View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Presenter instance for handling signup logic.
     */
    SignUpContract.Presenter presenter;

    private final Context context = SignupActivity.this;
    private final Activity activity = SignupActivity.this;
    private boolean canRegister;

    private boolean passwordValid;
    private boolean confirmPasswordValid;
    private List<Geoname> countries;

    private ActivitySignupBinding binding; // Declare the binding variable

    private boolean hasServerErrors;

    /**
     * Sets up the layout with the generated binding class and initializes UI components.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate using generated ViewBinding class
        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialize the presenter for handling business logic
        initPresenter();

        // Configure toolbar and navigation behavior
        setupToolbar();

        // Setup text watchers for input validation
        setupTextWatchers();

        // Setup focus change listeners for input fields
        setFocusListeners();

        // Setup clickable privacy policy links
        setupPrivacyLink();

        // Set custom height for country dropdown
        binding.etCountry.setDropDownHeight(context.getResources()
                .getDimensionPixelSize(R.dimen.custom_dropdown_height));

        // Set click listener on register button
        binding.registerBtn.setOnClickListener(this);

        // Check if device has Internet access before fetching country list
        if (Utils.isNetworkAvailable(context)) {
            // The country list drives the dropdown, postal code limits and country codes. Without
            // it, those lookups return their empty defaults.
            presenter.getCountry(); // Fetch country list from the server
        } else {

            GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, true);
        }

        // Back always closes the screen. Nothing entered in the form is kept or confirmed first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Configures the signup toolbar with navigation support.
     * Sets:
     * - Custom back arrow icon
     * - Home button enabled
     * - onBackPress handling
     * <p>
     * Also sets up the navigation click to trigger onNavigateUp().
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The toolbar arrow goes through the back dispatcher, so it ends in the same callback as
        // the system back button.
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    /**
     * Initializes the signup screen presenter and attaches the view.
     * <p>
     * The {@link SignUpPresenter} handles the registration logic and interacts with the backend.
     * This method ensures that the presenter is properly linked to this activity instance.
     */
    private void initPresenter() {
        presenter = new SignUpPresenter();
        presenter.attachView(this);
    }

    /**
     * Adds text watchers to all relevant EditText fields to enable real-time validation.
     * Also disables the register button by default until fields are valid.
     */
    private void setupTextWatchers() {
        binding.etUsername.addTextChangedListener(this);
        binding.etEmail.addTextChangedListener(this);
        binding.etConfirmEmail.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.etConfirmPassword.addTextChangedListener(this);
        binding.etPhone.addTextChangedListener(this);
        binding.etCountry.addTextChangedListener(this);
        binding.etCity.addTextChangedListener(this);
        binding.etRegion.addTextChangedListener(this);
        binding.etAddress.addTextChangedListener(this);
        binding.etPostalcode.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
        binding.agreementTv.setOnCheckedChangeListener((buttonView, isChecked) -> validateFormAndUpdate());

        // The button starts disabled, and only validateFormAndUpdate enables it.
        setRegisterButtonEnabled(false);

        // Apply Regex input filters to restrict input
        binding.etUsername.setFilters(new InputFilter[]{
                new RegexInputFilter("^[\\w]+$")
        });

        binding.etCity.setFilters(new InputFilter[]{
                new RegexInputFilter("^[#.0-9a-zA-Z\\s,-]+$")
        });

        binding.etRegion.setFilters(new InputFilter[]{
                new RegexInputFilter("^[#.0-9a-zA-Z\\s,-]+$")
        });

        binding.etAddress.setFilters(new InputFilter[]{
                new RegexInputFilter("^[#.0-9a-zA-Z\\s,-]+$")
        });

        // Apply custom character filter
        CustomCharacterFilterHelper.setCustomCharacterFilter(binding.etConfirmPassword);
        CustomCharacterFilterHelper.setCustomCharacterFilter(binding.etPassword);
        CustomCharacterFilterHelper.setCharacterFilter(binding.etPostalcode);
    }


    /**
     * Attaches focus change listeners to all text fields.
     * This enables field-specific validation when the user moves focus between inputs.
     */
    private void setFocusListeners() {
        binding.etUsername.setOnFocusChangeListener(this);
        binding.etEmail.setOnFocusChangeListener(this);
        binding.etConfirmEmail.setOnFocusChangeListener(this);
        binding.etPassword.setOnFocusChangeListener(this);
        binding.etConfirmPassword.setOnFocusChangeListener(this);
        binding.etPhone.setOnFocusChangeListener(this);
        binding.etCountry.setOnFocusChangeListener(this);
        binding.etCity.setOnFocusChangeListener(this);
        binding.etPostalcode.setOnFocusChangeListener(this);
    }

    /**
     * Shows the privacy policy link only for the commercial project; hides it otherwise.
     */
    private void setupPrivacyLink() {
        // This is a substring match on the project name, so any name containing that text shows
        // the link.
        if (getString(R.string.project_name).contains("winet-commercial")) {
            binding.privacyTv.setVisibility(View.VISIBLE);
            binding.privacyTv.setOnClickListener(this);
        } else {
            binding.privacyTv.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the result of the cloud access check: a generic problem dialog if the
     * cloud is reachable, or an offline warning otherwise.
     *
     * @param cloudAccess Whether the cloud URL could be reached.
     */
    private void showConnectionResultDialog(AtomicBoolean cloudAccess) {

        // The dialog is posted from a background check, so the activity may have closed in the
        // meantime.
        if (!isFinishing() && !isDestroyed()) {

            // If the cloud is reachable, the country request failed for another reason, so a
            // generic "try again" message is shown instead of the offline warning.
            if (cloudAccess.get()) {
                GeneralDialog.showGeneralDialog(context, activity, getString(R.string.there_was_a_problem),
                        getString(R.string.please_try_again_later), false, R.drawable.ic_info_outline);
            } else { //Offline

                // Show offline warning dialog
                new AlertDialog.Builder(context)
                        .setMessage(R.string.android_offline_warning)
                        .setPositiveButton(getString(R.string.ok), null)
                        .show();

            }
        }
    }


    /**
     * Checks if the app can access a given internet URL.
     * This method should be executed in a background thread to avoid blocking the main UI thread.
     *
     * @param cloudAccess An AtomicBoolean to store the internet access result.
     * @param mainHandler A Handler to post results back to the main thread.
     */
    private void checkCloudAccess(AtomicBoolean cloudAccess, Handler mainHandler) {
        // This runs on the executor thread, keeping the blocking URL check off the main thread.
        // The result is handed to the main thread only through the handler.
        cloudAccess.set(NetworkUtils.isInternetUrlAvailable(getString(R.string.winet_cloud_url)));
        mainHandler.post(() -> showConnectionResultDialog(cloudAccess));
    }

    /**
     * Handles back navigation in the signup screen.
     * Simulates a back button press using the back pressed dispatcher.
     *
     * @param view The clicked view (typically the toolbar navigation icon).
     */
    private void onNavigateUp(View view) {
        // Call the ComponentActivity default behavior for going back
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Checks if Internet is available and performs a cloud access test in the background.
     * This method uses a single-thread executor to avoid blocking the main thread
     * and shows the result via a dialog.
     */
    private void doAccessToCloud() {

        // Ensure the activity is still valid before proceeding
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            // Executor to run network task in background, shut down once that task has run
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler mainHandler = new Handler(Looper.getMainLooper());

            // Store the result of the cloud access check
            AtomicBoolean cloudAccess = new AtomicBoolean(false);

            executor.execute(() -> checkCloudAccess(cloudAccess, mainHandler));
            executor.shutdown();

        }
    }

    /**
     * Checks if the two confirmation email fields match and are valid.
     * If emails do not match or are invalid, error messages are shown on both input fields.
     *
     * @param mail        The email address entered in the main field.
     * @param confirmMail The second email address entered to confirm the first.
     * @return        True if both emails are valid and match; false otherwise.
     */
    private boolean checkEmailsMatch(String mail, String confirmMail) {
        boolean isMailMatch = false;

        // If either field is empty, nothing is flagged and no existing error is cleared; the
        // result is false.
        if (!mail.isEmpty() && !confirmMail.isEmpty()) {

            // Check if both emails are valid and match
            if (Utils.isValidEmail(mail) && Utils.isValidEmail(confirmMail)) {

                if (mail.equals(confirmMail)) {
                    isMailMatch = true;
                    binding.layoutEmail.setErrorEnabled(false);
                    binding.layoutEmail.setError("");
                    binding.layoutConfirmMail.setErrorEnabled(false);
                    binding.layoutConfirmMail.setError("");
                } else {
                    binding.layoutEmail.setErrorEnabled(true);
                    binding.layoutEmail.setError(getString(R.string.email_and_confirm_email_mismatch));
                    binding.layoutConfirmMail.setErrorEnabled(true);
                    binding.layoutConfirmMail.setError(getString(R.string.email_and_confirm_email_mismatch));
                }
            } else {
                // Each field is flagged on its own, so a valid main address keeps its current
                // error state while only the confirmation is marked.
                if (!Utils.isValidEmail(mail)) {
                    binding.layoutEmail.setErrorEnabled(true);
                    binding.layoutEmail.setError(getString(R.string.wrong_email_address));
                }
                if (!Utils.isValidEmail(confirmMail)) {
                    binding.layoutConfirmMail.setErrorEnabled(true);
                    binding.layoutConfirmMail.setError(getString(R.string.wrong_email_address));
                }
            }
        }

        return isMailMatch;
    }

    /**
     * Checks if the two password fields match and are valid.
     * If passwords do not match, error messages are shown on both input fields.
     *
     * @param password        The password entered by the user.
     * @param confirmPassword The confirmation password entered by the user.
     * @return True if passwords match and are valid; false otherwise.
     */
    private boolean checkPasswordsMatch(String password, String confirmPassword) {

        boolean isPasswordMatch = false;

        // passwordValid and confirmPasswordValid come from the text watchers. Until both fields
        // hold an acceptable password, no mismatch error is shown and the result stays false.
        if (confirmPasswordValid && passwordValid) {
            if (password.equals(confirmPassword)) {
                isPasswordMatch = true;
                binding.layoutPassword.setErrorEnabled(false);
                binding.layoutPassword.setError("");
                binding.layoutConfirmPassword.setErrorEnabled(false);
                binding.layoutConfirmPassword.setError("");
            } else {

                binding.layoutPassword.setErrorEnabled(true);
                binding.layoutPassword.setError(getResources().getString(R.string.please_make_sure_your_passwords_match));
                binding.layoutConfirmPassword.setErrorEnabled(true);
                binding.layoutConfirmPassword.setError(getResources().getString(R.string.please_make_sure_your_passwords_match));
            }
        }

        return isPasswordMatch;
    }


    /**
     * Performs basic validation on the password input string.
     * This method checks if the password:
     * - Is not empty
     * - Has at least 8 characters
     * - Contains at least one lowercase letter
     * - Contains at least one uppercase letter
     * <p>
     * If any condition is not met, it sets an appropriate helper message on the {@link TextInputLayout}.
     *
     * @param password The password string to validate.
     * @param layout   The TextInputLayout where the helper message should be displayed.
     * @return {@code true} if the password is valid, {@code false} otherwise.
     */
    private boolean validatePasswordField(String password, TextInputLayout layout) {
        boolean hasLower = Utils.hasLowercase(password);
        boolean hasUpper = Utils.hasUppercase(password);

        if (password.isEmpty()) {
            // An empty confirmation field gets no hint; only the main password field shows the
            // minimum-length guidance.
            if (layout == binding.layoutPassword) {
                layout.setHelperText(getString(R.string.your_password_must_be_at_least));
            } else {
                layout.setHelperText("");
            }

            return false;
        }

        // The length is measured on the trimmed text, so surrounding spaces do not count toward
        // the 8 characters.
        if (password.length() < 8) {
            layout.setHelperText(getString(R.string.password_must_be_minimum_characters));
            return false;
        }

        if (!hasLower) {
            layout.setHelperText(getString(R.string.please_insert_a_lowercase_letter));
            return false;
        }

        if (!hasUpper) {
            layout.setHelperText(getString(R.string.please_insert_a_uppercase_letter));
            return false;
        }

        layout.setHelperText(""); // Clear any previous message
        return true;
    }

    /**
     * Re-validates the password while the user is typing and clears its error state.
     *
     * @param editable The current text input state.
     */
    private void onPasswordTextChanged(Editable editable) {
        // One watcher serves every field. Comparing the Editable instance by identity picks out
        // which field changed.
        if (editable == binding.etPassword.getEditableText()) {
            // Validar la contraseña
            passwordValid = validatePasswordField(editable.toString().trim(), binding.layoutPassword);
            // Typing clears any mismatch or server error on this field. Validation run afterwards
            // may set it again.
            binding.layoutPassword.setErrorEnabled(false);
            binding.layoutPassword.setError("");
        }
    }

    private void onConfirmPasswordTextChanged(Editable editable) {
        if (editable == binding.etConfirmPassword.getEditableText()) {
            // validate the password confirmation
            confirmPasswordValid = validatePasswordField(editable.toString().trim(), binding.layoutConfirmPassword);
            binding.layoutConfirmPassword.setErrorEnabled(false);
            binding.layoutConfirmPassword.setError("");
        }
    }

    /**
     * Updates the postal code input field behavior based on the selected country.
     * If a country with a known postal code format is selected, the input will:
     * - Enforce the correct maximum length
     * - Show character count
     * Otherwise, it resets the input field to allow up to 20 characters.
     *
     * @param editable The current text in the country EditText field.
     */
    private void onCountryTextChanged(Editable editable) {
        if (binding.etCountry.getEditableText() != null) {
            if (editable == binding.etCountry.getEditableText()) {
                String term = editable.toString();
                if (term.isEmpty()) {
                    // With an empty country, the dropdown icon is shown; once text is present, a
                    // clear icon replaces it.
                    binding.layoutCountry.setEndIconMode(TextInputLayout.END_ICON_DROPDOWN_MENU);
                    binding.layoutPostalCode.setCounterEnabled(false);
                    binding.layoutPostalCode.setErrorEnabled(false);
                    // setFilters replaces every filter on the field, so the one set by
                    // setCharacterFilter during setup, always first, is passed again.
                    binding.etPostalcode.setFilters(new InputFilter[]{binding.etPostalcode.getFilters()[0], new InputFilter.LengthFilter(20)});
                } else {
                    binding.layoutCountry.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                    // The limit equals the length of the country's postal code format string. For
                    // example, a five-character format allows five characters.
                    int postalCodeLength = getPostalCodeLength(binding.etCountry.getText().toString().trim());
                    // A result of 0 means the text matches no loaded country name, or the format
                    // is empty. The field then falls back to a 20-character cap.
                    if (postalCodeLength != 0) {
                        binding.layoutPostalCode.setCounterMaxLength(postalCodeLength);
                        binding.etPostalcode.setFilters(new InputFilter[]{binding.etPostalcode.getFilters()[0], new InputFilter.LengthFilter(postalCodeLength)});
                    } else {
                        binding.layoutPostalCode.setCounterEnabled(false);
                        binding.etPostalcode.setFilters(new InputFilter[]{binding.etPostalcode.getFilters()[0], new InputFilter.LengthFilter(20)});
                    }
                }
            }
        }
    }

    /**
     * Clears previous error messages and helper messages from an input field
     * when the user modifies its content. Specifically handles clearing errors
     * on both "confirm email" fields and resets the associated layout.
     *
     * @param editable The current text in the input field being watched.
     * @param editText The EditText associated with the layout.
     * @param layout   The TextInputLayout that wraps the EditText.
     */
    private void clearFieldError(Editable editable, EditText editText, TextInputLayout layout) {
        if (editText != null && editable == editText.getEditableText()) {
            layout.setErrorEnabled(false);
            layout.setError("");
            layout.setHelperText("");

            // A mismatch error is shown on both email fields. Editing the confirmation therefore
            // also clears the error on the main email field.
            if (editable == binding.etConfirmEmail.getEditableText()) {
                binding.layoutEmail.setErrorEnabled(false);
                binding.layoutEmail.setError("");
                binding.layoutEmail.setHelperText("");
            }
        }
    }

    /**
     * Updates the visual state of the register button and internal flag used to
     * determine if registration can proceed.
     *
     * @param isValid A boolean indicating whether all form fields are valid.
     */
    private void updateRegisterButton(boolean isValid) {

        if (isValid) {
            setRegisterButtonEnabled(true);
            canRegister = true;
        } else {
            setRegisterButtonEnabled(false);
            canRegister = false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Not used, but must be implemented from the TextWatcher interface
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int textStart, int before, int count) {
        // Not used, but must be implemented from the TextWatcher interface
    }

    /**
     * Handles changes in the username input field.
     * <p>
     * If the username is longer than 4 characters, the helper text is cleared.
     * Otherwise, a helper text with the minimum length requirement is shown.
     * Any previous error is cleared.
     *
     * @param editable The current editable text of the username input.
     */
    private void onUsernameTextChanged(Editable editable) {
        if (binding.etUsername.getEditableText() != null && editable == binding.etUsername.getEditableText()) {
            String username = editable.toString().trim();

            // A username needs at least 5 characters after trimming; this matches the length > 4
            // rule in areFieldsValid.
            if (username.length() > 4) {
                binding.layoutUsername.setHelperText("");
            } else {
                binding.layoutUsername.setHelperText(getString(R.string.username_must_be_characters));
            }

            binding.layoutUsername.setErrorEnabled(false);
            binding.layoutUsername.setError("");
        }
    }

    /**
     * Called when focus changes in one of the input fields.
     * If the view loses focus, it triggers form validation and updates the state of the register button.
     *
     * @param v        The view that was affected.
     * @param hasFocus True if the view has focus; false otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {

            // After server errors, canRegister is false (see onValidateResponse). It only turns
            // true again once editing clears the flagged errors and local validation passes.
            // Losing focus then drops hasServerErrors, so the call below re-sends the request to
            // the server.
            if (canRegister && hasServerErrors) {
                hasServerErrors = false;
            }

            validateFormAndUpdate();
        }
    }

    /**
     * Returns the length of the postal code format for a given country name.
     * The postal code format is retrieved from the list of countries fetched from the API.
     *
     * @param country The name of the country.
     * @return The length of the postal code format, or 0 if not found.
     */
    private int getPostalCodeLength(String country) {

        if (country != null) {

            // Before the country list arrives, every lookup returns 0.
            if (countries != null) {

                for (int i = 0; i < countries.size(); i++) {
                    Geoname geoname = countries.get(i);
                    String countryName = geoname.getCountryName();
                    // Matching is exact and case-sensitive against the name from the country list.
                    // Free-typed text that differs in any character finds no entry.
                    if (countryName.equals(country)) {
                        return geoname.getPostalCodeFormat().length();
                    }
                }
            }
        }

        return 0;

    }

    /**
     * Trims leading and trailing whitespace from the text inside a given EditText.
     *
     * @param editText The EditText whose text needs to be cleaned.
     * @return The trimmed string from the EditText.
     */
    private String getTrimmedText(EditText editText) {
        // This throws NullPointerException if the field has no text object rather than returning
        // an empty string.
        return Objects.requireNonNull(editText.getText()).toString().trim();
    }

    /**
     * Builds and returns a {@link CreateUserRequest} object using the current
     * values from the form fields and the web service token.
     *
     * @return A populated {@link CreateUserRequest} instance.
     */
    private CreateUserRequest buildCreateUserRequest() {

        String webServiceToken = WiNetApp.getWebServiceToken();

        // Values are sent as typed, untrimmed, although validation works on trimmed text.
        String username = Objects.requireNonNull(binding.etUsername.getText()).toString();
        String password = Objects.requireNonNull(binding.etPassword.getText()).toString();
        String email = Objects.requireNonNull(binding.etEmail.getText()).toString();
        String city = Objects.requireNonNull(binding.etCity.getText()).toString();
        String region = Objects.requireNonNull(binding.etRegion.getText()).toString();
        String country = Objects.requireNonNull(binding.etCountry.getText()).toString();
        String countryCode = getCountryCode(binding.etCountry.getText().toString());
        String address = Objects.requireNonNull(binding.etAddress.getText()).toString();
        String postCode = Objects.requireNonNull(binding.etPostalcode.getText()).toString();
        String phone = Objects.requireNonNull(binding.etPhone.getText()).toString();

        return new CreateUserRequest(webServiceToken, username, password, email, city, region, country, countryCode, address, postCode, phone);
    }

    /**
     * Validates all input fields and enables/disables the register button accordingly.
     * If all fields are valid and no server errors are present, prepares and sends a
     * {@link CreateUserRequest} to validate user information with the server.
     */
    private void validateFormAndUpdate() {

        boolean validFields = areFieldsValid();

        updateRegisterButton(validFields);
        Log.i("validateFields", ": " + areFieldsValid());

        // Server-side validation is sent on every text change and every focus loss while the form
        // passes local checks. hasServerErrors stops repeat requests once the server has reported
        // problems.
        if (canRegister && !hasServerErrors) {
            CreateUserRequest createUserRequest = buildCreateUserRequest();
            presenter.validateUserInfo(createUserRequest);
        }
    }

    /**
     * Validates that all required fields are filled and correct:
     * - Username not empty and >4 characters
     * - Email and confirmation match
     * - Password and confirmation match
     * - Phone not empty
     * - All address-related fields not empty
     *
     * @return true if all fields are valid, false otherwise
     */
    private boolean areFieldsValid() {
        String username = getTrimmedText(binding.etUsername);
        String mail = getTrimmedText(binding.etEmail);
        String confirmMail = getTrimmedText(binding.etConfirmEmail);
        String country = getTrimmedText(binding.etCountry);
        String city = getTrimmedText(binding.etCity);
        String state = getTrimmedText(binding.etRegion);
        String address = getTrimmedText(binding.etAddress);
        String postcode = getTrimmedText(binding.etPostalcode);
        String phone = getTrimmedText(binding.etPhone);
        String password = getTrimmedText(binding.etPassword);
        String confirmPassword = getTrimmedText(binding.etConfirmPassword);

        // These two checks set or clear error states on the email and password layouts. They must
        // run before the isErrorEnabled tests below, so that a mismatch they flag also makes the
        // form invalid.
        boolean emailMatch = checkEmailsMatch(mail, confirmMail);
        boolean passwordMatch = checkPasswordsMatch(password, confirmPassword);

        // isErrorEnabled also reflects errors set from server responses. The form therefore stays
        // invalid until the user edits a flagged field and clearFieldError, or the field's own
        // watcher, resets it.
        boolean isValid =
                // No error active
                !binding.layoutUsername.isErrorEnabled() &&
                        !binding.layoutEmail.isErrorEnabled() &&
                        !binding.layoutConfirmMail.isErrorEnabled() &&
                        !binding.layoutPassword.isErrorEnabled() &&
                        !binding.layoutConfirmPassword.isErrorEnabled() &&
                        !binding.layoutPhone.isErrorEnabled() &&
                        !binding.layoutCountry.isErrorEnabled() &&
                        !binding.layoutRegion.isErrorEnabled() &&
                        !binding.layoutAddress.isErrorEnabled() &&
                        !binding.layoutCity.isErrorEnabled() &&

                        binding.agreementTv.isChecked() &&

                        // Validation of the fields
                        !username.isEmpty() &&
                        username.length() > 4 &&
                        emailMatch &&
                        passwordValid &&
                        confirmPasswordValid &&
                        passwordMatch &&
                        !phone.isEmpty() &&
                        !country.isEmpty() &&
                        !city.isEmpty() &&
                        !state.isEmpty() &&
                        !address.isEmpty() &&
                        !postcode.isEmpty();
        if (isValid) {
            Log.i("feildsAreValid", ": " + isValid);
        }
        return isValid;
    }

    /**
     * Called after the text in an EditText has changed. This method validates the input
     * and updates UI components based on the validation state.
     *
     * @param editable The editable text of the EditText that was changed.
     */
    @Override
    public void afterTextChanged(Editable editable) {

        // A null Editable is ignored, so none of the per-field handlers below see it.
        if (editable == null) {
            return;
        }

        onUsernameTextChanged(editable);

        onPasswordTextChanged(editable);

        onConfirmPasswordTextChanged(editable);

        onCountryTextChanged(editable);

        clearFieldError(editable, binding.etEmail, binding.layoutEmail);

        clearFieldError(editable, binding.etConfirmEmail, binding.layoutConfirmMail);

        clearFieldError(editable, binding.etPhone, binding.layoutPhone);

        clearFieldError(editable, binding.etAddress, binding.layoutAddress);

        clearFieldError(editable, binding.etCity, binding.layoutCity);

        clearFieldError(editable, binding.etRegion, binding.layoutRegion);

        clearFieldError(editable, binding.etPostalcode, binding.layoutPostalCode);

        validateFormAndUpdate();

    }

    /**
     * Enables or disables the register button and updates its transparency based on the state.
     *
     * @param isEnabled true to enable the button, false to disable it
     */
    private void setRegisterButtonEnabled(boolean isEnabled) {
        binding.registerBtn.setEnabled(isEnabled);
        // A disabled button is shown at half opacity as a visual cue.
        binding.registerBtn.setAlpha(isEnabled ? 1f : 0.5f);
    }

    /**
     * Called when the user clicks on a clickable view.
     * <p>
     * If the click is on the register button:
     * - Validates all input fields.
     * - Builds a register request using the form data.
     * - Checks for internet connectivity.
     * - Sends the request to the server, or shows an error dialog if offline.
     * <p>
     * If the click is on the privacy link:
     * - Opens the privacy policy URL in the user's language (English, French or the default one).
     *
     * @param view The view that was clicked (either the register button or privacy button).
     */
    @Override
    public void onClick(View view) {

        if (view == binding.registerBtn) {

            // Ensure the activity is still alive before showing anything
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // The agreement text turns red when unchecked, as an explicit cue, because the
            // disabled button alone does not say why registration is blocked.
            if (!binding.agreementTv.isChecked()) {
                binding.agreementTv.setTextColor(getColor(R.color.md_red_600));
            } else {
                binding.agreementTv.setTextColor(getColor(R.color.colorText39));
            }

            // Fields are re-validated at click time rather than relying only on canRegister. This
            // also refreshes the error markers the user sees.
            if (canRegister && areFieldsValid()) {

                // -----------------------
                // Web Service Request
                // -----------------------
                CreateUserRequest createUserRequest = buildCreateUserRequest();

                // Connectivity is checked at click time; offline, the request is built but not
                // sent.
                if (Utils.isNetworkAvailable(context)) {
                    // Send the registration request to the server
                    presenter.registerUser(createUserRequest);
                } else {

                    GeneralDialog.showInternetConnectionNotAvailableDialog(context,activity,true);
                }
            }

        }

        if (view == binding.privacyTv) {

            // Ensure the activity is still alive before showing anything
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            String language = Locale.getDefault().getLanguage();
            Uri uri;

            // The match uses the two-letter language code of the default locale; any other
            // language gets the default policy page.
            switch (language) {
                case "en":
                    uri = Uri.parse(getString(R.string.privacy_url_en));
                    break;
                case "fr":
                    uri = Uri.parse(getString(R.string.privacy_url_fr));
                    break;
                default:
                    uri = Uri.parse(getString(R.string.privacy_url));
                    break;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Callback method invoked when a user registration attempt is successful.
     * <p>
     * If the registration was successful:
     * - Displays a success dialog indicating the registration has been completed
     *   and instructs the user to check their email.
     * </p>
     * <p>
     * If the registration failed logically (i.e., result is false):
     * - Displays an error snackbar with a generic failure message.
     * </p>
     *
     * @param response the response model containing the success status and any additional message.
     */
    @Override
    public void onRegisterUserSuccess(CreateUserResponse response) {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // A response that arrives but reports failure shows a snackbar; transport failures come
        // through onWebServiceError instead.
        if (response.result) {
            GeneralDialog.showGeneralDialog(context, activity, getString(R.string.registration_completed_successfully),
                    getString(R.string.check_the_email_received), true, R.drawable.mail);
        } else {
            Utils.showSnackbar(binding.main, getString(R.string.registration_failed));
        }
    }

    /**
     * Sets up the country selection spinner with a list of sorted country names.
     *
     * <p>This method is triggered by the {@link SignUpPresenter} upon a successful response
     * from the web service containing available country data.</p>
     *
     * <p>The method performs the following:</p>
     * <ul>
     *   <li>Extracts country names from the {@link CountryResponse} object</li>
     *   <li>Sorts them alphabetically</li>
     *   <li>Binds them to the {@code etCountry} AutoCompleteTextView using an {@link ArrayAdapter}</li>
     * </ul>
     *
     * @param countryResponse the response object containing a list of geoname objects with country details
     */
    @Override
    public void onCountrySuccess(CountryResponse countryResponse) {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        ArrayList<String> countryNames = new ArrayList<>();
        // The stored list is replaced on each successful response, and later lookups use the
        // newest one.
        countries = countryResponse.getGeonames();
        String[] listOfCountries;

        for (Geoname geoname : countries) {
            countryNames.add(geoname.getCountryName());
        }

        // Only the displayed names are sorted. Lookups go by name, so the order of the stored list
        // does not matter.
        Collections.sort(countryNames);
        listOfCountries = countryNames.toArray(new String[0]);

        ArrayAdapter<String> adapterCountries = new ArrayAdapter<>(context, R.layout.simple_spinner_dropdown_item, listOfCountries);
        binding.etCountry.setAdapter(adapterCountries);

    }

    /**
     * Called when the country list request fails.
     *
     * <p>Checks in the background whether the cloud can be reached and then shows either
     * a generic problem dialog or an offline warning.</p>
     */
    @Override
    public void onCountryError() {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        doAccessToCloud();

    }

    /**
     * Handles response from the server validation of user information.
     * If the server returned validation errors, it maps them to the appropriate
     * TextInputLayout using the error code, and displays error messages.
     *
     * @param userInfoValideResponse The response object containing any server-side validation errors.
     */
    @Override
    public void onValidateResponse(UserInfoValideResponse userInfoValideResponse) {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (userInfoValideResponse != null && userInfoValideResponse.getErrors() != null && !userInfoValideResponse.getErrors().isEmpty()) {

            Map<Integer, TextInputLayout> errorLayoutMap = buildErrorLayoutMap();

            // Set before marking fields, so automatic re-validation stops until the user moves
            // focus after correcting the form.
            hasServerErrors = true;

            // Codes with no entry in the map are ignored. The field to fix then gets no marker,
            // but the button is still disabled below.
            for (it.bratetro.winetplus.webservices.Error error : userInfoValideResponse.getErrors()) {
                TextInputLayout layout = errorLayoutMap.get(error.getCode());
                if (layout != null) {
                    layout.setErrorEnabled(true);
                    layout.setError(error.getMessage());
                }
            }

            // Disabling the button here keeps a server rejection from being submitted until local
            // validation enables it again.
            if (!userInfoValideResponse.getErrors().isEmpty()) {
                canRegister = false;
                setRegisterButtonEnabled(false);
            }

        }

    }

    /**
     * Builds and returns a map that associates server-side error codes
     * with their corresponding {@link TextInputLayout} instances for displaying validation errors.
     *
     * @return A Map where the key is the error code (Integer) and the value is the
     * corresponding {@link TextInputLayout} in the UI.
     */
    private Map<Integer, TextInputLayout> buildErrorLayoutMap() {
        Map<Integer, TextInputLayout> map = new HashMap<>();
        map.put(1001, binding.layoutUsername);
        map.put(1002, binding.layoutEmail);
        map.put(1003, binding.layoutPassword);
        map.put(1009, binding.layoutPhone);
        map.put(1006, binding.layoutCity);
        map.put(1005, binding.layoutAddress);
        map.put(1004, binding.layoutCountry);
        map.put(1008, binding.layoutRegion);
        // Codes 1000 and 1002 both point to the email layout.
        map.put(1000, binding.layoutEmail);
        map.put(1007, binding.layoutPostalCode);
        return map;
    }

    /**
     * Callback method invoked when the web service returns a logical error.
     *
     * If an error description is provided, it is displayed in a general error dialog.
     * If no description is available, a fallback support dialog is shown instead.
     *
     * @param errorWebModel The error model containing details about the server error.
     * @param errorCode The HTTP status of the response (not used here).
     */
    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel, int errorCode) {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        String errorDescription = errorWebModel.errorDescription;
        // Without a description, the support dialog is shown instead of an empty message.
        if (errorDescription != null) {
            // Decode error message for proper HTML rendering
            String text = HtmlCompat.fromHtml(errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            GeneralDialog.showGeneralDialog(context, activity, text, "", false, R.drawable.ic_info_outline);

        } else {

            GeneralDialog.showSupportDialog(context, activity);
        }
    }

    /**
     * Callback method invoked when a general error occurs during communication with the web service.
     *
     * This typically includes network or internal errors that prevent the request from completing successfully.
     *
     * A support dialog is shown to the user to provide guidance or assistance.
     */
    @Override
    public void onWebServiceError() {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        GeneralDialog.showSupportDialog(context, activity);
    }

    /**
     * Shows a loading indicator and disables user interaction.
     *
     * Shows the loading view, dims the content and disables touch input during the loading process.
     * This method ensures the current activity is not finishing or destroyed before execution.
     */
    @Override
    public void showLoading() {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        binding.loadingView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.root.setAlpha(0.5f);
        // The window ignores all touches until hideLoading clears the flag. Every showLoading must
        // be paired with hideLoading, or the screen stays unresponsive.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Hides the loading indicator and re-enables user interaction.
     *
     * Hides the loading view, restores the content opacity and touch input after the loading process finishes.
     * This method ensures the current activity is not finishing or destroyed before execution.
     */
    @Override
    public void hideLoading() {

        // Ensure the activity is still alive before showing anything
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        binding.loadingView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.root.setAlpha(1f);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Retrieves the country code associated with a given country name.
     * <p>
     * This method searches through the internal list of countries (previously retrieved from the API)
     * and returns the corresponding country code if a match is found.
     *
     * @param country The full name of the country (e.g., "Italy").
     * @return The ISO country code (e.g., "IT"), or an empty string if not found.
     */
    private String getCountryCode(String country) {
        if (country != null) {

            if (countries != null) {

                for (int i = 0; i < countries.size(); i++) {
                    Geoname geoname = countries.get(i);
                    String countryName = geoname.getCountryName();
                    // Same exact-name match as getPostalCodeLength; an unmatched name yields an
                    // empty code in the request.
                    if (countryName.equals(country)) {
                        return geoname.getCountryCode();
                    }
                }
            }
        }

        return "";

    }

}
