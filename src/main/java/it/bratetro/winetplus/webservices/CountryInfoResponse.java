/*
 * Gson response mapping the lowercase JSON key geonames to a list of Geoname entries; the list is
 * null when the key is absent.
 */
package it.bratetro.winetplus.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryInfoResponse {

    @SerializedName("geonames")
    @Expose
    private List<Geoname> geonames;

    public List<Geoname> getGeonames() {
        return geonames;
    }

    public void setGeonames(List<Geoname> geonames) {
        this.geonames = geonames;
    }

}
