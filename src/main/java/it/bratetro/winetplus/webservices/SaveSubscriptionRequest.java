/*
 * Request body that records a purchase: the constructor takes ten values and stores them
 * unchanged, and Gson writes each one under its annotated key. The keys mix casing: "PackageName",
 * "ProductId" and "Token" are capitalized and the rest are lower camel case, and Gson sends them
 * exactly as written.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSubscriptionRequest {

    /**
     * Every field is boxed, so any of them may be null.
     */
    @Expose
    @SerializedName("acknowledged")
    private Boolean acknowledged;

    @Expose
    @SerializedName("autoRenewing")
    private Boolean autoRenewing;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @Expose
    @SerializedName("PackageName")
    private String packageName;

    @Expose
    @SerializedName("ProductId")
    private String productId;

    /**
     * purchaseState and quantity are passed through as given; nothing here checks their values.
     */
    @Expose
    @SerializedName("purchaseState")
    private Integer purchaseState;

    /**
     * A Long rather than an Integer, so values beyond the int range fit. Null is allowed, and with
     * Gson's default settings the key is then left out.
     */
    @Expose
    @SerializedName("purchaseTime")
    private Long purchaseTime;

    @Expose
    @SerializedName("purchaseToken")
    private String purchaseToken;

    @Expose
    @SerializedName("quantity")
    private Integer quantity;

    @Expose
    @SerializedName("Token")
    private String token;

    /**
     * The parameter order is token, orderId, packageName, productId, purchaseTime, purchaseState,
     * purchaseToken, quantity, autoRenewing, acknowledged, which differs from the order the fields
     * are declared in. purchaseState and quantity are both Integers, and autoRenewing and
     * acknowledged are both Booleans, so swapping either pair compiles without error.
     */
    public SaveSubscriptionRequest(String token, String orderId, String packageName, String productId, Long purchaseTime, Integer purchaseState, String purchaseToken, Integer quantity, Boolean autoRenewing, Boolean acknowledged) {
        this.token = token;
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.autoRenewing = autoRenewing;
        this.acknowledged = acknowledged;
    }

    public Boolean getAcknowledged() {
        return acknowledged;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getPurchaseState() {
        return purchaseState;
    }

    public Long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public String getToken() {
        return token;
    }

    public void setAcknowledged(Boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setAutoRenewing(Boolean autoRenewing) {
        this.autoRenewing = autoRenewing;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseState(Integer purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
