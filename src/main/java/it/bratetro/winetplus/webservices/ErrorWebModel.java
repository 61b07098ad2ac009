/*
 * Gson model of an error reply: a numeric ErrorCode, ErrorDescription text, and Result and
 * TokenExpired flags. The primitive fields default to 0 and false when their keys are missing, so
 * such a reply reads as code 0 with no token expiry. The public fields and the accessors touch the
 * same values.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ErrorWebModel {

    @SerializedName("ErrorCode")
    public int errorCode;

    @SerializedName("ErrorDescription")
    public String errorDescription;

    @SerializedName("Result")
    public boolean result;

    @SerializedName("TokenExpired")
    public boolean tokenExpired;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isTokenExpired() {
        return tokenExpired;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setTokenExpired(boolean tokenExpired) {
        this.tokenExpired = tokenExpired;
    }
}
