package it.bratetro.winetplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.activities.premium.PremiumActivity;

/**
 * Holds no state: each showPremiumDialog call builds and shows a new dialog.
 */
public class PremiumDialog {

    public PremiumDialog() {}


    /**
     * Displays the premium dialog.
     * The dialog includes a "no" button which closes it and a "continue" button
     * which redirects the user to the PremiumActivity.
     *
     * @param context The application context used to create the dialog.
     * @param incomeActivity The activity from which this dialog is launched.
     */
    public void showPremiumDialog(
            Context context,
            Activity incomeActivity
    ) {
        // Check if the activity is not destroyed or finishing before showing the dialog
        if (!incomeActivity.isDestroyed() && !incomeActivity.isFinishing()) {

            // Create a new Dialog instance
            Dialog dialog = new Dialog(context);

            // Set up the dialog's window without a title bar
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Set the dialog's background to transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Inflate the layout for the dialog
            dialog.setContentView(R.layout.dialog_premium);

            // Set the dialog to be non-cancelable
            dialog.setCancelable(false);

            // Set up the buttons and their click listeners
            MaterialButton no = dialog.findViewById(R.id.btn_no);
            MaterialButton yes = dialog.findViewById(R.id.bt_continue);

            no.setOnClickListener(v -> onCancelClick(dialog, v));
            // Continue starts PremiumActivity and then dismisses the dialog. The launching
            // activity is not finished, so back from PremiumActivity returns to it.
            yes.setOnClickListener(v -> onContinueClick(incomeActivity, dialog, v));

            // Configure dialog window layout parameters
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Adjust dialog width based on screen width
            if (GeneralDialog.isScreenWidthGreaterThan400dp(context)) {
                // Uses the same width rule as GeneralDialog, so premium and general dialogs have
                // the same size on each screen.
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            // Show the dialog if the activity is still valid
            if (!incomeActivity.isFinishing() && !incomeActivity.isDestroyed()) {
                // The activity is checked again right before show(), and the width and height are
                // applied only after show().
                dialog.show();
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Handles the click event for the cancel action.
     * Closes the dialog.
     *
     * @param dialog The dialog to be closed.
     * @param v      The view that was clicked.
     */
    private static void onCancelClick(Dialog dialog, View v) {
        // Cancel only closes the dialog; nothing is reported to the caller.
        dialog.dismiss();
    }

    /**
     * Handles the click event for continuing from the premium dialog to PremiumActivity.
     * <p>
     * This method is called when the user clicks the continue button in the premium dialog.
     * It starts the PremiumActivity from the current activity and dismisses the dialog.
     * </p>
     *
     * @param activity The activity from which the PremiumActivity will be launched.
     * @param dialog   The dialog to be dismissed.
     * @param view     The view that was clicked.
     */
    private static void onContinueClick(
            Activity activity,
            Dialog dialog,
            View view
    ) {
        // Start PremiumActivity from the current activity context
        activity.startActivity(new Intent(activity, PremiumActivity.class));

        // Dismiss the dialog
        dialog.dismiss();
    }
}
