package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.bratetro.winetplus.activities.ApplicationChecksActivity;
import it.bratetro.winetplus.activities.HelpActivity;
import it.bratetro.winetplus.activities.InfoActivity;
import it.bratetro.winetplus.activities.feedback.FeedbackActivity;
import it.bratetro.winetplus.constans.Constants;
import stubs.cloud.CloudStandIn;

/** Jobs 15 and 19: feedback and rating, the info screen and the help pages. */
@RunWith(RobolectricTestRunner.class)
public class InfoHelpFeedbackTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
        // A phone has an id (Robolectric's has none); the app's own start reads it and the phone's details.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-feedback");
        ApplicationChecksActivity checks = Robolectric.buildActivity(ApplicationChecksActivity.class).setup().get();
        // The checks screen finishes its work asynchronously, so the test waits until it has
        // queued the start of its next screen.
        TestCloud.waitUntil(() -> shadowOf(checks).peekNextStartedActivity() != null);
        // Removes that queued intent so it is consumed rather than left in the checks screen's
        // queue.
        shadowOf(checks).getNextStartedActivity();
    }

    /**
     * Reads the title view of the most recently shown dialog; it fails with a null or cast error
     * if no dialog is showing or the dialog has no tv_title.
     */
    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void feedbackIsSentToSupportAndVoteOpensTheRating() {
        cloud.addUser("feedback1", "feedback1@example.com", "Password1");
        TestCloud.logIn("feedback1", "Password1");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Clears the dialog record so that the wait below can only be satisfied by the dialog that
        // the send action opens.
        ShadowDialog.reset();
        ((EditText) feedback.findViewById(R.id.et_email)).setText("feedback1.example.com");
        ((EditText) feedback.findViewById(R.id.et_body)).setText("The device list is great");
        feedback.findViewById(R.id.btn_send).performClick();

        // Sending reaches the cloud asynchronously; the thank-you dialog appearing marks that the
        // mail has been recorded.
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(feedback.getString(R.string.thank_for_your_feedback), dialogTitle());
        CloudStandIn.Mail mail = cloud.lastEmail();
        assertEquals(Constants.EMAIL_SUPPORT, mail.to);
        assertTrue(mail.body.contains("The device list is great"));
        // The mail body is expected to carry the logged-in user's address.
        assertTrue(mail.body.contains("feedback1@example.com"));

        feedback.findViewById(R.id.btn_vote).performClick();
        // Takes the intent that the vote button started, which must open the store page for this
        // app's package.
        Intent rating = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rating.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=it.bratetro.winetplus", rating.getDataString());
    }

    @Test
    public void infoShowsVersionUserConnectionAndTheCloud() {
        cloud.addUser("info1", "info1@example.com", "Password1");
        TestCloud.logIn("info1", "Password1");
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        TextView cloudStatus = info.findViewById(R.id.cloud_connection_status);
        // The cloud status is filled in asynchronously, so the test waits until the view has any
        // text before checking the other fields.
        TestCloud.waitUntil(() -> cloudStatus.getText().length() > 0);

        assertEquals("1.6.9.2724", ((TextView) info.findViewById(R.id.app_version)).getText().toString());
        assertEquals("info1", ((TextView) info.findViewById(R.id.user_name)).getText().toString());
        assertEquals(info.getString(R.string.connected_to_mobile_data), ((TextView) info.findViewById(R.id.connection_info)).getText().toString());
        assertEquals(info.getString(R.string.connected), cloudStatus.getText().toString());
    }

    @Test
    public void helpShowsOnePagePerHelpEntryAndCloses() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        String[] titles = help.getResources().getStringArray(R.array.help_titles);
        ViewPager pager = help.findViewById(R.id.view_pager);
        Button next = help.findViewById(R.id.btn_next);
        // There is one page-indicator dot per help title.
        assertEquals(titles.length, ((LinearLayout) help.findViewById(R.id.layoutDots)).getChildCount());

        for (int page = 0; page < titles.length; page++) {
            assertEquals(titles[page], shownTitle(pager));
            next.performClick();
            // Lets the pager's posted work and page change run after each click before the next
            // title is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the last page, the button shows the done label and the click closes the screen.
        assertEquals(help.getString(R.string.DONE), next.getText().toString());
        assertTrue(help.isFinishing());
    }

    /** Title of the page laid out at the pager's current item (Robolectric draws no scroll animation). */
    private static String shownTitle(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pages are laid out side by side, one pager width apart, so the current page starts
            // at item times width. For example, item 2 with a width of 480 gives a left edge of
            // 960.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return ((TextView) page.findViewById(R.id.title)).getText().toString();
            }
        }
        // Reached only if no child sits at the current item's offset.
        throw new AssertionError("no page shown");
    }

    // ---- checked errors ----

    @Test
    public void emptyFeedbackShowsTheFieldErrorAndSendsNothing() {
        cloud.addUser("feedback2", "feedback2@example.com", "Password1");
        TestCloud.logIn("feedback2", "Password1");
        // Keeps the last recorded mail so that assertSame below proves no new mail was recorded.
        CloudStandIn.Mail before = cloud.lastEmail();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_send).performClick();

        // An empty body is rejected with an error on the body field before anything is sent.
        assertEquals(feedback.getString(R.string.please_write_your_message_here),
                ((TextInputLayout) feedback.findViewById(R.id.layout_body)).getError().toString());
        TestCloud.waitUntil(() -> true);
        assertSame(before, cloud.lastEmail());
    }

    @Test
    public void infoShowsTheCloudNotConnectedWhenItCannotBeReached() throws Exception {
        // The cloud is made unreachable before the info screen is built, so the screen's
        // connection check fails; no user is logged in for this test.
        TestCloud.unreachable();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        TextView cloudStatus = info.findViewById(R.id.cloud_connection_status);
        TestCloud.waitUntil(() -> cloudStatus.getText().length() > 0);
        assertEquals(info.getString(R.string.not_connected), cloudStatus.getText().toString());
    }
}
