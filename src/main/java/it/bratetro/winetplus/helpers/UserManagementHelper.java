/*
 * Holds login-status timing constants and a context. DevicesManagementHelper uses the long
 * interval to limit re-logins.
 */
package it.bratetro.winetplus.helpers;

import android.content.Context;
import android.util.Log;

public class UserManagementHelper {

    public static final String TAG = "UserManagementHelper";

    /**
     * Both intervals are in milliseconds: 10 seconds and 10 minutes.
     */
    public static final int USER_LOGIN_STATUS_CHECK_INTERVAL_SHORT = 10 * 1000;
    public static final int USER_LOGIN_STATUS_CHECK_INTERVAL_LONG = 10 * 60 * 1000;

    private final Context context;

    public UserManagementHelper(Context context) {
        Log.i(TAG, "User login status: CREATED");
        this.context = context;
    }

}
