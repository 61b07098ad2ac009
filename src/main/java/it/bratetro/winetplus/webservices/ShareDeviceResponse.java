/*
 * Gson reads a share reply into this class: the result flag is primitive and reads false when
 * missing, and the error description is null when absent.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ShareDeviceResponse {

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
