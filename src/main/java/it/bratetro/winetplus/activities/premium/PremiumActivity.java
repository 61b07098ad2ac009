/*
 * Drives the premium purchase screen, offering three subscription plans, a promo code and a free
 * trial, and records whichever one the user takes. Ticking a plan checkbox stores its product id
 * and offer token and shows its price in the total field; a text watcher on that field makes the
 * buy button pulse while a real price is shown. The buy click starts one of three paths: a
 * free-trial coupon request to the presenter, a local save of an already validated coupon, or a
 * Play Billing purchase flow through BillingFactory. Billing callbacks come back through
 * SkuDetailsInterface, and server replies come back through the PremiumContract.View methods.
 * Those replies update the user row, the subscription table and the billing record, and schedule
 * VerifyPurchaseWorker retries when a purchase is still unverified.
 */
package it.bratetro.winetplus.activities.premium;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.billing.BillingFactory;
import it.bratetro.winetplus.billing.PurchaseId;
import it.bratetro.winetplus.billing.SkuDetailsInterface;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.database.Subscription;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityPremiumBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.dialog.SubscriptionSuccessDialog;
import it.bratetro.winetplus.models.events.BooleanEvent;
import it.bratetro.winetplus.services.StorageService;
import it.bratetro.winetplus.utils.Utils;
import it.bratetro.winetplus.webservices.Coupon;
import it.bratetro.winetplus.webservices.ErrorWebModel;
import it.bratetro.winetplus.webservices.SaveSubscriptionRequest;
import it.bratetro.winetplus.webservices.SaveSubscriptionResponse;
import it.bratetro.winetplus.webservices.ValidateCouponRequest;
import it.bratetro.winetplus.webservices.ValidateCouponResponse;
import it.bratetro.winetplus.worker.VerifyPurchaseWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PremiumActivity extends AppCompatActivity
        implements   SkuDetailsInterface,  PremiumContract.View, View.OnClickListener {

    private static final String TAG = "PremiumActivity";
    /**
     * Both fields point to this activity, so every isFinishing/isDestroyed guard below checks this
     * same screen.
     */
    private final Activity activity = this;
    private final Context context = this;
    private ActivityPremiumBinding binding;
    private PremiumContract.Presenter presenter;
    /**
     * An empty string means no paid plan is selected; the buy handler skips the billing flow in
     * that case.
     */
    private String selectedProductId = "";
    /**
     * Filled by fetchProductDetails and never null after that call, since a null list is replaced
     * by an empty one; the buy handler searches it for the selected product id.
     */
    private List<ProductDetails> productDetailsList;
    private BillingFactory billingFactory;
    /**
     * Offer token of the chosen plan, read from StorageService when a checkbox is ticked; the
     * purchase flow is not launched while it is null.
     */
    private String offerToken;
    /**
     * Record of the latest purchase, written by saveBillingDetails; the error handlers use its
     * purchaseToken to schedule verification retries while isVerified is false.
     */
    private BillingDetails billingDetails;
    /**
     * True once a coupon that is present and not expired has been validated; while true, the
     * checkbox listeners ignore changes, which locks plan selection.
     */
    private Boolean hasValidCoupon = false;
    private Boolean freeTrialSelected = false;
    private ObjectAnimator priceAnimator;
    /**
     * Last coupon returned by the server; saveLocalSubscription copies its fields into the
     * subscription table, so it must be set before that call.
     */
    private Coupon coupon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is inflated before anything else because every later setup step and listener
        // reads views through it.
        binding = ActivityPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initPresenter();
        // onResume runs right after onCreate and replaces this instance with a new BillingFactory,
        // so this assignment only covers the time until the first resume.
        billingFactory = BillingFactory.getInstance(this, new WeakReference<>(this));
        displayPrices();
        setupTextWatchers();

        // Each listener lambda sends its event to a handler that also unchecks the other two
        // boxes, which makes the three boxes act as one single choice.
        binding.cbGold.setOnCheckedChangeListener((buttonView, isChecked) -> onGoldChecked(buttonView, isChecked));
        binding.cbSilver.setOnCheckedChangeListener((buttonView, isChecked) -> onSilverChecked(buttonView, isChecked));
        binding.cbBronze.setOnCheckedChangeListener((buttonView, isChecked) -> onBronzeChecked(buttonView, isChecked));

        binding.btnBuy.setOnClickListener(this);
        binding.btnApply.setOnClickListener(this);
        binding.layoutFreeTrial.setOnClickListener(this);

        // Create a new OnBackPressedCallback and add it to the onBackPressedDispatcher
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Back always returns to the device list with force-devices-refresh set to false,
                // then finishes this screen instead of popping it.
                Intent goToHomeIntent = new Intent(context, DeviceListActivity.class);
                goToHomeIntent.putExtra("force-devices-refresh", false);
                startActivity(goToHomeIntent);

                // Finish current activity
                finish();
            }
        });

    }


    /**
     * Builds the period label from the plan's period value, a space and the localized months word;
     * for example, a period of 6 gives "6" followed by that word, and a null plan gives an empty
     * string.
     */
    private String formatPeriod(PurchaseId purchaseId) {
        if (purchaseId == null) return "";

        StringBuilder builder = new StringBuilder();
        builder.append(purchaseId.getPeriod());
        builder.append(" ");
        builder.append(getResources().getString(R.string.months));

        return builder.toString();

    }


    @Override
    protected void onResume() {
        super.onResume();

        //Establish a connection at start of activity.
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        billingFactory = new BillingFactory(weakReference, this);
        if (!billingFactory.isBillingClientReady()) {
            billingFactory.setupBillingClient();
            Log.d(TAG, "BillingClient is not ready. Reconnecting...");
        }

    }

    private User getCurrentUser() {
        return WiNetApp.getDbUser(context);
    }

    /**
     * Only the gold price is checked for availability; if it is null or empty an error dialog is
     * shown, but all three price fields are still filled from storage.
     */
    private void displayPrices() {

        String goldPrice = StorageService.getInstance().getFormattedPrice(context, StorageService.GOLD_FORMATTED_PRICE);

        if (goldPrice == null || goldPrice.isEmpty()) {

            GeneralDialog.showGeneralDialog(context, this,
                    context.getString(R.string.something_went_wrong),
                    context.getString(R.string.we_couldn_t_fetch_prices), true,
                    R.drawable.ic_info_outline);

        }

        binding.tvPeriodGold.setText(formatPeriod(PurchaseId.SUBSCRIPTION_ONE_YEAR));
        binding.tvPeriodSilver.setText(formatPeriod(PurchaseId.SUBSCRIPTION_SIX_MONTHS));
        binding.tvPeriodBronze.setText(formatPeriod(PurchaseId.SUBSCRIPTION_THREE_MONTHS));

        binding.tvPriceGold.setText(goldPrice);
        binding.tvPriceSilver.setText(StorageService.getInstance().getFormattedPrice(context, StorageService.SILVER_FORMATTED_PRICE));
        binding.tvPriceBronze.setText(StorageService.getInstance().getFormattedPrice(context, StorageService.BRONZE_FORMATTED_PRICE));
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The toolbar arrow goes through handleNavigationClick, so it takes the same path as the
        // system back button.
        toolbar.setNavigationOnClickListener(v -> handleNavigationClick(v));


    }

    private void initPresenter() {

        presenter = new PremiumPresenter();
        presenter.attachView(this);
    }

    /**
     * Plays the button's loading animation, then after 5000 ms reverts it and shows the success
     * dialog; both delayed tasks run on the main looper, so they may touch views.
     */
    public void animateButtonWithDelay(CircularProgressButton button) {


        if (!activity.isFinishing() && !activity.isDestroyed()) {


            button.startAnimation();


            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                button.revertAnimation();
            }, 5000);

            handler.postDelayed(() -> {
                showSuccessDialog(button);

            }, 5000);

        }

    }

    /**
     * Reverts the button animation again before the dialog appears, so the spinner has stopped
     * before the success message is shown.
     */
    private void showSuccessDialog(CircularProgressButton button) {

        button.revertAnimation();

        GeneralDialog.showGeneralDialog(context, activity,
                getResources().getString(R.string.subscription_successful),
                getResources().getString(R.string.enjoy_exploring_all_features), true,
                R.drawable.check);
    }

    private void showBillingConnectionError() {
        binding.btnBuy.revertAnimation();
        Utils.showSnackbar(binding.getRoot(), "Failed to connect to billing server. Please try again later.");
    }

    /**
     * Normalises a null list to an empty one, so later code only has to check isEmpty.
     */
    private void setProductDetails(List<ProductDetails> productDetailsList) {

        if (productDetailsList != null) {
            this.productDetailsList = productDetailsList;
        } else {
            this.productDetailsList = new ArrayList<>();
        }

    }

    /**
     * Saves a local unverified billing record first, so a retry can still be scheduled if the
     * server call fails. It then sends the purchase details to the presenter together with the
     * current user's login token and the first product id. The server reply arrives in
     * onSaveSubscriptionSuccess or in one of the error methods.
     */
    @Override
    public void confirmPurchaseWithServer(Purchase item) {

        // Billing callbacks can arrive after the screen has started closing; this guard, repeated
        // in every callback below, keeps them from touching views or showing dialogs on a dying
        // activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            Log.i(TAG, "Order ID: " + item.getOrderId());

            saveBillingDetails(item);

            User user = getCurrentUser();

            SaveSubscriptionRequest request = new SaveSubscriptionRequest(user.loginToken, item.getOrderId(),
                    item.getPackageName(), item.getProducts().get(0), item.getPurchaseTime(), item.getPurchaseState(), item.getPurchaseToken(), item.getQuantity(), item.isAutoRenewing(), item.isAcknowledged());
            presenter.saveSubscription(request);
        }

    }

    @Override
    public void failedToConnectBillingServer() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            // Billing callbacks are moved onto the UI thread with runOnUiThread, because the
            // snackbar and button changes must run there.
            runOnUiThread(this::showBillingConnectionError);
        }
    }

    @Override
    public void fetchProductDetails(List<ProductDetails> productDetailsList) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            runOnUiThread(() -> setProductDetails(productDetailsList));
        }

    }

    /**
     * Handles the reply to the free-trial request sent from the buy button. When a coupon is
     * present, the user's isFreeTrial is set from its trial flag, and a true flag also makes the
     * account premium. The coupon is kept and written to the subscription table before the
     * confirmation dialog appears. A null response or a null coupon leaves the screen unchanged.
     */
    @Override
    public void freeTrialCouponSuccess(ValidateCouponResponse response) {


        if (!activity.isFinishing() && !activity.isDestroyed()) {


            if (response != null) {

                binding.btnApply.revertAnimation();
                binding.btnBuy.revertAnimation();

                if (response.getCoupon() != null) {

                    binding.btnBuy.setAlpha(1f);
                    binding.btnBuy.setEnabled(true);

                    User user = getCurrentUser();
                    user.isFreeTrial = response.getCoupon().getTrialVersion();
                    if (response.getCoupon().getTrialVersion()) {
                        user.isPremiumAccount = true;

                    }

                    WiNetApp.getUserDao(context).update(user);

                    // coupon must be assigned before saveLocalSubscription, which reads every
                    // subscription field from it.
                    coupon = response.getCoupon();

                    saveLocalSubscription();

                    GeneralDialog.showGeneralDialog(context, activity,
                            getResources().getString(R.string.free_trial_activated),
                            getResources().getString(R.string.enjoy_exploring_all_features), true,
                            R.drawable.check);
                }


            }


        }

    }

    /**
     * Undoes each change made by showLoading, including the flag that blocks touches on the
     * window.
     */
    @Override
    public void hideLoading() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.loadingView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.layoutFreeTrial.setAlpha(1f);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }


    }

    /**
     * The dispatcher runs the back callback synchronously, and finish() does not stop this method,
     * so the billing connection is still closed afterwards.
     */
    private void handleNavigationClick(View v) {

        // Handle callback programmatically
        getOnBackPressedDispatcher().onBackPressed();

        // Close the BillingClient connection
        billingFactory.closeConnection();


    }

    /**
     * resetSelection runs on both check and uncheck, clearing the previous plan and setting the
     * total to "-". Unchecking the other boxes may fire their listeners, which reset again. For
     * that reason the new product id, price and token are assigned last, so the resets cannot wipe
     * out the new choice.
     */
    private void onGoldChecked(CompoundButton buttonView, boolean isChecked) {


        if (!hasValidCoupon) {

            resetSelection();

            if (isChecked) {
                binding.cbBronze.setChecked(false);
                binding.cbSilver.setChecked(false);

                selectedProductId = PurchaseId.SUBSCRIPTION_ONE_YEAR.getPurchasesId();
                binding.tvTotalPrice.setText(StorageService.getInstance().getFormattedPrice(context, StorageService.GOLD_FORMATTED_PRICE));
                offerToken = StorageService.getInstance().getOfferToken(context, StorageService.GOLD_OFFER_TOKEN);

            }

        }


    }

    /**
     * Same ordering as the gold handler, using the six-month product id, the silver price and the
     * silver offer token.
     */
    private void onSilverChecked(CompoundButton buttonView, boolean isChecked) {


        if (!hasValidCoupon) {
            resetSelection();
            if (isChecked) {
                binding.cbBronze.setChecked(false);
                binding.cbGold.setChecked(false);
                selectedProductId = PurchaseId.SUBSCRIPTION_SIX_MONTHS.getPurchasesId();

                binding.tvTotalPrice.setText(StorageService.getInstance().getFormattedPrice(context, StorageService.SILVER_FORMATTED_PRICE));
                offerToken = StorageService.getInstance().getOfferToken(context, StorageService.SILVER_OFFER_TOKEN);

                Log.d(TAG, "Offer Token: " + offerToken);
            }
        }


    }

    /**
     * Same ordering as the gold handler, using the three-month product id, the bronze price and
     * the bronze offer token.
     */
    private void onBronzeChecked(CompoundButton buttonView, boolean isChecked) {

        if (!hasValidCoupon) {
            resetSelection();
            if (isChecked) {
                binding.cbGold.setChecked(false);
                binding.cbSilver.setChecked(false);
                selectedProductId = PurchaseId.SUBSCRIPTION_THREE_MONTHS.getPurchasesId();
                binding.tvTotalPrice.setText(StorageService.getInstance().getFormattedPrice(context, StorageService.BRONZE_FORMATTED_PRICE));
                offerToken = StorageService.getInstance().getOfferToken(context, StorageService.BRONZE_OFFER_TOKEN);

                Log.d(TAG, "Offer Token: " + offerToken);
            }
        }


    }

    @Override
    public void onClick(View view) {

        // The buy button runs up to three independent checks in a row (free trial, validated
        // coupon, paid plan), and each one acts on its own state.
        if (view == binding.btnBuy) {

            Log.d(TAG, "Current thread: " + Thread.currentThread().getName());


            // Stops the pulsing first, so the button is back to scale 1.0 before its own loading
            // animation starts.
            stopPriceAnimation();


            String plan = binding.tvTotalPrice.getText().toString();
            // "-" is the total text that resetSelection and the apply handler set when nothing is
            // chosen.
            if (plan.equals("-")) {
                Utils.showSnackbar(binding.getRoot(), getResources().getString(R.string.please_select_a_subscription_plan));
                return;
            }

            User user = getCurrentUser();

            if (freeTrialSelected) {

                // The free trial is requested only when the total shows the localized "free" text;
                // a fixed code literal and the device id are sent through
                // presenter.freeTrialCoupon.
                if (plan.equals(getResources().getString(R.string.free))) {

                    if (Utils.isNetworkAvailable(context)) {

                        ValidateCouponRequest request = new ValidateCouponRequest(user.loginToken, "zzzz-zzzz-zzzz", Constants.UNIQUE_PHONE_ID);
                        presenter.freeTrialCoupon(request);
                        // The empty text is ignored by the total-price watcher, so this clear
                        // neither starts nor stops the pulse.
                        binding.tvTotalPrice.setText("");
                    } else {
                        GeneralDialog.showInternetConnectionNotAvailableDialog(context, this, true);
                    }
                }


            }

            // A coupon validated through the apply button is stored locally without contacting
            // billing, then the button plays its 5-second animation before the success dialog.
            if (hasValidCoupon) {

                saveLocalSubscription();

                animateButtonWithDelay(binding.btnBuy);
            }

            if (!selectedProductId.isEmpty()) {

                // The loading animation is reverted on each early exit below, and otherwise by the
                // billing callbacks once the purchase flow ends.
                binding.btnBuy.startAnimation();

                if (productDetailsList == null || productDetailsList.isEmpty()) {
                    Log.d(TAG, "Product details list is empty.");
                    binding.btnBuy.revertAnimation();
                    return;
                }

                ProductDetails productDetail = null;
                // Linear search for the product whose id matches the selected plan; if none
                // matches, productDetail stays null and the flow is not launched.
                for (ProductDetails details : productDetailsList) {
                    Log.d(TAG, "Available Product ID: " + details.getProductId());
                    if (details.getProductId().equals(selectedProductId)) {
                        productDetail = details;
                        break;
                    }
                }

                // Check if ProductDetail and OfferToken are valid before proceeding
                if (productDetail != null && offerToken != null) {
                    Log.d(TAG, "Launching purchase flow for Product ID: " + productDetail.getProductId() + " with Offer Token: " + offerToken);
                    billingFactory.launchPurchaseFlow(productDetail, offerToken);
                } else {
                    Log.d(TAG, "ProductDetail or OfferToken is null. Stopping animation.");
                    binding.btnBuy.revertAnimation();
                }
            }

        }

        // The apply button clears the plan checkboxes and total first, so a coupon is never
        // combined with a paid plan.
        if (view == binding.btnApply) {

            clearPlanCheckboxes();
            // getText() is wrapped in requireNonNull, so a null Editable throws instead of being
            // treated as empty.
            if (Objects.requireNonNull(binding.etCode.getText()).toString().isEmpty()) {
                Utils.showSnackbar(binding.getRoot(), getResources().getString(R.string.please_enter_promo_code));
                return;
            }

            // Reset the selected product ID and total price when a new offer is applied
            selectedProductId = "";
            binding.tvTotalPrice.setText("-");

            Editable offerCode = binding.etCode.getText();
            if (Objects.requireNonNull(offerCode).toString().isEmpty()) {
                return;
            }

            // The apply button's spinner starts here and is reverted by the validation success or
            // error callbacks.
            binding.btnApply.startAnimation();

            User user = getCurrentUser();

            if (user.loginToken.isEmpty()) {
                return;
            }

            if (Utils.isNetworkAvailable(context)) {

                // The code is trimmed before sending, so "ABC " and "ABC" are validated as the
                // same code.
                ValidateCouponRequest request = new ValidateCouponRequest(user.loginToken, binding.etCode.getText().toString().trim(), Constants.UNIQUE_PHONE_ID);
                presenter.validateCoupon(request);

            } else {
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, this, true);
            }

        }

        // clearPlanCheckboxes runs first because the checkbox listeners call resetSelection, which
        // sets freeTrialSelected to false; setting the flag afterwards keeps it true.
        if (view == binding.layoutFreeTrial) {

            clearPlanCheckboxes();

            User user = getCurrentUser();

            if (user.loginToken.isEmpty()) {
                return;
            }

            // A user who has already used the free trial gets a toast and the total goes back to
            // "-", so the buy button rejects the click.
            if (!user.isFreeTrial) {
                binding.tvTotalPrice.setText(getResources().getString(R.string.free));
                freeTrialSelected = true;
            } else {
                Toast.makeText(context, getResources().getString(R.string.you_have_already_used_your_free_trial), Toast.LENGTH_LONG).show();
                binding.tvTotalPrice.setText("-");
                freeTrialSelected = false;
            }


        }

    }

    /**
     * Returns the screen to "nothing selected": no product id, total "-" (which stops the pulse
     * through the watcher), and no free trial.
     */
    private void resetSelection() {

        selectedProductId = "";
        binding.btnApply.revertAnimation();
        binding.tvTotalPrice.setText("-");
        freeTrialSelected = false;

    }

    private void clearPlanCheckboxes() {

        binding.cbBronze.setChecked(false);
        binding.cbGold.setChecked(false);
        binding.cbSilver.setChecked(false);

    }

    /**
     * Calls deleteAll before insert, so after this call only the coupon-derived row is expected in
     * the subscription table.
     */
    private void saveLocalSubscription() {

        AppDatabase database = WiNetApp.getDatabase(context);
        database.subscriptionDao().deleteAll();

        Subscription subscription = new Subscription();
        subscription.planId = coupon.getCode();
        subscription.isExpired = coupon.getIsExpired();
        subscription.startTime = coupon.getActivatedDateTime();
        subscription.expiryTime = coupon.getExpireDateTime();
        subscription.remainTime = coupon.getRemainTime();
        database.subscriptionDao().insert(subscription);

    }

    /**
     * The amount paid is copied from the total-price text as shown, such as a formatted price
     * string, not a number. isVerified starts false until the server confirms the purchase.
     */
    private void saveBillingDetails(Purchase item) {

        billingDetails = new BillingDetails();
        billingDetails.orderId = item.getOrderId();
        billingDetails.packageName = item.getPackageName();
        billingDetails.purchaseToken = item.getPurchaseToken();
        billingDetails.acknowledged = item.isAcknowledged();
        billingDetails.autoRenewing = item.isAutoRenewing();
        billingDetails.quantity = item.getQuantity();
        billingDetails.purchaseTime = item.getPurchaseTime();
        billingDetails.purchaseState = item.getPurchaseState();
        billingDetails.productId = item.getProducts().get(0);
        billingDetails.isVerified = false;
        billingDetails.amountPaid = binding.tvTotalPrice.getText().toString();
        WiNetApp.getBillingDao(context).insert(billingDetails);

    }

    /**
     * Success requires both result true and a non-null subscription. In that case the user becomes
     * premium and the subscription table is replaced with the server's plan. A BooleanEvent(true)
     * is then posted on the default EventBus, and the success dialog is shown with the billing
     * record.
     */
    @Override
    public void onSaveSubscriptionSuccess(SaveSubscriptionResponse saveSubscriptionResponse) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.btnBuy.revertAnimation();

            User user = getCurrentUser();


            Log.i(TAG, "onSaveSubscriptionSuccess: " + saveSubscriptionResponse.getResult());

            if (saveSubscriptionResponse.getResult() && saveSubscriptionResponse.getSubscription() != null) {
                user.isPremiumAccount = true;
                // isVerified is updated only on the in-memory record here; the row inserted by
                // saveBillingDetails is not written again in this method.
                billingDetails.isVerified = true;
                WiNetApp.getUserDao(context).update(user);

                AppDatabase database = WiNetApp.getDatabase(context);
                database.subscriptionDao().deleteAll();

                Subscription subscription = new Subscription();
                subscription.planId = saveSubscriptionResponse.getSubscription().getProductId();
                subscription.isExpired = saveSubscriptionResponse.getSubscription().getExpired();
                subscription.startTime = saveSubscriptionResponse.getSubscription().getStartTime();
                subscription.expiryTime = saveSubscriptionResponse.getSubscription().getExpiryTime();
                subscription.remainTime = saveSubscriptionResponse.getSubscription().getRemainTime();
                database.subscriptionDao().insert(subscription);


                if (billingDetails != null) {

                    if (!activity.isFinishing() && !activity.isDestroyed()) {

                        Log.d(TAG, "Subscription Success Dialog");
                        EventBus.getDefault().post(new BooleanEvent(true));
                        new SubscriptionSuccessDialog().showSubscriptionSuccessDialog(context, activity, billingDetails);

                    }

                }


            } else {


                // Handle the case where the verification call to the server didn't work successfully
                if (billingDetails != null && !billingDetails.isVerified) {

                    // Schedule a verification retry
                    VerifyPurchaseWorker.scheduleRetry(billingDetails.purchaseToken, context);
                }

                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

                    GeneralDialog.showGeneralDialog(context, activity,
                            getResources().getString(R.string.something_went_wrong),
                            getResources().getString(R.string.please_try_again_later), true,
                            R.drawable.check);
                }


            }

        }

    }

    /**
     * The server's error description may contain HTML; it is converted to plain text and shown as
     * the promo field's error.
     */
    @Override
    public void onValidateCouponError(ErrorWebModel errorWebModel) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.btnApply.revertAnimation();
            binding.btnBuy.revertAnimation();

            Spanned spanned = HtmlCompat.fromHtml(errorWebModel.errorDescription, HtmlCompat.FROM_HTML_MODE_COMPACT);
            String errorMessage = spanned.toString();
            binding.layoutOffer.setError(errorMessage);
            binding.layoutOffer.setErrorEnabled(true);

        }

    }

    /**
     * hasValidCoupon is set only when the coupon exists and is not expired. For example, hasCoupon
     * true with isExpired false gives true, while an expired coupon gives false and leaves the
     * plan checkboxes active. The total is set to the "free" text in both cases, which starts the
     * pulse.
     */
    @Override
    public void onValidateCouponSuccess(ValidateCouponResponse response) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            if (response != null) {

                if (response.getCoupon() != null) {

                    Bitmap checkIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_done_white_48dp);
                    binding.btnApply.doneLoadingAnimation(context.getColor(R.color.green), checkIcon);
                    selectedProductId = "";

                    binding.btnBuy.setAlpha(1f);
                    binding.btnBuy.setEnabled(true);
                    binding.tvTotalPrice.setText(getResources().getString(R.string.free));

                    // This check and the one at 705 use the same rule, so hasValidCoupon and the
                    // premium flag on the user agree.
                    hasValidCoupon = (response.getCoupon().getHasCoupon() && !response.getCoupon().getIsExpired());
                    coupon = response.getCoupon();

                    if (response.isResult() && response.getCoupon() != null) {

                        User user = getCurrentUser();
                        user.hasCoupon = response.getCoupon().getHasCoupon();
                        if (response.getCoupon().getHasCoupon() && !response.getCoupon().getIsExpired()) {
                            user.isPremiumAccount = true;
                        }

                        WiNetApp.getUserDao(context).update(user);

                    }


                }

            }


        }

    }

    /**
     * Shows the server's message when one is given and the support dialog otherwise. In both cases
     * a retry is scheduled for any unverified purchase.
     */
    @Override
    public void onWebResponseError(ErrorWebModel errorWebModel, int code) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.btnApply.revertAnimation();
            binding.btnBuy.revertAnimation();

            if (errorWebModel.errorDescription != null) {

                String errorMessage = HtmlCompat.fromHtml(
                        errorWebModel.errorDescription,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toString();

                GeneralDialog.showGeneralDialog(context, activity,
                        errorMessage,
                        "",
                        false,
                        R.drawable.ic_info_outline);


            } else {
                GeneralDialog.showSupportDialog(context, activity);

            }

            if (billingDetails != null && !billingDetails.isVerified) {
                VerifyPurchaseWorker.scheduleRetry(billingDetails.purchaseToken, context);
            }

        }


    }

    /**
     * Transport-level failures are reported as an invalid promo code on the offer field, and any
     * unverified purchase is still queued for verification.
     */
    @Override
    public void onWebServiceError() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.btnApply.revertAnimation();
            binding.btnBuy.revertAnimation();

            binding.layoutOffer.setError(getResources().getString(R.string.invalid_promo_code));
            binding.layoutOffer.setErrorEnabled(true);

            if (billingDetails != null && !billingDetails.isVerified) {

                VerifyPurchaseWorker.scheduleRetry(billingDetails.purchaseToken, context);
            }

        }

    }

    @Override
    public void purchaseCancel() {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            runOnUiThread(this::onPurchaseCanceled);
        }
    }

    private void onPurchaseCanceled() {

        Log.i(TAG, "Purchase canceled");
        Utils.showSnackbar(binding.getRoot(), getResources().getString(R.string.order_canceled_try_again));
        binding.btnBuy.revertAnimation();
    }

    @Override
    public void purchaseFailed() {


        if (!activity.isFinishing() && !activity.isDestroyed()) {

            runOnUiThread(this::onPurchaseFailed);
        }

    }

    private void onPurchaseFailed() {

        Log.i(TAG, "Purchase failed");
        Utils.showSnackbar(binding.getRoot(), getResources().getString(R.string.order_canceled_try_again));
        binding.btnBuy.revertAnimation();

        Log.d(TAG, "Current thread: " + Thread.currentThread().getName());

    }

    @Override
    public void purchasePending(Purchase purchase) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            runOnUiThread(() -> handlePendingPurchase(purchase));

        }
    }

    /**
     * Only purchases still in the PENDING state are recorded; they are saved as unverified and
     * queued in VerifyPurchaseWorker, since they cannot be confirmed yet.
     */
    private void handlePendingPurchase(Purchase purchase) {

        binding.btnBuy.revertAnimation();
        Log.i(TAG, "Order ID: " + purchase.getOrderId());

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {

            binding.btnApply.revertAnimation();
            saveBillingDetails(purchase);

            if (billingDetails != null && !billingDetails.isVerified) {
                VerifyPurchaseWorker.scheduleRetry(billingDetails.purchaseToken, context);
            }


        }


    }

    @Override
    public void reviewPurchases(List<Purchase> list) {

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until hideLoading clears it. The
     * progress bar and the dimming of the free-trial row happen only when
     * showCircularProgressButton is true.
     */
    @Override
    public void showLoading(boolean showCircularProgressButton) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {

            binding.loadingView.setVisibility(View.VISIBLE);
            if (showCircularProgressButton) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.layoutFreeTrial.setAlpha(0.5f);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        }

    }


    /**
     * Scales the buy button to 1.2 over 800 ms and reverses forever, so it pulses 1.0 to 1.2 to
     * 1.0 every 1.6 s. A new animator is created on each call.
     */
    private void startPriceAnimation() {

        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        priceAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.btnBuy, scaleXHolder, scaleYHolder);
        priceAnimator.setDuration(800);
        priceAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        priceAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        priceAnimator.start();

    }

    /**
     * Cancelling can leave the button mid-pulse, so scale is reset to 1.0 by hand.
     */
    private void stopPriceAnimation() {
        if (priceAnimator != null && priceAnimator.isRunning()) {
            priceAnimator.cancel();
            binding.btnBuy.setScaleX(1.0f);
            binding.btnBuy.setScaleY(1.0f);
        }
    }

    private void setupTextWatchers() {

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                // Any edit to the code clears the previous validation error.
                binding.layoutOffer.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // count is the number of characters inserted by this edit, not the total length.
                // Any deletion (count 0) therefore shows the helper text again, even when some
                // characters remain.
                if (count > 0) {
                    binding.layoutOffer.setHelperTextEnabled(false);
                } else {
                    binding.layoutOffer.setHelperTextEnabled(true);
                    binding.layoutOffer.setHelperText(context.getString(R.string.please_enter_promo_code));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });


        // Ties the pulse to the total field: "-" stops it, any other non-empty text starts it
        // unless it is already running, and empty text leaves it unchanged.
        binding.tvTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                String text = editable.toString().trim();

                if (!text.isEmpty()) {
                    if (text.equals("-")) {
                        // Stop animation when value is not entered
                        stopPriceAnimation();
                    } else if (priceAnimator == null || !priceAnimator.isRunning()) {
                        // Start animation when value is entered
                        startPriceAnimation();
                    }
                }
            }

        });
    }

}
