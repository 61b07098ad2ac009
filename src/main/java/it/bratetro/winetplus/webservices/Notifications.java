/*
 * Gson reads a notification-settings object into this class: an enabled flag, a project id, and a
 * list of PushNotification entries, each element parsed by that class's own field mappings.
 */
package it.bratetro.winetplus.webservices;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Notifications {

    /**
     * Boxed, so a missing key leaves it null rather than false.
     */
    @Expose
    @SerializedName("NotificationsEnabled")
    private Boolean notificationsEnabled;

    @Expose
    @SerializedName("ProjectId")
    private String projectId;

    /**
     * Initialized to null, so getPushNotifications returns null, not an empty list, when the key
     * is absent, and callers must check it before iterating.
     */
    @Expose
    @SerializedName("PushNotifications")
    private List<PushNotification> pushNotifications = null;

    public Boolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

    public String getProjectId() {
        return projectId;
    }

    public List<PushNotification> getPushNotifications() {
        return pushNotifications;
    }

    public void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPushNotifications(List<PushNotification> pushNotifications) {
        this.pushNotifications = pushNotifications;
    }
}
