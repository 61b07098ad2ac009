package it.bratetro.winetplus.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.databinding.ActivityDeviceWifiManualActivationBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;
import it.bratetro.winetplus.helpers.DevicesDiscoveryHelper;
import it.bratetro.winetplus.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lets the user join the device's own WiFi network by hand, then runs LAN discovery and opens the
 * device page when exactly one device answers. awaitingWifiConnection makes onResume run the check
 * only when the user comes back from the settings screen this activity opened.
 */
public class DeviceWiFiManualActivationActivity extends AppCompatActivity {
    private ActivityDeviceWifiManualActivationBinding binding;
    private String targetSsid;
    /**
     * Written by the network callback and read on the discovery thread. Once set it is never reset
     * here, not even in onLost.
     */
    private boolean networkAvailable = false;
    private ConnectivityManager connectivityManager;
    /**
     * Set on the discovery thread and read on the main thread in openDeviceAndFinish. A null value
     * means discovery was skipped because no WiFi network had been reported.
     */
    private ArrayList<DevicesDiscoveryHelper.ResponseItem> discoveredDevices;
    private final WifiNetworkCallback networkCallback = new WifiNetworkCallback();
    // Set when the user is sent to the WiFi settings to connect to the device.
    private boolean awaitingWifiConnection = false;
    private final Context activityContext = this;
    private final Activity activity = this;
    protected WifiManager wifiManager = null;


    /**
     * Show a popup if WiFi is disabled.
     */
    private void showWifiDisabledDialog() {
        if (wifiManager != null && !wifiManager.isWifiEnabled() && activityContext != null) {
            new AlertDialog.Builder(activityContext)
                    .setMessage(this.getString(R.string.go_wifi_settings))
                    .setPositiveButton(R.string.ok, (dialog, whichButton) -> openWifiSettings(dialog, whichButton))
                    .show();

        }
    }

    /**
     * Start device discovery in a separate thread.
     */
    private void startDeviceDiscovery() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            showProgress();
            // Each call builds a new single-thread executor, which ends its thread once discovery is
            // done. Discovery does network I/O, so it has to stay off the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> discoverDevices(handler));
            executor.shutdown();
        }
    }
    
    
    /**
     * Hide the progress bar and allow touches again.
     */
    private void hideProgress() {
        binding.progressBar.setVisibility(View.INVISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    
    
    /**
     * Open WiFi settings.
     */
    private void openWifiSettings(DialogInterface dialog, int whichButton) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Launch LAN discovery
     *
     * @param handler handler of the main thread that receives the result
     */
    private void discoverDevices(Handler handler) {
        // If no WiFi network has been reported yet, discovery is skipped and the result is null.
        // openDeviceAndFinish then just hides the progress bar.
        if (networkAvailable) {
            DevicesDiscoveryHelper devicesDiscoveryHelper = new DevicesDiscoveryHelper(getApplicationContext());
            try {
                discoveredDevices = devicesDiscoveryHelper.lanDiscovery();
            } catch (IrreversibleNetworkError e) {
                // This is called from the executor thread, so the dialog is shown on the main
                // thread; with no devices, openDeviceAndFinish below only hides the progress bar.
                runOnUiThread(() -> GeneralDialog.showGeneralDialog(activityContext,
                        activity,
                        getString(R.string.wifi_error_enonet_restart_app),
                        getString(R.string.please_close_and_restart_application),
                        false,
                        R.drawable.ic_info_outline));
                discoveredDevices = null;
            }
        }else{
            discoveredDevices = null;
        }
        // launch device page after executing the network requests
        handler.post(()-> openDeviceAndFinish());
    }

    /**
     * Open GPS settings.
     */
    private void openLocationSettings(DialogInterface dialog, int whichButton){
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Handle button click to open WiFi settings.
     *
     * @param view The view that was clicked.
     */
    private void onOpenWifiSettingsClicked(View view) {
        // Before opening the WiFi settings, check if GPS is enabled.
        if (!isGpsEnabled(getApplicationContext())) {
            if (activityContext != null) {
                new AlertDialog.Builder(activityContext)
                        .setMessage(R.string.gps_not_active_info)
                        .setPositiveButton(R.string.ok, (dialog, whichButton) -> openLocationSettings(dialog, whichButton))
                        .setCancelable(false)
                        .show();
                return;
            }
        }
        // Must be set before leaving, because onResume reads it when the user returns from the
        // settings screen.
        awaitingWifiConnection = true;
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Handle button click to navigate back.
     */
    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }
    /**
     * Handle dialog dismiss when showing connection error.
     * @param dialog The dialog that was dismissed.
     * @param i number of button clicked.
     */
    private void onWifiErrorDismissed(DialogInterface dialog, int i) {
        hideProgress();
    }
    /**
     * Network callback to bind the process to the specified network.
     */
    private class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
        private void bindToNetwork(Network network) {
            // Binding the process to the WiFi network sends its sockets over the device's network,
            // which may have no internet, instead of the default route. Passing null removes the
            // binding.
            connectivityManager.bindProcessToNetwork(network);
        }

        @Override
        public void onAvailable(Network network) {
            bindToNetwork(network);
            networkAvailable = true;
        }

        @Override
        public void onLost(Network network) {
            bindToNetwork(null);
        }
    }
    
    /**
     * Register a network callback.
     */
    private void registerNetworkCallback() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            // register a network callback to receive the connection when the device is connected to a WiFi network
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }
    
    /**
     * Show progress bar and block touches on the window.
     */
    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Ignore touches while busy
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    
    /**
     * Show connection error dialog if device WiFi connection fails.
     */
    private void showConnectionError() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            new AlertDialog.Builder(activityContext)
                    .setMessage("Unable to connect to device WiFi.")
                    .setPositiveButton(getString(R.string.ok), (dialog, whichButton) -> onWifiErrorDismissed(dialog, whichButton))
                    .setCancelable(false)
                    .show();
        }
    }
    
    /**
     * Unregister the network callback.
     */
    private void unregisterNetworkCallback() {
        // Pairs with the registration in onStart. Registering twice without unregistering would
        // throw, because the same callback object is reused.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
    
    /**
     * Open device page and finish the activity.
     */
    private void openDeviceAndFinish() {
        // The device page opens only when exactly one device is found. Zero, several, or null
        // results leave the user on this screen with touches enabled again.
        if (discoveredDevices != null && discoveredDevices.size() == 1) {
            DevicesDiscoveryHelper.ResponseItem item = discoveredDevices.get(0);
            if (item != null) {
                NetworkUtils.openURL(this, item.ip, true, false, null);
                finish();
            }
        }
        hideProgress();
        // Clearing the flag means a later onResume will not start another check unless the button
        // is pressed again.
        awaitingWifiConnection = false;
    }
    /**
     * Check if GPS is enabled.
     */
    public static boolean isGpsEnabled(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only the GPS provider is checked. Network-based location alone counts as disabled.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return false;
    }

    protected void initializeWiFiManager() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }
    
    /**
     * Handle activity creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceWifiManualActivationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        // Set click listeners
        binding.openWiFiSettings.setOnClickListener(this::onOpenWifiSettingsClicked);
        
        // Set toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        // Retrieve device SSID from the intent
        Intent intent = getIntent();
        targetSsid = intent.getStringExtra("ssid");
        if (TextUtils.isEmpty(targetSsid)) {
            // An empty or missing SSID shows up as "<>". The check in onResume would then match
            // any SSID, because contains("") is always true.
            binding.deviceSsid.setText("<>");
        } else {
            binding.deviceSsid.setText(intent.getStringExtra("ssid"));
        }
        
        // Initialize the connectivity manager
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        initializeWiFiManager();
        hideProgress();
    }
    
    /**
     * Handle activity resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // wifiManager is set in onCreate, so it is not null here. showWifiDisabledDialog repeats
        // this same check.
        if (!wifiManager.isWifiEnabled()) {
            showWifiDisabledDialog();
        }
        // The connection check runs only when returning from the WiFi settings opened by the
        // button, not on every resume.
        if (!awaitingWifiConnection) {
            return;
        }
        
        Context applicationContext = getApplicationContext();
        showProgress();
        // Gives the phone 10 seconds after returning to join the device network before the SSID is
        // read. The interval equals the total, so onTick adds nothing and only onFinish matters.
        int timeToWait = 10000;//mills
        new CountDownTimer(timeToWait, timeToWait) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                try {
                    String ssid = NetworkUtils.getCurrentWifiName(applicationContext);
                    // This is a substring match, so an SSID reported with surrounding quotes still
                    // matches. A null SSID throws and goes to the error branch.
                    if (Objects.requireNonNull(ssid).contains(targetSsid)) {
                        startDeviceDiscovery();
                    } else {
                        showConnectionError();
                    }
                } catch (Exception e) {
                    System.err.print(e.getMessage());
                    // Show an error message to the user
                    hideProgress();
                    showConnectionError();
                }
            }
        }.start();
    }
    /**
     * Handle activity start and register network callback.
     */
    @Override
    protected void onStart () {
        super.onStart();
        registerNetworkCallback();
        // Assumes a stored user row exists with a non-null token. An empty token opens the
        // expired-token dialog.
        if (WiNetApp.getDatabase(activityContext.getApplicationContext()).userDao().get().loginToken.isEmpty()) {
            GeneralDialog.showTokenExpiredDialog(activityContext, activity);
        }
    }
    
    /**
     * Handle activity stop and unregister network callback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetworkCallback();
    }
}
