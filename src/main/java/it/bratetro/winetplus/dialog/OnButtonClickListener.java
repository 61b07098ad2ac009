package it.bratetro.winetplus.dialog;

import it.bratetro.winetplus.webservices.ChangePasswordRequest;

/**
 * Interface for handling button click events in dialogs.
 *
 * This interface defines methods for various button click actions
 * that can occur in dialogs, such as positive and negative button clicks,
 * and specific actions related to password changes.
 */
public interface OnButtonClickListener {

    /**
     * Handles the event when the positive button is clicked.
     */
    void onButtonPositiveClick();

    /**
     * Handles the event when the negative button is clicked.
     */
    void onButtonNegativeClick();

    /**
     * Handles the event when a button click that triggers a password change
     * is initiated, passing a request object containing password change details.
     *
     * @param request the request object containing details about the password change,
     *                including the current password and the new password.
     */
    void onButtonChangePasswordClick(ChangePasswordRequest request);

    /**
     * Handles the click event for a custom action based on the provided action string.
     *
     * @param action the action identifier
     */
    void onButtonClick(String action);
}
