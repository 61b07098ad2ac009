/*
 * Shows two trial dialogs, both built on the shared dialog_trial layout and sized like the app's
 * other dialogs. The expired dialog hides the checkbox and offers a path to PremiumActivity that
 * also finishes the calling activity, while its second button only dismisses. The active-trial
 * dialog hides the second button and fills its texts from the stored Subscription when it is
 * non-expired with a non-negative remaining time. On confirm it saves the checkbox state under
 * "DisplayTrialVersion" in Hawk. Both return without showing anything if the activity is already
 * finishing or destroyed.
 */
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
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.orhanobut.hawk.Hawk;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.premium.PremiumActivity;
import it.bratetro.winetplus.database.Subscription;

public class TrialDialog {


    /**
     * The dialog is non-cancelable, so the user must pick one of its two buttons.
     */
    public static void displayExpiredFreeTrialDialog(Context context, Activity activity)  {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context);

        // Inizializza il Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_trial);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvBody = dialog.findViewById(R.id.tv_body);
        TextView tvBody2 = dialog.findViewById(R.id.tv_body2);
        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        MaterialButton buttonOK = dialog.findViewById(R.id.btn_ok);
        MaterialButton buttonNO = dialog.findViewById(R.id.btn_no);

        // INVISIBLE rather than GONE keeps the checkbox's space in the shared layout, so the other
        // views stay where the layout places them.
        checkBox.setVisibility(View.INVISIBLE);

        tvTitle.setText(context.getString(R.string.trial_period_ended));
        tvBody.setText(context.getString(R.string.trial_period_has_expired));
        tvBody2.setText(context.getString(R.string.thank_you_for_trying_app));
        buttonOK.setText(context.getString(R.string.active_now));

        //Initialize an instance of Hawk
        Hawk.init(context).build();

        buttonOK.setOnClickListener(view -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Open premium window

            Intent intent = new Intent(context, PremiumActivity.class);
            // Starts PremiumActivity, then dismisses the dialog before finishing the calling
            // activity, so the dialog is not left attached to a finishing window.
            activity.startActivity(intent);
            dialog.dismiss();
            activity.finish();
        });

        // Unlike the OK button, this one has no liveness check and leaves the calling activity
        // running.
        buttonNO.setOnClickListener(view -> {
            dialog.dismiss();
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (GeneralDialog.isScreenWidthGreaterThan400dp(context)) {
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }
    }

    public static void displayFreeTrialDialog(Context context, Activity activity)  {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context);

        // Inizializza il Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_trial);
        dialog.setCancelable(false);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvBody = dialog.findViewById(R.id.tv_body);
        TextView tvBody2 = dialog.findViewById(R.id.tv_body2);
        CheckBox checkBox = dialog.findViewById(R.id.checkbox);
        MaterialButton buttonOK = dialog.findViewById(R.id.btn_ok);
        MaterialButton buttonNO = dialog.findViewById(R.id.btn_no);

        buttonOK.setText(R.string.enjoy_exploring);
        // INVISIBLE keeps the hidden button's space, so the OK button stays in its layout
        // position.
        buttonNO.setVisibility(View.INVISIBLE);

        // Reads the subscription from the database on the calling thread. A null result, an
        // expired subscription or a negative remainTime leaves the layout's default texts.
        Subscription subscription = WiNetApp.getDatabase(context.getApplicationContext()).subscriptionDao().get();

        if (subscription != null && !subscription.isExpired) {
            int remainTime = subscription.remainTime;
            // remainTime is inserted into free_trial_period_will_expire_on as a plain number
            // string, so 3 becomes "3".
            if (remainTime >= 0) {
                tvTitle.setText(context.getString(R.string.attention_trial_version_active));
                tvBody.setText(context.getString(R.string.thank_you_for_trying_out_our_app));
                tvBody2.setText(activity.getString(R.string.free_trial_period_will_expire_on, String.valueOf(remainTime)));
            }
        }

        //Initialize an instance of Hawk
        Hawk.init(context).build();

        // Hawk has been initialised just above, which put needs. The flag mirrors the checkbox
        // exactly, true when ticked and false otherwise, and it is written on every confirm.
        buttonOK.setOnClickListener(view -> {
            if (checkBox.isChecked()) {
                Hawk.put("DisplayTrialVersion", true);
            } else {
                Hawk.put("DisplayTrialVersion", false);
            }
            dialog.dismiss();
        });

        // Uses the same sizing rule as the expired dialog: wrapped height, fixed dialog_width on
        // wide screens and full width otherwise, applied after show().
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (GeneralDialog.isScreenWidthGreaterThan400dp(context)) {
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }
    }

}
