/*
 * Reply of auth/verifydevice; both primitive flags read false when their keys are absent.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VerifyDeviceResponse {

    @SerializedName("Result")
    public boolean result;

    @SerializedName("UserId")
    public boolean userId;
}
