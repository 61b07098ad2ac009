/*
 * Body of account/verifyuser keyed by user id; the token is fetched from WiNetApp at construction.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

import it.bratetro.winetplus.WiNetApp;

public class VerifyUserByUsernameRequest {

    /**
     * Sent under the "email" key, so this body has the same JSON shape the email request produces.
     */
    @SerializedName("email")
    public final String userId;

    @SerializedName("Token")
    public final String token;

    public VerifyUserByUsernameRequest(String userId) {
        this.userId = userId;
        this.token = WiNetApp.getWebServiceToken();
    }
}
