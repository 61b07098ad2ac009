/*
 * Gson fills these fields from the JSON keys named in @SerializedName, and callers read them back
 * through plain getters; the setters let code build an instance by hand. @Expose on every field
 * only matters if the Gson instance is configured to require it.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetDeviceInfoResponse {

    @Expose
    @SerializedName("fwVer")
    private String firmwareVersion;

    /**
     * Boxed, so getInitCompleted returns null when the key is missing.
     */
    @Expose
    @SerializedName("initCompleted")
    private Boolean initCompleted;

    @Expose
    @SerializedName("mac")
    private String macAddress;

    // Wi-Fi password of the device
    @Expose
    @SerializedName("wpa")
    private String password;

    @Expose
    @SerializedName("regCode")
    private String registrationCode;

    /**
     * Boxed, so getResult returns null when "Result" is absent, and unboxing that null directly in
     * a condition throws NullPointerException.
     */
    @Expose
    @SerializedName("Result")
    private Boolean result;

    /**
     * A primitive int, so a missing "sn" key reads as 0 rather than null, and a number too large
     * for an int fails to parse.
     */
    @Expose
    @SerializedName("sn")
    private int serialNumber;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public Boolean getInitCompleted() {
        return initCompleted;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public Boolean getResult() {
        return result;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setInitCompleted(Boolean initCompleted) {
        this.initCompleted = initCompleted;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }
}
