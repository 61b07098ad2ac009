package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One country of the GeoNames countryInfoJSON answer, under GeoNames' own camel-case keys.
 * postalCodeFormat is a pattern such as "#####" whose length is the postal code length; it is
 * empty for countries without postal codes.
 */
public class Geoname {

    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("postalCodeFormat")
    @Expose
    private String postalCodeFormat;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPostalCodeFormat() {
        // This is null when the key is absent, as well as empty for countries without postal
        // codes. Check both before taking its length.
        return postalCodeFormat;
    }

}
