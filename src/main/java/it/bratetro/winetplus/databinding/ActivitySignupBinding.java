/*
 * Binds the activity_signup layout to thirty typed views plus its ConstraintLayout root. inflate
 * creates the tree detached, attaches it only on request, and passes it to bind. bind looks each
 * child up by id in a fixed order and, once every one is found, passes them all to the private
 * constructor. The main field is the root itself rather than a child, so it needs no lookup and
 * can never be absent.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the sign-up screen layout: each input field with its
 * TextInputLayout, the agreement box and the loading overlay. Every field is non-null once built.
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * The root returned by getRoot; the same object is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementTv;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etConfirmEmail;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  /**
   * Typed as MaterialAutoCompleteTextView, unlike the other inputs, so the et_country view must be
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etCountry;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPostalcode;

  @NonNull
  public final TextInputEditText etRegion;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextInputLayout layoutCity;

  @NonNull
  public final TextInputLayout layoutConfirmMail;

  @NonNull
  public final TextInputLayout layoutConfirmPassword;

  @NonNull
  public final TextInputLayout layoutCountry;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final TextInputLayout layoutPostalCode;

  @NonNull
  public final TextInputLayout layoutRegion;

  @NonNull
  public final TextInputLayout layoutUsername;

  @NonNull
  public final View loadingView;

  /**
   * The same object as rootView: bind fills both from one cast of the inflated root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button registerBtn;

  /**
   * The field named root; it is unrelated to the local variable root in inflate, which is the
   * whole inflated layout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes 31 views by position, in the same order as the fields. Many share a type, such as the
   * TextInputEditText inputs, so swapping two arguments still compiles but binds the wrong views.
   */
  private ActivitySignupBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox agreementTv,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etConfirmEmail, @NonNull TextInputEditText etConfirmPassword,
      @NonNull MaterialAutoCompleteTextView etCountry, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etPostalcode, @NonNull TextInputEditText etRegion,
      @NonNull TextInputEditText etUsername, @NonNull TextInputLayout layoutAddress,
      @NonNull TextInputLayout layoutCity, @NonNull TextInputLayout layoutConfirmMail,
      @NonNull TextInputLayout layoutConfirmPassword, @NonNull TextInputLayout layoutCountry,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutPhone, @NonNull TextInputLayout layoutPostalCode,
      @NonNull TextInputLayout layoutRegion, @NonNull TextInputLayout layoutUsername,
      @NonNull View loadingView, @NonNull ConstraintLayout main, @NonNull TextView privacyTv,
      @NonNull ProgressBar progressBar, @NonNull Button registerBtn, @NonNull LinearLayout root,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etConfirmEmail = etConfirmEmail;
    this.etConfirmPassword = etConfirmPassword;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etPostalcode = etPostalcode;
    this.etRegion = etRegion;
    this.etUsername = etUsername;
    this.layoutAddress = layoutAddress;
    this.layoutCity = layoutCity;
    this.layoutConfirmMail = layoutConfirmMail;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutCountry = layoutCountry;
    this.layoutEmail = layoutEmail;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutPostalCode = layoutPostalCode;
    this.layoutRegion = layoutRegion;
    this.layoutUsername = layoutUsername;
    this.loadingView = loadingView;
    this.main = main;
    this.privacyTv = privacyTv;
    this.progressBar = progressBar;
    this.registerBtn = registerBtn;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root whose own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole layout, not the root field. addView below throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The lookups run in this order, so the first absent id is the one named in the exception.
      id = R.id.agreement_tv;
      // Bound as a CheckBox, so the agreement_tv view must be that class or a subclass.
      CheckBox agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_confirm_email;
      TextInputEditText etConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmEmail == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      // An auto-complete field, since the screen gives it the country list as a dropdown adapter.
      id = R.id.et_country;
      MaterialAutoCompleteTextView etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The id is spelled et_postalcode, while its layout below is layout_postal_code; both must
      // match the layout exactly.
      id = R.id.et_postalcode;
      TextInputEditText etPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalcode == null) {
        break missingId;
      }

      id = R.id.et_region;
      TextInputEditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_address;
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_city;
      TextInputLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      // The id is layout_confirm_mail, paired with the input et_confirm_email.
      id = R.id.layout_confirm_mail;
      TextInputLayout layoutConfirmMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmMail == null) {
        break missingId;
      }

      id = R.id.layout_confirm_password;
      TextInputLayout layoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.layout_country;
      TextInputLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_postal_code;
      TextInputLayout layoutPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostalCode == null) {
        break missingId;
      }

      id = R.id.layout_region;
      TextInputLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_username;
      TextInputLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when later views such as privacy_tv are
      // also absent.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // The form inside the ScrollView, a view of its own with id root. It is not rootView and not
      // main.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the same root a second time for rootView, so rootView and main always hold one
      // object.
      return new ActivitySignupBinding((ConstraintLayout) rootView, agreementTv, etAddress, etCity,
          etConfirmEmail, etConfirmPassword, etCountry, etEmail, etPassword, etPhone, etPostalcode,
          etRegion, etUsername, layoutAddress, layoutCity, layoutConfirmMail, layoutConfirmPassword,
          layoutCountry, layoutEmail, layoutPassword, layoutPhone, layoutPostalCode, layoutRegion,
          layoutUsername, loadingView, main, privacyTv, progressBar, registerBtn, root, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
