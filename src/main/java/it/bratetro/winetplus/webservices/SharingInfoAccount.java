/*
 * Gson reads one entry of a SharingList into this class: eight string fields copied from the JSON
 * keys given in @SerializedName, with getters and setters and no other logic. No field carries
 * @Expose, so these fields are only read when the Gson instance does not require that annotation.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SharingInfoAccount {

    /**
     * These keys are lower camel case, unlike the capitalized keys in SharingList, and must match
     * the JSON exactly.
     */
    @SerializedName("mac")
    private String mac;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("accountName")
    private String accountName;

    @SerializedName("email")
    private String email;

    /**
     * Both dates are kept as the raw strings sent, with no parsing or format check, so callers
     * that compare or display them must parse them themselves.
     */
    @SerializedName("expirationDate")
    private String expirationDate;

    @SerializedName("sharingDate")
    private String sharingDate;

    @SerializedName("friendlyName")
    private String friendlyName;

    public String getAccountName() {
        return accountName;
    }

    public String getEmail() {
        return email;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMac() {
        return mac;
    }

    public String getSharingDate() {
        return sharingDate;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSharingDate(String sharingDate) {
        this.sharingDate = sharingDate;
    }
}
