/*
 * Holds typed references to the views of the activity_premium layout so callers can reach them
 * without repeated id lookups. Both inflate overloads end in bind. bind looks up each required id
 * under the root and stops at the first one that is absent; otherwise it passes every view to the
 * private constructor in one call. All view fields are final and set once, so a binding stays tied
 * to the one view tree it was built from. The root must be a ConstraintLayout, since bind casts it
 * without a check.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot, while the other
 * views are public fields that screens read directly.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot; bind sets it to the same
   * object it stores in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButton btnApply;

  @NonNull
  public final CircularProgressButton btnBuy;

  /**
   * The three check boxes, like every other field, are found by id under the root rather than
   * created here, so their checked state lives in the inflated layout.
   */
  @NonNull
  public final CheckBox cbBronze;

  @NonNull
  public final CheckBox cbGold;

  @NonNull
  public final CheckBox cbSilver;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final ConstraintLayout layoutBronze;

  @NonNull
  public final ConstraintLayout layoutCoupon;

  @NonNull
  public final ConstraintLayout layoutFreeTrial;

  @NonNull
  public final ConstraintLayout layoutGold;

  @NonNull
  public final TextInputLayout layoutOffer;

  @NonNull
  public final ConstraintLayout layoutSilver;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View loadingView;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBronze;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvInfoFree;

  @NonNull
  public final TextView tvPeriodBronze;

  @NonNull
  public final TextView tvPeriodFree;

  @NonNull
  public final TextView tvPeriodGold;

  @NonNull
  public final TextView tvPeriodSilver;

  @NonNull
  public final TextView tvPriceBronze;

  @NonNull
  public final TextView tvPriceGold;

  @NonNull
  public final TextView tvPriceSilver;

  @NonNull
  public final TextView tvSilver;

  @NonNull
  public final TextView tvSubscriptionDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * view2, view4 and view5 have no narrower type than View; removing any of them from the layout
   * makes bind throw.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the constructor itself only stores them.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButton btnApply, @NonNull CircularProgressButton btnBuy,
      @NonNull CheckBox cbBronze, @NonNull CheckBox cbGold, @NonNull CheckBox cbSilver,
      @NonNull TextInputEditText etCode, @NonNull ConstraintLayout layoutBronze,
      @NonNull ConstraintLayout layoutCoupon, @NonNull ConstraintLayout layoutFreeTrial,
      @NonNull ConstraintLayout layoutGold, @NonNull TextInputLayout layoutOffer,
      @NonNull ConstraintLayout layoutSilver, @NonNull View loadingView,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollable, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvBronze, @NonNull TextView tvFreeTrial, @NonNull TextView tvGold,
      @NonNull TextView tvInfoFree, @NonNull TextView tvPeriodBronze,
      @NonNull TextView tvPeriodFree, @NonNull TextView tvPeriodGold,
      @NonNull TextView tvPeriodSilver, @NonNull TextView tvPriceBronze,
      @NonNull TextView tvPriceGold, @NonNull TextView tvPriceSilver, @NonNull TextView tvSilver,
      @NonNull TextView tvSubscriptionDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice, @NonNull View view2,
      @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBuy = btnBuy;
    this.cbBronze = cbBronze;
    this.cbGold = cbGold;
    this.cbSilver = cbSilver;
    this.etCode = etCode;
    this.layoutBronze = layoutBronze;
    this.layoutCoupon = layoutCoupon;
    this.layoutFreeTrial = layoutFreeTrial;
    this.layoutGold = layoutGold;
    this.layoutOffer = layoutOffer;
    this.layoutSilver = layoutSilver;
    this.loadingView = loadingView;
    this.main = main;
    this.progressBar = progressBar;
    this.scrollable = scrollable;
    this.toolbar = toolbar;
    this.tvBronze = tvBronze;
    this.tvFreeTrial = tvFreeTrial;
    this.tvGold = tvGold;
    this.tvInfoFree = tvInfoFree;
    this.tvPeriodBronze = tvPeriodBronze;
    this.tvPeriodFree = tvPeriodFree;
    this.tvPeriodGold = tvPeriodGold;
    this.tvPeriodSilver = tvPeriodSilver;
    this.tvPriceBronze = tvPriceBronze;
    this.tvPriceGold = tvPriceGold;
    this.tvPriceSilver = tvPriceSilver;
    this.tvSilver = tvSilver;
    this.tvSubscriptionDescription = tvSubscriptionDescription;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.view2 = view2;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the inflated root, the single view to place on screen for this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no layout params are generated from a parent for
   * the root.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true, parent must be non-null because
   * it receives addView.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The inflater then returns the
    // layout's own root rather than parent, which is the view bind must receive, and parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      // The explicit addView does the attaching that the inflater call skipped.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Finds each required child by id in a fixed order and builds the binding; throws
   * NullPointerException naming the first id that is not found.
   */
  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The labeled block gives one exit for all failures: every failed lookup breaks here with id
    // still holding the id just tried, and only a full pass reaches the return.
    missingId: {
      // Each id is assigned before its lookup so that, on break, id names the absent view; for
      // example, if btn_apply exists but btn_buy does not, id equals R.id.btn_buy when the block
      // is left.
      id = R.id.btn_apply;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent, which is the only failure checked here.
      CircularProgressButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      CircularProgressButton btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.cb_bronze;
      CheckBox cbBronze = ViewBindings.findChildViewById(rootView, id);
      if (cbBronze == null) {
        break missingId;
      }

      id = R.id.cb_gold;
      CheckBox cbGold = ViewBindings.findChildViewById(rootView, id);
      if (cbGold == null) {
        break missingId;
      }

      id = R.id.cb_silver;
      CheckBox cbSilver = ViewBindings.findChildViewById(rootView, id);
      if (cbSilver == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layout_bronze;
      ConstraintLayout layoutBronze = ViewBindings.findChildViewById(rootView, id);
      if (layoutBronze == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      ConstraintLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.layout_free_trial;
      ConstraintLayout layoutFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTrial == null) {
        break missingId;
      }

      id = R.id.layout_gold;
      ConstraintLayout layoutGold = ViewBindings.findChildViewById(rootView, id);
      if (layoutGold == null) {
        break missingId;
      }

      id = R.id.layout_offer;
      TextInputLayout layoutOffer = ViewBindings.findChildViewById(rootView, id);
      if (layoutOffer == null) {
        break missingId;
      }

      id = R.id.layout_silver;
      ConstraintLayout layoutSilver = ViewBindings.findChildViewById(rootView, id);
      if (layoutSilver == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root itself is reused as main without a lookup; the cast throws ClassCastException if
      // the inflated layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bronze;
      TextView tvBronze = ViewBindings.findChildViewById(rootView, id);
      if (tvBronze == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_info_free;
      TextView tvInfoFree = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoFree == null) {
        break missingId;
      }

      id = R.id.tv_period_bronze;
      TextView tvPeriodBronze = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodBronze == null) {
        break missingId;
      }

      id = R.id.tv_period_free;
      TextView tvPeriodFree = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodFree == null) {
        break missingId;
      }

      id = R.id.tv_period_gold;
      TextView tvPeriodGold = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodGold == null) {
        break missingId;
      }

      id = R.id.tv_period_silver;
      TextView tvPeriodSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodSilver == null) {
        break missingId;
      }

      id = R.id.tv_price_bronze;
      TextView tvPriceBronze = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBronze == null) {
        break missingId;
      }

      id = R.id.tv_price_gold;
      TextView tvPriceGold = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceGold == null) {
        break missingId;
      }

      id = R.id.tv_price_silver;
      TextView tvPriceSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSilver == null) {
        break missingId;
      }

      id = R.id.tv_silver;
      TextView tvSilver = ViewBindings.findChildViewById(rootView, id);
      if (tvSilver == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionDescription;
      TextView tvSubscriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so each constructor argument is non-null; rootView
      // is cast again for the rootView field, giving rootView and main the same object.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, btnApply, btnBuy, cbBronze,
          cbGold, cbSilver, etCode, layoutBronze, layoutCoupon, layoutFreeTrial, layoutGold,
          layoutOffer, layoutSilver, loadingView, main, progressBar, scrollable, toolbar, tvBronze,
          tvFreeTrial, tvGold, tvInfoFree, tvPeriodBronze, tvPeriodFree, tvPeriodGold,
          tvPeriodSilver, tvPriceBronze, tvPriceGold, tvPriceSilver, tvSilver,
          tvSubscriptionDescription, tvTitle, tvTotal, tvTotalPrice, view2, view4, view5);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the view, for example ending in id/btn_buy when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, because the block exits at the first failure and views
    // later in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
