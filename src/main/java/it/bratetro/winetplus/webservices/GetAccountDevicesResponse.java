/*
 * Gson reads a reply into this class: a "Result" flag and a "Devices" array, with each array
 * element mapped field by field into the nested Device class. Keys missing from the JSON leave
 * primitive fields at 0 or false and string fields null.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class GetAccountDevicesResponse {

    @SerializedName("Result")
    public boolean result;

    /**
     * Starts as an empty list, so callers can iterate without a null check when the reply has no
     * "Devices" key; Gson replaces it reflectively when the key is present.
     */
    @SerializedName("Devices")
    public final ArrayList<Device> devices = new ArrayList<>();

    public static class Device {

        @SerializedName("Mac")
        public String macAddress;

        @SerializedName("FriendlyName")
        public String label;

        @SerializedName("CustomerCode")
        public String customerCode;

        @SerializedName("RegCode")
        public String regCode;

        @SerializedName("DevStatus")
        public int devStatus;

        @SerializedName("DevType")
        public int deviceType;

        @SerializedName("DevFwId")
        public int devFwId;

        /**
         * These flags are ints, not booleans, so a missing key reads as 0.
         */
        @SerializedName("IsOnline")
        public int isOnline;

        @SerializedName("IsShared")
        public int isShared;

        @SerializedName("DevSsid")
        public String ssid;

        @SerializedName("ApPassword")
        public String apPassword;

        @SerializedName("LocalIp")
        public String localIp;

        @SerializedName("SharingList")
        public SharingList sharingList;

        @SerializedName("FwVer")
        public String firmwareVersion;
    }
}
