/*
 * Gson response carrying a single Result flag, which is false when the key is absent.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeleteDeviceSharingResponse {

    @SerializedName("Result")
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
