/*
 * Entry screen that checks runtime permissions before the app continues. If all required
 * permissions are already granted it opens ApplicationChecksActivity and finishes. If not, the
 * Continue button requests them with code 555, adding notifications on API 33 and above. Both
 * request outcomes lead to ApplicationChecksActivity, directly or through a warning dialog.
 * Billing is set up during creation, and when product details arrive through the billing callback,
 * the price, formatted price and offer token of each known subscription plan are stored through
 * StorageService.
 */
package it.bratetro.winetplus.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.billing.BillingFactory;
import it.bratetro.winetplus.billing.PurchaseId;
import it.bratetro.winetplus.billing.SkuDetailsInterface;
import it.bratetro.winetplus.databinding.ActivityRequestPermissionsBinding;
import it.bratetro.winetplus.dialog.OnButtonClickListener;
import it.bratetro.winetplus.services.StorageService;
import it.bratetro.winetplus.webservices.ChangePasswordRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RequestPermissionsActivity extends AppCompatActivity implements OnButtonClickListener, SkuDetailsInterface {

    private final Activity activity = this;
    private final Context context = this;

    /**
     * Obtained and started in initBilling.
     */
    private BillingFactory billingFactory;
    /**
     * Raw list of the three subscription product ids, filled in initBilling.
     */
    private List purchaseIds;

    /**
     * All listed permissions must be granted; one denial makes the result false. API 33 and above
     * also require POST_NOTIFICATIONS, five checks against four.
     */
    private boolean hasAllPermissions() {

        // check we have permissions
        boolean hasPermissions = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            int notifications = checkCallingOrSelfPermission(Manifest.permission.POST_NOTIFICATIONS);
            int GPS = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseGPS = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int camera = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
            int wifi = checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);

            hasPermissions = (GPS == PackageManager.PERMISSION_GRANTED &&
                    coarseGPS == PackageManager.PERMISSION_GRANTED &&
                    wifi == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED &&
                    notifications == PackageManager.PERMISSION_GRANTED);
        } else {
            int GPS = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseGPS = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int camera = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
            int wifi = checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);

            hasPermissions = (GPS == PackageManager.PERMISSION_GRANTED &&
                    coarseGPS == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED &&
                    wifi == PackageManager.PERMISSION_GRANTED);
        }

        return hasPermissions;
    }

    private void initBilling() {

        if (activity == null) {
            return;
        }

        purchaseIds = new ArrayList();
        purchaseIds.add(PurchaseId.SUBSCRIPTION_ONE_YEAR.getPurchasesId());
        purchaseIds.add(PurchaseId.SUBSCRIPTION_SIX_MONTHS.getPurchasesId());
        purchaseIds.add(PurchaseId.SUBSCRIPTION_THREE_MONTHS.getPurchasesId());

        // This activity is passed as the listener, while the activity reference is held weakly.
        billingFactory = BillingFactory.getInstance(this, new WeakReference<>(activity));
        billingFactory.setupBillingClient();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityRequestPermissionsBinding binding = ActivityRequestPermissionsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Billing is set up before the permission check, so it starts even when the activity
        // forwards and finishes right away.
        initBilling();

        String appName = getResources().getString(R.string.app_name);
        String welcomeMessage = getResources().getString(R.string.welcome_message, appName);
        binding.welcomeMessage.setText(welcomeMessage);

        // Already granted: skip this screen entirely.
        boolean hasPermissions = hasAllPermissions();
        if (hasPermissions) {

            startActivity(new Intent(context, ApplicationChecksActivity.class));
            finish();
        } else {

            // The request list depends on the API level, matching the checks in hasAllPermissions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                binding.btContinue.setOnClickListener(this::requestAllPermissions);
            } else {
                binding.btContinue.setOnClickListener(this::requestBasicPermissions);
            }
        }
    }

    private void requestAllPermissions(View view) {
        // Code 555 is matched in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.POST_NOTIFICATIONS},
                555);
    }

    private void requestBasicPermissions(View view) {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CAMERA},
                555);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 555: {

                // Only the first result, fine location, decides the outcome. Example: fine
                // location granted and camera denied still proceeds; an empty result array shows
                // the warning.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    openApplicationChecks();
                } else {

                    // The warning's only button also opens the checks, so both branches end there.
                    showPermissionWarning();
                }
                break;
            }

            default: {
                // Other request codes go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void onPermissionWarningOk(@NonNull DialogInterface dialog, int buttonId) {
        openApplicationChecks();
    }

    @Override
    public void confirmPurchaseWithServer(Purchase purchase) {

    }

    @Override
    public void reviewPurchases(List<Purchase> purchaseList) {

    }

    @Override
    public void purchasePending(Purchase purchase) {

    }

    @Override
    public void purchaseFailed() {

    }

    @Override
    public void purchaseCancel() {

    }

    @Override
    public void failedToConnectBillingServer() {

    }

    /**
     * Maps a plan to its three storage keys: one year to GOLD, six months to SILVER, three months
     * to BRONZE.
     */
    private void savePriceDetails(PurchaseId id, Long price, String formattedPrice, String offerToken) {

        String formattedPriceKey = "";
        String priceKey = "";
        String offerKey = "";

        switch (id) {

            case SUBSCRIPTION_ONE_YEAR:

                formattedPriceKey = StorageService.GOLD_FORMATTED_PRICE;
                priceKey = StorageService.GOLD_PRICE_LONG;
                offerKey = StorageService.GOLD_OFFER_TOKEN;
                break;

            case SUBSCRIPTION_SIX_MONTHS:

                formattedPriceKey = StorageService.SILVER_FORMATTED_PRICE;
                priceKey = StorageService.SILVER_PRICE_LONG;
                offerKey = StorageService.SILVER_OFFER_TOKEN;
                break;

            case SUBSCRIPTION_THREE_MONTHS:

                formattedPriceKey = StorageService.BRONZE_FORMATTED_PRICE;
                priceKey = StorageService.BRONZE_PRICE_LONG;
                offerKey = StorageService.BRONZE_OFFER_TOKEN;
                break;

        }

        // An empty key means the id matched no plan, so nothing is logged or stored.
        if (!formattedPriceKey.isEmpty()) {

            Log.i("RequestPermissionsActivity", "PackageId: " + id + ", Price: " + price + " FormattedPrice: " +formattedPrice);
            StorageService.getInstance().saveFormattedPrice(activity, formattedPrice, formattedPriceKey);
            // price is in micros from getPriceAmountMicros, e.g. 4.99 in the local currency is
            // stored as 4990000.
            StorageService.getInstance().savePriceLong(activity, price, priceKey);
            StorageService.getInstance().saveOfferToken(activity, offerToken, offerKey);
        }
    }

    @Override
    public void fetchProductDetails(List<ProductDetails> productDetails) {
        // The billing callback may arrive off the main thread; processing is moved onto the UI
        // thread.
        runOnUiThread(() -> onProductDetailsLoaded(productDetails));
    }

    @Override
    public void onButtonPositiveClick() {

        // Navigation is skipped once the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            startActivity(new Intent(context, ApplicationChecksActivity.class));
            finish();
        }
    }
    @Override
    public void onButtonNegativeClick() {

    }
    @Override
    public void onButtonClick(String s) {

    }
    @Override
    public void onButtonChangePasswordClick(ChangePasswordRequest changePasswordRequest) {

    }

    private void onProductDetailsLoaded(List<ProductDetails> productDetails) {

        if (activity == null) {
            return;
        }

        Log.d("RequestPermissionsActivity", "Product Details: " + productDetails.size());
        for(ProductDetails productDetail : productDetails) {

            // Product ids not known to PurchaseId yield null and are skipped.
            PurchaseId id = PurchaseId.fromString(productDetail.getProductId());
            if (id == null) {
                continue;
            }

            List<ProductDetails.SubscriptionOfferDetails> subOfferDetailsList = productDetail.getSubscriptionOfferDetails();
            if (subOfferDetailsList != null && !subOfferDetailsList.isEmpty()) {

                // Only the first offer and its first pricing phase are stored; later offers and
                // phases are ignored.
                ProductDetails.SubscriptionOfferDetails offerDetails = subOfferDetailsList.get(0);
                ProductDetails.PricingPhase phase = offerDetails.getPricingPhases().getPricingPhaseList().get(0);

                savePriceDetails(
                        id,
                        phase.getPriceAmountMicros(),
                        phase.getFormattedPrice(),
                        offerDetails.getOfferToken()
                );
            } else {

                // Products without subscription offers are logged and nothing is stored for them.
                Log.d("RequestPermissionsActivity", "No subscription offer details available for product: " + productDetail.getProductId());
            }
        }
    }

    private void showPermissionWarning() {

        // No dialog is shown for a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Not cancelable, so the user must press OK, which continues to the checks.
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_permissions)
                .setMessage(R.string.permission_not_granted_warning)
                .setCancelable(false)

                .setPositiveButton(R.string.OK,
                        (dialog, i) -> RequestPermissionsActivity.this.onPermissionWarningOk(dialog, i))

                .show();
    }

    private void openApplicationChecks() {

        // Guards against starting the next screen twice or after destruction.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        startActivity(new Intent(context, ApplicationChecksActivity.class));
        finish();
    }
}
