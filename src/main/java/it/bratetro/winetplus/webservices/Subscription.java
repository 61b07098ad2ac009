/*
 * Gson reads subscription state into this class, and it is nested in both the login reply and the
 * save-subscription reply. Each field is filled from its annotated key and exposed through a
 * getter and a setter, with no logic of its own. All fields are boxed, so any missing key reads as
 * null.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Subscription {

    @Expose
    @SerializedName("ProductId")
    private String productId;

    @Expose
    @SerializedName("BasePlanId")
    private String basePlanId;

    /**
     * Gson maps this field by the "IsExpired" key, not by the names getExpired and setExpired, so
     * renaming those accessors does not change the JSON.
     */
    @Expose
    @SerializedName("IsExpired")
    private Boolean isExpired;

    @Expose
    @SerializedName("activationDate")
    private String activationDate;

    /**
     * Times and dates are kept as the raw strings sent; nothing here parses them or checks that
     * the start comes before the expiry.
     */
    @Expose
    @SerializedName("ExpiryTime")
    private String expiryTime;

    @Expose
    @SerializedName("StartTime")
    private String startTime;

    /**
     * Integer values are passed through unchanged; their units and ranges are not checked here.
     */
    @Expose
    @SerializedName("RemainTime")
    private Integer remainTime;

    @Expose
    @SerializedName("packageType")
    private Integer packageType;

    @Expose
    @SerializedName("usedCount")
    private Integer usedCount;

    @Expose
    @SerializedName("LatestOrderId")
    private String latestOrderId;

    public String getActivationDate() {
        return activationDate;
    }

    public String getBasePlanId() {
        return basePlanId;
    }

    public Boolean getExpired() {
        return isExpired;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public String getLatestOrderId() {
        return latestOrderId;
    }

    public Integer getPackageType() {
        return packageType;
    }

    public String getProductId() {
        return productId;
    }

    public Integer getRemainTime() {
        return remainTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getUsedCount() {
        return usedCount;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setBasePlanId(String basePlanId) {
        this.basePlanId = basePlanId;
    }

    /**
     * The parameter is named expired, so the bare field name refers to the field without needing
     * this.
     */
    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
    }

    public void setLatestOrderId(String latestOrderId) {
        this.latestOrderId = latestOrderId;
    }

    public void setPackageType(Integer packageType) {
        this.packageType = packageType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRemainTime(Integer remainTime) {
        this.remainTime = remainTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUsedCount(Integer usedCount) {
        this.usedCount = usedCount;
    }
}
