/*
 * Shows a device's web page in a WebView once a Wi-Fi or cellular network is available. The device
 * address comes from the launching Intent. onStart registers a network callback and onStop
 * unregisters it. When a matching network appears, the callback binds the whole process to that
 * network and then, on the main thread, loads the address one time. The WebViewClient switches
 * between a progress view and the WebView as each page starts and finishes. Downloads are handed
 * back to the page's own script. Back and toolbar-up presses both go through one dispatcher
 * callback that closes the screen and can reopen MainActivity.
 */
package it.bratetro.winetplus.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.databinding.ActivityAndroidWebViewBinding;
import it.bratetro.winetplus.dialog.GeneralDialog;

import java.util.Objects;

@SuppressLint("SetJavaScriptEnabled")
public class AndroidWebViewActivity extends AppCompatActivity {
    private static final String TAG = "AndroidWebViewActivity";
    /**
     * Intent extra key for the device address, which may be a bare host or a full http or https
     * URL.
     */
    public static final String DEVICE_URL = "device_url";

    private ActivityAndroidWebViewBinding binding;
    private ConnectivityManager connectivityManager;
    private final NetworkCallbackHandler networkCallback = new NetworkCallbackHandler();

    /**
     * Replaced by the extra whenever the extra is present, even if the extra's value is null; a
     * null address makes loadDeviceUrl do nothing.
     */
    private String deviceUrl = "192.168.10.1"; // fallback if not passed
    private final Context context = this;
    public final Activity activity = this;

    /**
     * onAvailable can fire once for each matching network and again after each onStart
     * re-registration, so this flag keeps the page from being reloaded.
     */
    private boolean urlLoaded = false;

    // Inner class to handle network callbacks
    private class NetworkCallbackHandler extends ConnectivityManager.NetworkCallback {
        /**
         * Binding the process sends all of the app's new sockets, the WebView's included, over
         * this network; passing null clears the binding.
         */
        private void bindToNetwork(Network network) {
            Log.v(TAG, "bindProcessToNetwork: " + network);
            connectivityManager.bindProcessToNetwork(network);
        }

        private void loadDeviceUrl() {
            if (urlLoaded || deviceUrl == null) return;
            urlLoaded = true;

            if (URLUtil.isHttpUrl(deviceUrl) || URLUtil.isHttpsUrl(deviceUrl)) {
                binding.webView.loadUrl(deviceUrl);
                Log.d("DeviceInBrowser URL: ", deviceUrl);
            } else {
                binding.webView.loadUrl("http://" + deviceUrl);
                Log.d("DeviceInBrowser URL: ", "http://" + deviceUrl);
            }
        }

        @Override
        public void onAvailable(@NonNull Network network) {
            Log.v(TAG, "onAvailable");
            bindToNetwork(network);
            // Network callbacks arrive off the main thread, and the WebView may only be touched on
            // the main thread, so the load is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(this::loadDeviceUrl);
        }

        @Override
        public void onLost(@NonNull Network network) {
            Log.v(TAG, "onLost");
            bindToNetwork(null);
        }
    }

    // Toolbar navigation click: behaves like the back button
    private void onNavigateUp(View view) {
        // Sends the toolbar click through the dispatcher so the callback registered in onCreate
        // handles it, exactly like a hardware back press.
        getOnBackPressedDispatcher().onBackPressed();
    }

    // hands downloads over to the page's downloadFileFromUrl function
    private void downloadFile(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // The page is expected to define downloadFileFromUrl; the URL and the guessed file name
        // are escaped so a quote inside them cannot end the JavaScript string literal.
        String javascript = "downloadFileFromUrl('" + escapeJs(url) + "', '" + escapeJs(filename) + "');";
        binding.webView.evaluateJavascript(javascript, null);
    }

    // escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        if (value == null) return null;
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    // listen for Wi-Fi and cellular networks so that the process
    // can be bound to the available one
    private void registerNetwork() {
        // A request with two transport types matches a network that has either of them.
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void showWebView() {
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }
    private void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
    }

    private void unregisterNetwork() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAndroidWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        if (intent.hasExtra(DEVICE_URL)) {
            deviceUrl = intent.getStringExtra(DEVICE_URL);
        }

        getSupportActionBar().setTitle(intent.getStringExtra("device-name"));
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // GPU rendering
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The progress view is shown at every page start and the WebView at every page finish,
        // including pages reached by links.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showWebView();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress();
            }
        });
        // JavaScript is needed for the downloadFileFromUrl call and for the AndroidInterface
        // bridge added below.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Set a DownloadListener to handle downloads
        binding.webView.setDownloadListener(this::downloadFile);

        // Add the JavaScript interface
        binding.webView.addJavascriptInterface(new JavaScriptInterface(this), "AndroidInterface");

        // Enabled from the start, so it takes every back press; the WebView's own history is never
        // navigated back.
        var callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = getIntent();

                // MainActivity is opened, with device discovery turned off, only when the extra is
                // present and true; in every case this screen finishes.
                if(intent.hasExtra("return-to-main-activity"))
                {
                    boolean reopenMain = intent.getBooleanExtra("return-to-main-activity", false);

                    if( reopenMain) {
                        Intent mainActivityIntent = new Intent(context, MainActivity.class);
                        mainActivityIntent.putExtra("perform-device-discovery", false);
                        startActivity(mainActivityIntent);
                    }

                    finish();
                }
                else
                    finish();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it, mirroring the lifecycle
        // order.
        binding.webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregisterNetwork in onStop, so the callback is live only while the screen
        // is visible.
        registerNetwork();

        User currentUser = WiNetApp.getDatabase(context.getApplicationContext()).userDao().get();
        if(currentUser != null)
        {
            if(currentUser.isLoggedIn) {
                String token = currentUser.loginToken;
                // Only an empty-string token shows the expired dialog; updateUserFromLogin stores
                // an empty string when a login response has no token, while a null token is
                // skipped.
                if (token != null && token.isEmpty())
                    GeneralDialog.showTokenExpiredDialog(context, activity);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterNetwork();
        // onStart registers again, and the callback binds the process once more.
        connectivityManager.bindProcessToNetwork(null);
    }
}
