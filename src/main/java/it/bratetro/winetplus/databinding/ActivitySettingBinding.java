/*
 * Holds typed references to the views of the settings screen layout, so callers can reach them
 * without looking each one up. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order and builds the instance only when all of
 * them are present. Otherwise it throws with the resource name of the first absent view. Every
 * field is final and set once in the private constructor, so a binding never changes which views
 * it points at.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import it.bratetro.winetplus.R;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads reach
 * it through bind as well.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView accountCard;

  @NonNull
  public final ImageView btnLogout;

  @NonNull
  public final ImageButton imgNext;

  @NonNull
  public final ImageButton imgTransactions;

  /**
   * Declared as a plain View, so bind accepts any view type under this id; callers that need a
   * specific type must cast it.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final CardView loggedinCard;

  @NonNull
  public final CardView logoutCard;

  /**
   * Not found by id lookup: bind fills it by casting the root itself, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout pushCl;

  @NonNull
  public final CardView pushNotifCard;

  /**
   * Bound to the layout id switch_all_notificationa; the field name follows that id exactly.
   */
  @NonNull
  public final SwitchCompat switchAllNotificationa;

  @NonNull
  public final SwitchCompat switchLoggedIn;

  @NonNull
  public final SwitchCompat switchTouchId;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CardView touchCard;

  @NonNull
  public final ConstraintLayout touchIdCl;

  @NonNull
  public final CardView transactionsCard;

  @NonNull
  public final AppCompatTextView tvAllNotifications;

  @NonNull
  public final AppCompatTextView tvLoggedIn;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvNotifications;

  @NonNull
  public final AppCompatTextView tvTouchId;

  @NonNull
  public final AppCompatTextView tvTransactions;

  @NonNull
  public final AppCompatTextView tvUserAccount;

  /**
   * Parameters arrive in the same order in which bind resolves them. They are stored without
   * checks, because bind has already rejected every null before calling this.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView accountCard,
      @NonNull ImageView btnLogout, @NonNull ImageButton imgNext, @NonNull ImageButton imgTransactions,
      @NonNull View loadingView, @NonNull CardView loggedinCard, @NonNull CardView logoutCard,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout pushCl,
      @NonNull CardView pushNotifCard, @NonNull SwitchCompat switchAllNotificationa,
      @NonNull SwitchCompat switchLoggedIn, @NonNull SwitchCompat switchTouchId,
      @NonNull MaterialToolbar toolbar, @NonNull CardView touchCard, @NonNull ConstraintLayout touchIdCl,
      @NonNull CardView transactionsCard, @NonNull AppCompatTextView tvAllNotifications,
      @NonNull AppCompatTextView tvLoggedIn, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvNotifications, @NonNull AppCompatTextView tvTouchId,
      @NonNull AppCompatTextView tvTransactions, @NonNull AppCompatTextView tvUserAccount) {
    this.rootView = rootView;
    this.accountCard = accountCard;
    this.btnLogout = btnLogout;
    this.imgNext = imgNext;
    this.imgTransactions = imgTransactions;
    this.loadingView = loadingView;
    this.loggedinCard = loggedinCard;
    this.logoutCard = logoutCard;
    this.main = main;
    this.progressBar = progressBar;
    this.pushCl = pushCl;
    this.pushNotifCard = pushNotifCard;
    this.switchAllNotificationa = switchAllNotificationa;
    this.switchLoggedIn = switchLoggedIn;
    this.switchTouchId = switchTouchId;
    this.toolbar = toolbar;
    this.touchCard = touchCard;
    this.touchIdCl = touchIdCl;
    this.transactionsCard = transactionsCard;
    this.tvAllNotifications = tvAllNotifications;
    this.tvLoggedIn = tvLoggedIn;
    this.tvLogout = tvLogout;
    this.tvNotifications = tvNotifications;
    this.tvTouchId = tvTouchId;
    this.tvTransactions = tvTransactions;
    this.tvUserAccount = tvUserAccount;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied until it
   * is added to some container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the new root rather than
    // parent. Passing parent still lets the inflater build layout parameters that fit it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ConstraintLayout, the cast partway down throws ClassCastException, unless
   * an earlier lookup has already failed. A root that is not a ViewGroup makes the very first
   * lookup return null.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the right view. For
      // example, if account_card is found but btn_logout is not, id still holds R.id.btn_logout
      // when control leaves the block.
      id = R.id.account_card;
      CardView accountCard = ViewBindings.findChildViewById(rootView, id);
      if (accountCard == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      ImageView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageButton imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_transactions;
      ImageButton imgTransactions = ViewBindings.findChildViewById(rootView, id);
      if (imgTransactions == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loggedin_card;
      CardView loggedinCard = ViewBindings.findChildViewById(rootView, id);
      if (loggedinCard == null) {
        break missingId;
      }

      id = R.id.logout_card;
      CardView logoutCard = ViewBindings.findChildViewById(rootView, id);
      if (logoutCard == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks at views
      // below the root and would never match the root itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.push_cl;
      ConstraintLayout pushCl = ViewBindings.findChildViewById(rootView, id);
      if (pushCl == null) {
        break missingId;
      }

      id = R.id.push_notif_card;
      CardView pushNotifCard = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifCard == null) {
        break missingId;
      }

      id = R.id.switch_all_notificationa;
      SwitchCompat switchAllNotificationa = ViewBindings.findChildViewById(rootView, id);
      if (switchAllNotificationa == null) {
        break missingId;
      }

      id = R.id.switch_logged_in;
      SwitchCompat switchLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (switchLoggedIn == null) {
        break missingId;
      }

      id = R.id.switch_touch_id;
      SwitchCompat switchTouchId = ViewBindings.findChildViewById(rootView, id);
      if (switchTouchId == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.touch_card;
      CardView touchCard = ViewBindings.findChildViewById(rootView, id);
      if (touchCard == null) {
        break missingId;
      }

      id = R.id.touch_id_cl;
      ConstraintLayout touchIdCl = ViewBindings.findChildViewById(rootView, id);
      if (touchIdCl == null) {
        break missingId;
      }

      id = R.id.transactions_card;
      CardView transactionsCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionsCard == null) {
        break missingId;
      }

      id = R.id.tv_all_notifications;
      AppCompatTextView tvAllNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvAllNotifications == null) {
        break missingId;
      }

      id = R.id.tv_logged_in;
      AppCompatTextView tvLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedIn == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      AppCompatTextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_touch_id;
      AppCompatTextView tvTouchId = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchId == null) {
        break missingId;
      }

      id = R.id.tv_transactions;
      AppCompatTextView tvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactions == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      AppCompatTextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      // Reached only when each of the 24 lookups succeeded. rootView is passed twice, once as the
      // root and once as main.
      return new ActivitySettingBinding((ConstraintLayout) rootView, accountCard, btnLogout,
          imgNext, imgTransactions, loadingView, loggedinCard, logoutCard, main, progressBar,
          pushCl, pushNotifCard, switchAllNotificationa, switchLoggedIn, switchTouchId, toolbar,
          touchCard, touchIdCl, transactionsCard, tvAllNotifications, tvLoggedIn, tvLogout,
          tvNotifications, tvTouchId, tvTransactions, tvUserAccount);
    }
    // getResourceName turns the numeric id into a readable name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with an exception instead of a null result, so the @NonNull return
    // holds whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
