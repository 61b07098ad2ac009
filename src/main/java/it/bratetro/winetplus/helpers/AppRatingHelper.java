package it.bratetro.winetplus.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;

public class AppRatingHelper {

    // Asks for a rating after enough launches, otherwise counts another launch.
    public static void askForAppRating(final Context context) {
        if (context == null) {
            return;
        }

        // Example: calls one to five move the count from 0 to 5, and the sixth call sees 5 and
        // asks. The dialog path does not increment the count, while with rating disabled the count
        // keeps growing and no prompt appears.
        int launchCount = getLaunchCount(context);

        if (launchCount >= 5 && !isRatingDisabled(context)) {
            showRatingDialogOnUiThread(context);
        } else {
            incrementLaunchCount(context);
        }
    }

    private static void setRatingDisabled(Context context) {
        if (context == null) {
            return;
        }
        // Store in SharedPreferences that user has turned off rating reminder
        SharedPreferences prefs = getPreferences(context);
        // apply() writes asynchronously, so the flag is visible in memory at once but reaches disk
        // later.
        prefs.edit().putBoolean("RatingDisabled", true).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    private static int getLaunchCount(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // A missing key reads as 0, so a fresh install starts counting from zero.
        return prefs.getInt("LaunchCount", 0);
    }

    private static void incrementLaunchCount(Context context) {
        if (context == null) {
            return;
        }
        int launchCount = getLaunchCount(context) + 1;
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putInt("LaunchCount", launchCount).apply();
    }

    private static boolean isRatingDisabled(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("RatingDisabled", false);
    }

    private static void onRateNowClicked(Context context, DialogInterface dialog, int which) {
        openForRating(context);
    }

    private static void onDontAskAgainClicked(Context context, DialogInterface dialog, int which) {
        setRatingDisabled(context);
    }

    private static void onNotNowClicked(Context context, DialogInterface dialog, int which) {
        resetLaunchCount(context);
    }

    /**
     * The dialog is not cancelable, so one of three buttons always decides the outcome. Rate opens
     * the store and disables prompts, don't ask again only disables them, and not now resets the
     * count to 0 so five more counted launches come before the next prompt.
     */
    private static void showRatingDialog(Context context) {
        // Build and display AlertDialog
        new AlertDialog.Builder(context)
                .setTitle(R.string.enjoying_the_app)
                .setMessage(R.string.please_take_a_moment_to_rate_us_on_the_play_store)
                .setCancelable(false)
                .setPositiveButton(R.string.rate_now,
                        (dialog, which) -> onRateNowClicked(context, dialog, which))
                .setNeutralButton(R.string.don_t_ask_again,
                        (dialog, which) -> onDontAskAgainClicked(context, dialog, which))
                .setNegativeButton(R.string.not_now,
                        (dialog, which) -> onNotNowClicked(context, dialog, which))
                .show();
    }

    private static void openPlayStoreApp(Context context) {
        if (context == null) {
            return;
        }
        String packageName = context.getPackageName();
        Uri storeURI = Uri.parse("market://details?id=" + packageName);
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeURI);
        int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(storeIntent);
        } else {
            Uri marketURI = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketURI);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        }

    }

    private static void openPlayStoreWebPage(Context context) {
        if (context == null) {
            return;
        }
        String AppUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrl)));
    }

    /**
     * This public entry logs an analytics event first, and it disables future prompts after
     * starting the store, whichever target was used.
     */
    public static void openForRating(Context context) {
        if (context == null) {
            return;
        }
        WiNetApp.FirebaseAnalyticsLogEvent(context.getApplicationContext(), "app_rating_request");
        int isGooglePlayServicesAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
        if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
            openPlayStoreApp(context);
        } else {
            openPlayStoreWebPage(context);
        }
        setRatingDisabled(context);
    }

    private static void resetLaunchCount(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putInt("LaunchCount", 0).apply();
    }

    private static void showRatingDialogOnUiThread(final Context context) {
        // Only an Activity can host the dialog. With any other context, or a finishing activity,
        // nothing is shown, and because askForAppRating took the dialog path the count is not
        // incremented either.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(() -> showRatingDialog(context));
            }
        }
    }
}
