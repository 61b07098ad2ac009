/*
 * Sends locally stored purchases to the SaveSubscription endpoint from WorkManager. doWork picks
 * the first unverified BillingDetails row and passes it to submitSubscription, which enqueues the
 * request asynchronously with the stored user's login token. A positive reply updates the user's
 * premium flag and marks the row verified; a failed or negative reply calls scheduleRetry, which
 * enqueues a fresh run of this worker.
 */
package it.bratetro.winetplus.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.webservices.SaveSubscriptionRequest;
import it.bratetro.winetplus.webservices.SaveSubscriptionResponse;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPurchaseWorker extends Worker {

    private static final String logTag = "VerifyPurchaseWorker";

    public VerifyPurchaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Saving the flag makes later runs skip this row.
     */
    private void markVerified(BillingDetails bd) {

        bd.isVerified = true;
        WiNetApp.getBillingDao(getApplicationContext()).update(bd);
    }

    /**
     * Returns true as soon as the call is enqueued, before any reply arrives. It returns false
     * only when building or enqueuing throws, for example a NullPointerException from a null user.
     */
    private boolean submitSubscription(BillingDetails bd) {

        try {

            final User user = WiNetApp.getDbUser(getApplicationContext());

            final SaveSubscriptionRequest request = new SaveSubscriptionRequest(
                    user.loginToken, bd.orderId, bd.packageName, bd.productId, bd.purchaseTime,
                    bd.purchaseState, bd.purchaseToken, bd.quantity, bd.autoRenewing, bd.acknowledged
            );

            Constants.webInterface.saveSubscription(
                    WiNetApp.getLanguage(),
                    request
            ).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    // Success needs a body, a 2xx status and a true result; anything else goes to
                    // scheduleRetry.
                    if (response.body() != null && response.isSuccessful() && ((SaveSubscriptionResponse) response.body()).getResult()) {

                        // The premium flag is saved only for a logged-in user with a token, but
                        // the row is marked verified either way.
                        if (user.isLoggedIn && user.loginToken != null) {
                            user.isPremiumAccount = !((SaveSubscriptionResponse) response.body()).getSubscription().getExpired();
                            WiNetApp.getUserDao(getApplicationContext()).update(user);
                        }

                        markVerified(bd);

                    } else {
                        scheduleRetry(bd.purchaseToken, getApplicationContext());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    scheduleRetry(bd.purchaseToken, getApplicationContext());
                }
            });

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Each call enqueues a new one-time request with the token as input. It runs without an
     * initial delay, and the one-minute exponential backoff applies only if that run returns
     * Result.retry.
     */
    public static void scheduleRetry(String purchaseToken, Context context) {

        Data data = new Data.Builder()
                .putString("purchaseToken", purchaseToken)
                .build();

        OneTimeWorkRequest retryRequest = new OneTimeWorkRequest.Builder(VerifyPurchaseWorker.class)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.MINUTES)
                .build();

        WorkManager.getInstance(context).enqueue(retryRequest);
    }

    @NonNull
    @Override
    public Result doWork() {

        try {

            // The token is only checked for presence; the database, not this value, decides which
            // row is processed.
            if (getInputData().getString("purchaseToken") == null)
                return Result.failure();

            final List<BillingDetails> billingDetailsList = WiNetApp.getBillingDao(getApplicationContext()).getAll();
            if (billingDetailsList != null && billingDetailsList.isEmpty() == false) {

                for (BillingDetails bd : billingDetailsList) {

                    if (bd.isVerified == false) {

                        // Only the first unverified row is handled in each run. Success here means
                        // the call was enqueued, not that the server accepted it.
                        return submitSubscription(bd) ? Result.success() : Result.retry();
                    }
                }
            }

        } catch (Throwable th) {
            Log.e(logTag, "Error verifying purchase", th);
        }

        // Reached for an empty or fully verified list, and after logging any error thrown above.
        return Result.failure();
    }
}
