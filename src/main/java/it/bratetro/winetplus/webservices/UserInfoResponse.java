/*
 * Gson maps the "Result" and "UserInfo" keys of the account/getuserinfo reply onto this class, and
 * @Keep stops code shrinking from removing or renaming it.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserInfoResponse {

    /**
     * This is a boxed Boolean, so it stays null when the reply has no "Result" key.
     */
    @SerializedName("Result")
    @Expose
    private Boolean result;
    @SerializedName("UserInfo")
    @Expose
    private UserInfo userInfo;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
