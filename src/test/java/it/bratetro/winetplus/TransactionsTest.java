/*
 * Opens the settings screen under Robolectric, follows its transactions card to the transactions
 * screen, and checks what that screen shows for an account on the in-memory cloud. setUp clears
 * the app's static database, starts a cloud through TestCloud and adds a user whose name carries
 * System.nanoTime, so each test has its own account. The test grants that user a one-year
 * subscription and redeems a six-month coupon through the app's own web interface. It then checks
 * the active card on the first tab and the first row of the coupons list on the second tab.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.bratetro.winetplus.activities.Transactions.TransactionsActivity;
import it.bratetro.winetplus.activities.settings.SettingActivity;
import it.bratetro.winetplus.constans.Constants;
import it.bratetro.winetplus.webservices.ValidateCouponRequest;
import stubs.cloud.CloudStandIn;

/** Job 17: the transactions screen shows the subscriptions and coupons the account holds. */
@RunWith(RobolectricTestRunner.class)
public class TransactionsTest {

    private CloudStandIn cloud;
    private String user;

    @Before
    public void setUp() throws Exception {
        // The app keeps its database in a static field: a fresh one for each test's phone.
        WiNetApp.database = null;
        cloud = TestCloud.start();
        user = "trans" + System.nanoTime();
        cloud.addUser(user, user + "@example.com", "secret123");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowTheSubscriptionsAndCouponsTheAccountHolds() throws Exception {
        cloud.grantPremium(user, "subscription_one_year");
        cloud.addCoupon("GIFT-6M", 6);
        TestCloud.logIn(user, "secret123");
        String token = WiNetApp.getDbUser(RuntimeEnvironment.getApplication()).loginToken;
        // Redeeming the coupon needs the login token that logIn stored in the app database, and it
        // marks the coupon as activated on the cloud.
        assertTrue(Constants.webInterface.validateCoupon(WiNetApp.getLanguage(),
                new ValidateCouponRequest(token, "GIFT-6M", Constants.UNIQUE_PHONE_ID)).execute().isSuccessful());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.transactions_card).performClick();
        // Robolectric records the intent the click started without launching it, so the
        // transactions screen is built from that same intent.
        Intent next = shadowOf(settings).getNextStartedActivity();
        TransactionsActivity transactions = Robolectric.buildActivity(TransactionsActivity.class, next).setup().get();

        View card = transactions.findViewById(R.id.active_cardview);
        // The card is filled from cloud answers, so the test waits until it is shown with an order
        // id before reading it.
        TestCloud.waitUntil(() -> card.getVisibility() == View.VISIBLE && !text(card, R.id.tv_order_id).isEmpty());
        assertEquals("Gold Subscription", text(card, R.id.tv_subsc_plan));
        // grantPremium gives order ids of the form GRANT.n, where n is counted per cloud, so only
        // the prefix is fixed.
        assertTrue(text(card, R.id.tv_order_id).startsWith("GRANT."));

        ((TabLayout) transactions.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestCloud.waitUntil(() -> {
            RecyclerView coupons = couponsList(transactions);
            return coupons != null && coupons.getChildCount() > 0;
        });
        View row = couponsList(transactions).getChildAt(0);
        assertEquals("GIFT-6M", text(row, R.id.tv_code));
        assertEquals(transactions.getString(R.string.active), text(row, R.id.tv_status));
    }

    /** The coupons tab's list, once its page has been created. */
    private static RecyclerView couponsList(TransactionsActivity transactions) {
        ViewPager2 pager = transactions.findViewById(R.id.pager);
        // ViewPager2 keeps its pages in an inner RecyclerView that is its first child. A page
        // appears there only once it is created, so the coupons page is found by its
        // tvCouponsHistory view, and null comes back until then.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.findViewById(R.id.tvCouponsHistory) != null) {
                return page.findViewById(R.id.recyclerView);
            }
        }
        return null;
    }
}
