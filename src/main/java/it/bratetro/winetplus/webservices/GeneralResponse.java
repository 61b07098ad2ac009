/*
 * Gson response with a Result flag and ErrorDescription text. The description is null and result
 * is false when their keys are absent.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GeneralResponse {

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
