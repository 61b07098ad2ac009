/*
 * Request body for registering a device. The constructor takes all seven values in one call, and
 * Gson writes them under the annotated keys; the getters and setters let callers read or change
 * any value before sending. The field names differ from the keys, so renaming a field does not
 * change the JSON.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RegisterDeviceRequest {

    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("Mac")
    private String mac;

    @Expose
    @SerializedName("RegCode")
    private String regCode;

    @Expose
    @SerializedName("ProductSerial")
    private String productSerial;

    @Expose
    @SerializedName("FriendlyName")
    private String friendlyName;

    /**
     * Boxed Doubles, so a coordinate may be null; by default Gson leaves a null field out of the
     * JSON unless serializeNulls is enabled.
     */
    @Expose
    @SerializedName("Latitude")
    private Double latitude;

    @Expose
    @SerializedName("Longitude")
    private Double longitude;

    /**
     * The first five parameters are Strings and the last two are Doubles, so swapping two
     * neighbours of the same type still compiles. Keep each argument in the position this
     * signature gives it.
     */
    public RegisterDeviceRequest(String token, String mac, String regCode, String productSerial, String friendlyName, Double latitude, Double longitude) {
        this.token = token;
        this.mac = mac;
        this.regCode = regCode;
        this.productSerial = productSerial;
        this.friendlyName = friendlyName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getProductSerial() {
        return productSerial;
    }

    public String getRegCode() {
        return regCode;
    }

    public String getToken() {
        return token;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductSerial(String productSerial) {
        this.productSerial = productSerial;
    }

    public void setRegCode(String regCode) {
        this.regCode = regCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
