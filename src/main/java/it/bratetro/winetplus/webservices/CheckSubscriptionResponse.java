/*
 * Gson response holding a Subscriptions list and a Result flag. result is public and also has
 * accessors. When a key is missing, the list stays null and result stays false.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckSubscriptionResponse {

    @SerializedName("Subscriptions")
    private List<Subscription> subscriptions;

    @SerializedName("Result")
    public boolean result;

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }
}
