package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the GeoNames countryInfoJSON call: the countries are under the lowercase key
 * "geonames"; null when absent.
 */
public class CountryResponse {

    @SerializedName("geonames")
    @Expose
    private List<Geoname> geonames;

    /**
     * This returns the list Gson built, not a copy, so changes to it change this response.
     */
    public List<Geoname> getGeonames() {
        return geonames;
    }

}
