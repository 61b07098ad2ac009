/*
 * Inflates each binding class and each listed layout into a FrameLayout parent owned by an
 * AppCompatActivity, then checks that every listed id is present and is an instance of the class
 * the code casts it to. Binding classes are reached by reflection through their static
 * inflate(LayoutInflater, ViewGroup, boolean). LAYOUTS rows are read as id and class pairs after
 * the layout id.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.bratetro.winetplus.databinding.*;

/** Every layout inflates in the app's theme, with the views its code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Before
    public void setUp() throws Exception {
        TestCloud.start();
    }

    /** The binding classes: their inflate throws when a view they hold is missing. */
    private static final Class<?>[] BINDINGS = {
            ActivityAndroidWebViewBinding.class, ActivityDeviceBinding.class, ActivityDeviceWifiManualActivationBinding.class,
            ActivityDevicesListBinding.class, ActivityFeedbackBinding.class, ActivityInfoBinding.class,
            ActivityLoginBinding.class, ActivityMainBinding.class, ActivityPremiumBinding.class,
            ActivityRecoveryBinding.class, ActivityRequestPermissionsBinding.class, ActivitySettingBinding.class,
            ActivitySharedSettingBinding.class, ActivitySignupBinding.class, ActivityTransactionsBinding.class,
            ActivityUserAccountBinding.class, ActivityWifiQrcodeWizardBinding.class, BottomSheetDialogBinding.class,
            CustomToolbarBinding.class, DialogChangePasswordBinding.class, DialogColorPickerBinding.class,
            DialogDeleteMyAccountBinding.class, DialogDeviceEditBinding.class, DialogGeneralBinding.class,
            DialogPremiumBinding.class, DialogRegisterNewDeviceBinding.class, DialogSampleWithTwoButtonsBinding.class,
            DialogSharedDeviceBinding.class, DialogSubscriptionSuccessBinding.class, DialogTrialBinding.class,
            FragmentCouponsBinding.class, FragmentSubscriptionsBinding.class, ItemCouponBinding.class,
            ItemHelpBinding.class
    };

    /** Layouts inflated by id: layout, then each id its code looks up with the type it casts to. */
    private static final Object[][] LAYOUTS = {
            {R.layout.item_text, R.id.title_section, TextView.class},
            {R.layout.sectioned_list_item_section, R.id.title_section, TextView.class},
            {R.layout.sectioned_list_item_device, R.id.image, ImageView.class, R.id.deviceLabel, TextView.class,
                    R.id.description, TextView.class, R.id.container, ConstraintLayout.class,
                    R.id.itemClickable, ConstraintLayout.class, R.id.onlineStatus, View.class,
                    R.id.btMenu, AppCompatImageButton.class, R.id.sharedDevice, ImageView.class,
                    R.id.accountDevice, ImageView.class},
            {R.layout.list_item_icon, R.id.image, ImageView.class, R.id.container, View.class},
            {R.layout.item_shared_account, R.id.tv_username, TextView.class, R.id.tv_email, TextView.class,
                    R.id.tv_sharingdate, TextView.class, R.id.tv_expirydate, TextView.class, R.id.checkbox, CheckBox.class},
            {R.layout.item_subscription, R.id.tv_subsc_plan, TextView.class, R.id.tv_order_id, TextView.class,
                    R.id.tv_activated, TextView.class, R.id.tv_expiry_date, TextView.class, R.id.imageView, ImageView.class},
            {R.layout.activity_help, R.id.layoutDots, LinearLayout.class, R.id.view_pager, ViewPager.class,
                    R.id.btn_next, Button.class, R.id.bt_close, View.class},
            {R.layout.item_help, R.id.title, TextView.class, R.id.description, TextView.class, R.id.image, ImageView.class},
            // an ArrayAdapter's item layout: the root itself is the TextView
            {R.layout.simple_spinner_dropdown_item, android.R.id.text1, TextView.class},
    };

    @Test
    public void everyLayoutInflatesWithTheViewsItsCodeUses() throws Exception {
        // The activity's inflater carries the AppCompat theme and view factory that these layouts'
        // attributes and widgets need.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Passed with attachToRoot false, so root layout params resolve against it without the
        // view being added.
        ViewGroup parent = new FrameLayout(activity);

        for (Class<?> binding : BINDINGS) {
            try {
                // inflate is static, hence the null receiver.
                binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, parent, false);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Reflection wraps the binding's own exception, so its cause is rethrown under the
                // binding's name to show which layout failed.
                throw new AssertionError(binding.getSimpleName(), e.getCause());
            }
        }

        for (Object[] row : LAYOUTS) {
            // The entry name is used only for failure messages.
            String name = activity.getResources().getResourceEntryName((Integer) row[0]);
            View root = inflater.inflate((Integer) row[0], parent, false);
            // Steps by two: i lands on an id and i + 1 on its expected class.
            for (int i = 1; i < row.length; i += 2) {
                View view = root.findViewById((Integer) row[i]);
                String id = activity.getResources().getResourceEntryName((Integer) row[i]);
                // fail throws, so the instance check below never receives a null view.
                if (view == null)
                    fail(name + " has no view " + id);
                assertTrue(name + ": " + id + " is a " + view.getClass().getSimpleName(),
                        ((Class<?>) row[i + 1]).isInstance(view));
            }
        }
    }
}
