/*
 * Gson response with a public UserId string and a Result flag, read directly with no accessors;
 * result is false if absent.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

public class CreateUserResponse {

    @SerializedName("UserId")
    public String userId;

    @SerializedName("Result")
    public boolean result;

}
