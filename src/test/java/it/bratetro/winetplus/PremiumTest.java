/*
 * Drives the premium screen end to end under Robolectric against the CloudStandIn that TestCloud
 * points the app at. The tests cover coupon redemption, a free trial granted once per phone, a
 * Play purchase handed straight to the screen's billing listener, and later re-verification by
 * VerifyPurchaseWorker after the server could not be reached. Each test gets a cleared
 * WiNetApp.database and a new cloud account, logs in through the real login screen, and reaches
 * later screens through the intents that earlier activities started. Most outcomes are checked on
 * both sides: the phone's User row or DAOs, and the cloud's own records.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import it.bratetro.winetplus.activities.DeviceListActivity;
import it.bratetro.winetplus.activities.premium.PremiumActivity;
import it.bratetro.winetplus.activities.settings.SettingActivity;
import it.bratetro.winetplus.adapter.AdapterListSectioned;
import it.bratetro.winetplus.billing.BillingFactory;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.webservices.RegisterDeviceRequest;
import it.bratetro.winetplus.worker.VerifyPurchaseWorker;
import stubs.cloud.CloudStandIn;

/** Job 16 (premium: coupon, free trial, purchase) and job 18 (purchase re-verification). */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Shared with every test in the class, because TestCloud.start hands back the same static
     * CloudStandIn once it exists; only the account added in setUp differs from test to test.
     */
    private CloudStandIn cloud;
    private String user;

    @Before
    public void setUp() throws Exception {
        // The app keeps its database in a static field: a fresh one for each test's phone.
        WiNetApp.database = null;
        // Besides returning the cloud, this rebuilds Constants.webInterface against its base URL,
        // which also undoes a TestCloud.unreachable() left by an earlier test.
        cloud = TestCloud.start();
        // The cloud outlives each test, so the nanosecond suffix keeps every account id new, e.g.
        // "prem" followed by the current nanoTime digits.
        user = "prem" + System.nanoTime();
        // Every login in this class uses "secret123", so this password has to match the one given
        // here.
        cloud.addUser(user, user + "@example.com", "secret123");
    }

    /** Logs the account in and opens the premium screen from the device list's menu. */
    private PremiumActivity openPremiumFromMenu(String account) {
        TestCloud.logIn(account, "secret123");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        // Opening the options panel is what makes the list show its menu dialog; the next line
        // finds the premium entry in that latest dialog.
        list.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, new RoboMenu(list));
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutPremium).performClick();
        // getNextStartedActivity consumes the intent, so a later call on the same list will not
        // see it again.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent the list started, so any extras the list put on
        // it reach PremiumActivity.
        return Robolectric.buildActivity(PremiumActivity.class, next).setup().get();
    }

    /** Logs out through the settings screen, which clears the phone's account data. */
    private static void logOut() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();
        // The started intent is only peeked, not consumed; waiting for it means the logout
        // finished before the next login runs.
        TestCloud.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
    }

    /** Swipes the first account device of the list to the right, as ItemTouchHelper reports it. */
    private static void swipeDeviceRight(DeviceListActivity list) {
        RecyclerView devices = list.findViewById(R.id.deviceListViewSectioned);
        // Rows arrive asynchronously, so this waits until firstDevice finds a device row; a list
        // without one fails here after TestCloud's timeout.
        TestCloud.waitUntil(() -> firstDevice(devices) != null);
        // Every list reload attaches another ItemTouchHelper; the first one attached takes the gesture.
        for (int i = 0; i < devices.getItemDecorationCount(); i++) {
            if (devices.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // mCallback is private inside ItemTouchHelper and is read by reflection, so
                // onSwiped can be called directly without synthesising touch events.
                ItemTouchHelper.Callback swipe = ReflectionHelpers.getField(devices.getItemDecorationAt(i), "mCallback");
                swipe.onSwiped(firstDevice(devices), ItemTouchHelper.RIGHT);
                break;
            }
        }
        // Runs what the swipe posted on the main thread, such as the dialog that tests look for
        // straight afterwards.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first laid-out child whose holder is a device row and skips other holder types
     * such as section rows; it returns null while none is laid out, which swipeDeviceRight waits
     * on.
     */
    private static RecyclerView.ViewHolder firstDevice(RecyclerView devices) {
        for (int i = 0; i < devices.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = devices.getChildViewHolder(devices.getChildAt(i));
            if (holder instanceof AdapterListSectioned.DeviceItemViewHolder) return holder;
        }
        return null;
    }

    private static User dbUser() {
        return WiNetApp.getDbUser(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null both before any dialog exists and after the latest one is dismissed. Callers
     * compare with expected.equals(dialogTitle()), so a null only means the dialog has not
     * appeared yet.
     */
    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Counts dialogs that are still open and contain bt_continue, the button of the dialog the
     * device swipe opens; a count that stays the same means a swipe showed no new premium prompt.
     */
    private static int premiumDialogCount() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.bt_continue) != null) count++;
        }
        return count;
    }

    /**
     * Walks the view tree depth first and stops at the first TextView whose whole text equals the
     * given string; partial matches do not count.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Hands the screen a completed purchase through its billing listener, as Play would. */
    private static void playDelivers(PremiumActivity premium, String orderId, String token) throws JSONException {
        // The JSON carries the fields Purchase parses. Its productId is the plan id that
        // purchaseFromPlayIsSavedOnTheServerAndMakesTheAccountPremium later finds stored in the
        // subscription row.
        Purchase purchase = new Purchase("{\"orderId\":\"" + orderId + "\",\"packageName\":\"it.bratetro.winetplus\","
                + "\"productId\":\"subscription_one_year\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"quantity\":1,\"autoRenewing\":true,"
                + "\"acknowledged\":true}", "signature");
        // billingFactory is a private field of PremiumActivity; calling its onPurchasesUpdated
        // with an OK result is the same entry point a completed Play purchase would use.
        BillingFactory billing = ReflectionHelpers.getField(premium, "billingFactory");
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
    }

    @Test
    public void couponFromThePremiumDialogMakesTheAccountPremiumAndUnlocksSharing() throws Exception {
        cloud.addCoupon("GIFT-3M", 3);
        // The device exists in the cloud but belongs to no account until the registerDevice call
        // below links it, using the user's login token.
        cloud.addDevice("WINET_A1", "AA:BB:CC:00:00:01", "REG1", 1001);
        TestCloud.logIn(user, "secret123");
        assertTrue(Constants.webInterface.registerDevice(WiNetApp.getLanguage(), new RegisterDeviceRequest(dbUser().loginToken,
                "AA:BB:CC:00:00:01", "REG1", "1001", "Kitchen", 0.0, 0.0)).execute().isSuccessful());
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("force-devices-refresh", true)).setup().get();

        // A swipe on a device of a non-premium account shows a dialog whose bt_continue opens
        // PremiumActivity; the cast holds only if that is the next activity.
        swipeDeviceRight(list);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_continue).performClick();
        PremiumActivity premium = (PremiumActivity) AppStartTest.next(list);
        // Play billing cannot connect under Robolectric, so the screen shows this message and a
        // something_went_wrong dialog; the coupon path is then tested with billing unavailable.
        TestCloud.waitUntil(() -> showsText(premium.getWindow().getDecorView(),
                "Failed to connect to billing server. Please try again later."));
        assertEquals(premium.getString(R.string.something_went_wrong), dialogTitle());

        ((EditText) premium.findViewById(R.id.et_code)).setText("GIFT-3M");
        premium.findViewById(R.id.btn_apply).performClick();
        // The local flag flips only after the cloud has answered, which is why this waits; the
        // cloud's own record is then checked directly.
        TestCloud.waitUntil(() -> dbUser().isPremiumAccount);
        assertTrue(cloud.isPremium(user));
        // With the coupon applied, the buy button ends in subscription_successful, and the stored
        // subscription takes the coupon code as its planId.
        premium.findViewById(R.id.btn_buy).performClick();
        TestCloud.waitUntil(() -> premium.getString(R.string.subscription_successful).equals(dialogTitle()));
        assertEquals("GIFT-3M", WiNetApp.getSubscriptionDao(premium).get().planId);

        int premiumDialogs = premiumDialogCount();
        premium.getOnBackPressedDispatcher().onBackPressed();
        // Back from the premium screen to a fresh list, then the same swipe again. An unchanged
        // count of premium dialogs shows that the account, now premium, is no longer sent to the
        // upsell.
        swipeDeviceRight((DeviceListActivity) AppStartTest.next(premium));
        assertEquals(premiumDialogs, premiumDialogCount());
    }

    @Test
    public void unknownCouponShowsTheServersMessage() {
        PremiumActivity premium = openPremiumFromMenu(user);
        ((EditText) premium.findViewById(R.id.et_code)).setText("NO-SUCH");
        premium.findViewById(R.id.btn_apply).performClick();
        TextInputLayout offer = premium.findViewById(R.id.layout_offer);
        // The error on layout_offer is set only once the cloud answers; the expected text is the
        // message for an unknown code, and neither the phone nor the cloud turns premium.
        TestCloud.waitUntil(() -> offer.getError() != null);
        assertEquals("Invalid coupon code", offer.getError().toString());
        assertFalse(dbUser().isPremiumAccount);
        assertFalse(cloud.isPremium(user));
    }

    @Test
    public void freeTrialIsGrantedOncePerPhone() {
        PremiumActivity premium = openPremiumFromMenu(user);
        premium.findViewById(R.id.layout_free_trial).performClick();
        premium.findViewById(R.id.btn_buy).performClick();
        TestCloud.waitUntil(() -> premium.getString(R.string.free_trial_activated).equals(dialogTitle()));
        assertTrue(dbUser().isPremiumAccount);
        assertTrue(cloud.isPremium(user));

        // Logging out and back in with the same account makes the list warn that the trial is
        // active, which shows the trial survived a logout.
        logOut();
        TestCloud.logIn(user, "secret123");
        DeviceListActivity list = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        assertEquals(list.getString(R.string.attention_trial_version_active), dialogTitle());

        logOut();
        // Built from the first id so it is just as unique; the same phone then asks for a second
        // trial under this new account.
        String second = user + "b";
        cloud.addUser(second, second + "@example.com", "secret123");
        PremiumActivity again = openPremiumFromMenu(second);
        again.findViewById(R.id.layout_free_trial).performClick();
        again.findViewById(R.id.btn_buy).performClick();
        // The refusal is tied to the phone, not the account: the second account is refused with
        // this title and stays non-premium on both sides.
        TestCloud.waitUntil(() -> "The free trial has already been used on this phone".equals(dialogTitle()));
        assertFalse(dbUser().isPremiumAccount);
        assertFalse(cloud.isPremium(second));
    }

    @Test
    public void purchaseFromPlayIsSavedOnTheServerAndMakesTheAccountPremium() throws Exception {
        PremiumActivity premium = openPremiumFromMenu(user);
        playDelivers(premium, "GPA.1111", "token-1111");
        TestCloud.waitUntil(() -> premium.getString(R.string.subscription_successful).equals(dialogTitle()));
        assertTrue(cloud.isPremium(user));
        assertTrue(dbUser().isPremiumAccount);
        List<BillingDetails> saved = WiNetApp.getBillingDao(premium).getAll();
        // Exactly one BillingDetails row is expected for one delivered purchase, keyed by its
        // orderId.
        assertEquals(1, saved.size());
        assertEquals("GPA.1111", saved.get(0).orderId);
        assertEquals("subscription_one_year", WiNetApp.getSubscriptionDao(premium).get().planId);
    }

    @Test
    public void purchaseIsVerifiedLaterWhenTheServerCannotBeReached() throws Exception {
        PremiumActivity premium = openPremiumFromMenu(user);
        // Cut off only after the screen is open, so its own setup still reached the cloud; from
        // here on, calls go to a closed port.
        TestCloud.unreachable();
        try {
            playDelivers(premium, "GPA.2222", "token-2222");
            TextInputLayout offer = premium.findViewById(R.id.layout_offer);
            TestCloud.waitUntil(() -> offer.getError() != null);
            // The purchase is kept on the phone but marked unverified, and the cloud has not
            // granted premium.
            assertFalse(WiNetApp.getBillingDao(premium).getAll().get(0).isVerified);
            assertFalse(cloud.isPremium(user));
        } finally {
            // Restores the cloud even when an assertion above fails, so the worker below and later
            // tests reach it again.
            TestCloud.start();
        }
        // The retry that the app scheduled, run as WorkManager runs a worker once the server is back.
        Data input = new Data.Builder().putString("purchaseToken", "token-2222").build();
        // doWork is called directly with hand-built parameters; Runnable::run runs any background
        // executor work on the calling thread, and the remaining collaborators are left null
        // because no WorkManager is involved.
        new VerifyPurchaseWorker(premium, new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null)).doWork();
        // Network answers come back on the main looper, so the stored row turns verified only
        // while waitUntil runs it.
        TestCloud.waitUntil(() -> WiNetApp.getBillingDao(premium).getAll().get(0).isVerified);
        assertTrue(cloud.isPremium(user));
        assertTrue(dbUser().isPremiumAccount);
    }
}
