package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of account/ChangePassword: the login token, the current password and the new one.
 */
public class ChangePasswordRequest {

    /**
     * The SerializedName values are the JSON keys; renaming a Java field leaves the body
     * unchanged.
     */
    @SerializedName("Token")
    public final String token;
    @SerializedName("OldPassword")
    public final String oldPassword;
    @SerializedName("NewPassword")
    public final String newPassword;

    public ChangePasswordRequest(String token, String oldPassword, String newPassword) {
        this.token = token;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
