/*
 * Reply of account/ValidateCoupon: a result flag and, under "Coupon", the coupon data.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateCouponResponse {

    @SerializedName("Coupon")
    @Expose
    private Coupon coupon;
    @SerializedName("Result")
    public boolean result;

    public Coupon getCoupon() {
        return coupon;
    }

    public boolean isResult() {
        return result;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
