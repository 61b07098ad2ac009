package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of account/RecoveryPassword: the web service token and the account's email address.
 */
public class RecoveryPasswordRequest {

    /**
     * Here Token is the web service token, unlike the login token other bodies send under this
     * key.
     */
    @SerializedName("Token")
    public final String token;
    @SerializedName("Email")
    public final String email;

    public RecoveryPasswordRequest(String token, String email) {
        this.token = token;
        this.email = email;
    }
}
