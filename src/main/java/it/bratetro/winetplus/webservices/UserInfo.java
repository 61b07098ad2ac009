/*
 * Gson builds UserInfo by reflection, matching each SerializedName key of the getuserinfo JSON to
 * its private field; there are no setters or constructor logic, so the getters just return what
 * parsing stored, and @Keep stops code shrinking from removing or renaming the class.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Account data inside the account/getuserinfo answer. Keys follow CreateUserRequest ("Name" is
 * the username, "TwoLettersIsoCountry" the country code); any key the server leaves out reads as
 * null.
 */
@Keep
public class UserInfo {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("Country")
    @Expose
    private String country;
    /**
     * Only the SerializedName string ties this field to the JSON, so the Java name can change
     * freely, but editing the key breaks the mapping silently and the field reads as null.
     */
    @SerializedName("TwoLettersIsoCountry")
    @Expose
    private String countryIsoCode;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("PostalCode")
    @Expose
    private String postalCode;
    /**
     * Kept as a String, so a leading zero or plus sign in the number survives parsing.
     */
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }
}
