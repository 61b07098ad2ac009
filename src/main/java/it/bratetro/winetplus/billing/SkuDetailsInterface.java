/*
 * Callbacks through which BillingFactory reports connection failures, product details, owned
 * subscriptions and each purchase outcome to its user.
 */
package it.bratetro.winetplus.billing;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface SkuDetailsInterface {
    void failedToConnectBillingServer();

    void fetchProductDetails(List<ProductDetails> productDetailsList);

    /**
     * Called only for purchases in the PURCHASED state from the purchase flow.
     */
    void confirmPurchaseWithServer(Purchase purchase1);

    void purchaseCancel();

    void purchaseFailed();

    void reviewPurchases(List<Purchase> purchaseList);

    void purchasePending(Purchase purchase);
}
