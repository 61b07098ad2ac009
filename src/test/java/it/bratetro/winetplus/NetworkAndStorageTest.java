/*
 * Checks NetworkUtils' connection type against the shadow ConnectivityManager, the two kinds of
 * intent openURL starts, and the StorageService price cache. The first two tests use only shadows
 * and a plain Activity. The last clears StorageService's static instance by reflection before it
 * builds PremiumActivity, so the screen reads back what was saved through the context and not what
 * the old instance held.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

import it.bratetro.winetplus.activities.AndroidWebViewActivity;
import it.bratetro.winetplus.activities.premium.PremiumActivity;
import it.bratetro.winetplus.services.StorageService;
import it.bratetro.winetplus.utils.NetworkUtils;

/** The connection type, the two routes of openURL, and the cached Play prices. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAndStorageTest {

    @Before
    public void setUp() throws Exception {
        TestCloud.start();
    }

    /**
     * A unit test of NetworkUtils alone: no activity and no discovery runs here while the active
     * network is Wi-Fi.
     */
    @Test
    public void connectionTypeFollowsTheActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        // Robolectric's default active network is mobile and connected, so the mobile check passes
        // before anything is changed.
        assertTrue(NetworkUtils.isConnectedToMobileData(app));
        assertFalse(NetworkUtils.isConnectedToWifi(app));
        assertFalse(NetworkUtils.isNotConnected(app));

        // Capabilities with only the Wi-Fi transport, set on the same active network, turn both
        // type checks around.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        assertTrue(NetworkUtils.isConnectedToWifi(app));
        assertFalse(NetworkUtils.isConnectedToMobileData(app));

        // With null network info both type checks report false, and only isNotConnected is true.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(NetworkUtils.isNotConnected(app));
        assertFalse(NetworkUtils.isConnectedToWifi(app));
        assertFalse(NetworkUtils.isConnectedToMobileData(app));
    }

    @Test
    public void openUrlStartsTheWebViewScreenOrTheBrowser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With both flags true and a name, openURL starts the in-app web view screen carrying the
        // url, the name and the return-to-main flag.
        NetworkUtils.openURL(activity, "http://127.0.0.1/", true, true, "Kitchen");
        Intent internal = shadowOf(activity).getNextStartedActivity();
        assertEquals(AndroidWebViewActivity.class.getName(), internal.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", internal.getStringExtra(AndroidWebViewActivity.DEVICE_URL));
        assertEquals("Kitchen", internal.getStringExtra("device-name"));
        assertTrue(internal.getBooleanExtra("return-to-main-activity", false));

        // With both flags false and no name, openURL starts a plain ACTION_VIEW intent with no
        // component, left to whichever app handles the url.
        NetworkUtils.openURL(activity, "https://cloud.example.com/", false, false, null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cloud.example.com/", browser.getDataString());
        assertNull(browser.getComponent());
    }

    @Test
    public void cachedPricesReachThePremiumScreenThroughANewInstance() throws Exception {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // as RequestPermissionsActivity.savePriceDetails stores the one-year plan
        StorageService.getInstance().saveFormattedPrice(launcher, "9,99 €", StorageService.GOLD_FORMATTED_PRICE);
        StorageService.getInstance().savePriceLong(launcher, 9990000L, StorageService.GOLD_PRICE_LONG);
        StorageService.getInstance().saveOfferToken(launcher, "gold-offer", StorageService.GOLD_OFFER_TOKEN);
        // StorageService offers no reset, so its singleton is dropped as a new process would
        Field instance = StorageService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Both arguments are null: the field is static, and its value is cleared.
        instance.set(null, null);

        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();

        // The price text on screen must match the saved string exactly, currency sign included.
        assertEquals("9,99 €", ((TextView) premium.findViewById(R.id.tv_price_gold)).getText().toString());
        // The offer token is read through a new instance, showing it outlived the one that saved
        // it.
        assertEquals("gold-offer", StorageService.getInstance().getOfferToken(premium, StorageService.GOLD_OFFER_TOKEN));
    }
}
