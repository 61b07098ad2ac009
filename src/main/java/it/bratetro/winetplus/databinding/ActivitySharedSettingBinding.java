/*
 * Gives typed access to the views of the shared-settings layout by the same inflate-then-bind
 * path: both inflate overloads end in bind. bind looks up each required child by id and returns a
 * binding only when all of them are present. The first absent view stops the lookups and is
 * reported by resource name in a NullPointerException. The root field and rootView hold the same
 * ConstraintLayout.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

/**
 * Created only by bind; the private constructor stores its arguments without checks.
 */
public final class ActivitySharedSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnRemove;

  @NonNull
  public final AppCompatImageView ivUnshared;

  /**
   * Typed as a plain View, so any view type under the loadingView id is accepted.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewAccount;

  /**
   * Same object as rootView, filled by casting the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvUnshared;

  private ActivitySharedSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnRemove,
      @NonNull AppCompatImageView ivUnshared, @NonNull View loadingView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerViewAccount,
      @NonNull ConstraintLayout root, @NonNull TextView tvUnshared) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnRemove = btnRemove;
    this.ivUnshared = ivUnshared;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.recyclerViewAccount = recyclerViewAccount;
    this.root = root;
    this.tvUnshared = tvUnshared;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySharedSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharedSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The view is added to parent below only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_shared_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharedSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label lets any failed lookup jump straight to the error path, with id naming the missing
    // view. For example, a layout lacking tv_unshared passes six lookups and leaves the block with
    // id equal to R.id.tv_unshared.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      MaterialButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_unshared;
      AppCompatImageView ivUnshared = ViewBindings.findChildViewById(rootView, id);
      if (ivUnshared == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_account;
      RecyclerView recyclerViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccount == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_unshared;
      TextView tvUnshared = ViewBindings.findChildViewById(rootView, id);
      if (tvUnshared == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView fills both the private root and
      // the public root field.
      return new ActivitySharedSettingBinding((ConstraintLayout) rootView, appBarLayout, btnRemove,
          ivUnshared, loadingView, progressBar, recyclerViewAccount, root, tvUnshared);
    }
    // Converts the missing id to its resource name for the message; an id unknown to these
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
