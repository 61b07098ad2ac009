package it.bratetro.winetplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.utils.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static builders for centred dialogs. Every show method checks the activity twice, once before
 * building and again right before show(). It sizes the window with isScreenWidthGreaterThan400dp:
 * a fixed dialog_width on wider screens, full width otherwise.
 */
public class GeneralDialog {
    private final OnButtonClickListener listener;

    public GeneralDialog(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Displays a general dialog with a title, message, and an "OK" button.
     *
     * Depending on the width of the screen, the dialog will adjust its width accordingly.
     *
     * @param context The application context used to create the dialog.
     * @param incomeActivity The activity from which this dialog is launched.
     * @param title The title of the dialog.
     * @param message The message to be displayed in the dialog.
     * @param activityShouldFinished Flag to indicate whether the activity should finish after dialog dismissal.
     * @param icon The resource ID of the icon to be displayed. If 0, no icon is displayed.
     */
    public static void showGeneralDialog(
            Context context,
            Activity incomeActivity,
            String title,
            String message,
            boolean activityShouldFinished,
            int icon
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
                dialog.setContentView(R.layout.dialog_general);

                // Set the dialog to be non-cancelable
                dialog.setCancelable(false);

                // Set up the OK button and its click listener
                MaterialButton ok = dialog.findViewById(R.id.btn_action);
                ok.setText(context.getString(R.string.ok));
                ok.setOnClickListener(v -> onActionClick(dialog, activityShouldFinished, incomeActivity, v));

                // Set the title text
                TextView titleTextView = dialog.findViewById(R.id.tv_title);
                titleTextView.setText(title);

                // Set up the icon ImageView with the provided resource ID
                ImageView imageView = dialog.findViewById(R.id.img_message);
                // A resource id of 0 means no icon. The view is made visible before loading and
                // goes back to GONE on NotFoundException, so no empty space is reserved for a
                // missing icon.
                if (icon != 0) {
                    try {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(icon);
                    } catch (Resources.NotFoundException e) {
                        // Hide the icon if the resource is not found
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    // Hide the icon if no resource ID is provided
                    imageView.setVisibility(View.GONE);
                }

                // Set the message text or hide it if empty
                TextView messageTextView = dialog.findViewById(R.id.tv_body);
                // message must not be null, or isEmpty throws. An empty message hides the body, so
                // no blank line remains under the title.
                if (message.isEmpty()) {
                    messageTextView.setVisibility(View.GONE);
                } else {
                    messageTextView.setText(message);
                }

                // Configure dialog window layout parameters
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copying the window's current attributes first keeps every field except height
                // and width as the window already has them.
                params.copyFrom(dialog.getWindow().getAttributes());
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // Adjust dialog width based on screen width
                if (isScreenWidthGreaterThan400dp(context)) {
                    params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
                } else {
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                }

                // Show the dialog if the activity is still valid
                if (!incomeActivity.isFinishing() && !incomeActivity.isDestroyed()) {
                    dialog.show();
                    // The copied params are applied after show(), replacing the window's layout
                    // with the chosen height and width.
                    dialog.getWindow().setAttributes(params);
                }
            }
        }


    /**
     * Displays a dialog indicating that the internet connection is not available. The dialog contains
     * a message, an icon, and an action button. If the user clicks the button, the dialog will be dismissed,
     * and optionally, the activity may be finished.
     *
     * @param context                 The context used to create the dialog.
     * @param activity                The activity that shows the dialog.
     * @param closeActivityAfterRetry A flag indicating whether the activity should be finished
     *                                after the user taps the action button (true to close, false otherwise).
     */
    public static void showInternetConnectionNotAvailableDialog(Context context, Activity activity, Boolean closeActivityAfterRetry) {

        // Only show the dialog if the activity is not destroyed or finishing
        if (!activity.isDestroyed() && !activity.isFinishing()) {

            // Create a new custom dialog
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_general);
            // Back presses and outside touches are ignored, so the action button is the only way
            // to close this dialog.
            dialog.setCancelable(false);

            // Configure the action button
            MaterialButton ok = dialog.findViewById(R.id.btn_action);
            // This dialog sets no label, so the button keeps the text defined in dialog_general.
            ok.setOnClickListener(v -> onInternetRetryClick(dialog, closeActivityAfterRetry, activity, v));

            // Set the title and body text
            TextView title = dialog.findViewById(R.id.tv_title);
            title.setText(context.getString(R.string.internet_connection_not_available));

            TextView body = dialog.findViewById(R.id.tv_body);
            body.setText(context.getString(R.string.your_device_is_not_connected_to_the_internet));

            // Set the icon for the dialog
            ImageView icon = dialog.findViewById(R.id.img_message);
            // The icon is set as the view's background, and its visibility stays as the layout
            // defines it.
            icon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_wifi_off));

            // Configure the dialog's size and layout
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // Dynamically adjust the width of the dialog based on the screen resolution
            if (isScreenWidthGreaterThan400dp(context)) {
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            // Show the dialog if the activity is still valid
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
                dialog.getWindow().setAttributes(params);
            }
        }
    }


    /**
     * Handles the action button click in the internet connection error dialog.
     * Dismisses the current dialog and optionally finishes the activity.
     *
     * @param dialog                The Dialog to be dismissed.
     * @param closeActivityAfterRetry Flag indicating whether the activity should be finished.
     * @param activity               The Activity from which the dialog was shown.
     * @param v                      The view that was clicked (unused in this method).
     */
    private static void onInternetRetryClick(Dialog dialog, Boolean closeActivityAfterRetry, Activity activity, View v) {
        dialog.dismiss();

        // closeActivityAfterRetry is a boxed Boolean: a null value throws NullPointerException on
        // unboxing when the button is clicked. The click does not check connectivity again.
        if (closeActivityAfterRetry) {
            activity.finish();
        }
    }

    /**
     * Displays an error message dialog with a support option if possible.
     * <p>
     * This method shows a dialog that contains an error message and, if the internet
     * is available, a link to send an e-mail to support. Otherwise an offline warning
     * is shown as the title.
     * </p>
     *
     * @param context       The context used to create the dialog.
     * @param incomeActivity The activity to which the dialog belongs; used for lifecycle checks.
     */
    public static void showSupportDialog(Context context, Activity incomeActivity) {
        // Check if the activity is in a valid state
        if (!incomeActivity.isDestroyed() && !incomeActivity.isFinishing()) {
            // Variable to hold the internet availability status
            AtomicBoolean internetAvailable = new AtomicBoolean(false);

            // Create a single-threaded executor to check internet availability in the background
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            // The reachability check runs on its own single thread. It writes its result into an
            // AtomicBoolean so the value set there is visible when read on the calling thread.
            executorService.execute(() -> checkInternetAvailability(internetAvailable, context));

            // Create a new dialog instance
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_general);
            dialog.setCancelable(false);

            // Setup the confirm button text and click listener
            MaterialButton ok = dialog.findViewById(R.id.btn_action);
            ok.setText(context.getString(R.string.ok));
            ok.setOnClickListener(v -> dismissOnClick(dialog, v));

            // Set the title and body text based on internet availability
            TextView title = dialog.findViewById(R.id.tv_title);
            // Default title. It is replaced by the offline warning below when the check result
            // reads false.
            title.setText(incomeActivity.getString(R.string.oops_an_unexpected_error_was_encountered));

            TextView body = dialog.findViewById(R.id.tv_body);

            if (!internetAvailable.get()) {
                // If no internet is available, show a specific message
                title.setText(R.string.android_offline_warning);
                body.setVisibility(View.GONE);
            } else {
                // Show detailed error message and support email link if internet is available
                body.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(incomeActivity.getString(R.string.sorry_encountered_an_error));
                spannableString.append(Constants.EMAIL_SUPPORT);

                // The span covers only the e-mail address. It starts at the builder length minus
                // the address length, so it must be set right after the address is appended and
                // before more text follows. With a 30-character prefix and a 20-character address,
                // the span is 30..50.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.EMAIL_SUPPORT});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support Request");
                        // The mail body is pre-filled with device details and ends with a prompt
                        // for the user's own text.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, getUserInfoSupportBody(incomeActivity));
                        incomeActivity.startActivity(Intent.createChooser(emailIntent, ""));
                        // The dialog closes once the chooser has been started. Otherwise only OK
                        // closes it, since it is not cancelable.
                        dialog.dismiss();
                    }
                }, spannableString.length() - Constants.EMAIL_SUPPORT.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Appended after the span is set, so the assistance line stays outside the
                // clickable range.
                spannableString.append("\n").append(incomeActivity.getString(R.string.for_assistance));
                body.setText(spannableString, TextView.BufferType.SPANNABLE);
                // LinkMovementMethod lets the ClickableSpan receive taps. Without it the address
                // is drawn, but onClick never fires.
                body.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Set the error icon
            ImageView icon = dialog.findViewById(R.id.img_message);
            icon.setVisibility(View.VISIBLE);
            icon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_error));

            // Setup the dialog's layout parameters for mobile and tablet views
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            if (isScreenWidthGreaterThan400dp(context)) {
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
            }

            // Ensure the activity is still valid before showing the dialog
            if (!incomeActivity.isFinishing() && !incomeActivity.isDestroyed()) {
                dialog.show();
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Handles the "Close" button click in the dialog.
     * Dismisses the dialog.
     *
     * @param dialog The dialog to be dismissed.
     * @param v      The view that was clicked (unused in this method).
     */
    private static void dismissOnClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Checks the availability of the internet connection by pinging a specific URL.
     *
     * @param isInternetAvailable An AtomicBoolean to hold the result of the internet check (true if available, false otherwise).
     * @param context             The application context, used to access resources.
     */
    private static void checkInternetAvailability(AtomicBoolean isInternetAvailable, Context context) {
        // Use the NetworkUtils class to check if the specified URL is reachable.
        isInternetAvailable.set(NetworkUtils.isInternetUrlAvailable(context.getString(R.string.winet_cloud_url)));
    }

    /**
     * Retrieves and formats the user information for support requests.
     *
     * @param incomeActivity The activity from which this method is called, used to access resources.
     * @return A formatted string containing user information for support purposes.
     */
    public static String getUserInfoSupportBody(Activity incomeActivity) {
        // Plain-text support mail body: one "Label: value" line per device field from Constants,
        // then a blank line. It ends with the localized prompt and ":\n" so the user's text starts
        // on a new line.
        return "App Name: " + incomeActivity.getResources().getString(R.string.project_id) + "\n"
                + "Phone SDK: " + Constants.PHONE_SDK + "\n"
                + "Phone OS Version: " + Constants.OS_VERSION + "\n"
                + "Device Manufacturer: " + Constants.DEVICE_MANUFACTURE + "\n"
                + "Device Name: " + Constants.DEVICE_NAME + "\n"
                + "Unique Phone ID: " + Constants.UNIQUE_PHONE_ID + "\n\n"
                + incomeActivity.getString(R.string.please_write_your_message_here) + ":\n";
    }

    /**
     * Shows a dialog indicating that the token has expired.
     * The dialog provides two options: close or login.
     * If login is chosen, the user is redirected to the login activity.
     *
     * @param context       The context in which the dialog is shown.
     * @param incomeActivity The activity from which the dialog is shown.
     */
    public static void showTokenExpiredDialog(Context context, Activity incomeActivity) {
        // Check if the activity is not destroyed or finishing
        if (!incomeActivity.isDestroyed() && !incomeActivity.isFinishing()) {
            // Create a new Dialog instance
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar
            // A transparent window background leaves only the layout's own background visible,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Set transparent background
            dialog.setContentView(R.layout.dialog_sample_with_two_buttons); // Set the layout for the dialog
            // Back presses and outside touches are ignored, so the user must choose Close or
            // Login.
            dialog.setCancelable(false); // Make the dialog non-cancelable by touching outside or pressing back

            // Set up the close button
            MaterialButton no = dialog.findViewById(R.id.btn_negative);
            no.setText(context.getString(R.string.close));
            no.setOnClickListener(v -> onNegativeClick(dialog, incomeActivity, v)); // Listener for close button

            // Set up the login button
            MaterialButton yes = dialog.findViewById(R.id.btn_positive);
            yes.setText(context.getString(R.string.LOGIN));
            yes.setOnClickListener(v -> onLoginClick(context, incomeActivity, dialog, v)); // Listener for login button

            // Set the title of the dialog
            TextView title = dialog.findViewById(R.id.tv_title);
            title.setText(context.getString(R.string.authentication_faild));

            // Set the icon for the dialog
            ImageView icon = dialog.findViewById(R.id.img_message);
            icon.setVisibility(View.VISIBLE); // Make the icon visible
            icon.setBackground(AppCompatResources.getDrawable(context, R.drawable.ic_info_outline)); // Set the icon drawable

            // Set the body text of the dialog
            TextView body = dialog.findViewById(R.id.tv_body);
            body.setText(context.getString(R.string.your_session_token_has_expired));

            // Set up the dialog's layout parameters
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // Set height to wrap content

            // Adjust the width based on screen size
            if (isScreenWidthGreaterThan400dp(context)) {
                params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width); // Set a fixed width for larger screens
            } else {
                params.width = WindowManager.LayoutParams.MATCH_PARENT; // Make the dialog match the parent width for smaller screens
            }

            // Show the dialog and set its layout parameters if the activity is not destroyed
            if (!incomeActivity.isFinishing() && !incomeActivity.isDestroyed()) {
                dialog.show();
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Checks if the width of the screen is greater than 400dp.
     *
     * @param context The context used to access the screen metrics.
     * @return true if the screen width is greater than 400dp, false otherwise.
     */
    public static boolean isScreenWidthGreaterThan400dp(Context context) {
        // Get the WindowManager system service
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Without a WindowManager the full-width layout is used. Width in dp is widthPixels /
        // density, and only strictly more than 400 counts. 1080 px at density 2.625 is about 411
        // dp (true), 720 px at 2.0 is 360 dp (false), and exactly 400 dp is false.
        if (windowManager == null) {
            return false; // If WindowManager is not available, return false
        }

        // Create a DisplayMetrics object to get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Get the default display metrics
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Calculate the width of the screen in dp
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        // Check if the width is greater than 400dp
        return dpWidth > 400.0F;
    }

    /**
     * Handles the action when the login button is clicked.
     * Clears user data from the database, logs out, and navigates to the login activity.
     *
     * @param context       The context used to access resources and start activities.
     * @param incomeActivity The activity from which this method is called.
     * @param dialog        The dialog that is dismissed upon logout.
     * @param v             The view that was clicked (unused in this method).
     */
    private static void onLoginClick(Context context, Activity incomeActivity, Dialog dialog, View v) {
        // Log out the user and clear all related data from the database
        AppDatabase database = WiNetApp.getDatabase(context);
        // The stored user and all devices are deleted before the login screen starts, so it opens
        // with nothing from the expired session.
        User user = database.userDao().get();
        database.userDao().delete(user);
        WiNetApp.getDeviceDao(context).deleteAll();

        // Navigate to the login activity and clear the back stack
        Intent i = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task. finishAffinity then closes the
        // activities left in this task, so back cannot return to a screen of the expired session.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        incomeActivity.startActivity(i);
        incomeActivity.finishAffinity();

        // Dismiss the dialog
        dialog.dismiss();
    }

    /**
     * Handles the negative button click in the dialog.
     * Dismisses the dialog and closes the activity.
     *
     * @param dialog        The dialog that is dismissed.
     * @param incomeActivity The activity to be finished.
     * @param v             The view that was clicked (unused in this method).
     */
    private static void onNegativeClick(Dialog dialog, Activity incomeActivity, View v) {
        dialog.dismiss();
        // Close ends every activity with this task's affinity, not only the current one, so the
        // user leaves the app rather than staying in the expired session.
        incomeActivity.finishAffinity();
    }

    /**
     * Handles the click event for the action button.
     * Dismisses the dialog and optionally finishes the activity.
     *
     * @param dialog The Dialog to be dismissed.
     * @param v      The view that was clicked.
     */
    private static void onActionClick(Dialog dialog, boolean closeActivityAfterDialog, Activity incomeActivity, View v) {
        // Dismiss the dialog
        dialog.dismiss();

        // Only the current activity finishes; earlier activities in the stack stay.
        if (closeActivityAfterDialog) {
            incomeActivity.finish();
        }
    }
}
