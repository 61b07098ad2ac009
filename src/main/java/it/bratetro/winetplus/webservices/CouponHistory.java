/*
 * Gson model for one coupon history entry: code, months of validity, creation, activation and
 * expiry time strings, and an expired flag. Times stay as received text. Boxed fields are null for
 * absent keys, so null-check monthsValidity and isExpired before unboxing.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponHistory {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("monthsValidity")
    @Expose
    private Integer monthsValidity;
    @SerializedName("creationDateTime")
    @Expose
    private String creationDateTime;
    @SerializedName("activatedDateTime")
    @Expose
    private String activatedDateTime;
    @SerializedName("expireDateTime")
    @Expose
    private String expireDateTime;
    /**
     * The JSON key isExpired maps to a field of the same name, reached through getIsExpired and
     * setIsExpired.
     */
    @SerializedName("isExpired")
    @Expose
    private Boolean isExpired;

    public String getActivatedDateTime() {
        return activatedDateTime;
    }

    public String getCode() {
        return code;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public String getExpireDateTime() {
        return expireDateTime;
    }

    public Boolean getIsExpired() {
        return isExpired;
    }

    public Integer getMonthsValidity() {
        return monthsValidity;
    }

    public void setActivatedDateTime(String activatedDateTime) {
        this.activatedDateTime = activatedDateTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setExpireDateTime(String expireDateTime) {
        this.expireDateTime = expireDateTime;
    }

    public void setIsExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    public void setMonthsValidity(Integer monthsValidity) {
        this.monthsValidity = monthsValidity;
    }
}
