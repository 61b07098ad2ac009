/*
 * Holds one final string that Gson serializes under the JSON key "Token". The value is fixed at
 * construction and cannot change afterwards.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GetAccountDevicesRequest {

    @SerializedName("Token")
    public final String token;

    public GetAccountDevicesRequest(String token) {
        this.token = token;
    }
}
