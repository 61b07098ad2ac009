package it.bratetro.winetplus.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import it.bratetro.winetplus.activities.AndroidWebViewActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers for the connection state, URL reachability, the current Wi-Fi name and opening
 * URLs; holds no state.
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";
    /**
     * Applies to both connect and read, so an unresponsive host can block for about 10 seconds in
     * all (5000 + 5000 ms).
     */
    private static final int URL_CHECK_TIMEOUT = 5000; // mills

    /**
     * Capabilities of the active network, or null when there is none.
     */
    private static NetworkCapabilities getActiveCapabilities(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return null;
        // With no active network, the capabilities come back null. isNotConnected depends on that.
        return connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
    }

    /**
     * True when the active network goes over Wi-Fi.
     */
    public static boolean isConnectedToWifi(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * True when the active network goes over the cellular (mobile data) transport.
     */
    public static boolean isConnectedToMobileData(Context context) {
        NetworkCapabilities capabilities = getActiveCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * True when there is no active network.
     */
    public static boolean isNotConnected(Context context) {
        // Any active network counts, even one without working internet; isInternetUrlAvailable
        // checks real reachability.
        return getActiveCapabilities(context) == null;
    }

    /**
     * Blocking: opens a connection to the URL and waits for the answer, so it must not run on the
     * main thread. Any 2xx or 3xx answer counts as available; an error answer, a timeout or any
     * other I/O failure gives false.
     */
    public static boolean isInternetUrlAvailable(String url) {
        HttpURLConnection connection = null;
        try {
            // A malformed or null url throws MalformedURLException, which is an IOException, so
            // the method returns false instead of throwing.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(URL_CHECK_TIMEOUT);
            connection.setReadTimeout(URL_CHECK_TIMEOUT);
            // A redirect between http and https is not followed, so its 3xx comes back here and
            // still counts as available.
            int responseCode = connection.getResponseCode();
            Log.i(TAG, "isInternetUrlAvailable " + url + ": " + responseCode);
            // Example: 204 and 301 give true; 404 and 503 give false.
            return responseCode >= 200 && responseCode < 400;
        } catch (IOException e) {
            Log.i(TAG, "isInternetUrlAvailable " + url + ": " + e.getMessage());
            return false;
        } finally {
            // disconnect runs on every path, including the successful return.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * SSID of the Wi-Fi the phone is connected to, without the quotes WifiManager puts around it;
     * null when there is no Wi-Fi manager or connection info.
     */
    public static String getCurrentWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null)
            return null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null)
            return null;
        String ssid = wifiInfo.getSSID();
        // Example: "\"HomeNet\"" becomes "HomeNet". The length check stops a lone quote from
        // producing substring(1, 0). An unquoted SSID is returned unchanged.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
            ssid = ssid.substring(1, ssid.length() - 1);
        return ssid;
    }

    /**
     * internal opens the URL in AndroidWebViewActivity with title on its toolbar;
     * returnToMainActivity tells that activity to reopen MainActivity when the user goes back.
     * Otherwise the URL goes to the browser through ACTION_VIEW and the last two arguments are
     * not used.
     */
    public static void openURL(Activity activity, String url, boolean internal, boolean returnToMainActivity, String title) {
        Intent intent;
        if (internal) {
            intent = new Intent(activity, AndroidWebViewActivity.class);
            intent.putExtra(AndroidWebViewActivity.DEVICE_URL, url);
            // These extra keys are plain strings and must match the keys the web view activity
            // reads.
            intent.putExtra("device-name", title);
            intent.putExtra("return-to-main-activity", returnToMainActivity);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // When no app can handle ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
