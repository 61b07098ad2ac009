/*
 * Wraps a Google Play BillingClient for subscriptions and reports every outcome to a single
 * SkuDetailsInterface listener. getInstance keeps one shared object. setupBillingClient builds the
 * client and connects. A successful connection starts a chain: queryPurchases fetches owned
 * subscriptions, processPurchase acknowledges or stores each one, the stored list goes to the
 * listener, and product details for three subscription ids are then fetched and passed on.
 * launchPurchaseFlow starts a purchase from the stored activity, and Play delivers its result to
 * onPurchasesUpdated, which resets the same shared purchases list.
 */
package it.bratetro.winetplus.billing;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingFactory implements PurchasesUpdatedListener {

    private static final String TAG = "BillingFactory";
    private final SkuDetailsInterface listener;
    /**
     * Raw list of acknowledged Purchase objects, created lazily and cleared at the start of
     * queryPurchases and onPurchasesUpdated, so it only reflects the latest query or update.
     */
    private List purchases;

    /**
     * Held weakly so the factory does not keep an activity alive; each later getInstance call
     * replaces it with the caller's activity.
     */
    private WeakReference<Activity> activityRef;

    private BillingClient billingClient;

    /**
     * On the first call the client is not built, so the caller must call setupBillingClient before
     * any query or purchase. Later calls only swap the activity and reconnect if needed, and their
     * listener argument is ignored because the final listener field is set once in the
     * constructor.
     */
    public static synchronized BillingFactory getInstance(SkuDetailsInterface listener, WeakReference<Activity> activityRef) {
        if (instance == null) {
            instance = new BillingFactory(activityRef, listener);
            Log.d(TAG, "BillingFactory instance created.");
        } else {
            instance.updateActivityReference(activityRef);
            // Verifica lo stato del BillingClient senza metterlo a null
            if (!instance.isBillingClientReady()) {
                instance.setupBillingClient();
            }
        }
        return instance;
    }

    /**
     * The single shared instance returned by getInstance.
     */
    private static BillingFactory instance;

    public BillingFactory(WeakReference<Activity> activityRef, SkuDetailsInterface listener) {
        this.activityRef = activityRef;
        this.listener = listener;
    }

    private QueryProductDetailsParams.Product buildSubscriptionProduct(String productId) {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
    }

    /**
     * Connection results only notify the listener on failure or disconnect; nothing here retries,
     * so a later setupBillingClient call, for example through getInstance, is what reconnects.
     */
    private void connectBillingClient() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "Billing client connected successfully");
                    queryPurchases();
                } else {
                    System.err.println("Failed to connect to Billing, code: " + billingResult.getResponseCode());
                    listener.failedToConnectBillingServer();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.failedToConnectBillingServer();
            }
        });
    }

    /**
     * Used only for purchase-flow results: a PURCHASED purchase goes to server confirmation, while
     * pending and every other state are reported as purchaseCancel, unlike processPurchase, which
     * reports pending separately.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            listener.confirmPurchaseWithServer(purchase);
        } else {
            Log.d(TAG, "Activity is: " + activityRef.get().toString());
            listener.purchaseCancel();
        }
    }

    /**
     * A non-OK result skips processing but still hands the just-cleared list to the listener and
     * still queries product details.
     */
    private void onPurchasesQueried(BillingResult billingResult, List<Purchase> purchase) {
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.i(TAG, String.format("onPurchasesUpdated : %s %s", responseCode, debugMessage));
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchases : purchase) {
                processPurchase(purchases);
            }
        }

        // Purchases that were already acknowledged are in the list here; those still being
        // acknowledged are added only when their asynchronous callback runs, after this call.
        listener.reviewPurchases(purchases);
        Log.d(TAG, purchases.size() + " purchase(s) found " + purchase.size());
        queryProductDetails();
    }

    /**
     * The listener gets the whole details list first; the loop after it only logs the first
     * offer's first pricing phase and its offer token for each product.
     */
    private void onProductDetailsQueried(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Controlla se la richiesta ha avuto successo
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (!productDetailsList.isEmpty()) {
                listener.fetchProductDetails(productDetailsList);
                for (ProductDetails productDetails : productDetailsList) {
                    List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = productDetails.getSubscriptionOfferDetails();
                    if (offerDetailsList != null && !offerDetailsList.isEmpty()) {
                        // Prende la prima offerta disponibile
                        ProductDetails.SubscriptionOfferDetails offerDetails = offerDetailsList.get(0);
                        String price = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        String offerToken = offerDetails.getOfferToken(); // Ottieni l'offerToken

                        // Log per il prezzo e l'offerToken
                        Log.i(TAG, "Product: " + productDetails.getProductId() + ", Price: " + price + ", offerToken: " + offerToken);
                    } else {
                        Log.i(TAG, "No subscription offer details available for product: " + productDetails.getProductId());
                    }
                }
            } else {
                Log.d(TAG, "Product details list is empty or null.");
            }
        } else {
            Log.d(TAG, "Failed to query product details: " + billingResult.getResponseCode());
        }
    }

    /**
     * Only a successful acknowledgement adds the purchase to the shared list; on failure it is
     * logged and left out.
     */
    private void onPurchaseAcknowledged(Purchase purchase, BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            purchases.add(purchase);
            Log.d(TAG, "Purchase acknowledged");
        } else {
            Log.e(TAG, "Failed to acknowledge purchase: " + billingResult.getResponseCode());
        }
    }


    /**
     * Only the three paid subscriptions are requested, in year, six-month, three-month order;
     * FREE_TRIAL is never queried here.
     */
    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                buildSubscriptionProduct(PurchaseId.SUBSCRIPTION_ONE_YEAR.getPurchasesId()),
                buildSubscriptionProduct(PurchaseId.SUBSCRIPTION_SIX_MONTHS.getPurchasesId()),
                buildSubscriptionProduct(PurchaseId.SUBSCRIPTION_THREE_MONTHS.getPurchasesId())
        );

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        Log.i(TAG, "Calling queryProductDetailsAsync");

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> onProductDetailsQueried(billingResult, productDetailsList));
    }

    /**
     * For example, a PURCHASED subscription with isAcknowledged false is acknowledged
     * asynchronously and stored later, while an already acknowledged one is stored at once;
     * PENDING goes to purchasePending and anything else to purchaseCancel.
     */
    private void processPurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "Purchase isAcknowledged: " + purchase.isAcknowledged());
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> onPurchaseAcknowledged(purchase, billingResult));
            } else {
                purchases.add(purchase);
            }
            Log.d(TAG, "Purchase Token: " + purchase.getPurchaseToken());
            Log.d(TAG, "Purchase Time: " + purchase.getPurchaseTime());
            Log.d(TAG, "Purchase OrderID: " + purchase.getOrderId());

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Log.d(TAG, "Purchase is pending");
            listener.purchasePending(purchase);
        } else {
            Log.d(TAG, "Purchase not purchased");
            Log.d(TAG, "Activity is: " + activityRef.get().toString());
            listener.purchaseCancel();
        }
    }

    /**
     * The client object is kept after ending, so isBillingClientReady turns false and
     * setupBillingClient will build a new client.
     */
    public void closeConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            Log.d(TAG, "BillingClient connection closed.");
        }
    }

    public boolean isBillingClientReady() {
        return billingClient != null && billingClient.isReady();
    }


    /**
     * Needs setupBillingClient to have run first; offerToken should come from one of
     * productDetails' subscription offers. The returned BillingResult is only logged, and the real
     * purchase outcome arrives later in onPurchasesUpdated.
     */
    public void launchPurchaseFlow(ProductDetails productDetails, String offerToken) {
        Activity activity = activityRef.get();
        if (activity == null) {
            Log.e(TAG, "Activity is null, cannot launch purchase flow.");
            return;
        }

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult billingResult = billingClient.launchBillingFlow(
                activity,
                billingFlowParams
        );
        Log.d(TAG, "billingResult: " + billingResult.getDebugMessage());
        Log.d(TAG, "response code: " + billingResult.getResponseCode());
    }

    public void updateActivityReference(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Clears the shared list before branching; handlePurchase never adds to it, so after a
     * purchase update the list stays empty until the next queryPurchases. USER_CANCELED maps to
     * purchaseCancel and any other non-OK code to purchaseFailed.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable @org.jetbrains.annotations.Nullable List<Purchase> purchases) {
        if (this.purchases == null) {
            this.purchases = new ArrayList();
        } else {
            this.purchases.clear();
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d(TAG, "Purchase canceled by user.");
            Log.d(TAG, "Activity is: " + activityRef.get().toString());
            listener.purchaseCancel();
        } else {
            Log.e(TAG, "Error during purchase: " + billingResult.getResponseCode());
            listener.purchaseFailed();
        }
    }

    /**
     * Queries subscription purchases only; the result goes to onPurchasesQueried, which later
     * triggers the product details query.
     */
    public void queryPurchases() {
        if (this.purchases == null) {
            this.purchases = new ArrayList();
        } else {
            this.purchases.clear();
        }
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchasesList) -> onPurchasesQueried(billingResult, purchasesList));
    }

    /**
     * Builds the client from the current activity's application context, so activityRef must still
     * hold a live activity here; this object receives purchase updates, and connection starts at
     * once.
     */
    public void setupBillingClient() {
        if (billingClient != null && billingClient.isReady()) {
            Log.d(TAG, "BillingClient is already ready.");
            return;
        }

        billingClient = BillingClient.newBuilder(activityRef.get().getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())

                .build();
        connectBillingClient();
    }
}
