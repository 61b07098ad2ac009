/*
 * Watches Wi-Fi networks through ConnectivityManager and binds the whole process to each Wi-Fi
 * network that becomes available, so its traffic uses that network by default. Construction
 * registers the callback at once; each onAvailable or onLost rebinds the process and then passes a
 * new event, whose source is the helper, to every registered listener. Listeners sit in a
 * copy-on-write list, so they can be added or removed while a notification is running.
 */
package it.bratetro.winetplus.networking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Helper class that uses Android network API to bind the process to the Wi-Fi network
 * and notify listeners when it changes.
 */

public class NetworkingHelper {

    public static final String TAG = "NetworkingHelper";

    private class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

        private void bindToNetwork(Network network) {
            Log.v(TAG, "------------> bindProcessToNetwork: " + network);
            connectivityManager.bindProcessToNetwork(network);
        }

        @Override
        public void onAvailable(Network network) {
            Log.v(TAG, "------------> onAvailable");

            bindToNetwork(network);
            // Rebinding comes before notifying, so listeners already run against the new binding.
            notifyListeners();
        }

        @Override
        public void onLost(Network network) {
            Log.v(TAG, "------------> onLost");
            
            // Passing null clears the binding, so traffic goes back to the system default network
            // instead of staying tied to the lost one.
            bindToNetwork(null);
            notifyListeners();
        }
    }

    private final ConnectivityManager connectivityManager;
    private final NetworkChangeCallback networkCallback;
    private final List<NetworkSignatureChangedEventListener> listeners = new CopyOnWriteArrayList<>();

    public NetworkingHelper(Context context) {
        // initialize members
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = new NetworkChangeCallback();

        registerNetworkCallback();
    }

    private void notifyListeners() {
        // One event object is shared by all listeners for this change.
        final NetworkSignatureChangedEvent networkSignatureChangedEvent = new NetworkSignatureChangedEvent(this);
        for (NetworkSignatureChangedEventListener listener : listeners) {
            listener.onCustomEventReceived(networkSignatureChangedEvent);

        }
    }

    public void addCustomEventListener(NetworkSignatureChangedEventListener listener) {
        listeners.add(listener);
    }

    /**
     * The constructor already calls this; calling it again without unregistering first makes
     * ConnectivityManager throw, since the same callback would be registered twice.
     */
    public void registerNetworkCallback() {
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    public void removeCustomEventListener(NetworkSignatureChangedEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops further rebinding and notifications; calling it when the callback is not registered
     * also throws.
     */
    public void unregisterNetworkCallback() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}
