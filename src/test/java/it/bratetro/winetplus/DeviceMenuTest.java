/*
 * Reuses DeviceTest's fixture through the devices field and calls its setUp and tearDown by hand,
 * so each test has a fresh account on mobile data. Each test saves a local device and reaches the
 * device list with startToList. menu opens the bottom sheet through onOptionsItemSelected and
 * clicks one entry in the latest dialog. Each test then checks the intent that was started, the
 * download requests, or the latest toast.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.activities.HelpActivity;
import it.bratetro.winetplus.activities.InfoActivity;
import it.bratetro.winetplus.activities.WiFiQRCodeWizardActivity;
import it.bratetro.winetplus.activities.feedback.FeedbackActivity;
import it.bratetro.winetplus.activities.login.LoginActivity;
import it.bratetro.winetplus.activities.premium.PremiumActivity;
import it.bratetro.winetplus.activities.settings.SettingActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.User;
import stubs.cloud.CloudSite;

/** Job 12, the bottom-sheet menu of the device list, and job 22, the cloud in the browser and the guide. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest {

    /** The device list's fixture: cloud stand-in, account, mobile data, opened screens. */
    private final DeviceTest devices = new DeviceTest();

    @Before
    public void setUp() throws Exception {
        // DeviceTest's setup is called directly, since this class has no fields of its own to
        // prepare.
        devices.setUp();
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every screen the shared fixture opened.
        devices.tearDown();
    }

    /** Opens the menu sheet from the toolbar's menu item and taps one entry. */
    static void menu(Activity activity, int entry) {
        // A RoboMenuItem carrying the toolbar's menu id drives onOptionsItemSelected as a tap on
        // the menu item would, and the sheet it shows becomes the latest dialog.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu));
        View item = DeviceTest.dialog().findViewById(entry);
        // Visibility is checked first, because performClick fires even on an entry that is not
        // visible.
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
    }

    @Test
    public void theMenuOpensEachOfItsScreens() throws Exception {
        TestCloud.logIn(devices.user, DeviceTest.PASSWORD);
        devices.localDevice("WINET-LOCAL4", "Lamp", true);
        DeviceListActivity list = devices.startToList();
        // Pairs of an entry id and the activity class that entry must start.
        // getNextStartedActivity consumes each intent, so every assertion sees only the start
        // caused by its own tap.
        Object[][] entries = {
                {R.id.layoutSettings, SettingActivity.class}, {R.id.layoutFeedback, FeedbackActivity.class},
                {R.id.layoutPremium, PremiumActivity.class}, {R.id.layoutHelp, HelpActivity.class},
                {R.id.layoutInfo, InfoActivity.class}, {R.id.layoutAddDevice, WiFiQRCodeWizardActivity.class}};
        for (Object[] entry : entries) {
            menu(list, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }

        // The stored user is marked logged out before the login entry is tapped; with that state
        // the entry must start the login screen.
        User local = WiNetApp.getDbUser(devices.app);
        local.isLoggedIn = false;
        WiNetApp.getUserDao(devices.app).update(local);
        menu(list, R.id.layoutLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuideIsDownloadedOnceAndThenOpenedFromTheStoredCopy() throws Exception {
        TestCloud.logIn(devices.user, DeviceTest.PASSWORD);
        devices.localDevice("WINET-LOCAL5", "Lamp", true);
        DeviceListActivity list = devices.startToList();

        // The first tap finds no stored guide, so exactly one DownloadManager request is queued,
        // for the guide's URL, and a toast reports the download.
        menu(list, R.id.layoutGuid);
        ShadowDownloadManager downloads = shadowOf(devices.app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://download.example/public/app/winet_plus/manual_winet_plus.pdf",
                shadowOf(downloads.getRequest(0) != null ? downloads.getRequest(0) : downloads.getRequest(1)).getUri().toString());
        assertEquals(devices.app.getString(R.string.guide_pdf_downloading), ShadowToast.getTextOfLatestToast());

        // A small file starting with the PDF signature is written to getFilesDir under
        // Constants.FILE_NAME, so the next tap finds a stored copy.
        Files.write(new File(devices.app.getFilesDir(), Constants.FILE_NAME).toPath(), new byte[] {'%', 'P', 'D', 'F'});
        // A PDF viewer is installed.
        Uri stored = Uri.parse("content://it.bratetro.winetplus.provider/files/" + Constants.FILE_NAME);
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.pdf";
        viewer.activityInfo.name = "org.example.pdf.Viewer";
        // The viewer is registered for exactly this content URI and the PDF MIME type, so the
        // intent the second tap builds resolves to an installed viewer.
        shadowOf(devices.app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(stored, "application/pdf"), viewer);
        menu(list, R.id.layoutGuid);

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(stored, open.getData());
        // The second tap opened the stored copy and queued no new download: the count is still 1.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void cloudOpensTheBrowserOnTheCloudPageWithTheLogin() throws Exception {
        TestCloud.logIn(devices.user, DeviceTest.PASSWORD);
        devices.localDevice("WINET-LOCAL6", "Lamp", true);
        DeviceListActivity list = devices.startToList();

        // CloudSite is opened in try-with-resources, so it is closed when the block ends, even if
        // an assertion fails.
        try (CloudSite site = new CloudSite()) {
            menu(list, R.id.layoutAccessCloud);
            // DeviceTest.next waits for the start before taking the intent.
            Intent browser = DeviceTest.next(list);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // The browser must open the cloud's logged-in page, with the URL formatted from the
            // stored login token.
            assertEquals(devices.app.getString(R.string.winet_cloud_user_logged_in_url, WiNetApp.getDbUser(devices.app).loginToken),
                    browser.getData().toString());
        }
    }
}
