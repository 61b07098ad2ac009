/*
 * Shared base for app screens: a bottom-sheet menu that replaces the overflow menu, and the
 * actions that the sheet and toolbar items trigger. Opening the menu leads to showBottomSheetMenu,
 * which reads the stored user and unsaved devices from the database to choose the visible entries.
 * Each entry is wired to a handler that runs one action and then cancels the sheet. The cloud
 * action checks reachability on a worker thread, then returns to the main thread to open the
 * browser or show an offline dialog. The guide action opens a stored PDF or starts a
 * DownloadManager download.
 */
package it.bratetro.winetplus.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.activities.feedback.FeedbackActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.premium.PremiumActivity;
import it.bratetro.winetplus.activities.settings.SettingActivity;
import it.bratetro.winetplus.database.AppDatabase;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.dialog.GeneralDialog;
import it.bratetro.winetplus.utils.NetworkUtils;
import it.bratetro.winetplus.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WinetBaseActivity extends AppCompatActivity
{
    /**
     * Public aliases of this instance, used where a Context or Activity argument is needed,
     * including inside lambdas.
     */
    public Context context = this;
    public Activity activity = this;

    /**
     * One receiver per activity instance, registered by downloadManual for download-complete
     * broadcasts.
     */
    private DownloadCompletedReceiver downloadReceiver = new DownloadCompletedReceiver();
    private DownloadManager downloadManager;
    /**
     * Id returned by the latest enqueue; each new download overwrites it.
     */
    private long downloadId;

    /**
     * Sheet read by cleanupList; showBottomSheetMenu builds and shows its own local sheet instead.
     */
    private BottomSheetDialog bottomSheetDialog;
    protected WifiManager wifiManager = null;

    /**
     * Lazily fetches the Wi-Fi service from the application context. Subclasses must call this
     * before using wifiManager, which stays null until then; repeated calls keep the first
     * instance.
     */
    protected void initializeWiFiManager()
    {
        if (wifiManager == null)
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Runs on the main thread with the result posted by doAccessToCloud's worker, which can arrive
     * after the activity has started closing.
     */
    private void onCloudAccessChecked(AtomicBoolean targetSiteReachable)
    {
        // Make sure the activity is still alive before touching the UI
        if (!isFinishing() && !isDestroyed())
        {
            if (targetSiteReachable.get())
            {
                // the site is reachable, launch the browser
                String accessToken;

                User user = WiNetApp.getDbUser(context);
                // A logged-in user with a non-empty stored token passes that token to the URL;
                // otherwise the fixed placeholder token below is used. getDbUser must return a
                // non-null user here, because its fields are read without a check.
                if (user.isLoggedIn && !user.loginToken.isEmpty())
                    accessToken = user.loginToken;
                else
                    accessToken = "00000000-0000-0000-0000-000000000000";

                // The chosen token fills the placeholder in the URL format string resource.
                String targetURL = activity.getString(R.string.winet_cloud_user_logged_in_url, accessToken);
                NetworkUtils.openURL(activity, targetURL, false, false,null);
            }
            else
            {
                // The target site is not reachable. Show an explanatory message box
                new AlertDialog.Builder(this)
                        .setMessage(R.string.android_offline_warning)
                        .setPositiveButton(getString(R.string.ok), null)
                        .show();
            }
        }
    }

    /**
     * Checks whether the cloud site is reachable off the main thread, because the check blocks.
     * The result is then handed back to the main looper, since onCloudAccessChecked touches views
     * and dialogs. A new single-thread executor is created on every call and shut down once its
     * check has run.
     */
    protected void doAccessToCloud()
    {
        // Create an ExecutorService with a single thread
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Create a Handler that posts to the main thread
        Handler handler = new Handler(Looper.getMainLooper());

        // AtomicBoolean will be set by the background thread
        AtomicBoolean targetSiteReachable = new AtomicBoolean(false);

        // Execute the blocking network call in the background
        executorService.execute(
                () ->
                {
                    // check whether the cloud site is reachable
                    targetSiteReachable.set(NetworkUtils.isInternetUrlAvailable(getString(R.string.winet_cloud_url)));
                    // Switch to the main thread to continue processing
                    handler.post(
                            () ->
                                    onCloudAccessChecked(targetSiteReachable)
                    );
                }
        );
        // shutdown lets the already submitted check run to completion but accepts no further
        // tasks, so the worker thread ends after posting its result.
        executorService.shutdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, @NonNull Menu menu)
    {
        // Any attempt to open the overflow menu is intercepted: the native menu and its panel are
        // closed and the bottom sheet is shown in their place.
        closeOptionsMenu();
        getWindow().closePanel(Window.FEATURE_OPTIONS_PANEL);
        showBottomSheetMenu();
        return true; // Return true to indicate that the event was handled, and no default menu will be shown
    }

    /**
     * Each menu handler below performs its action and then cancels the sheet it was given, so the
     * sheet closes even when the action starts nothing because the activity is finishing.
     */
    private void onGuideClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        downloadGuide();
        bottomSheetDialog.cancel();
    }

    private void onSettingsClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        openSettings();
        bottomSheetDialog.cancel();
    }

    private void onFeedbackClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        openFeedback();
        bottomSheetDialog.cancel();
    }

    private void onCleanupClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        cleanupList();
        bottomSheetDialog.cancel();
    }

    private void onLoginClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        navigateToLogin();
        bottomSheetDialog.cancel();
    }

    private void onPremiumClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        openPremium();
        bottomSheetDialog.cancel();
    }

    private void onAddDeviceClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        doScanQRCode();
        bottomSheetDialog.cancel();
    }

    private void onAccessCloudClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        doAccessToCloud();
        bottomSheetDialog.cancel();
    }

    private void onHelpClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        openHelp();
        bottomSheetDialog.cancel();
    }

    private void onInfoClicked(BottomSheetDialog bottomSheetDialog, View v)
    {
        openInfo();
        bottomSheetDialog.cancel();
    }

    private void showBottomSheetMenu()
    {
        if (context != null)
        {
            // The decor view is passed only to supply layout parameters; attachToRoot is false
            // because setContentView attaches the view to the sheet.
            View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            // A new dialog is built on every open, so listeners always capture this instance.
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetTheme);
            bottomSheetDialog.setContentView(view);
            // Peek height is given in pixels; this fixed value sets how tall the sheet is when it
            // first appears.
            bottomSheetDialog.getBehavior().setPeekHeight(1500);

            LinearLayout layoutSettings = view.findViewById(R.id.layoutSettings);
            LinearLayout layoutCleanupList = view.findViewById(R.id.layoutCleanupList);
            LinearLayout layoutAddDevice = view.findViewById(R.id.layoutAddDevice);
            LinearLayout layoutAccessCloud = view.findViewById(R.id.layoutAccessCloud);
            LinearLayout layoutInfo = view.findViewById(R.id.layoutInfo);
            LinearLayout layoutHelp = view.findViewById(R.id.layoutHelp);
            LinearLayout layoutLogin = view.findViewById(R.id.layoutLogin);
            LinearLayout layoutFeedback = view.findViewById(R.id.layoutFeedback);
            LinearLayout layoutPremium = view.findViewById(R.id.layoutPremium);
            LinearLayout layoutGuide = view.findViewById(R.id.layoutGuid);

            String projectName = getResources().getString(R.string.project_name);
            // Case-sensitive check: a project name of "winet_plus" shows the guide entry, while
            // "WiNet" hides it.
            if (projectName.contains("winet"))
            {
                // it's winet_plus
                layoutGuide.setVisibility(View.VISIBLE);
            }
            else
                layoutGuide.setVisibility(View.GONE);

            layoutGuide.setOnClickListener(view1 -> onGuideClicked(bottomSheetDialog, view1));
            layoutSettings.setOnClickListener(view1 -> onSettingsClicked(bottomSheetDialog, view1));
            layoutFeedback.setOnClickListener(view1 -> onFeedbackClicked(bottomSheetDialog, view1));
            layoutCleanupList.setOnClickListener(view1 -> onCleanupClicked(bottomSheetDialog, view1));

            // Get unsaved devices
            AppDatabase db = WiNetApp.getDatabase(context);
            // Both queries run synchronously on the calling thread each time the menu opens.
            List<Device> unsaved = db.deviceDao().getUnsaved();
            User dbUser = db.userDao().get();
            // With no stored user row, the settings, login, info, feedback and premium entries
            // keep their layout-defined visibility, and login gets no click listener.
            if (dbUser != null)
            {
                // Logged-out users see login as the only account entry; settings, info, feedback
                // and premium are hidden.
                if (!dbUser.isLoggedIn)
                {
                    layoutSettings.setVisibility(View.GONE);
                    layoutLogin.setVisibility(View.VISIBLE);

                    layoutInfo.setVisibility(View.GONE);
                    layoutFeedback.setVisibility(View.GONE);

                    layoutLogin.setOnClickListener(view1 -> onLoginClicked(bottomSheetDialog, view1));

                    layoutPremium.setVisibility(View.GONE);
                }
                else
                {
                    layoutLogin.setVisibility(View.GONE);
                    layoutInfo.setVisibility(View.VISIBLE);
                    layoutSettings.setVisibility(View.VISIBLE);
                    layoutFeedback.setVisibility(View.VISIBLE);

                    // Premium is offered only to logged-in users who have neither a premium
                    // account nor a coupon, and its listener is attached only in that case.
                    if (dbUser.isPremiumAccount || dbUser.hasCoupon)
                        layoutPremium.setVisibility(View.GONE);
                    else
                    {
                        layoutPremium.setVisibility(View.VISIBLE);
                        layoutPremium.setOnClickListener(view1 -> onPremiumClicked(bottomSheetDialog, view1));
                    }
                }
            }

            // The cleanup entry appears only when at least one unsaved device exists; a null or
            // empty list hides it.
            if ((unsaved != null) && (!unsaved.isEmpty()))
            {
                // Show the layout
                layoutCleanupList.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hide the layout
                layoutCleanupList.setVisibility(View.GONE);
            }
            // These four entries get listeners whatever the login state, including info while it
            // is hidden.
            layoutAddDevice.setOnClickListener(view1 -> onAddDeviceClicked(bottomSheetDialog, view1));
            layoutAccessCloud.setOnClickListener(view1 -> onAccessCloudClicked(bottomSheetDialog, view1));
            layoutHelp.setOnClickListener(view1 -> onHelpClicked(bottomSheetDialog, view1));
            layoutInfo.setOnClickListener(view1 -> onInfoClicked(bottomSheetDialog, view1));

            // Show the bottom sheet dialog
            bottomSheetDialog.show();
            // Called after show so that no native options menu stays open behind the sheet.
            closeOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The add-device and cloud items are consumed here. The menu item shows the sheet but
        // still falls through to the superclass, whose result is returned.
        if (id == R.id.action_add_device)
        {
            doScanQRCode();
            return true;
        }
        else if (id == R.id.action_cloud)
        {
            doAccessToCloud();
            return true;
        }
        else if (id == R.id.action_menu)
        {
            showBottomSheetMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each launcher below first checks isFinishing and isDestroyed, so a click that arrives after
     * the activity begins closing starts nothing.
     */
    protected void doScanQRCode()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, WiFiQRCodeWizardActivity.class);
            startActivity(intent);
        }
    }

    private void downloadGuide()
    {
        if (!isFinishing() && !isDestroyed())
            downloadManual();
    }

    private void openHelp()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
        }
    }

    private void openInfo()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, InfoActivity.class);
            startActivity(intent);
        }
    }

    private void openPremium()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, PremiumActivity.class);
            startActivity(intent);
        }
    }

    private void openSettings()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        }
    }

    private void openFeedback()
    {
        if (!isFinishing() && !isDestroyed())
        {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Cancels the sheet held in the field when one is set; because the method is protected and not
     * final, subclasses can override it.
     */
    protected void cleanupList()
    {
        if (bottomSheetDialog != null)
            bottomSheetDialog.cancel();
    }

    /**
     * Starts the login screen and finishes this one, so going back from login does not return
     * here.
     */
    private void navigateToLogin()
    {
        if (context != null)
        {
            Intent i = new Intent(context, LoginActivity.class);
            startActivity(i);
            finish();
        }
    }

    /**
     * Opens the manual straight from app-private storage when the file is already present;
     * otherwise it needs a network connection to start a download.
     */
    private void downloadManual()
    {
        // Check if the PDF file already exists in the filesDir
        File file = new File(context.getFilesDir(), "manual_winet_plus.pdf");
        if (file.exists())
        {
            // File already exists, no need to download again
            Log.d("DownloadPDF", "File already exists, no download needed.");
            // Open the file immediately
            openPDF(file);
        }
        else
        {
            // File doesn't exist, proceed with the download
            if (Utils.isNetworkAvailable(context))
            {
                // URL of the PDF file
                String pdfUrl = "https://download.example/public/app/winet_plus/manual_winet_plus.pdf";

                // Create a download request
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfUrl));
                request.setTitle("WiNet Plus Guide");
                request.setDescription("Downloading the WiNet Plus guide");
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Enqueue the download request
                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                // If the download service is unavailable, nothing is enqueued and no message is
                // shown.
                if (downloadManager != null)
                {
                    downloadId = downloadManager.enqueue(request);

                    // Register a receiver to handle download completion
                    IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    // The receiver is registered again on every download start;
                    // RECEIVER_NOT_EXPORTED keeps other apps from sending broadcasts to it.
                    ContextCompat.registerReceiver(context, downloadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

                    // show a message
                    Toast.makeText(context, getResources().getString(R.string.guide_pdf_downloading), Toast.LENGTH_SHORT).show();
                }
            }
            else
                GeneralDialog.showInternetConnectionNotAvailableDialog(context, activity, false);
        }
    }

    /**
     * Hands the file to an external viewer through a content URI, since another app cannot read
     * this app's private files directly. The authority must match a FileProvider declared under
     * that name. getUriForFile throws IllegalArgumentException for a file outside the provider's
     * configured paths, and because that call sits outside the try, the exception reaches the
     * caller.
     */
    protected void openPDF(File file)
    {
        // Get the URI for the file using FileProvider
        Uri fileUri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider",
                file
        );

        // Log the file URI to verify it's not null
        Log.d("openPDF", "Uri: " + fileUri.toString());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "application/pdf");

        // Ensure the intent allows read access
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets the start succeed through context even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // resolveActivity returns null when no installed app handles PDFs, and the catch handles a
        // start that still fails, such as ActivityNotFoundException.
        try
        {
            // Check if there's an app that can handle this intent
            if (intent.resolveActivity(context.getPackageManager()) != null)
                // Start the activity to view the PDF
                context.startActivity(intent);
            else
                // If no PDF viewer is installed, show a message
                Toast.makeText(context, "No PDF viewer available", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "No application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
