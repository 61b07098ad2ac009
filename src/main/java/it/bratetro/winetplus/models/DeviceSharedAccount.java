/*
 * Mutable holder for one account that a device is shared with: the device's MAC and friendly name,
 * the account's name and contact fields, the sharing and expiry dates, and a selection flag. Every
 * field has a plain getter and setter and none is checked, so nulls and any string format are
 * accepted.
 */
package it.bratetro.winetplus.models;

public class DeviceSharedAccount {

    private String mac;
    private String friendlyName;
    private String accountName;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * Both dates stay raw strings; nothing here parses them, checks their format or checks that
     * expiry comes after sharing.
     */
    private String sharingDate;
    private String expirationDate;
    /**
     * The flag is independent of the account data and changes only through the constructor or
     * setSelected.
     */
    private boolean selected;


    /**
     * Arguments are stored in the order given with no checks, so swapping two string arguments,
     * such as first and last name, compiles and goes unnoticed.
     */
    public DeviceSharedAccount(String mac, String friendlyName, String accountName, String email, String firstName, String lastName, String sharingDate, String expirationDate, boolean selected) {
        this.mac = mac;
        this.friendlyName = friendlyName;
        this.accountName = accountName;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.sharingDate = sharingDate;
        this.expirationDate = expirationDate;
        this.selected = selected;
    }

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

    public boolean isSelected() {
        return selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSharingDate(String sharingDate) {
        this.sharingDate = sharingDate;
    }
}
