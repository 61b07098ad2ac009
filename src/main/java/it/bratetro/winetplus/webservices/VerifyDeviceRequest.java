/*
 * Body of auth/verifydevice; callers fill the public fields directly, and they are sent as "Mac",
 * "RegCode" and "Token".
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VerifyDeviceRequest {

    @SerializedName("Mac")
    public String macAddress;

    @SerializedName("RegCode")
    public String registrationCode;

    @SerializedName("Token")
    public String token;
}
