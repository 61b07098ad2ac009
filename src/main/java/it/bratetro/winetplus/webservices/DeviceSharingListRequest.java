/*
 * Gson request for a device's sharing list, identified by token and MAC value. The field
 * macAddress is serialized under the key Mac, so the JSON name differs from the Java name. @Keep
 * preserves the class for reflection.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceSharingListRequest {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Mac")
    @Expose
    private String macAddress;

    public DeviceSharingListRequest(String token, String macAddress) {
        this.token = token;
        this.macAddress = macAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getToken() {
        return token;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
