/*
 * Holds the reply of the ValidateUserInfo call: a result flag plus lists of errors and warnings,
 * which Gson reads through the @SerializedName keys.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UserInfoValideResponse {

    /**
     * This is null, not an empty list, when the reply omits "Errors", and the same holds for
     * "Warnings".
     */
    @SerializedName("Errors")
    @Expose
    private List<Error> errors;
    /**
     * A missing "Result" leaves this boxed field null, and unboxing it then throws.
     */
    @SerializedName("Result")
    @Expose
    private Boolean result;
    @SerializedName("Warnings")
    @Expose
    private List<Warning> warnings;

    public List<Error> getErrors() {
        return errors;
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

}
