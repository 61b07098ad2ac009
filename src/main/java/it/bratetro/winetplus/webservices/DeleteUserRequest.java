/*
 * Immutable Gson request body: token and password are public final fields, set once and sent as
 * Token and Password.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

public class DeleteUserRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("Password")
    public final String password;

    public DeleteUserRequest(String token, String password) {
        this.token = token;
        this.password = password;
    }
}
