/*
 * Request body of four final strings that Gson writes under the keys "Token", "ssid",
 * "customerCode" and "user_token". Gson emits the keys exactly as annotated, mixed casing
 * included, and not as the field names.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GetDeviceInfoRequest {

    @SerializedName("Token")
    public final String token;
    
    @SerializedName("ssid")
    public final String ssid;

    @SerializedName("customerCode")
    public final String customerCode ;

    @SerializedName("user_token")
    public final String userToken;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles.
     */
    public GetDeviceInfoRequest(String token, String ssid, String customerCode, String userToken) {
        this.token = token;
        this.ssid = ssid;
        this.customerCode = customerCode;
        this.userToken = userToken;
    }
}
