/*
 * Body of the account/ValidateCoupon call: a token, the coupon code and a device id, which Gson
 * writes as "Token", "CouponCode" and "DeviceId".
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ValidateCouponRequest {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("CouponCode")
    @Expose
    private String couponCode;

    @SerializedName("DeviceId")
    @Expose
    private String deviceId;

    /**
     * The constructor sets all three values. The setters can still replace any of them before the
     * call is made, because Retrofit serializes this object only when the request is built.
     */
    public ValidateCouponRequest(String token, String couponCode, String deviceId) {
        this.token = token;
        this.couponCode = couponCode;
        this.deviceId = deviceId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
