/*
 * Builds and shows a non-cancelable dialog that summarizes a completed subscription purchase from
 * a BillingDetails record. Plan title and period come from the PurchaseId parsed out of productId,
 * while amount, order ID and formatted purchase time come straight from the record. The close icon
 * only dismisses the dialog. The home button dismisses it, opens DeviceListActivity with a forced
 * device refresh and finishes the calling activity. Each step that touches the window first checks
 * that the activity is neither finishing nor destroyed.
 */
package it.bratetro.winetplus.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.billing.PurchaseId;
import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.utils.Utils;

public class SubscriptionSuccessDialog {


    /**
     * Dismisses only while the activity is alive; once it is finishing or destroyed the click is
     * ignored, since the dialog's window may already be gone.
     */
    private static void dismissIfActive(Activity activity, Dialog dialog, View v) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Uses the same liveness guard, then dismisses before starting DeviceListActivity and
     * finishing the current activity, so the dialog does not outlive its activity.
     */
    private static void dismissAndOpenDeviceList(Activity activity, Dialog dialog, Context context, View view) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        dialog.dismiss();

        Intent deviceListIntent = new Intent(context, DeviceListActivity.class);
        deviceListIntent.putExtra("force-devices-refresh", true);
        activity.startActivity(deviceListIntent);
        activity.finish();
    }

    public void showSubscriptionSuccessDialog(Context context, Activity activity, BillingDetails billingDetails) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(context);

        // Inizializza il Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must run before setContentView, because Android rejects
        // feature requests once content is set; the transparent background removes the default
        // window frame around the layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_subscription_success);
        // Back presses and outside touches cannot close the dialog, so only the two buttons do.
        dialog.setCancelable(false);

        TextView dialogDetails = dialog.findViewById(R.id.tvSubscriptionDetails);
        // If productId does not parse, purchaseId is null and the details view keeps whatever text
        // the layout gives it.
        PurchaseId purchaseId = PurchaseId.fromString(billingDetails.productId);
        String purchaseTime = Utils.displayConvertedLongTime(billingDetails.purchaseTime);


        if (purchaseId != null) {

            String blackSubscriptionPlanLabel = activity.getString(R.string.subscription_plan) + ":     ";
            String blackAmountPaidLabel = activity.getString(R.string.amount_paid) + ":     ";
            String blackSubscriptionPeriodLabel = activity.getString(R.string.subscription_period) + ":     ";
            String blackOrderNumberLabel = activity.getString(R.string.order_number) + ":     ";
            String blackOrderTimeLabel = activity.getString(R.string.order_time) + ":     ";

            // Each row is a bold black label padded with spaces, followed by a grey value, and
            // rows are joined by <br>. The period is rendered as the number plus " months ", so 12
            // becomes "12 months ". Values are concatenated into the HTML as they are before
            // parsing.
            dialogDetails.setText(Html.fromHtml("<b><font color='#000000'>" + blackSubscriptionPlanLabel + "</font></b> " +
                            "<font color='#818181'>" + purchaseId.getProductTitle() + "</font>" +
                            "<br><b><font color='#000000'>" + blackAmountPaidLabel + "</font></b> " +
                            "<font color='#818181'>" + billingDetails.amountPaid + "</font>" +
                            "<br><b><font color='#000000'>" + blackSubscriptionPeriodLabel + "</font></b> " +
                            "<font color='#818181'>" + purchaseId.getPeriod() + " months " + "</font>" +
                            "<br><b><font color='#000000'>" + blackOrderNumberLabel + "</font></b> " +
                            "<font color='#818181'>" + billingDetails.orderId + "</font>" +
                            "<br><b><font color='#000000'>" + blackOrderTimeLabel + "</font></b> " +
                            "<font color='#818181'>" + purchaseTime + "</font>" + "<br>",
                    Html.FROM_HTML_MODE_COMPACT));

        }

        ImageView closeButton = dialog.findViewById(R.id.iv_close);

        closeButton.setOnClickListener(closedView -> dismissIfActive(activity, dialog, closedView));

        MaterialButton goToHomeButton = dialog.findViewById(R.id.btn_go_to_home);
        goToHomeButton.setOnClickListener(view -> dismissAndOpenDeviceList(activity, dialog, context, view));

        // Starts from a copy of the window's current attributes so only height and width change.
        // Height wraps the content; width is the fixed dialog_width dimension when
        // GeneralDialog.isScreenWidthGreaterThan400dp reports true, and the full parent width
        // otherwise.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        if (GeneralDialog.isScreenWidthGreaterThan400dp(context)) {
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_width);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        // The activity is checked again right before show(), and the size is applied to the window
        // once it is showing.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }

    }

}
