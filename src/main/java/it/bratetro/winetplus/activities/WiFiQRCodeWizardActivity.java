/*
 * Guides the user through joining a device's Wi-Fi by QR code and then finding the device on the
 * LAN. On API 29 and later, devices that support Easy Connect use the system enrollee scanner. A
 * RESULT_OK from it starts a CountdownTimer that shows the loading view and later calls
 * startLanDiscovery. Otherwise the ML Kit scanner's code is parsed and handed to manual
 * activation. A Wi-Fi network callback, registered from onStart to onStop, binds the process to an
 * available Wi-Fi network and sets the flag that lets discovery run. Discovery runs on a
 * background executor and posts back to the main thread, which opens the first device found or
 * shows an error.
 */
package it.bratetro.winetplus.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityWifiQrcodeWizardBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;
import it.bratetro.winetplus.helpers.DevicesDiscoveryHelper;
import it.bratetro.winetplus.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WiFiQRCodeWizardActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityWifiQrcodeWizardBinding binding;
    /**
     * Both alias this, so their null checks elsewhere always pass; the real guards are the
     * isFinishing and isDestroyed checks.
     */
    private final Context context = this;
    private final Activity activity = this;
    private ActivityResultLauncher<Intent> scanLauncher;
    private ConnectivityManager connectivityManager;
    /**
     * One instance is kept so onStop unregisters exactly the callback onStart registered.
     */
    private final WifiNetworkCallback networkCallback = new WifiNetworkCallback();
    /**
     * Written on the discovery thread and read by onDevicesDiscovered after the handler post; null
     * means there is no result.
     */
    private ArrayList<DevicesDiscoveryHelper.ResponseItem> discoveredDevices;
    /**
     * Volatile because the network callback writes it and the discovery executor's thread reads
     * it; it is true only between onAvailable and onLost.
     */
    private volatile boolean lanDiscoveryEnabled = false;
    private int scanToggle = 0;
    protected WifiManager wifiManager = null;
    /**
     * Only one animator is held, so a stop always cancels the most recently started pulse,
     * whichever button that pulse runs on.
     */
    private ObjectAnimator buttonAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWifiQrcodeWizardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initializeWiFiManager();

        if (isCameraPermissionDenied()) {
            requestCameraPermission();
        }

        updateLedLabel();

        binding.btnScanQr.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);

        // Fetched here because onStart registers the network callback through it.
        connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity starts; results arrive in onScanResult.
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onScanResult
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back from Wi-Fi settings with the radio still off
        // shows the prompt again.
        if (!wifiManager.isWifiEnabled()) {
            checkWifiEnabled();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered for each visible period and unregistered in onStop, so the process follows
        // Wi-Fi changes only while the wizard is on screen.
        registerWifiNetworkCallback();
        User user = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();
        // The expired-token dialog appears only for a logged-in user whose token exists but is
        // empty; a null token shows nothing.
        if(user != null && user.isLoggedIn && user.loginToken != null && user.loginToken.isEmpty()) {
            GeneralDialog.showTokenExpiredDialog(context, activity);
        }
        // btnNext stays visible until its first click sets it GONE, so this picks the pulsing
        // button of the current step.
        if (binding.btnNext.getVisibility() == View.VISIBLE) {
            startPulseAnimation(binding.btnNext);
        } else {
            startPulseAnimation(binding.btnScanQr);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterWifiNetworkCallback();
        // Uses the same visibility test as onStart, so the button that was started is the one
        // stopped.
        if (binding.btnNext.getVisibility() == View.VISIBLE) {
            stopPulseAnimation(binding.btnNext);
        } else {
            stopPulseAnimation(binding.btnScanQr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here, not in onStop: the device page that the wizard opens binds the same
        // network before the wizard stops behind it.
        connectivityManager.bindProcessToNetwork(null);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    // Returns true when the camera permission is denied.
    private boolean isCameraPermissionDenied() {
        return checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Positive button of the permission dialog: opens this app's system settings page so the
     * camera can be granted by hand, then closes the wizard.
     */
    private void openAppDetailsSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
        finish();
    }

    /**
     * The wizard cannot scan without the camera, so cancelling closes it.
     */
    private void onPermissionDenied(DialogInterface dialog, int which) {
        finish();
    }

    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // With 5000 ms total and a 5000 ms interval, onTick fires once right at start, which
            // shows the loading view. About five seconds later onFinish calls startLanDiscovery.
            new CountdownTimer(this, 5000, 5000).start();
        }
    }

    private void requestCameraPermission() {
        // The dialog sends the user to the settings page rather than showing the runtime
        // permission prompt.
        if (!isCameraPermissionDenied()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_permissions)
                .setMessage(R.string.permissions_manual_grant)
                .setPositiveButton(R.string.OK, this::openAppDetailsSettings)
                .setNegativeButton(R.string.CANCEL, this::onPermissionDenied)
                .show();
    }

    private void startPulseAnimation(MaterialButton button) {
        // Scales the button to 120% and back; REVERSE with INFINITE repeats gives 800 ms up and
        // 800 ms down until cancelled.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
        buttonAnimator = ObjectAnimator.ofPropertyValuesHolder(button, scaleX, scaleY);
        buttonAnimator.setDuration(800);
        buttonAnimator.setRepeatCount(ValueAnimator.INFINITE);
        buttonAnimator.setRepeatMode(ValueAnimator.REVERSE);
        buttonAnimator.start();
    }

    private void stopPulseAnimation(MaterialButton button) {
        // Only a running animator is cancelled, and the given button is then reset to normal
        // scale.
        if (buttonAnimator != null && buttonAnimator.isRunning()) {
            buttonAnimator.cancel();
            button.setScaleX(1f);
            button.setScaleY(1f);
        }
    }

    private void registerWifiNetworkCallback() {
        // Any network with Wi-Fi transport reports to networkCallback's onAvailable and onLost.
        NetworkRequest networkRequest = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    private void unregisterWifiNetworkCallback() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    final void startLanDiscovery() {
        // Reached from the timer's onFinish, which can fire after the user has left; a finishing
        // or destroyed wizard skips discovery.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A new single-thread executor is created on every call and ends its thread once discovery
        // is done. Discovery runs off the main thread, and the result is posted back through a
        // main-looper Handler because onDevicesDiscovered touches views.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> discoverDevicesInBackground(handler));
        executor.shutdown();
    }

    private void discoverDevicesInBackground(Handler handler) {
        // Read once on the worker thread. If no Wi-Fi network was available, discovery is skipped,
        // and the null result leads to the connection error dialog.
        if (lanDiscoveryEnabled) {
            DevicesDiscoveryHelper devicesDiscoveryHelper = new DevicesDiscoveryHelper(getApplicationContext());
            try {
                discoveredDevices = devicesDiscoveryHelper.lanDiscovery();
            } catch (IrreversibleNetworkError e) {
                // On a network error no devices are kept and the result is still posted, so the UI
                // always leaves the loading state.
                System.err.print(e.getMessage());
                discoveredDevices = null;
            }
        } else {
            discoveredDevices = null;
        }
        // onDevicesDiscovered runs on the main looper after the field has been set, and reads
        // discoveredDevices there.
        handler.post(this::onDevicesDiscovered);
    }

    final void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.scrollable.setVisibility(View.INVISIBLE);
        // Blocks all touches on the window while the overlay is up; hideLoading clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void hideLoading() {
        binding.loadingView.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.scrollable.setVisibility(View.VISIBLE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void updateLedLabel() {
        // Called from onCreate; the label is set only while the activity is not finishing or
        // destroyed.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            String currentFlavor = getString(R.string.project_name);
            // Flavors whose project name contains this marker get the red-LED instruction text,
            // and all others the green one.
            if (currentFlavor != null && currentFlavor.contains("LifeHome")) {
                binding.tvNumberFour.setText(getResources().getString(R.string.red_led_light_is_turned_on));
            } else {
                binding.tvNumberFour.setText(getResources().getString(R.string.green_led_light_is_turned_on));
            }
        }
    }

    protected void initializeWiFiManager() {
        // Only the first call fetches the service; onCreate runs it before onResume reads
        // wifiManager.
        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    protected void doScanQRCode() {
        // When the radio is off, checkWifiEnabled shows the settings prompt and returns false, so
        // scanning stops here.
        if (!checkWifiEnabled()) {
            return;
        }
        if (activity == null || context == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The else branch covers a null wifiManager, for which checkWifiEnabled returns true.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            // The system scanner path needs API 29; older versions go straight to the ML Kit
            // scanner.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WiNetApp.FirebaseAnalyticsLogEvent(context, "system_wifi_qr_code_scan");
                launchSystemQrScanner();
            } else {
                WiNetApp.FirebaseAnalyticsLogEvent(context, "custom_wifi_qr_code_scan");
                launchGmsQrScanner();
            }
        } else {
            new AlertDialog.Builder(context)
                    .setMessage(getString(R.string.go_wifi_settings))
                    .setPositiveButton(getString(R.string.ok), this::openWifiSettingsFromScan)
                    .setCancelable(false)
                    .show();
        }
    }

    private void launchSystemQrScanner() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Called only from the API 29+ branch, as isEasyConnectSupported requires. When Easy
        // Connect is unsupported, or no activity handles the intent, the ML Kit scanner is used
        // instead.
        if (mWifiManager.isEasyConnectSupported()) {
            try {
                Intent intent = new Intent("android.settings.WIFI_DPP_ENROLLEE_QR_CODE_SCANNER");
                // The result returns through scanLauncher to onScanResult, so this path ends in
                // LAN discovery, not manual activation.
                scanLauncher.launch(intent);
            } catch (ActivityNotFoundException e) {
                launchGmsQrScanner();
            }
        } else {
            launchGmsQrScanner();
        }
    }

    private void launchGmsQrScanner() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GmsBarcodeScannerOptions options = new GmsBarcodeScannerOptions.Builder().build();
        // Only success is handled: a cancelled or failed scan leaves the wizard as it was, with no
        // loading view shown.
        GmsBarcodeScanning.getClient(context, options)
                .startScan()
                .addOnSuccessListener(this::handleScannedBarcode);
    }

    private void handleScannedBarcode(final Barcode barcode) {
        try {
            showLoading();
            String rawData = barcode.getRawValue();
            // A null or empty raw value is sent into the catch block, which hides the loading view
            // and shows the invalid-code toast.
            if (TextUtils.isEmpty(rawData)) {
                throw new Exception("Invalid WiFi QR Code");
            }
            // Takes the second field as the SSID and the third as the password. Example:
            // WIFI:T:WPA;S:Home;P:"pw";; gives ssid Home and password pw after the quotes are
            // stripped. Fewer than three fields throws an index exception, which is caught below.
            String[] qrCode = rawData.split(";");
            String ssid = qrCode[1].replace("S:", "");
            String password = qrCode[2].replace("P:", "").replace("\"", "");
            launchManualActivation(ssid, password);
            if (scanToggle == 1) {
                scanToggle = 0;
            } else {
                scanToggle = 1;
            }
        } catch (Exception e) {
            System.err.print(e.getMessage());
            hideLoading();
            Toast.makeText(WiFiQRCodeWizardActivity.this, R.string.invalid_wifi_code, Toast.LENGTH_LONG).show();
        }
    }

    private boolean checkWifiEnabled() {
        // Returns false when Wi-Fi is off, after showing the prompt, and when the activity is
        // finishing or destroyed. It returns true when wifiManager is null.
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (wifiManager != null && !wifiManager.isWifiEnabled()) {
                // Unlike the dialog in doScanQRCode, this one can be cancelled; OK opens Wi-Fi
                // settings, and onResume checks again on return.
                new AlertDialog.Builder(context)
                        .setMessage(getString(R.string.go_wifi_settings))
                        .setPositiveButton(R.string.ok, this::openWifiSettingsFromDialog)
                        .show();
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void launchManualActivation(String ssid, String password) {
        // Clears the overlay shown by handleScannedBarcode before leaving this screen.
        hideLoading();
        // Hands over to manual activation on every version, as the code scanner does not join the
        // network. The password is put on the clipboard so the user can paste it, and only the
        // SSID is passed as an extra.
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("password", password));
        Intent intent = new Intent(this, DeviceWiFiManualActivationActivity.class);
        intent.putExtra("ssid", ssid);
        startActivity(intent);
        // Finishing takes the wizard off the back stack, so back from manual activation does not
        // return here.
        finish();
    }

    private void onNavigationClick(View v) {
        // The toolbar up arrow acts exactly like the system back action.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onDevicesDiscovered() {
        // Posted results can run after the user has left; a finishing or destroyed wizard drops
        // them.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        hideLoading();
        if (discoveredDevices != null && !discoveredDevices.isEmpty()) {
            // Only the first discovered device is used; a null entry there falls through to the
            // error.
            DevicesDiscoveryHelper.ResponseItem item = discoveredDevices.get(0);
            if (item != null) {
                NetworkUtils.openURL(this.activity, item.ip, true, false, null);
                return;
            }
        }
        // Reached for a null list (no Wi-Fi network or a network error), an empty list, or a null
        // first entry.
        showConnectionError();
    }

    private void showConnectionError() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Unable to connect to device WiFi.")
                .setPositiveButton(getString(R.string.ok), this::finishOnConnectionError)
                .setCancelable(false)
                .show();
    }

    private void finishOnConnectionError(DialogInterface dialog, int which) {
        finish();
    }

    private void openWifiSettingsFromScan(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void openWifiSettingsFromDialog(DialogInterface dialog, int which) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.btnNext) {
            if (activity == null || context == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            stopPulseAnimation(binding.btnNext);
            startPulseAnimation(binding.btnScanQr);
            // Nothing here sets btnNext visible again, so after this onStart and onStop pulse the
            // scan button.
            binding.btnNext.setVisibility(View.GONE);
            binding.layoutScan.setVisibility(View.VISIBLE);
        }
        if (view == binding.btnScanQr) {
            stopPulseAnimation(binding.btnScanQr);
            doScanQRCode();
        }
    }

    /**
     * Keeps the process binding and the discovery flag in step with Wi-Fi availability while it is
     * registered.
     */
    private class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

        private void bindToNetwork(Network network) {
            // Binding the process sends its network traffic, including discovery and the device
            // page opened afterwards, over this network; null restores the default.
            connectivityManager.bindProcessToNetwork(network);
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            bindToNetwork(network);
            lanDiscoveryEnabled = true;
        }

        @Override
        public void onLost(@NonNull Network network) {
            // Any lost Wi-Fi network clears the binding and the flag, even one other than the
            // bound network.
            bindToNetwork(null);
            lanDiscoveryEnabled = false;
        }
    }
}
