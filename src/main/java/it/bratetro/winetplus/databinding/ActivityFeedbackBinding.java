/*
 * Binds the activity_feedback layout to one final field per required child view. inflate builds
 * the view tree without a parent, adds it to the parent only when asked, and passes it to bind.
 * bind looks each child up by id in a fixed order and constructs the binding only after every
 * lookup has succeeded.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the feedback screen layout. Every field is non-null once built.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the inflated root to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnVote;

  @NonNull
  public final TextInputEditText etBody;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout layoutBody;

  /**
   * Typed as a plain View, so any view class with this id satisfies bind.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull Button btnVote, @NonNull TextInputEditText etBody,
      @NonNull TextInputEditText etEmail, @NonNull TextInputLayout layoutBody,
      @NonNull View loadingView, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnVote = btnVote;
    this.etBody = etBody;
    this.etEmail = etEmail;
    this.layoutBody = layoutBody;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes get no parent to apply to and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the layout root itself comes back. When
    // attachToParent is true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The lookups run in this order, so the first absent view names the exception: with both
      // btn_vote and toolbar absent, the message names btn_vote.
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_vote;
      Button btnVote = ViewBindings.findChildViewById(rootView, id);
      if (btnVote == null) {
        break missingId;
      }

      id = R.id.et_body;
      TextInputEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.layout_body;
      TextInputLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, btnSend, btnVote, etBody,
          etEmail, layoutBody, loadingView, progressBar, toolbar);
    }
    // getResourceName returns the id as package:type/entry, for example ending in id/btn_send,
    // which gives a readable message rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
