/*
 * Reply of account/verifyuser: a result flag and the matching "UserId".
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

public class VerifyUserByEmailResponse {

    @SerializedName("Result")
    public boolean result;

    @SerializedName("UserId")
    public String userId;
}
