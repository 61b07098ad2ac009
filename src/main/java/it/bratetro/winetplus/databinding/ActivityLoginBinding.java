/*
 * Binds the activity_login layout to ten typed child views and its ConstraintLayout root. inflate
 * creates the tree detached, optionally adds it to the given parent, then calls bind. bind finds
 * each view by id in a fixed order and builds the binding only when every one exists; the first
 * absent id ends the search and is reported by name.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the login screen layout. Every field is non-null once built.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root handed back by getRoot; bind fills it by casting the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinueLocal;

  @NonNull
  public final Button btLogin;

  /**
   * A SwitchCompat, so the view with id keep_login_sw must be that class or a subclass, or the
   * typed lookup fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat keepLoginSw;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView registerHint;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextInputEditText userId;

  @NonNull
  public final TextInputLayout userIdLayout;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinueLocal, @NonNull Button btLogin, @NonNull SwitchCompat keepLoginSw,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordLayout,
      @NonNull ProgressBar progressbar, @NonNull TextView registerHint,
      @NonNull TextView tvForgotPassword, @NonNull TextInputEditText userId,
      @NonNull TextInputLayout userIdLayout) {
    this.rootView = rootView;
    this.btContinueLocal = btContinueLocal;
    this.btLogin = btLogin;
    this.keepLoginSw = keepLoginSw;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.progressbar = progressbar;
    this.registerHint = registerHint;
    this.tvForgotPassword = tvForgotPassword;
    this.userId = userId;
    this.userIdLayout = userIdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stands alone and its layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root comes back; attaching happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both bt_login and user_id are
      // absent, the exception names bt_login.
      id = R.id.bt_continue_local;
      Button btContinueLocal = ViewBindings.findChildViewById(rootView, id);
      if (btContinueLocal == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.keep_login_sw;
      SwitchCompat keepLoginSw = ViewBindings.findChildViewById(rootView, id);
      if (keepLoginSw == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Spelled progressbar here, unlike the progressBar id of the other screens.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.register_hint;
      TextView registerHint = ViewBindings.findChildViewById(rootView, id);
      if (registerHint == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextInputEditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_id_layout;
      TextInputLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btContinueLocal, btLogin,
          keepLoginSw, password, passwordLayout, progressbar, registerHint, tvForgotPassword,
          userId, userIdLayout);
    }
    // The numeric id is turned into its package:type/entry name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
