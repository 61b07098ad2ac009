package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of account/getuserinfo: only the login token.
 */
public class UserInfoRequest {

    @SerializedName("Token")
    public final String token;

    /**
     * Because the default Gson drops null fields, a null token sends an empty JSON object.
     */
    public UserInfoRequest(String token) {
        this.token = token;
    }
}
