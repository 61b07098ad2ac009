/*
 * Gson reads an unregister reply into this class: a primitive result flag that is false when
 * "Result" is absent, and an error text that stays null when missing.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UnregisterDeviceResponse {

    @SerializedName("Result")
    public boolean result;

    @SerializedName("ErrorDescription")
    public String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    public boolean isResult() {
        return result;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
