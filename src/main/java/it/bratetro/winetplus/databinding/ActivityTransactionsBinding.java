package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the transactions screen layout: the tab strip and the pager that
 * holds the subscription and coupon pages. Every field is non-null once built.
 */
public final class ActivityTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, with views it has already checked.
   */
  private ActivityTransactionsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same View that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller has to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false so root stays the inflated layout. A null parent
    // with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // The lookups run in a fixed order: pager, tab layout, toolbar. When several views are
    // missing, only the first of them in that order is reported.
    missingId: {
      // A ViewPager2, since the screen gives it a FragmentStateAdapter.
      id = R.id.pager;
      // findChildViewById searches the views below the root, never the root itself, so the id must
      // sit on a descendant.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityTransactionsBinding((LinearLayout) rootView, pager, tabLayout, toolbar);
    }
    // id holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name, for example "it.bratetro.winetplus:id/tab_layout", so
    // the message shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
