/*
 * Gson response with a Result flag and a SharingList of SharingInfoAccount entries. result is
 * public and also has accessors; sharingList is null when its key is missing.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class DeviceSharingListResponse {

    @SerializedName("Result")
    public boolean result;

    @SerializedName("SharingList")
    private List<SharingInfoAccount> sharingList;

    public List<SharingInfoAccount> getSharingList() {
        return sharingList;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setSharingList(List<SharingInfoAccount> sharingList) {
        this.sharingList = sharingList;
    }
}
