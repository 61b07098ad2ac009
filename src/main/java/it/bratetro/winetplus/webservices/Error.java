package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the Errors list of account/ValidateUserInfo: the code names the rejected field
 * (1000-1009) and the message is shown on it.
 */
@Keep
public class Error {

    /**
     * Integer, not int, so a missing Code reads as null, and unboxing it into an int throws.
     */
    @SerializedName("Code")
    @Expose
    private Integer code;
    @SerializedName("Message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
