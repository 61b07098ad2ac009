/*
 * Login request body: three values come from the caller, and the other seven are copied from
 * static fields of LoginActivity and Constants when the object is built. Gson then writes all ten
 * under the annotated keys.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.constans.Constants;

@Keep
public class LoginUserRequest {

    @SerializedName("Token")
    public final String token;

    @SerializedName("Username")
    public final String userName;

    @SerializedName("Password")
    public final String password;

    @SerializedName("PushToken")
    public final String pushToken;

    @SerializedName("IdPhone")
    public final String idPhone;

    @SerializedName("DeviceName")
    public final String deviceName;

    @SerializedName("DeviceManufacturer")
    public final String deviceManufacturer;

    @SerializedName("ProjectId")
    public final String projectId;

    @SerializedName("PhoneOsVersion")
    public final String phoneOsVersion;

    @SerializedName("PhoneSdk")
    public final int phoneSdk;

    /**
     * The static fields are read once, here; if one is assigned later, a request built earlier
     * still holds the old value, so build the request only after those fields are set.
     */
    public LoginUserRequest(String token, String userName, String password) {
        this.token = token;
        this.userName = userName;
        this.password = password;
        this.pushToken = LoginActivity.FIREBASE_MESSAGING_TOKEN;
        this.idPhone = Constants.UNIQUE_PHONE_ID;
        this.deviceName = Constants.DEVICE_NAME;
        this.deviceManufacturer = Constants.DEVICE_MANUFACTURE;
        this.projectId = Constants.PROJECT_ID;
        this.phoneOsVersion = Constants.OS_VERSION;
        this.phoneSdk = Constants.PHONE_SDK;
    }
}
