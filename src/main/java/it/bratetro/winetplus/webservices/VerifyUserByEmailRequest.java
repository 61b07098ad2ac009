/*
 * Body of account/verifyuser for an email lookup. The token is read from WiNetApp once, at
 * construction, and both fields are final.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

import it.bratetro.winetplus.WiNetApp;

public class VerifyUserByEmailRequest {

    @SerializedName("email")
    public final String email;

    @SerializedName("Token")
    public final String token;

    public VerifyUserByEmailRequest(String email) {
        this.email = email;
        this.token = WiNetApp.getWebServiceToken();
    }
}
