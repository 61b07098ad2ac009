/*
 * Gson reads the reply to a subscription save into this class: a boxed result flag, which is null
 * when "Result" is missing, and a nested Subscription parsed by that class's own mappings.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSubscriptionResponse {

    @Expose
    @SerializedName("Result")
    private Boolean result;

    @Expose
    @SerializedName("Subscription")
    private Subscription subscription;

    public Boolean getResult() {
        return result;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
