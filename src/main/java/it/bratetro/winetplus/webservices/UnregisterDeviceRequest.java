/*
 * Request body of two strings, a token and a MAC, set by the constructor and written by Gson under
 * "Token" and "Mac".
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UnregisterDeviceRequest {

    @Expose
    @SerializedName("Token")
    private String token;
    
    @Expose
    @SerializedName("Mac")
    private String mac;

    public UnregisterDeviceRequest(String token, String mac) {
        this.token = token;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public String getToken() {
        return token;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints both fields; a null field appears as null between the quotes, which looks the
        // same as the literal text null.
        return "UnregisterDeviceRequest{" +
                "token='" + token + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
