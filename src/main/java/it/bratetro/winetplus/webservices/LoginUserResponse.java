/*
 * Gson reads the login reply into this class: a token, result and expired flags, an email, and
 * nested Subscription, Coupon and Notifications objects, each mapped from its own JSON key.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginUserResponse {

    @SerializedName("Token")
    public String token;

    /**
     * Primitive booleans, so a reply without "Result" or "Expired" reads as false.
     */
    @SerializedName("Result")
    public boolean result;

    @SerializedName("Expired")
    public boolean expired;

    @Expose
    @SerializedName("Email")
    public String email;

    /**
     * Nested objects stay null when their key is absent, so callers must null-check what these
     * getters return.
     */
    @SerializedName("Subscription")
    private Subscription subscription;

    @Expose
    @SerializedName("Coupon")
    private Coupon coupon;

    @SerializedName("Notifications")
    private Notifications notifications;

    public Coupon getCoupon() {
        return coupon;
    }

    public String getEmail() {
        return email;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
