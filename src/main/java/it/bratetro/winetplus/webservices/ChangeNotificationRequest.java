/*
 * Gson request body pairing a token with a Notifications payload under the keys Token and
 * Notifications. @Keep stops code shrinking from removing or renaming the class, which Gson's
 * reflection relies on.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ChangeNotificationRequest {

    @SerializedName("Token")
    private String token;
    @SerializedName("Notifications")
    private Notifications notifications;

    public ChangeNotificationRequest(String token, Notifications notifications) {
        this.token = token;
        this.notifications = notifications;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public String getToken() {
        return token;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
