/*
 * The fixture also serves DeviceMenuTest. setUp clears WiNetApp's database and networking helper,
 * starts the cloud, creates a user with a random name, grants location permissions and reports a
 * cellular network with internet access. Devices come from three helpers: factoryDevice adds one
 * to the cloud only, accountDevice also registers it under the stored login token, and localDevice
 * saves one to the database. Tests reach the list with startToList, read it with rows and row
 * after list forces a layout, and drive swipes and dialogs through swipe, dialog, text and
 * confirm. Every screen opened through open is kept in opened so tearDown can shut it down.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import it.bratetro.winetplus.activities.AndroidWebViewActivity;
import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.activities.MainActivity;
import it.bratetro.winetplus.activities.shared.SharedSettingActivity;
import it.bratetro.winetplus.adapter.AdapterListSectioned;
import it.bratetro.winetplus.adapter.AdapterSharedAccount;
import it.bratetro.winetplus.adapter.AdapterSnapDeviceIcons;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.helpers.DevicesManagementHelper;
import it.bratetro.winetplus.models.DeviceSharedAccount;
import it.bratetro.winetplus.utils.NetworkUtils;
import it.bratetro.winetplus.webservices.RegisterDeviceRequest;
import it.bratetro.winetplus.webservices.WinetServices;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.cloud.CloudStandIn;

/** Jobs 5 to 11: the startup search, the device list and what its rows do, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Password used for every account the tests create, both the user and any friend.
     */
    static final String PASSWORD = "Secret123";

    /**
     * Package-visible, like user and app, so DeviceMenuTest can use the same cloud, user name and
     * application through its DeviceTest instance.
     */
    CloudStandIn cloud;
    String user;
    Context app;
    /**
     * Controllers of the screens opened through open, in opening order. tearDown shuts them all
     * down, and one test takes the last entry as the screen it opened most recently.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The app's singletons outlive a test; each test starts with its own database.
        WiNetApp.database = null;
        WiNetApp.networkingHelper = null;
        cloud = TestCloud.start();
        // An eight-character slice of a random UUID after the letter u gives each test its own
        // user name, for example u3f9a1c2b, so accounts do not clash between tests.
        user = "u" + UUID.randomUUID().toString().substring(0, 8);
        cloud.addUser(user, user + "@mail.example", PASSWORD);
        app = RuntimeEnvironment.getApplication();
        // The user went through the permission screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // Mobile data with internet, never Wi-Fi: the app skips LAN discovery and the
        // reachability probe.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the active network, so the app sees cellular transport
        // with internet access there.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
        // These checks confirm, before any test runs, that the app's own network helpers read the
        // shadowed state as mobile data without Wi-Fi.
        assertFalse(NetworkUtils.isConnectedToWifi(app));
        assertTrue(NetworkUtils.isConnectedToMobileData(app));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            try {
                // Shut down in the order Android uses. A controller whose activity has already
                // been finished or destroyed throws, and that exception is ignored so the rest
                // still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and makes the screen visible; the
        // controller is kept so tearDown can destroy the screen later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** What the given activity started next, once it has. */
    static Intent next(Activity from) {
        // Peek waits without consuming the intent; getNextStartedActivity then takes it, so the
        // next call looks for a later start.
        TestCloud.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The activity that the given one started next, opened as Android would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        // Fails when the next start is for a different screen. Otherwise the same intent, with its
        // extras, builds the expected activity.
        Intent next = next(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Makes a device known to the cloud (factory data) and returns it. */
    CloudStandIn.DeviceRecord factoryDevice(boolean online) {
        // Twelve upper-case hex characters become the MAC. The last six form the SSID and the
        // first six the registration code: 3F9A1C2B7D4E gives WINET-2B7D4E with code 3F9A1C, and
        // the serial is 4711.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        CloudStandIn.DeviceRecord d = cloud.addDevice("WINET-" + id.substring(6), id, id.substring(0, 6), 4711);
        // The record's fields are set after addDevice. The startup search test later reads 2.1
        // back as the device's firmware version.
        d.online = online;
        d.fwVer = "2.1";
        return d;
    }

    /** A device the logged-in account already owns, registered with its token. */
    CloudStandIn.DeviceRecord accountDevice(String label, boolean online) throws Exception {
        CloudStandIn.DeviceRecord d = factoryDevice(online);
        // The token is taken from the stored user, so each caller logs in first.
        String token = WiNetApp.getDbUser(app).loginToken;
        // The serial is sent as 004711, with leading zeros; the startup search test expects it
        // back as 4711. A failed registration fails the test here.
        assertTrue(Constants.webInterface.registerDevice(WiNetApp.getLanguage(),
                new RegisterDeviceRequest(token, d.mac, d.regCode, "004711", label, 0.0, 0.0)).execute().isSuccessful());
        return d;
    }

    /** A device found on the LAN and kept in the database as the app saves it. */
    Device localDevice(String ssid, String label, boolean saved) {
        Device device = new Device();
        device.ssid = ssid;
        device.label = label;
        device.isOnline = true;
        device.isSaved = saved;
        device.ipAddress = "127.0.0.2";
        // The device is stored through saveDevice, as the app stores it. saved chooses between the
        // Saved devices section and the Other Wi-Fi devices section of the list.
        DevicesManagementHelper.saveDevice(app, device);
        return device;
    }

    /** Logs in, runs the startup search and opens the device list it leads to. */
    DeviceListActivity startToList() {
        // TestCloud.logIn returns the intent the login leads to. The main screen built from it
        // runs the startup search, and follow then requires that it starts the device list.
        MainActivity main = open(MainActivity.class, TestCloud.logIn(user, PASSWORD));
        return follow(main, DeviceListActivity.class);
    }

    static RecyclerView list(Activity activity) {
        // Measured and laid out at 1080 by 5000 pixels, so the RecyclerView binds every row of
        // these short lists. Without a layout, findViewHolderForAdapterPosition returns null.
        RecyclerView rv = activity.findViewById(R.id.deviceListViewSectioned);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    /** What the list shows, row by row: section titles, texts and device labels. */
    static List<String> rows(Activity activity) {
        RecyclerView rv = list(activity);
        List<String> shown = new ArrayList<>();
        // Each holder is either a device row, read by its label, or a section row, read by its
        // title, so the result mixes section titles, empty-state texts and device labels in
        // display order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder instanceof AdapterListSectioned.DeviceItemViewHolder)
                shown.add(((AdapterListSectioned.DeviceItemViewHolder) holder).twDeviceLabel.getText().toString());
            else
                shown.add(((AdapterListSectioned.SectionViewHolder) holder).sectionTitle.getText().toString());
        }
        return shown;
    }

    static AdapterListSectioned.DeviceItemViewHolder row(Activity activity, String label) {
        // indexOf finds the first row with that text. The list is laid out again through list
        // before the holder at that position is fetched.
        int index = rows(activity).indexOf(label);
        assertTrue(label + " not in " + rows(activity), index >= 0);
        return (AdapterListSectioned.DeviceItemViewHolder) list(activity).findViewHolderForAdapterPosition(index);
    }

    /** Swipes a row through the callback the list installed, if that direction is allowed. */
    static void swipe(Activity activity, String label, int direction) throws Exception {
        // ItemTouchHelper attaches itself as an item decoration, so it is found among them. Its
        // private mCallback field is then read by reflection to reach the callback the list
        // configured.
        RecyclerView rv = list(activity);
        RecyclerView.ViewHolder holder = row(activity, label);
        ItemTouchHelper helper = null;
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(helper);
        // Movement flags hold the idle flags in bits 0 to 7, the swipe flags in bits 8 to 15 and
        // the drag flags above them, so shifting by 8 moves the swipe flags to the bottom. For
        // example, LEFT|RIGHT swipe only is 3084, shifted gives 12, and 12 & RIGHT (8) is nonzero,
        // so the right swipe is allowed.
        int allowed = callback.getMovementFlags(rv, holder) >> 8;
        assertTrue("swipe not allowed", (allowed & direction) != 0);
        // onSwiped is called directly, without a gesture, so the list runs its swipe handling as
        // it would after a full swipe.
        callback.onSwiped(holder, direction);
        // waitUntil is handed a condition that is already true, the same pattern this class uses
        // after other clicks before reading what they opened.
        TestCloud.waitUntil(() -> true);
    }

    static Dialog dialog() {
        // The latest dialog Robolectric recorded; if the expected dialog has not appeared yet,
        // this is still an earlier one.
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        // Reads a TextView of the dialog by id; the dialog must contain a view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    Device dbDevice(String ssid) {
        // Returns null once the device has been deleted, which the removal tests assert.
        return WiNetApp.getDeviceDao(app).getBySSID(ssid);
    }

    // ---- job 5: startup search ----

    @Test
    public void startupSearchBringsTheAccountDevicesWithTheirExtraInfoAndOpensTheList() throws Exception {
        // The login comes before accountDevice because registration needs the stored token;
        // startToList then logs in again to obtain the main screen's intent.
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = accountDevice("Garden gate", true);

        DeviceListActivity list = startToList();

        // With no other device found, the second section shows its empty-state text as a row of
        // its own.
        assertEquals(List.of("Saved devices", "Garden gate", "Other Wi-Fi devices found", "No other devices found in the network"),
                rows(list));
        // The extra info arrives after the list opens, so the test waits for extraInfoAcquired
        // before it compares the MAC, serial and firmware with the cloud record.
        TestCloud.waitUntil(() -> dbDevice(d.ssid).extraInfoAcquired);
        Device saved = dbDevice(d.ssid);
        assertTrue(saved.isAccountDevice && saved.isOnline);
        assertEquals(d.mac, saved.macAddress);
        assertEquals("4711", saved.serialNumber);
        assertEquals("2.1", saved.firmwareVersion);
    }

    @Test
    public void startupSearchWithoutDevicesShowsTheRetryOptions() {
        // With no device at all, the main screen does not start the list by itself.
        MainActivity main = open(MainActivity.class, TestCloud.logIn(user, PASSWORD));
        View options = main.findViewById(R.id.options);

        // The retry options appear only after the search ends empty, so the test waits for them. A
        // null next intent then confirms that nothing was started.
        TestCloud.waitUntil(() -> options.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.btn_device).performClick();
        assertEquals(DeviceListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountSyncFinishesWithNoUserStoredAndKeepsTheDevicesOnAnEmptyAnswer() throws Exception {
        // Before any login no user row is stored.
        new DevicesManagementHelper(app, null).updateEverything(0.0, 0.0);
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = accountDevice("Porch", true);
        // A first sync with the normal cloud marks the device as an account device in the
        // database.
        new DevicesManagementHelper(app, null).updateAccountDevices();
        // The cloud answers with success and no body.
        Constants.webInterface = new Retrofit.Builder().baseUrl(Constants.BASE_URL).addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()).newBuilder().code(204).build()).build())
                .build().create(WinetServices.class);

        // The replaced webInterface rewrites every answer to status 204, so this second sync gets
        // success with a null body.
        new DevicesManagementHelper(app, null).updateAccountDevices();

        // After the empty answer, the device marked by the first sync must still be an account
        // device.
        assertTrue(dbDevice(d.ssid).isAccountDevice);
    }

    // ---- job 6: device list ----

    @Test
    public void listShowsSavedAndOtherDevicesAndPullToRefreshFetchesTheAccountAgain() throws Exception {
        // The account device goes to Saved devices, and the unsaved local one to Other Wi-Fi
        // devices found.
        TestCloud.logIn(user, PASSWORD);
        accountDevice("Garage", true);
        localDevice("WINET-LOCAL1", "Boiler", false);
        DeviceListActivity list = startToList();
        assertEquals(List.of("Saved devices", "Garage", "Other Wi-Fi devices found", "Boiler"), rows(list));

        accountDevice("Attic", false);
        // A second account device is registered after the list is up. onRefresh, the
        // pull-to-refresh callback, fetches the account again, and the test waits for the new row
        // before checking the order, offline devices included.
        list.onRefresh();

        TestCloud.waitUntil(() -> rows(list).contains("Attic"));
        assertEquals(List.of("Saved devices", "Garage", "Attic", "Other Wi-Fi devices found", "Boiler"), rows(list));
    }

    // ---- job 7: open a device ----

    @Test
    public void anOnlineAccountDeviceOpensItsCloudPage() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = accountDevice("Pool", true);
        DeviceListActivity list = startToList();

        // itemClickable is the row's click target; for an online account device it leads to the
        // web view screen.
        row(list, "Pool").itemClickable.performClick();

        AndroidWebViewActivity page = follow(list, AndroidWebViewActivity.class);
        // Android reports the mobile network to the page's network callback.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The page registered network callbacks. Calling onAvailable with the active network on
        // each of them acts as the system reporting the mobile network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
            callback.onAvailable(connectivity.getActiveNetwork());
        TestCloud.waitUntil(() -> true);

        WebView web = page.findViewById(R.id.webView);
        // The loaded URL is the device page formatted with the stored token, the device MAC and
        // the string true.
        assertEquals(app.getString(R.string.winet_cloud_user_device_url, WiNetApp.getDbUser(app).loginToken, d.mac, "true"),
                shadowOf(web).getLastLoadedUrl());
        assertEquals("Pool", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        // Left, the page no longer binds the app to that network; back, it binds it again.
        ActivityController<?> left = opened.get(opened.size() - 1);
        left.pause().stop();
        // While the screen is stopped, no network is bound to the process.
        assertNull(connectivity.getBoundNetworkForProcess());
        left.restart().resume();
        // After the restart, the callbacks are fired again, and the process must then be bound to
        // the active network once more.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks())
            callback.onAvailable(connectivity.getActiveNetwork());
        assertEquals(connectivity.getActiveNetwork(), connectivity.getBoundNetworkForProcess());
    }

    @Test
    public void anOfflineAccountDeviceShowsTheOfflineDialog() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        accountDevice("Shed", false);
        DeviceListActivity list = startToList();

        row(list, "Shed").itemClickable.performClick();

        String offline = app.getString(R.string.this_device_seems_to_be_offline);
        // The offline message is the message of an AlertDialog, so the wait checks both the
        // dialog's type and its android.R.id.message text.
        TestCloud.waitUntil(() -> dialog() instanceof AlertDialog && offline.equals(text(dialog(), android.R.id.message)));
        assertTrue(dialog().isShowing());
        // Besides the dialog, no screen was started for the offline device.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theThirdAccountDeviceIsLockedForAFreeUser() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        accountDevice("A one", true);
        accountDevice("B two", true);
        accountDevice("C three", true);
        DeviceListActivity list = startToList();

        // The user holds no premium grant, so tapping the third account device shows the premium
        // dialog, recognised by its continue button, and starts no screen.
        row(list, "C three").itemClickable.performClick();

        assertNotNull(dialog().findViewById(R.id.bt_continue));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---- job 8: edit a device ----

    @Test
    public void editingADeviceSavesItAndTheListShowsIt() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        localDevice("WINET-LOCAL2", "Heater", false);
        DeviceListActivity list = startToList();

        // btMenu on a row opens the edit dialog for that device.
        row(list, "Heater").btMenu.performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.deviceLabel)).setText("Kitchen heater");
        ((EditText) edit.findViewById(R.id.description)).setText("Under the window");
        ((SwitchCompat) edit.findViewById(R.id.switchSaved)).setChecked(true);
        RecyclerView icons = edit.findViewById(R.id.recyclerIcons);
        // The icon strip is laid out 5000 pixels wide so that the first holders are bound. The
        // loop then takes the first icon that is not the default, so the saved icon must differ
        // from the default.
        icons.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 5000, 300);
        AdapterSnapDeviceIcons.DeviceIconViewHolder picked = null;
        for (int i = 0; picked == null; i++) {
            AdapterSnapDeviceIcons.DeviceIconViewHolder each = (AdapterSnapDeviceIcons.DeviceIconViewHolder) icons.findViewHolderForAdapterPosition(i);
            if (!each.iconName.equals(app.getString(R.string.default_icon_name))) picked = each;
        }
        picked.container.performClick();
        edit.findViewById(R.id.btnIconColor).performClick();
        // The colour button opens a second dialog. Idling the main looper for 100 ms lets it
        // appear before defaultColor2 and OK are clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        dialog().findViewById(R.id.defaultColor2).performClick();
        dialog().findViewById(R.id.btOk).performClick();
        edit.findViewById(R.id.bt_save).performClick();
        // The condition is already true; the reads below follow the save click.
        TestCloud.waitUntil(() -> true);

        Device saved = dbDevice("WINET-LOCAL2");
        assertEquals("Kitchen heater", saved.deviceName);
        assertEquals("Under the window", saved.description);
        // The tint is stored as eight hex digits with alpha first, here the colour that
        // defaultColor2 stands for.
        assertEquals("FFFF9800", saved.iconTint);
        assertTrue(saved.isSaved);
        assertEquals(List.of("Saved devices", "Kitchen heater", "Other Wi-Fi devices found", "No other devices found in the network"),
                rows(list));
        // The row shows the icon picked in the dialog, compared by icon name.
        assertEquals(picked.iconName, row(list, "Kitchen heater").getIconName());
    }

    // ---- job 9: register a device ----

    /** Swipes the local device right and fills the registration sheet. */
    Dialog fillRegistration(DeviceListActivity list, String label, String mac, String code) throws Exception {
        // A right swipe on an unsaved local device opens the registration sheet; the MAC and code
        // fields are filled and save is clicked, and the sheet is returned so callers can read its
        // errors.
        swipe(list, label, ItemTouchHelper.RIGHT);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_mac_address)).setText(mac);
        ((EditText) sheet.findViewById(R.id.et_reg_code)).setText(code);
        ((EditText) sheet.findViewById(R.id.et_device_name)).setText("Front door");
        sheet.findViewById(R.id.btn_save).performClick();
        return sheet;
    }

    @Test
    public void registeringALocalDeviceMovesItIntoTheAccount() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        // The cloud knows the device but it has no owner yet; locally it is unsaved, so it is
        // listed under Other Wi-Fi devices and can be swiped right to register.
        CloudStandIn.DeviceRecord d = factoryDevice(true);
        localDevice(d.ssid, "Door", false);
        DeviceListActivity list = startToList();

        fillRegistration(list, "Door", d.mac, d.regCode);

        // Ownership on the cloud and the renamed row both change asynchronously. Afterwards the
        // row has moved to Saved devices under the name typed in the sheet.
        TestCloud.waitUntil(() -> user.equals(d.owner()) && rows(list).contains("Front door"));
        assertEquals(List.of("Saved devices", "Front door", "Other Wi-Fi devices found", "No other devices found in the network"),
                rows(list));
        assertTrue(dbDevice(d.ssid).isAccountDevice);
    }

    @Test
    public void registrationChecksTheMacAndTheCode() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = factoryDevice(true);
        localDevice(d.ssid, "Door", false);
        DeviceListActivity list = startToList();

        // A six-character MAC fails the screen's own check: the MAC field shows the helper text as
        // its error, and the sheet stays open.
        Dialog sheet = fillRegistration(list, "Door", "A1B2C3", d.regCode);
        assertEquals(app.getString(R.string.mac_address_helper),
                ((com.google.android.material.textfield.TextInputLayout) sheet.findViewById(R.id.mac_address)).getError().toString());
        assertTrue(sheet.isShowing());

        ((EditText) sheet.findViewById(R.id.et_mac_address)).setText(d.mac);
        ((EditText) sheet.findViewById(R.id.et_reg_code)).setText("12");
        // A two-character code is rejected by the screen before any request, with the wrong-code
        // error on the code field.
        sheet.findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.wrong_registration_code),
                ((com.google.android.material.textfield.TextInputLayout) sheet.findViewById(R.id.reg_code)).getError().toString());

        ((EditText) sheet.findViewById(R.id.et_reg_code)).setText("ZZZZZZ");
        sheet.findViewById(R.id.btn_save).performClick();
        // ZZZZZZ passes the screen's check, but the cloud rejects it. Its message appears in a new
        // dialog, so the wait requires a dialog other than the sheet that has a title view.
        TestCloud.waitUntil(() -> dialog() != sheet && dialog().findViewById(R.id.tv_title) != null);
        assertEquals("Invalid registration code", text(dialog(), R.id.tv_title));
        // After the rejection the device still has no owner on the cloud and is still not an
        // account device locally.
        assertNull(d.owner());
        assertFalse(dbDevice(d.ssid).isAccountDevice);
    }

    @Test
    public void aRegistrationConfirmedJustAfterTheNetworkDroppedLeavesTheListUsable() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = factoryDevice(true);
        localDevice(d.ssid, "Door", false);
        DeviceListActivity list = startToList();
        swipe(list, "Door", ItemTouchHelper.RIGHT);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_mac_address)).setText(d.mac);
        ((EditText) sheet.findViewById(R.id.et_reg_code)).setText(d.regCode);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Capabilities with no transport and no internet replace the mobile network just before
        // save is clicked.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());

        sheet.findViewById(R.id.btn_save).performClick();
        TestCloud.waitUntil(() -> true);

        // Whatever the outcome, the loading view must end up hidden and the window must not keep
        // FLAG_NOT_TOUCHABLE, or the list would ignore touches.
        assertEquals(View.GONE, list.findViewById(R.id.loadingView).getVisibility());
        assertEquals(0, list.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    // ---- job 10: share a device and manage its sharing ----

    @Test
    public void aPremiumUserSharesADeviceAndRemovesTheSharing() throws Exception {
        String friend = "f" + UUID.randomUUID().toString().substring(0, 8);
        cloud.addUser(friend, friend + "@mail.example", PASSWORD);
        // Sharing needs premium, so the user gets a one-year grant before logging in.
        cloud.grantPremium(user, "subscription_one_year");
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = accountDevice("Gate", true);
        accountDevice("Door", true);
        DeviceListActivity list = startToList();
        // Door first, for 2 days and 3 hours with the family group: the next share starts from no
        // duration and no group again.
        swipe(list, "Door", ItemTouchHelper.RIGHT);
        Dialog limited = dialog();
        ((EditText) limited.findViewById(R.id.et_email)).setText(friend + "@mail.example");
        // Limited time is chosen, then the pickers are driven by calling their item click
        // listeners directly, with null views and the same value passed as both position and id.
        limited.findViewById(R.id.rb_limited_time).performClick();
        ((AutoCompleteTextView) limited.findViewById(R.id.auto_complete_day)).getOnItemClickListener().onItemClick(null, null, 2, 2);
        ((AutoCompleteTextView) limited.findViewById(R.id.auto_complete_hour)).getOnItemClickListener().onItemClick(null, null, 3, 3);
        ((AutoCompleteTextView) limited.findViewById(R.id.auto_complete_group)).getOnItemClickListener().onItemClick(null, null, 1, 1);
        limited.findViewById(R.id.btn_share).performClick();
        // rows is checked first so that row does not fail while the list rebuilds. The share is
        // confirmed when the row's stored sharingDeviceCount becomes 1.
        TestCloud.waitUntil(() -> rows(list).contains("Door") && row(list, "Door").getDbDevice().sharingDeviceCount == 1);

        swipe(list, "Gate", ItemTouchHelper.RIGHT);
        Dialog sheet = dialog();
        ((EditText) sheet.findViewById(R.id.et_email)).setText(friend + "@mail.example");
        // Gate is shared without touching duration or group.
        sheet.findViewById(R.id.btn_share).performClick();
        TestCloud.waitUntil(() -> rows(list).contains("Gate") && row(list, "Gate").getDbDevice().sharingDeviceCount == 1);
        // The cloud records group 0 for the friend on Gate, which shows that the earlier choices
        // were not carried over.
        assertEquals(Integer.valueOf(0), cloud.sharingGroup(d, friend));

        swipe(list, "Gate", ItemTouchHelper.RIGHT);
        // A right swipe on a device that is already shared offers the sharing info entry, which
        // leads to the sharing settings for that device.
        dialog().findViewById(R.id.layout_info_shared).performClick();
        SharedSettingActivity sharing = follow(list, SharedSettingActivity.class);
        assertEquals("Gate", sharing.getSupportActionBar().getTitle().toString());
        RecyclerView accounts = sharing.findViewById(R.id.recycler_view_account);
        // The account list loads from the cloud, so the wait requires an adapter with exactly one
        // account before the layout.
        TestCloud.waitUntil(() -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 1);
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        accounts.layout(0, 0, 1080, 2000);
        View account = accounts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(friend, ((TextView) account.findViewById(R.id.tv_username)).getText().toString());
        // No end time was set for this share, so the expiry column shows the never text.
        assertEquals(app.getString(R.string.never), ((TextView) account.findViewById(R.id.tv_expirydate)).getText().toString());
        ((CheckBox) account.findViewById(R.id.checkbox)).setChecked(true);
        // Only the checked account is removed.
        sharing.findViewById(R.id.btn_remove).performClick();

        // Once the removal finishes, the empty text is shown. Going back starts a new device list,
        // and the stored sharing count must drop back to 0.
        TestCloud.waitUntil(() -> sharing.findViewById(R.id.tv_unshared).getVisibility() == View.VISIBLE);
        sharing.getOnBackPressedDispatcher().onBackPressed();
        follow(sharing, DeviceListActivity.class);
        TestCloud.waitUntil(() -> dbDevice(d.ssid).sharingDeviceCount == 0);
    }

    @Test
    public void aSharingRowReboundToAnotherAccountReportsNoChange() {
        DeviceSharedAccount first = new DeviceSharedAccount("M", "Gate", "ann", "ann@mail.example", "Ann", "A", "", "", false);
        DeviceSharedAccount second = new DeviceSharedAccount("M", "Gate", "bob", "bob@mail.example", "Bob", "B", "", "", true);
        List<DeviceSharedAccount> reported = new ArrayList<>();
        // Every change reported through the listener is collected in reported.
        AdapterSharedAccount adapter = new AdapterSharedAccount(app, new ArrayList<>(List.of(first, second)), (account, checked) -> reported.add(account));
        AdapterSharedAccount.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        // One holder is bound to the first account and then to the second, built with true as its
        // last argument. Neither bind may report a change, and the first account must stay
        // unselected.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertTrue(reported.isEmpty());
        assertFalse(first.isSelected());
    }

    @Test
    public void aFreeUserGetsThePremiumDialogInsteadOfSharing() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        accountDevice("Gate", true);
        DeviceListActivity list = startToList();

        // Without premium, a right swipe on an account device shows the premium dialog, with its
        // continue button, instead of the share sheet.
        swipe(list, "Gate", ItemTouchHelper.RIGHT);

        assertNotNull(dialog().findViewById(R.id.bt_continue));
        assertNull(dialog().findViewById(R.id.btn_share));
    }

    // ---- job 11: remove a device ----

    static void confirm() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void removingAnAccountDeviceUnregistersIt() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        CloudStandIn.DeviceRecord d = accountDevice("Old lamp", true);
        DeviceListActivity list = startToList();

        // A left swipe on an account device asks for confirmation with the remove-from-account
        // message.
        swipe(list, "Old lamp", ItemTouchHelper.LEFT);
        assertEquals(app.getString(R.string.remove_device_from_account), text(dialog(), android.R.id.message));
        confirm();

        // After confirming, the device loses its owner on the cloud and its row leaves the list;
        // both are awaited, and the database row is then gone as well.
        TestCloud.waitUntil(() -> d.owner() == null && !rows(list).contains("Old lamp"));
        assertNull(dbDevice(d.ssid));
    }

    @Test
    public void removingALocalDeviceDeletesIt() throws Exception {
        TestCloud.logIn(user, PASSWORD);
        localDevice("WINET-LOCAL3", "Fan", true);
        DeviceListActivity list = startToList();

        // A left swipe on a local device asks with the plain remove message instead.
        swipe(list, "Fan", ItemTouchHelper.LEFT);
        assertEquals(app.getString(R.string.are_you_sure_want_to_remove_device), text(dialog(), android.R.id.message));
        confirm();

        // Confirming removes the row from the list, and the device is then deleted from the
        // database.
        TestCloud.waitUntil(() -> !rows(list).contains("Fan"));
        assertNull(dbDevice("WINET-LOCAL3"));
    }
}
