package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of account/setuserinfo: the login token and the editable account data, under the same keys
 * as UserInfo. The username and the password are not changed through this call.
 */
public class UpdateUserInfoRequest {

    @SerializedName("Token")
    public final String token;
    @SerializedName("FirstName")
    public final String firstName;
    @SerializedName("LastName")
    public final String lastName;
    @SerializedName("Email")
    public final String email;
    @SerializedName("City")
    public final String city;
    @SerializedName("State")
    public final String state;
    @SerializedName("Country")
    public final String country;
    /**
     * The Java name countryIsoCode is sent as TwoLettersIsoCountry, the same key UserInfo reads it
     * from.
     */
    @SerializedName("TwoLettersIsoCountry")
    public final String countryIsoCode;
    @SerializedName("Address")
    public final String address;
    @SerializedName("PostalCode")
    public final String postalCode;
    @SerializedName("PhoneNumber")
    public final String phoneNumber;

    /**
     * Eleven String arguments in a fixed order; swapping two compiles silently.
     */
    public UpdateUserInfoRequest(String token, String firstName, String lastName, String email, String city, String state, String country, String countryIsoCode, String address, String postalCode, String phoneNumber) {
        // The default Gson built in RetrofitGenerator leaves null fields out of the JSON. A null
        // argument therefore omits that key rather than sending null.
        this.token = token;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.city = city;
        this.state = state;
        this.country = country;
        this.countryIsoCode = countryIsoCode;
        this.address = address;
        this.postalCode = postalCode;
        this.phoneNumber = phoneNumber;
    }
}
