/*
 * Reply of the username lookup on account/verifyuser; "Result" defaults to false when absent.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

public class VerifyUserByUsernameResponse {

    @SerializedName("Result")
    public boolean result;

    @SerializedName("UserId")
    public String userId;
}
