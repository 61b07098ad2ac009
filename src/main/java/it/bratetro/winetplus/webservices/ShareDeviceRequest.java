/*
 * Request body that pairs a token and a MAC with an email, a validity and a group. The constructor
 * sets all five, getters and setters expose them, and Gson writes them under the annotated keys.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ShareDeviceRequest {

    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("Mac")
    private String mac;

    @Expose
    @SerializedName("Email")
    private String email;

    /**
     * Sent as "Validity". An int, so it defaults to 0 when not set.
     */
    @Expose
    @SerializedName("Validity")
    private int validity;

    /**
     * Like validity, a primitive int, so it is always written, as 0 if never set, instead of being
     * left out the way a null would be.
     */
    @Expose
    @SerializedName("Group")
    private int group;

    /**
     * validity and group are both ints, so passing them in the wrong order will still compile.
     */
    public ShareDeviceRequest(String token, String mac, String email, int validity, int group) {
        this.token = token;
        this.mac = mac;
        this.email = email;
        this.validity = validity;
        this.group = group;
    }

    public String getEmail() {
        return email;
    }

    public int getGroup() {
        return group;
    }

    public String getMac() {
        return mac;
    }

    public String getToken() {
        return token;
    }

    public int getValidity() {
        return validity;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
