/*
 * Gson response carrying only a Result flag, false if absent.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

public class DeleteUserResponse {

    @SerializedName("Result")
    public boolean result;
}
