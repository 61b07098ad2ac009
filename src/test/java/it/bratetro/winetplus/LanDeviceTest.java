/*
 * Drives the device list, QR wizard and manual activation screens under Robolectric while device
 * processes answer on the LAN, so discovery and page loads go over real sockets. Each test starts
 * those processes through startDevices, which blocks until each prints ready, and the After method
 * ends them. joinWifi fakes the phone's Wi-Fi in the shadow ConnectivityManager and WifiManager.
 * notifyNewCallbacks plays Android's part by calling onAvailable on network callbacks that are
 * missing from a snapshot. startNotified and connectByHand take that snapshot just before a screen
 * registers, so only that screen's new callbacks hear about the network.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import it.bratetro.winetplus.activities.AndroidWebViewActivity;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.activities.DeviceWiFiManualActivationActivity;
import it.bratetro.winetplus.activities.MainActivity;
import it.bratetro.winetplus.activities.WiFiQRCodeWizardActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import stubs.device.DeviceStandIn;

/**
 * Jobs 5, 6, 7 and 13 against the stand-in Wi-Fi device (stubs/stubs/device/DeviceStandIn.java).
 * The app's discovery broadcasts, so this class runs only inside the network namespaces that
 * .ci/run makes: this JVM in winet-app (10.9.0.1/24 on one end of a veth pair), the devices in
 * winet-dev (10.9.0.2/24 and 10.9.0.3/24 on the other end). The default test run leaves it out,
 * and it fails at once unless the only non-loopback interface here is that veth.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDeviceTest {

    /**
     * The one IPv4 address, with prefix /24, that checkTestNamespace accepts on this JVM's only
     * non-loopback interface.
     */
    private static final String APP_ADDRESS = "10.9.0.1";
    /**
     * Namespace handed to ip netns exec, so the device processes bind on the far end of the veth.
     */
    private static final String DEVICE_NAMESPACE = "winet-dev";
    private static final String DEVICE_IP = "10.9.0.2";
    private static final String OTHER_DEVICE_IP = "10.9.0.3";
    private static final String OTHER_SSID = "WINET-0D0E0F";
    private static final String OTHER_LABEL = "Garage";
    /**
     * Used both as the device's ssid in startDevices and as the Wi-Fi the phone joins in the QR
     * and manual activation flows.
     */
    private static final String SSID = "WINET-0A1B2C";
    /**
     * Text of the device's row in the list; rows and tap compare against it exactly.
     */
    private static final String LABEL = "Kitchen";
    private static final String HOME_WIFI = "TestNet";
    /**
     * Password carried in the scanned Wi-Fi code; the test without Easy Connect expects it on the
     * clipboard.
     */
    private static final String WIFI_PASSWORD = "device-pass";
    /**
     * Dialog text expected when the QR wizard reaches no device on the joined Wi-Fi.
     */
    private static final String CONNECTION_ERROR = "Unable to connect to device WiFi.";

    /**
     * Every process started by startDevices in this test. The list is never cleared, so a test
     * that calls stopDevices midway and then starts more processes has the earlier ones destroyed
     * and waited for again at teardown.
     */
    private final List<Process> devices = new ArrayList<>();
    /**
     * The Robolectric application, fetched again in setUp for each test.
     */
    private Context app;

    /** A phone whose Wi-Fi offers Easy Connect, so the wizard opens the system QR scanner. */
    @Implements(WifiManager.class)
    public static class EasyConnectWifiManager extends ShadowWifiManager {
        /**
         * Reports Easy Connect support, so the wizard's scan button starts the system enrollee
         * scanner intent that scanDeviceQrCode checks for.
         */
        @Implementation
        protected boolean isEasyConnectSupported() {
            return true;
        }
    }

    /** A phone without Easy Connect, whose code scanner reads the device's Wi-Fi code. */
    @Implements(GmsBarcodeScanning.class)
    public static class CodeScannerReadsTheDeviceCode {
        /**
         * Replaces the scanner client factory with a proxy scanner that hands back one fixed
         * barcode.
         */
        @Implementation
        protected static GmsBarcodeScanner getClient(Context context, GmsBarcodeScannerOptions options) {
            // BarcodeSource is an interface, so a dynamic proxy builds it. Only getRawValue
            // answers, with a WIFI: code of type WPA whose S is SSID and whose P is WIFI_PASSWORD.
            // The handler returns null for every other call.
            Barcode code = new Barcode((BarcodeSource) Proxy.newProxyInstance(BarcodeSource.class.getClassLoader(),
                    new Class<?>[] {BarcodeSource.class}, (proxy, method, args) -> method.getName().equals("getRawValue")
                            ? "WIFI:T:WPA;S:" + SSID + ";P:" + WIFI_PASSWORD + ";;" : null));
            // Every scanner method, whatever its name, returns Tasks.forResult(code), so the scan
            // the wizard starts completes at once with that barcode.
            return (GmsBarcodeScanner) Proxy.newProxyInstance(GmsBarcodeScanner.class.getClassLoader(),
                    new Class<?>[] {GmsBarcodeScanner.class}, (proxy, method, args) -> Tasks.forResult(code));
        }
    }

    @BeforeClass
    public static void checkTestNamespace() throws SocketException {
        // One entry per non-loopback interface: its IPv4 addresses.
        List<String> seen = new ArrayList<>();
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.isLoopback()) {
                StringBuilder v4 = new StringBuilder();
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        v4.append(address.getAddress().getHostAddress()).append('/').append(address.getNetworkPrefixLength());
                    }
                }
                seen.add(v4.toString());
            }
        }
        assertEquals("LAN tests run only in the test namespace (see .ci/run)",
                Collections.singletonList(APP_ADDRESS + "/24"), seen);
    }

    @Before
    public void setUp() throws Exception {
        TestCloud.start();
        app = RuntimeEnvironment.getApplication();
        // The app keeps its database and NetworkingHelper for its process; each test is a new one.
        WiNetApp.database = null;
        WiNetApp.networkingHelper = null;
        // Location, network state and camera are granted up front, so the screens' permission
        // checks pass without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA);
    }

    @After
    public void stopDevices() throws InterruptedException {
        // Each process is destroyed and then waited for, so its sockets on the device addresses
        // are released before the next test starts devices on the same addresses.
        for (Process device : devices) {
            device.destroy();
            device.waitFor();
        }
    }

    /**
     * On Wi-Fi, the local path from login leads to the list. It shows the empty saved section,
     * then the other-devices title with the found device under it.
     */
    @Test
    public void startupSearchOnWifiListsTheDeviceUnderOtherDevices() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);
        joinWifi(HOME_WIFI);

        DeviceListActivity list = startupSearch();

        assertEquals(Arrays.asList("Saved devices", "No saved devices", "Other Wi-Fi devices found", LABEL), rows(list));
    }

    /**
     * The list opens on mobile data with only the empty note; joining Wi-Fi afterwards must bring
     * the device in without a manual refresh.
     */
    @Test
    public void joiningWifiRefreshesTheListWithTheDevice() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);
        DeviceListActivity list = listOnMobileData().get();

        joinWifi(HOME_WIFI);
        // Advances the main looper's clock by five seconds, so the work the app posted on the
        // network change runs.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));

        // Discovery replies come from the other namespace in real time, so the check goes through
        // TestCloud.waitUntil rather than being made once.
        TestCloud.waitUntil(() -> rows(list).contains(LABEL));
    }

    @Test
    public void aListPausedBehindAnotherScreenSearchesOnlyOnceResumed() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);
        ActivityController<DeviceListActivity> list = listOnMobileData();
        // Paused, the list must ignore the Wi-Fi change: the refresh spinner stays off and row 3
        // is still the empty note. Only resume starts the search that finds the device.
        list.pause();

        joinWifi(HOME_WIFI);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertFalse(((SwipeRefreshLayout) list.get().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals("No other devices found in the network", rows(list.get()).get(3));

        list.resume();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        TestCloud.waitUntil(() -> rows(list.get()).contains(LABEL));
    }

    @Test
    public void tappingEachOfTwoDevicesChecksItAndOpensItsOwnPage() throws Exception {
        // One process serves both devices, started with two ip, ssid, label triples.
        startDevices(DEVICE_IP, SSID, LABEL, OTHER_DEVICE_IP, OTHER_SSID, OTHER_LABEL);
        joinWifi(HOME_WIFI);
        DeviceListActivity list = startupSearch();
        assertTrue(rows(list).containsAll(Arrays.asList(LABEL, OTHER_LABEL)));

        // Each pair is a row label and the address its page must load.
        for (String[] device : new String[][] {{LABEL, DEVICE_IP}, {OTHER_LABEL, OTHER_DEVICE_IP}}) {
            tap(list, device[0]);

            // The app checks the device over the network before it starts the page, so the test
            // waits for the started intent instead of reading it right after the tap.
            TestCloud.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so the second pass of the loop sees only
            // the second device's page.
            Activity page = startNotified(shadowOf(list).getNextStartedActivity());
            assertEquals("http://" + device[1], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(device[0], ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        }
    }

    @Test
    public void aDeviceThatStoppedAnsweringIsShownOffline() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);
        joinWifi(HOME_WIFI);
        DeviceListActivity list = startupSearch();
        // Ends the device processes while the list still shows the device, so the check made on
        // the tap gets no answer.
        stopDevices();

        tap(list, LABEL);

        TestCloud.waitUntil(() -> "This device seems to be offline".equals(latestDialogMessage()));
        // The failed check also writes the offline state into the stored device found by its SSID.
        assertFalse(WiNetApp.getDeviceDao(app).getBySSID(SSID).isOnline);
        // No page is started for a device that did not answer.
        assertNull(shadowOf(list).getNextStartedActivity());

        // Something at its address answers with the prefix and ip only: still not the device.
        Dialog offline = ShadowDialog.getLatestDialog();
        startDevices(DEVICE_IP, "", "");
        tap(list, LABEL);
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != offline
                && "This device seems to be offline".equals(latestDialogMessage()));
    }

    @Test
    @Config(shadows = EasyConnectWifiManager.class)
    public void qrWizardFindsTheDeviceOnItsWifiAndOpensItsPage() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);
        WiFiQRCodeWizardActivity wizard = scanDeviceQrCode().get();

        TestCloud.waitUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        assertEquals("http://" + DEVICE_IP, pageLoaded(shadowOf(wizard).getNextStartedActivity()));
    }

    @Test
    @Config(shadows = EasyConnectWifiManager.class)
    public void qrWizardWithNoDeviceAnsweringShowsTheConnectionError() throws Exception {
        // No device process runs, so after the Easy Connect join the wizard shows the connection
        // error and starts nothing.
        ActivityController<WiFiQRCodeWizardActivity> wizard = scanDeviceQrCode();

        TestCloud.waitUntil(() -> CONNECTION_ERROR.equals(latestDialogMessage()));
        assertNull(shadowOf(wizard.get()).getNextStartedActivity());
        // Closed, the wizard leaves the app on the default network again.
        wizard.pause().stop().destroy();
        assertNull(app.getSystemService(ConnectivityManager.class).getBoundNetworkForProcess());
    }

    @Test
    @Config(shadows = CodeScannerReadsTheDeviceCode.class)
    public void qrWizardWithoutEasyConnectHandsTheScannedCodeToManualActivation() {
        WiFiQRCodeWizardActivity wizard = Robolectric.buildActivity(WiFiQRCodeWizardActivity.class).setup().get();
        wizard.findViewById(R.id.btn_next).performClick();
        wizard.findViewById(R.id.btn_scan_qr).performClick();

        TestCloud.waitUntil(() -> shadowOf(wizard).peekNextStartedActivity() != null);
        Intent activation = shadowOf(wizard).getNextStartedActivity();
        assertEquals(DeviceWiFiManualActivationActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals(SSID, activation.getStringExtra("ssid"));
        // Only item 0 of the primary clip is read, and its text must be the password.
        assertEquals(WIFI_PASSWORD, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void manualActivationOnTheDeviceWifiOpensItsPage() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL);

        DeviceWiFiManualActivationActivity activation = connectByHand();

        // The screen finishes once it has started the device page, which is then read from the
        // started intents.
        TestCloud.waitUntil(activation::isFinishing);
        assertEquals("http://" + DEVICE_IP, pageLoaded(shadowOf(activation).getNextStartedActivity()));
    }

    @Test
    public void manualActivationWithSeveralDevicesOpensNone() throws Exception {
        startDevices(DEVICE_IP, SSID, LABEL, OTHER_DEVICE_IP, OTHER_SSID, OTHER_LABEL);

        DeviceWiFiManualActivationActivity activation = connectByHand();

        // With two devices answering, the screen must not pick one. The wait ends when the
        // progress bar is no longer visible, and the screen is then still open with no page
        // started.
        TestCloud.waitUntil(() -> activation.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertFalse(activation.isFinishing());
        assertNull(shadowOf(activation).getNextStartedActivity());
    }

    /** Continues without an account from the login screen; the main screen's search opens the list. */
    private DeviceListActivity startupSearch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_continue_local).performClick();
        Activity main = AppStartTest.next(login);
        // The main screen launches the list itself, so the test waits for that intent.
        TestCloud.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // startNotified builds the list and tells its new network callbacks about the Wi-Fi joined
        // earlier, as the system does when a callback registers.
        return (DeviceListActivity) startNotified(shadowOf(main).getNextStartedActivity());
    }

    /** Continues without an account on mobile data; the main screen's button opens the empty list. */
    private ActivityController<DeviceListActivity> listOnMobileData() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_continue_local).performClick();
        MainActivity main = (MainActivity) AppStartTest.next(login);
        // The options view turning visible is the sign that the main screen is ready for the
        // device button.
        TestCloud.waitUntil(() -> main.findViewById(R.id.options).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_device).performClick();
        ActivityController<DeviceListActivity> list =
                Robolectric.buildActivity(DeviceListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Index 3 is the note under the other-devices title, after the saved title, the saved note
        // and that title at indices 0 to 2.
        assertEquals("No other devices found in the network", rows(list.get()).get(3));
        return list;
    }

    /** Opens the wizard on mobile data, scans the device's code; Easy Connect joins its Wi-Fi. */
    private ActivityController<WiFiQRCodeWizardActivity> scanDeviceQrCode() {
        ActivityController<WiFiQRCodeWizardActivity> controller = Robolectric.buildActivity(WiFiQRCodeWizardActivity.class).setup();
        WiFiQRCodeWizardActivity wizard = controller.get();
        wizard.findViewById(R.id.btn_next).performClick();
        wizard.findViewById(R.id.btn_scan_qr).performClick();
        Intent scanner = shadowOf(wizard).getNextStartedActivity();
        // This action shows that the EasyConnectWifiManager shadow took effect and the wizard
        // chose the system scanner.
        assertEquals("android.settings.WIFI_DPP_ENROLLEE_QR_CODE_SCANNER", scanner.getAction());
        // The Wi-Fi is joined before the result is delivered, so when the wizard handles the
        // result it already sees the device's SSID as connected.
        joinWifi(SSID);
        // RESULT_OK with an empty intent is all the wizard gets back from the system scanner.
        shadowOf(wizard).receiveResult(scanner, Activity.RESULT_OK, new Intent());
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        return controller;
    }

    /**
     * Logs in, opens manual activation for the device's Wi-Fi, goes to the Wi-Fi settings, joins
     * the device's Wi-Fi there and comes back; the screen waits 10 seconds before it checks.
     */
    private DeviceWiFiManualActivationActivity connectByHand() throws IOException {
        // Creates a user and logs in, so manual activation runs with an account, unlike the list
        // tests.
        TestCloud.start().addUser("lanuser", "lanuser@example.com", "Password1!");
        TestCloud.logIn("lanuser", "Password1!");
        Intent intent = new Intent(app, DeviceWiFiManualActivationActivity.class).putExtra("ssid", SSID);
        ActivityController<DeviceWiFiManualActivationActivity> controller =
                Robolectric.buildActivity(DeviceWiFiManualActivationActivity.class, intent).setup();
        controller.get().findViewById(R.id.openWiFiSettings).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS,
                shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Pausing and stopping stand for the trip to the system Wi-Fi settings; the Wi-Fi is
        // joined while the screen is away.
        controller.pause().stop();
        joinWifi(SSID);
        // Callbacks registered before restart are snapshotted, so only those the screen registers
        // on its return get onAvailable.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(callbacks());
        controller.restart();
        notifyNewCallbacks(before);
        controller.resume();
        // The main looper is advanced by the screen's full wait, so its delayed check runs before
        // this helper returns.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(10));
        return controller.get();
    }

    /** Starts the stand-in devices ("ip ssid label" each) in the device namespace. */
    private void startDevices(String... ipSsidLabel) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("ip", "netns", "exec", DEVICE_NAMESPACE,
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", new File("target/classes").getAbsolutePath(), DeviceStandIn.class.getName(),
                app.getString(R.string.device_wifi_prefix)));
        command.addAll(Arrays.asList(ipSsidLabel));
        // stderr is merged into stdout, so startup error text becomes the first line and fails the
        // ready check.
        Process device = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Recorded before the readiness check, so a process that fails the check is still
        // destroyed after the test.
        devices.add(device);
        // readLine blocks until the process prints a line or exits; if it exits first, readLine
        // returns null and the assertion fails.
        String line = new BufferedReader(new InputStreamReader(device.getInputStream())).readLine();
        assertEquals("ready", line);
    }

    /**
     * The phone joins the Wi-Fi named ssid (here always this namespace's veth) with internet
     * access, and Android tells the app's Wi-Fi callbacks that it is available.
     */
    private void joinWifi(String ssid) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The active network info is set to a connected Wi-Fi type first, and capabilities are
        // then attached to the active network it yields.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // SSIDs are wrapped in double quotes as WifiInfo reports them, so HOME_WIFI is seen as
        // "TestNet".
        shadowOf(wifi).setSSID("\"" + ssid + "\"");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // An empty snapshot means every callback registered so far hears onAvailable, however long
        // ago it registered.
        notifyNewCallbacks(Collections.emptySet());
    }

    private Set<ConnectivityManager.NetworkCallback> callbacks() {
        return shadowOf(app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
    }

    /** As Android does for the network in use: callbacks not in before hear that it is available. */
    private void notifyNewCallbacks(Set<ConnectivityManager.NetworkCallback> before) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Iterates over a copy, because a callback may register or unregister callbacks while it
        // handles onAvailable.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(callbacks())) {
            if (!before.contains(callback)) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
        }
    }

    /** Starts the given screen on the current Wi-Fi, whose callbacks Android tells at once. */
    private Activity startNotified(Intent intent) {
        // Taken before the screen is built, so the callbacks the screen adds during setup are the
        // only ones notified.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(callbacks());
        try {
            // The class is looked up from the intent's component name, so any screen the app
            // launched can be built from its intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            notifyNewCallbacks(before);
            // Runs the work the callbacks posted to the main looper, so its effects show before
            // the caller inspects the screen.
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the device page that the app asked for and returns the address its web view loads. */
    private String pageLoaded(Intent intent) {
        assertEquals(AndroidWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = startNotified(intent);
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The texts of the list's rows, top to bottom: section titles, notes and device labels. */
    private static List<String> rows(DeviceListActivity list) {
        RecyclerView view = list.findViewById(R.id.deviceListViewSectioned);
        List<String> rows = new ArrayList<>();
        // Only the child views the RecyclerView has laid out are read, so rows off screen do not
        // appear.
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            TextView text = row.findViewById(R.id.deviceLabel);
            // Device rows have a deviceLabel; section titles and notes are read through
            // title_section.
            rows.add(String.valueOf((text != null ? text : (TextView) row.findViewById(R.id.title_section)).getText()));
        }
        return rows;
    }

    private static void tap(DeviceListActivity list, String label) {
        RecyclerView view = list.findViewById(R.id.deviceListViewSectioned);
        // Clicks the itemClickable view of the first laid-out row whose label equals label
        // exactly. With no such row it fails and lists the rows it saw.
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView text = view.getChildAt(i).findViewById(R.id.deviceLabel);
            if (text != null && label.contentEquals(text.getText())) {
                view.getChildAt(i).findViewById(R.id.itemClickable).performClick();
                return;
            }
        }
        throw new AssertionError("no device row " + label + " in " + rows(list));
    }

    /**
     * Returns null when no dialog has been shown or the latest one has no android.R.id.message
     * view. Callers compare with the constant first, so null is only a mismatch.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : String.valueOf(message.getText());
    }
}
