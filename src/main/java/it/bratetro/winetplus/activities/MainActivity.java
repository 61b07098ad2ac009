/*
 * Starts the app's device search and routes the user to the device list or an options panel. On
 * creation it reads the last known location (GPS first, then the network provider), keeps it in
 * fields and copies it to the local user record. Then it either shows the options at once or runs
 * discovery on a worker thread. The worker refreshes devices in stages, posting progress 20, 40,
 * 60 and 80 to the UI thread, and after a 3 s delay shows the results. Every resume re-checks
 * permissions and can send the user to the app's settings page.
 */
package it.bratetro.winetplus.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityMainBinding;
import it.bratetro.winetplus.exceptions.IrreversibleNetworkError;
import it.bratetro.winetplus.helpers.DevicesManagementHelper;
import it.bratetro.winetplus.utils.NetworkUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends WinetBaseActivity implements DialogResultListener {

    /**
     * Result codes handled by onDialogResult: 11 reruns discovery, 12 opens the device list and
     * finishes this activity.
     */
    public static final int DIALOG_RESULT_CONTINUE = 11;
    public static final int DIALOG_RESULT_CONTINUE_TO_DEVICE_LIST = 12;

    private ActivityMainBinding binding;
    /**
     * Set in onDestroy and checked by showResultsOrOptions alongside isDestroyed, because the
     * delayed result callback can run after the activity is gone.
     */
    private boolean destroyed = false;

    /**
     * Passed to updateLocalNetworkDevice by the worker thread; they stay 0.0 when a location
     * permission is missing or neither provider has a last fix.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Defaults to true, so discovery runs unless the launching intent carries
     * "perform-device-discovery" set to false.
     */
    private boolean performDeviceDiscovery = true;

    /**
     * Both alias this, so lambdas and helper constructors can refer to the activity without
     * qualifying it.
     */
    private final Context context = this;
    private final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        // Location is loaded before discovery starts so that runDiscovery sees the coordinates.
        loadLastKnownLocation();
        initializeWiFiManager();

        binding.btnDevice.setOnClickListener(this::openDeviceList);
        binding.findAgain.setOnClickListener(this::onFindAgainClick);

        // Options stay hidden until discovery ends with no stored devices, or until discovery is
        // skipped.
        binding.options.setVisibility(View.GONE);

        Intent intent = getIntent();
        // The extra is read only when present; without it the field keeps true.
        if (intent.hasExtra("perform-device-discovery")) {
            performDeviceDiscovery = intent.getBooleanExtra("perform-device-discovery", true);
        }

        if (performDeviceDiscovery) {
            startDeviceDiscovery();
        } else {
            // Skipped discovery: the progress and searching views are hidden and the options
            // appear at once.
            binding.progressBar.setVisibility(View.GONE);
            binding.options.setVisibility(View.VISIBLE);
            binding.searching.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onDialogResult(int result) {
        // Any other result value is ignored.
        switch(result) {
            case DIALOG_RESULT_CONTINUE:
                startDeviceDiscovery();
                break;
            case DIALOG_RESULT_CONTINUE_TO_DEVICE_LIST:
                startActivity(new Intent(context, DeviceListActivity.class));
                finish();
                break;
        }
    }

    /**
     * Open Application settings and finish this activity. Invoked by the positive button of the permission dialog.
     */
    private void openAppSettings(@NonNull DialogInterface dialogInterface, int buttonID) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI points the settings screen at this app's own details page.
        intent.setData(Uri.fromParts("package", MainActivity.this.activity.getPackageName(), null));

        MainActivity.this.activity.startActivity(intent);
        // The activity finishes right after launching settings.
        MainActivity.this.activity.finish();
    }

    private static void dismissDialog(@NonNull DialogInterface dialog, int buttonID) {
        dialog.dismiss();
    }


    private void openDeviceList(View view) {
        // With Wi-Fi off, every stored device is marked offline before the list opens; with a null
        // wifiManager nothing is changed.
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            WiNetApp.getDatabase(context).deviceDao().setAllOffline();
        }


        startActivity(new Intent(context, DeviceListActivity.class));
    }

    private void onFindAgainClick(View view) {
        startDeviceDiscovery();
    }

    /**
     * Positive-button handler of the restart dialog; AlertDialog buttons already dismiss the
     * dialog, so no further work is needed.
     */
    private static void doNothing(@NonNull DialogInterface dialog, int buttonId) {

        // do nothing
    }

    private void showRestartDialog() {

        // Not cancelable, so back or outside taps don't close it; only OK does.
        new AlertDialog.Builder(this)
                .setTitle(R.string.wifi_error_enonet_restart_app)
                .setMessage(R.string.please_close_and_restart_application)
                .setCancelable(false)

                .setPositiveButton(R.string.OK,
                        (dialog, i) -> MainActivity.doNothing(dialog, i))

                .show();
    }

    /**
     * Runs on the main thread from the delayed post in runDiscovery; it sets the bar to 100 and
     * queues the result step as a separate message.
     */
    private void finishProgressAndShowResults(Handler handler) {
        postProgress(100);
        // show results or options
        handler.post(this::showResultsOrOptions);
    }

    /**
     * Runs on the executor thread. The steps run in a fixed order, each followed by a progress
     * update: reset (20), local device (40), account devices (60), extra info (80), then 100 after
     * 3 s. Example: not on Wi-Fi, so the bar goes from 20 straight to 40.
     */
    private void runDiscovery(Handler handler) {
        // Every stored device starts this run as offline before any check runs.
        WiNetApp.getDeviceDao(context).setAllOffline();

        // check devices on local network
        DevicesManagementHelper helper = new DevicesManagementHelper(context, activity);

        postProgress(20);
        // check local network device
        if (NetworkUtils.isConnectedToWifi(context)) {
            try {
                helper.updateLocalNetworkDevice(latitude, longitude);
            }
            catch (IrreversibleNetworkError e)
            {
                // Returning here skips the later stages and the delayed result step, so the bar
                // stays at 20 and the searching views stay visible behind the dialog.
                runOnUiThread(this::showRestartDialog);

                return;
            }
        }

        postProgress(40);

        // check devices connected to account
        try {
            // Failures are printed and ignored, so an account error still lets the extra-info
            // stage and the results run.
            helper.updateAccountDevices();
        } catch (Exception e) {

            // nothing here for now
            System.err.print(e.getMessage());
        }

        postProgress(60);

        // retrieve extra info for devices
        try {
            helper.updateDevicesExtraInfo();
        } catch (Exception e) {

            // nothing here for now
            System.err.print(e.getMessage());
        }

        postProgress(80);

        // redirect to device list and finish this
        handler.postDelayed(() -> finishProgressAndShowResults(handler), 3000);
    }

    private void updateProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    private void startDeviceDiscovery() {

        // No discovery is started for an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        binding.btOpenDevice.setEnabled(false);
        binding.options.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.searching.setVisibility(View.VISIBLE);


        // A new single-thread executor is created on each call, so pressing "find again" twice
        // runs two discoveries at once; each executor ends its thread once its discovery is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Main-looper handler that lets the worker schedule delayed UI work.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> runDiscovery(handler));
        // shutdown refuses new tasks but still lets the queued discovery run to the end.
        executor.shutdown();
    }

    private void checkPermissions() {

        // Shows the dialog only when fine location or network state is denied; coarse location is
        // not checked here.
        if (this.hasMissingPermissions()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_permissions)
                    .setMessage(R.string.permissions_manual_grant)
                    .setPositiveButton(R.string.OK,
                            (dialog, buttonId) -> MainActivity.this.openAppSettings(dialog, buttonId))
                    .setNegativeButton(R.string.CANCEL,
                            (dialog, buttonId) -> MainActivity.dismissDialog(dialog, buttonId))
                    .show();
        }
    }

    /*
    * Update the progress bar on the UI thread
    */
    private void postProgress(int percentage) {
        // Progress posted after finishing or destruction is dropped; from a worker thread
        // runOnUiThread queues the update on the main thread.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.runOnUiThread(() -> this.updateProgress(percentage));
    }

    /**
     * Save new location to database and members
     * @param latitude Latitude
     * @param longitude Longitude
     */
    private void saveLocation(double latitude, double longitude) {
        // save for later
        this.latitude = latitude;
        // Fields are updated even when no local user exists.
        this.longitude = longitude;

        // read local user
        User user = WiNetApp.getDbUser(context);

        // No local user: nothing is written to the database.
        if (user != null) {

            // store in database
            user.latitude = latitude;
            user.longitude = longitude;
            WiNetApp.getUserDao(context).update(user);
        }
    }

    /**
     * Show found devices or open device activity
     */
    private void showResultsOrOptions() {

        // The delayed callback can arrive after the activity has finished or been destroyed.
        if (activity.isFinishing() || activity.isDestroyed() || destroyed) {
            return;
        }

        // if we have nothing, show options
        binding.searching.setVisibility(View.INVISIBLE);

        // Empty device table: the options are shown. Otherwise the device list opens with
        // "force-devices-refresh" false and "skip-devices-refresh-once" true, and this activity
        // finishes.
        if (WiNetApp.getDeviceDao(context).getAll().isEmpty()) {

            binding.progressBar.setVisibility(View.GONE);
            binding.options.setVisibility(View.VISIBLE);

        } else {

            Intent intent = new Intent(MainActivity.this, DeviceListActivity.class);
            intent.putExtra("force-devices-refresh", false);
            intent.putExtra("skip-devices-refresh-once", true);

            startActivity(intent);
            finish();
        }


    }

    private void loadLastKnownLocation() {

        // Both fine and coarse permission are required; without either, the fields keep their
        // values and nothing is saved.
        if(ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {


            LocationManager lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);

            // GPS fix preferred. Example: GPS returns null and the network provider has a fix, so
            // the network coordinates are used; with neither, 0, 0 is used.
            Location gpsLoc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gpsLoc == null) {

                // second, try network provider
                Location netLoc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (netLoc != null) {
                    this.latitude = netLoc.getLatitude();
                    this.longitude = netLoc.getLongitude();
                } else {

                    // These zeros are also written to the user record by saveLocation below.
                    this.latitude = 0;
                    this.longitude = 0;
                }


            } else {

                this.latitude = gpsLoc.getLatitude();
                this.longitude = gpsLoc.getLongitude();
            }

            // save for later
            saveLocation(this.latitude, this.longitude);
        }
    }

    private void setupToolbar() {

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    private boolean hasMissingPermissions() {

        // Each denied result is PERMISSION_DENIED, and either denial makes the method return true.
        int locationPermission = this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int networkStatePermission = this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE);
        return locationPermission == PackageManager.PERMISSION_DENIED
                || networkStatePermission == PackageManager.PERMISSION_DENIED;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, including a return from settings, so the dialog comes back while a
        // permission is still denied.
        this.checkPermissions();
    }

}
