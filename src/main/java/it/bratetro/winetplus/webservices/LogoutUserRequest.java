/*
 * Carries only a final string that Gson serializes under the "Token" key.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LogoutUserRequest {

    @SerializedName("Token")
    public final String token;

    public LogoutUserRequest(String token) {
        this.token = token;
    }
}
