/*
 * Shows an about screen with the installed app version, the stored user id, the current local
 * connection type and whether the cloud service answers. onCreate fills in the version and user,
 * then starts one asynchronous availability request whose callback sets the cloud status text.
 * onResume refreshes the connection type each time the screen returns to the foreground.
 */
package it.bratetro.winetplus.activities;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.databinding.ActivityInfoBinding;
import it.bratetro.winetplus.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoActivity extends AppCompatActivity {

    private ActivityInfoBinding binding;
    private final Context activityContext = this;

    /**
     * From Android 13 (TIRAMISU) the PackageInfoFlags overload is used, because the int-flags
     * overload is deprecated there; older releases only offer the int overload.
     */
    private static PackageInfo getPackageInfoCompat(PackageManager pm, String packageName, int flags) throws PackageManager.NameNotFoundException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
        } else {
            return pm.getPackageInfo(packageName, flags);
        }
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
        // The toolbar arrow goes through the back dispatcher, so it behaves the same as the system
        // back action.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Checks Wi-Fi first, then mobile data, then no connection. If none of the three matches, the
     * text from the previous call stays as it was.
     */
    private void updateConnectionInfo() {
        if (NetworkUtils.isConnectedToWifi(this)) {
            binding.connectionInfo.setText(R.string.connected_to_wi_fi);
        } else if (NetworkUtils.isConnectedToMobileData(this)) {
            binding.connectionInfo.setText(R.string.connected_to_mobile_data);
        } else if (NetworkUtils.isNotConnected(this)) {
            binding.connectionInfo.setText(R.string.not_connected);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use view binding to inflate the layout
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        setupToolbar();
        String versionName;
        try {
            // Flags 0 asks for basic package info only. If the package is not found, the version
            // shows as an empty string.
            versionName = getPackageInfoCompat(getPackageManager(), getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.err.print(e.getMessage());
            versionName = "";
        }
        binding.appVersion.setText(versionName);
        binding.userName.setText(WiNetApp.getDbUser(getApplicationContext()).userId);
        try {
            // Retrofit runs the request off the main thread and on Android delivers the callbacks
            // on the main thread, so the callbacks can set view text directly. A transport failure
            // and any unsuccessful HTTP status both show as not connected.
            Constants.webInterface.checkavailability().enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    binding.cloudConnectionStatus.setText(R.string.not_connected);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        binding.cloudConnectionStatus.setText(R.string.connected);
                    } else {
                        binding.cloudConnectionStatus.setText(R.string.not_connected);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the call is built or enqueued, before any callback
            // could run.
            System.err.print(e.getMessage());
            binding.cloudConnectionStatus.setText(R.string.not_connected);
        }
    }

    /**
     * Handle activity resume and update connection info.
     */
    @Override
    protected void onResume() {
        // Runs on every resume, so a network change made while the screen was away shows up on
        // return.
        super.onResume();
        updateConnectionInfo();
    }
}
