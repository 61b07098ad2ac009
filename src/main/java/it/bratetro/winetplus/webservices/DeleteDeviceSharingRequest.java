/*
 * Gson request naming a device by its Mac value, the emails whose sharing is removed, and a token.
 * The class has no getters, so its fields are read only through Gson reflection, and @Keep
 * preserves them.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class DeleteDeviceSharingRequest {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Mac")
    @Expose
    private String mac;
    @SerializedName("EmailList")
    @Expose
    private ArrayList<String> emailList;

    public DeleteDeviceSharingRequest(String token, String mac, ArrayList<String> emailList) {
        this.token = token;
        this.mac = mac;
        // The list is stored by reference, so later changes by the caller appear in what is
        // serialized.
        this.emailList = emailList;
    }
}
