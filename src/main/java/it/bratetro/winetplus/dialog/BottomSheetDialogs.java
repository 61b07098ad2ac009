package it.bratetro.winetplus.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.helpers.CustomCharacterFilterHelper;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.ChangePasswordRequest;

import java.util.Objects;

/**
 * Builds the account bottom sheets. Results reach the caller only through the listener:
 * DELETE_USER and FORGOTTEN_PASSWORD via onButtonClick, and a validated ChangePasswordRequest via
 * onButtonChangePasswordClick. This class never sends the request itself.
 */
public class BottomSheetDialogs {
    private final OnButtonClickListener listener;
    /**
     * Action identifiers passed to onButtonClick. Listeners tell the actions apart by comparing
     * against these values.
     */
    public static String DELETE_USER = "deleteUser";
    public static String FORGOTTEN_PASSWORD = "forgottenPassword";

    public BottomSheetDialogs(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog for changing the password.
     *
     * @param context       The context in which the dialog is shown.
     * @param incomeActivity The activity to which the dialog is attached.
     */
    public void showChangePasswordDialog(Context context, Activity incomeActivity) {
        // Nothing is shown for an activity that is finishing or destroyed, because it has no
        // usable window. In that case the call does nothing and reports nothing.
        if (!incomeActivity.isDestroyed() && !incomeActivity.isFinishing()) {
            final BottomSheetDialog dialog = new BottomSheetDialog(incomeActivity, R.style.BottomSheetTheme);

            // Inflate the layout for the change password dialog
            View layoutView = LayoutInflater.from(incomeActivity.getApplicationContext()).inflate(R.layout.dialog_change_password, (ViewGroup) incomeActivity.findViewById(R.id.layout_bottom_sheet));

            Button btnChangePassword = layoutView.findViewById(R.id.btn_change_password);
            ImageView imageViewClose = layoutView.findViewById(R.id.iv_close);
            TextView tvForgottenPass = layoutView.findViewById(R.id.tv_forgotten_pass);
            TextInputEditText etCurrentPassword = layoutView.findViewById(R.id.et_current_password);
            TextInputEditText etNewPassword = layoutView.findViewById(R.id.et_new_password);
            TextInputEditText etConfirmPassword = layoutView.findViewById(R.id.et_confirm_password);
            TextInputLayout layoutCurrentPassword = layoutView.findViewById(R.id.layout_current_password);
            TextInputLayout layoutNewPassword = layoutView.findViewById(R.id.layout_new_password);
            TextInputLayout layoutConfirmPassword = layoutView.findViewById(R.id.layout_confirm_password);

            // Apply custom character filter to the password fields
            CustomCharacterFilterHelper.setCustomCharacterFilter(etCurrentPassword);
            CustomCharacterFilterHelper.setCustomCharacterFilter(etNewPassword);
            CustomCharacterFilterHelper.setCustomCharacterFilter(etConfirmPassword);

            // Add TextWatcher to reset error state for current password field
            etCurrentPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No action needed before text changes
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // No action needed while text changes
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The watcher does nothing for a null Editable.
                    if (editable == null) {
                        return;
                    }

                    // If an error is enabled, reset the error state and helper text
                    if (layoutCurrentPassword != null && layoutCurrentPassword.isErrorEnabled()) {
                        // The first keystroke after a failed submit removes that submit's error
                        // and helper text, so a stale message does not stay under a field the user
                        // is already correcting.
                        layoutCurrentPassword.setErrorEnabled(false);
                        layoutCurrentPassword.setHelperText("");
                    }
                }
            });

            // Add TextWatcher to update password helper text and reset error state for confirm password field
            etConfirmPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No action needed before text changes
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // No action needed while text changes
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable == null) {
                        return;
                    }

                    // If an error is enabled, reset the error state and helper text
                    if (layoutConfirmPassword != null && layoutConfirmPassword.isErrorEnabled()) {
                        layoutConfirmPassword.setErrorEnabled(false);
                        layoutConfirmPassword.setHelperText("");
                    }

                    // Update password helper text based on the input
                    String newPassword = editable.toString().trim();
                    // The helper is set after the error reset above. If the order were swapped,
                    // the reset's setHelperText("") would wipe the hint whenever an error had been
                    // shown. The confirm field gets the same strength hints as the new-password
                    // field, computed from its own trimmed text.
                    updatePasswordHelper(context, newPassword, layoutConfirmPassword);
                }
            });

            // Add TextWatcher to update password helper text and reset error state for new password field
            etNewPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // No action needed before text changes
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // No action needed while text changes
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable == null) {
                        return;
                    }

                    // If an error is enabled, reset the error state and helper text
                    if (layoutNewPassword != null && layoutNewPassword.isErrorEnabled()) {
                        layoutNewPassword.setErrorEnabled(false);
                        layoutNewPassword.setHelperText("");
                    }

                    // Update password helper text based on the input
                    String newPassword = editable.toString().trim();
                    // Same order as in the confirm watcher: clear any previous error first, then
                    // set the hint, so the hint survives this keystroke.
                    updatePasswordHelper(context, newPassword, layoutNewPassword);
                }
            });

            // Set click listener for forgotten password link
            tvForgottenPass.setOnClickListener(v -> onForgottenPasswordClick(dialog, v));

            // Set click listener for close button
            imageViewClose.setOnClickListener(v -> onCloseChangePasswordClick(dialog, v));

            // Set click listener for change password button
            btnChangePassword.setOnClickListener(v -> submitPasswordChange(
                    context,
                    etCurrentPassword,
                    etNewPassword,
                    etConfirmPassword,
                    layoutCurrentPassword,
                    layoutNewPassword,
                    layoutConfirmPassword,
                    dialog,
                    v
            ));

            // Set the dialog content and configure behaviors
            dialog.setContentView(layoutView);
            // With both flags off, back presses and outside touches do nothing. The sheet closes
            // only through the close icon, the forgotten-password link, or a submit that passes
            // validation.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // setPeekHeight takes pixels, so 1500 covers a different share of the screen on each
            // display density.
            dialog.getBehavior().setPeekHeight(1500);
            dialog.show();
        }
    }

    /**
     * Shows the dialog for deleting the user's account.
     *
     * @param context       The context in which the dialog is shown.
     * @param incomeActivity The activity to which the dialog is attached.
     */
    public void showDeleteAccountDialog(Context context, Activity incomeActivity) {
        // Check if the activity is not destroyed or finishing before showing the dialog
        if (!incomeActivity.isDestroyed() && !incomeActivity.isFinishing()) {
            // Create a BottomSheetDialog with the specified theme
            final BottomSheetDialog dialog = new BottomSheetDialog(incomeActivity, R.style.BottomSheetTheme);

            // Inflate the layout for the delete account dialog
            View layoutDialog = LayoutInflater.from(incomeActivity.getApplicationContext())
                    .inflate(R.layout.dialog_delete_my_account, // Layout ID from resources
                            (ViewGroup) incomeActivity.findViewById(R.id.layout_bottom_sheet) // Parent view in the activity
                    );

            Button delete = layoutDialog.findViewById(R.id.btn_delete);
            ImageView close = layoutDialog.findViewById(R.id.iv_close);

            // Set up click listeners for the delete and close buttons
            delete.setOnClickListener(v -> onDeleteAccountClick(dialog, v));
            // Closing reports nothing to the listener. Only the delete button sends DELETE_USER,
            // after the sheet is cancelled.
            close.setOnClickListener(v -> onCloseDeleteAccountClick(dialog, v));

            // Set the dialog's content view to the inflated layout
            dialog.setContentView(layoutDialog);

            // Set dialog behavior
            dialog.setCanceledOnTouchOutside(false); // Prevent dialog from closing when touched outside
            // Unlike the change-password sheet, the back button closes this one. An outside touch
            // still does not.
            dialog.setCancelable(true); // Allow dialog to be cancelable (e.g., pressing back button)
            dialog.getBehavior() // Get the dialog's behavior and set peek height
                    .setPeekHeight(1500);

            // Show the dialog
            dialog.show();
        }
    }


    /**
     * Handles the click event for the "Delete" button in the bottom sheet dialog.
     *
     * @param dialog The instance of the BottomSheetDialog being interacted with.
     * @param v      The view that was clicked.
     */
    private void onDeleteAccountClick(BottomSheetDialog dialog, View v) {
        // Close the bottom sheet dialog
        dialog.cancel();

        // Trigger the onButtonClick method of the listener with the appropriate action
        listener.onButtonClick(DELETE_USER);
    }

    /**
     * Handles the click event for the "Close" button in the "Delete My Account" dialog.
     *
     * @param dialog The instance of the BottomSheetDialog being interacted with.
     * @param v      The view that was clicked.
     */
    private static void onCloseDeleteAccountClick(BottomSheetDialog dialog, View v) {
        // Close the dialog
        dialog.cancel();
    }

    /**
     * Displays an error message on a TextInputLayout and focuses on the field.
     * <p>
     * This method enables the error state on the given TextInputLayout, sets the error message,
     * and requests focus for the input field.
     * </p>
     *
     * @param context   the context used to access string resources
     * @param inputField the TextInputLayout where the error will be displayed
     * @param messageId the resource ID of the error message string
     */
    private void showFieldError(Context context, TextInputLayout inputField, int messageId) {
        inputField.setErrorEnabled(true); // Enable error state
        inputField.setError(context.getString(messageId)); // Set the error message
        inputField.requestFocus(); // Focus on the input field
    }

    /**
     * Handles the cancellation of the change password dialog.
     * <p>
     * This method is triggered when the user clicks on a view to cancel the change password action.
     * It cancels the provided BottomSheetDialog.
     * </p>
     *
     * @param dialog the bottom sheet dialog that should be canceled
     * @param view   the view that triggered the cancellation
     */
    private static void onCloseChangePasswordClick(BottomSheetDialog dialog, View view) {
        // Cancel the provided dialog
        dialog.cancel();
    }

    /**
     * Submits the password change form after validating the input fields.
     * This method handles the actual password change process.
     *
     * @param context           Context used to access the database and UI resources.
     * @param currentPassword  Input field for the current password.
     * @param newPassword       Input field for the new password.
     * @param confirmPassword   Input field for confirming the new password.
     * @param layoutCurrent     Layout for the current password input field.
     * @param layoutNew         Layout for the new password input field.
     * @param layoutConfirm     Layout for the confirm password input field.
     * @param dialog            The bottom sheet dialog to be dismissed after submission.
     * @param view              The view triggered the method call to submit the password change
     */
    private void submitPasswordChange(
            Context context,
            TextInputEditText currentPassword,
            TextInputEditText newPassword,
            TextInputEditText confirmPassword,
            TextInputLayout layoutCurrent,
            TextInputLayout layoutNew,
            TextInputLayout layoutConfirm,
            BottomSheetDialog dialog,
            View view
    ) {
        // Retrieve the current user information from the database
        User user = WiNetApp.getDatabase(context).userDao().get();

        // Extract and trim input values
        String currentPass = Objects.requireNonNull(currentPassword.getText()).toString().trim();
        // requireNonNull throws NullPointerException right here if a field returns null text.
        String newPass = Objects.requireNonNull(newPassword.getText()).toString().trim();
        String confirmPass = Objects.requireNonNull(confirmPassword.getText()).toString().trim();

        // Validate input fields
        if (TextUtils.isEmpty(currentPass)) {
            // Checks run in field order and stop at the first failure, so only one field shows an
            // error and takes focus at a time. Input is trimmed, so a field holding only spaces
            // counts as empty.
            showFieldError(context, layoutCurrent, R.string.required_field);
            return;
        }

        if (TextUtils.isEmpty(newPass)) {
            showFieldError(context, layoutNew, R.string.required_field);
            return;
        }

        if (TextUtils.isEmpty(confirmPass)) {
            showFieldError(context, layoutConfirm, R.string.required_field);
            return;
        }

        // Validate current password
        if (!user.loginPassword.equals(currentPass)) {
            // The typed current password must match the stored loginPassword exactly after
            // trimming. A mismatch stops before the new password is examined.
            showFieldError(context, layoutCurrent, R.string.wrong_password);
            return;
        }

        // Validate password length
        if (newPass.length() < 8) {
            // Submit enforces only length: at least 8 characters after trimming. "abcdefg" (7) is
            // rejected. "abcdefgh" passes even though the helper text still asks for an uppercase
            // letter.
            showFieldError(context, layoutNew, R.string.password_must_be_minimum_characters);
            return;
        }

        if (confirmPass.length() < 8) {
            showFieldError(context, layoutConfirm, R.string.password_must_be_minimum_characters);
            return;
        }

        // Check if passwords match
        if (!newPass.equals(confirmPass)) {
            // Both fields are flagged. Since showFieldError requests focus each time, focus ends
            // on the confirm field.
            showFieldError(context, layoutNew, R.string.password_criteria_mismatch);
            showFieldError(context, layoutConfirm, R.string.password_criteria_mismatch);
            return;
        }

        // Check if new password is different from current password
        if (currentPass.equals(newPass)) {
            // Compared after trimming, so "Secret12 " counts as the same password as "Secret12".
            showFieldError(context, layoutNew, R.string.please_select_a_new_password);
            return;
        }

        // Attempt to change the password if the user is logged in
        User currentUser = WiNetApp.getDatabase(context).userDao().get();
        // At this point the stored loginPassword equals the typed current password, so the request
        // carries it. If the user is not logged in, no request is sent, yet the dialog is still
        // cancelled below.
        if (currentUser.isLoggedIn) {
            ChangePasswordRequest request = new ChangePasswordRequest(
                    currentUser.loginToken,
                    currentUser.loginPassword,
                    newPass
            );
            listener.onButtonChangePasswordClick(request);
        }

        // Dismiss the dialog after successful submission
        dialog.cancel();
    }

    /**
     * Handles the click event for the forgotten password action.
     *
     * @param dialog The bottom sheet dialog that is currently being displayed.
     * @param v      The view that was clicked.
     */
    private void onForgottenPasswordClick(BottomSheetDialog dialog, View v) {
        dialog.cancel();
        // The sheet is cancelled first, then FORGOTTEN_PASSWORD is reported. The listener gets no
        // reference to this dialog.
        listener.onButtonClick(FORGOTTEN_PASSWORD);
    }

    /**
     * Updates the password helper text based on the provided password.
     *
     * This method evaluates the password against various criteria (e.g., length, presence of uppercase and lowercase letters)
     * and sets the appropriate helper text message on the provided TextInputLayout.
     *
     * @param context                The context used to access string resources.
     * @param password               The password to be evaluated.
     * @param layout                 The TextInputLayout where the helper text will be displayed.
     */
    private void updatePasswordHelper(Context context, String password, TextInputLayout layout) {
        // Check if the password contains lowercase and uppercase letters
        boolean hasLowercase = Utils.hasLowercase(password);
        boolean hasUppercase = Utils.hasUppercase(password);

        // Update the helper text based on password validation
        if (password.isEmpty()) {
            // Rules are checked in order: empty, then length, then lowercase, then uppercase, and
            // only the first unmet rule is shown. "Abc" shows the length hint, "abcdefgh" shows
            // the uppercase hint, and "Abcdefgh" clears the helper. Callers pass trimmed text, so
            // spaces alone count as empty.
            layout.setHelperText(context.getString(R.string.the_password_field_is_required));
        } else if (password.length() < 8) {
            layout.setHelperText(context.getString(R.string.password_must_be_minimum_characters));
        } else if (!hasLowercase) {
            layout.setHelperText(context.getString(R.string.please_insert_a_lowercase_letter));
        } else if (!hasUppercase) {
            layout.setHelperText(context.getString(R.string.please_insert_a_uppercase_letter));
        } else {
            layout.setHelperText("");
        }
    }
}
