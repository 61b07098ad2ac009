/*
 * Gson reads the "SharingList" object of a Device into this class: a count, a maximum, a contact
 * string and the list of SharingInfoAccount entries.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class SharingList {

    /**
     * Count and maxSharing are taken as sent; nothing ties count to the list's size or caps it at
     * maxSharing.
     */
    @SerializedName("Count")
    private Integer count;

    @SerializedName("MaxSharing")
    private Integer maxSharing;

    @SerializedName("AppContact")
    private String appContact;

    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("List")
    private List<SharingInfoAccount> list = null;

    public String getAppContact() {
        return appContact;
    }

    public Integer getCount() {
        return count;
    }

    public List<SharingInfoAccount> getList() {
        return list;
    }

    public Integer getMaxSharing() {
        return maxSharing;
    }

    public void setAppContact(String appContact) {
        this.appContact = appContact;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setList(List<SharingInfoAccount> list) {
        this.list = list;
    }

    public void setMaxSharing(Integer maxSharing) {
        this.maxSharing = maxSharing;
    }
}
