/*
 * One entry of the push list: a level, an enabled flag and a phone id, all boxed, so each is null
 * when its JSON key is missing.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PushNotification {

    /**
     * The level is kept as the raw number sent, and nothing here limits its range.
     */
    @Expose
    @SerializedName("Level")
    private Integer level;

    @Expose
    @SerializedName("Enabled")
    private Boolean enabled;

    @Expose
    @SerializedName("PhoneId")
    private String phoneId;

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getLevel() {
        return level;
    }

    public String getPhoneId() {
        return phoneId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
