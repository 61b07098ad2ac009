/*
 * Handles a tap on a device row in DeviceListActivity. It looks up the Device by the SSID of the
 * DeviceLocation stored in the view's tag, then checks internet access and local reachability on a
 * background thread. A main-thread Handler then opens the device page or shows why it cannot.
 * Results travel between the threads in AtomicBoolean holders created per click. Non-account
 * devices get their stored online flag updated to match local reachability, and BooleanEvents go
 * to EventBus: true after such a change, false when handling of a click ends.
 */
package it.bratetro.winetplus.helpers;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;
import it.bratetro.winetplus.models.DeviceLocation;
import it.bratetro.winetplus.models.events.BooleanEvent;
import it.bratetro.winetplus.utils.NetworkUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class DeviceListActivityHelper {

    public static String TAG = "DeviceListActivityHelper";

    private static void showOfflineDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.this_device_seems_to_be_offline)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Runs on the main thread once the background check has finished.
     */
    private static void handleDeviceReachability(DeviceListActivity activity, Device dbDevice, AtomicBoolean isLocallyReachable, DeviceLocation deviceLocation) {
        if (activity.getApplicationContext() == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Only a changed online state is stored and announced
        updateOnlineState:
        if (!dbDevice.isAccountDevice) {
            if (dbDevice.isOnline && !isLocallyReachable.get()) {
                dbDevice.isOnline = false;
            } else if (!dbDevice.isOnline && isLocallyReachable.get()) {
                dbDevice.isOnline = true;
            } else {
                // Leaves the labelled block when the stored state already matches, skipping the
                // database write and the true event.
                break updateOnlineState;
            }
            WiNetApp.getDeviceDao(activity.getApplicationContext()).update(dbDevice);
            EventBus.getDefault().post(new BooleanEvent(true));
        }

        // Reachable with a url opens that url, and reachable without one shows the offline dialog.
        // Unreachable account devices flagged online open the cloud page, and every other case
        // shows the offline dialog.
        if (isLocallyReachable.get()) {
            if (deviceLocation.url != null) {
                WiNetApp.FirebaseAnalyticsLogEvent(activity.getApplicationContext(), "device_open_web_view");
                NetworkUtils.openURL(activity, deviceLocation.url, true, false, deviceLocation.label);
                Log.i("DeviceInBrowser URL: ", deviceLocation.url);
            } else {
                showOfflineDialog(activity);
            }
        } else {
            if (dbDevice.isAccountDevice) {
                if (dbDevice.isOnline) {
                    openDeviceWebPage(activity, dbDevice, true);
                } else {
                    showOfflineDialog(activity);
                }
            } else {
                showOfflineDialog(activity);
            }
        }

        // Posted after every outcome of this method except the early return at its top.
        EventBus.getDefault().post(new BooleanEvent(false));
    }

    private static void showNetworkErrorDialog(DeviceListActivity activity) {
        EventBus.getDefault().post(new BooleanEvent(false));
        new AlertDialog.Builder(activity)
                .setMessage(R.string.android_enonet_error)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    /**
     * Runs on the executor thread, so all dialogs and follow-up work are posted through
     * uiThreadHandler.
     */
    private static void checkConnectivityAndReachability(DeviceListActivity activity, AtomicBoolean isWiFIConnectionActive, AtomicBoolean isDataConnectionActive, AtomicBoolean isLocallyReachable, DeviceLocation deviceLocation, Handler uiThreadHandler, Device dbDevice) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // No active network, or one without internet capability, ends the check with a dialog
            // and a false event.
            if (nc == null || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                // Dialogs can only be shown from the main thread
                uiThreadHandler.post(() -> new AlertDialog.Builder(activity)
                        .setMessage(R.string.no_internet_connection)
                        .setPositiveButton(R.string.OK, null)
                        .show());
                EventBus.getDefault().post(new BooleanEvent(false));
                return;
            }

            isWiFIConnectionActive.set(NetworkUtils.isConnectedToWifi(activity.getApplicationContext()));
            isDataConnectionActive.set(NetworkUtils.isConnectedToMobileData(activity.getApplicationContext()));

            Log.d(TAG, "isDataConnectionActive: " + isDataConnectionActive + ", isWiFIConnectionActive: " + isWiFIConnectionActive);

            // With mobile data active the device counts as not locally reachable and is not
            // probed; otherwise the device url is probed.
            if (isDataConnectionActive.get()) {
                isLocallyReachable.set(false);
            } else {
                DevicesDiscoveryHelper devicesDiscoveryHelper = new DevicesDiscoveryHelper(activity.getApplicationContext());
                try {
                    isLocallyReachable.set(devicesDiscoveryHelper.checkIpReachability(deviceLocation.url));
                } catch (IrreversibleNetworkError e) {
                    // Wrapping in RuntimeException hands the failure to the outer catch, which
                    // shows the network error dialog.
                    throw new RuntimeException(e);
                }
            }

            Log.d(TAG, "isLocallyReachable: " + isLocallyReachable);

            uiThreadHandler.post(() -> handleDeviceReachability(activity, dbDevice, isLocallyReachable, deviceLocation));
        } catch (Exception ex) {
            System.err.print(ex.getMessage());
            uiThreadHandler.post(() -> showNetworkErrorDialog(activity));
        }
    }

    public static String getDeviceLabel(Device dbDevice) {
        if (dbDevice.deviceName == null || dbDevice.deviceName.isEmpty()) {
            return dbDevice.label;
        } else {
            return dbDevice.deviceName;
        }
    }

    /**
     * Builds the cloud page url from the winet_cloud_user_device_url format, using the login
     * token, the MAC address and doUnhashMac as "true" or "false", and opens it under the device's
     * label.
     */
    private static void openDeviceWebPage(Activity activity, Device dbDevice, boolean doUnhashMac) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        String userToken = WiNetApp.getDbUser(activity.getApplicationContext()).loginToken;

        if (userToken == null || userToken.isEmpty() || userToken.equals("00000000-0000-0000-0000-000000000000")) {
            return;
        }

        String url = activity.getString(R.string.winet_cloud_user_device_url, userToken, dbDevice.macAddress, String.valueOf(doUnhashMac));
        Log.i("DeviceInBrowser URL: ", url);
        String deviceLabel = getDeviceLabel(dbDevice);
        WiNetApp.FirebaseAnalyticsLogEvent(activity.getApplicationContext(), "device_open_web_browser");
        NetworkUtils.openURL(activity, url, true, false, deviceLabel);
    }

    public static void manageItemClick(DeviceListActivity activity, View view) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The row's tag must hold a DeviceLocation, or this cast throws.
        DeviceLocation deviceLocation = (DeviceLocation) view.getTag();

        // Each click gets a new single-thread executor, so the network check runs off the calling
        // thread.
        Executor executor = Executors.newSingleThreadExecutor();
        Handler uiThreadHandler = new Handler(Looper.getMainLooper());
        AtomicBoolean isLocallyReachable = new AtomicBoolean(false);
        AtomicBoolean isDataConnectionActive = new AtomicBoolean(false);
        AtomicBoolean isWiFIConnectionActive = new AtomicBoolean(false);

        // Get the device information from the database
        Device dbDevice = WiNetApp.getDeviceDao(activity.getApplicationContext()).getBySSID(deviceLocation.ssid);

        if (dbDevice == null) {
            return;
        }

        executor.execute(() -> checkConnectivityAndReachability(activity, isWiFIConnectionActive, isDataConnectionActive, isLocallyReachable, deviceLocation, uiThreadHandler, dbDevice));
    }

}
