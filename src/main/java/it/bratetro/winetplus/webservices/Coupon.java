/*
 * Gson model of a coupon's state: months of validity, activation and expiry time strings, expiry
 * and ownership flags, the code, remaining time and a trial flag. Every field is a boxed type, so
 * a key missing from the JSON leaves null, and unboxing that null throws. @Expose matters only
 * when Gson is built to skip unannotated fields.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon {

    @SerializedName("monthsValidity")
    @Expose
    private Integer monthsValidity;
    @SerializedName("activatedDateTime")
    @Expose
    private String activatedDateTime;
    /**
     * Stored as received text; no date parsing happens in this class.
     */
    @SerializedName("expireDateTime")
    @Expose
    private String expireDateTime;
    @SerializedName("isExpired")
    @Expose
    private Boolean isExpired;
    @SerializedName("hasCoupon")
    @Expose
    private Boolean hasCoupon;

    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("remainTime")
    @Expose
    private Integer remainTime;

    @SerializedName("trialVersion")
    @Expose
    private Boolean trialVersion;


    public String getActivatedDateTime() {
        return activatedDateTime;
    }

    public String getCode() {
        return code;
    }

    public String getExpireDateTime() {
        return expireDateTime;
    }

    /**
     * getExpired and getIsExpired read the same field, and setExpired and setIsExpired write it,
     * so either pair works.
     */
    public Boolean getExpired() {
        return isExpired;
    }

    public Boolean getHasCoupon() {
            return hasCoupon;
        }

    public Boolean getIsExpired() {
            return isExpired;
        }

    public Integer getMonthsValidity() {
        return monthsValidity;
    }

    public Integer getRemainTime() {
        return remainTime;
    }

    public Boolean getTrialVersion() {
        return trialVersion;
    }

    public void setActivatedDateTime(String activatedDateTime) {
        this.activatedDateTime = activatedDateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireDateTime(String expireDateTime) {
            this.expireDateTime = expireDateTime;
        }

    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    public void setHasCoupon(Boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setIsExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setMonthsValidity(Integer monthsValidity) {
        this.monthsValidity = monthsValidity;
    }

    public void setRemainTime(Integer remainTime) {
        this.remainTime = remainTime;
    }

    public void setTrialVersion(Boolean trialVersion) {
        this.trialVersion = trialVersion;
    }
}
