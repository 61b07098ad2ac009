/*
 * Gson request body for account creation: token, name, password, email, address parts and phone
 * number. The constructor fills all eleven fields, and the setters let a request change before
 * serialization. Each field is sent under the capitalized key in its @SerializedName, not under
 * its Java name.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateUserRequest {

    @SerializedName("Token")
    @Expose
    private String token;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Password")
    @Expose
    private String password;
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
     * The JSON key TwoLettersIsoCountry differs from the Java name countryIsoCode, so a search by
     * one name finds only one side.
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
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * All eleven parameters are Strings in a fixed order, so swapped arguments such as city and
     * state still compile; follow the declared order. Null arguments are stored as given and,
     * under Gson's default settings, left out of the JSON.
     */
    public CreateUserRequest(String token, String name, String password, String email, String city, String state, String country, String countryIsoCode, String address, String postalCode, String phoneNumber) {
        this.token = token;
        this.name = name;
        this.password = password;
        this.email = email;
        this.city = city;
        this.state = state;
        this.country = country;
        this.countryIsoCode = countryIsoCode;
        this.address = address;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
    }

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

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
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

    public String getToken() {
        return token;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryIsoCode(String countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
