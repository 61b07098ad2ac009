/*
 * Wraps the view tree inflated from the user account layout and exposes its toolbar, form fields,
 * their text-input containers, two buttons, guidelines and loading overlay as typed final fields.
 * Control enters through either inflate overload, which both end in bind, or through bind directly
 * when a view tree already exists. bind resolves every required view in a fixed order and calls
 * the private constructor only when all of them were found, so a returned binding never holds a
 * null field. A lookup that finds nothing aborts the whole bind with a NullPointerException naming
 * the first absent id.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

public final class ActivityUserAccountBinding implements ViewBinding {
  /**
   * The inflated layout root; bind passes the same object here and to main, so both always refer
   * to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCity;

  /**
   * Unlike the other et fields this is an AutoCompleteTextView, so the view under et_country must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AutoCompleteTextView etCountry;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstname;

  @NonNull
  public final TextInputEditText etLastname;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final TextInputEditText etRegion;

  @NonNull
  public final TextInputEditText etUsername;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextInputLayout layoutCity;

  @NonNull
  public final TextInputLayout layoutCountry;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFirstname;

  @NonNull
  public final TextInputLayout layoutLastname;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final TextInputLayout layoutPostalcode;

  @NonNull
  public final TextInputLayout layoutRegion;

  @NonNull
  public final TextInputLayout layoutUsername;

  /**
   * Typed as plain View, so a widget of any class under the loadingView id satisfies the lookup.
   */
  @NonNull
  public final View loadingView;

  /**
   * Never looked up by id; bind fills it by casting the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup succeeded; it stores the references without
   * checking them again.
   */
  private ActivityUserAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeleteAccount, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCity,
      @NonNull AutoCompleteTextView etCountry, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstname, @NonNull TextInputEditText etLastname,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhoneNumber,
      @NonNull TextInputEditText etPostalCode, @NonNull TextInputEditText etRegion,
      @NonNull TextInputEditText etUsername, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull TextInputLayout layoutAddress,
      @NonNull TextInputLayout layoutCity, @NonNull TextInputLayout layoutCountry,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutFirstname,
      @NonNull TextInputLayout layoutLastname, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutPhone, @NonNull TextInputLayout layoutPostalcode,
      @NonNull TextInputLayout layoutRegion, @NonNull TextInputLayout layoutUsername,
      @NonNull View loadingView, @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etFirstname = etFirstname;
    this.etLastname = etLastname;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etPostalCode = etPostalCode;
    this.etRegion = etRegion;
    this.etUsername = etUsername;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.layoutAddress = layoutAddress;
    this.layoutCity = layoutCity;
    this.layoutCountry = layoutCountry;
    this.layoutEmail = layoutEmail;
    this.layoutFirstname = layoutFirstname;
    this.layoutLastname = layoutLastname;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutPostalcode = layoutPostalcode;
    this.layoutRegion = layoutRegion;
    this.layoutUsername = layoutUsername;
    this.loadingView = loadingView;
    this.main = main;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root object bind received, without copying it, as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so LayoutInflater gives the root no layout params
   * from a container and the caller must place the returned root in a hierarchy itself.
   */
  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually below, so the value handed to
    // bind is the layout root itself rather than the parent, which LayoutInflater returns when it
    // does the attaching.
    View root = inflater.inflate(R.layout.activity_user_account, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent; the view is added
      // before bind runs, so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an existing tree, so it also accepts a view inflated elsewhere, provided that view is
   * a ConstraintLayout containing every required id.
   */
  @NonNull
  public static ActivityUserAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding that lookup's value; the block can never end normally because it finishes with a
    // return.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the first is reported; if both et_city and toolbar are missing, the message
      // names et_city.
      id = R.id.btn_delete_account;
      // findChildViewById is generic, so its result is cast to the declared variable type on
      // assignment; a view that has this id but another class throws ClassCastException instead of
      // taking the missing-view path.
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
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

      id = R.id.et_country;
      AutoCompleteTextView etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_firstname;
      TextInputEditText etFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etFirstname == null) {
        break missingId;
      }

      id = R.id.et_lastname;
      TextInputEditText etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_postal_code;
      TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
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

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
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

      id = R.id.layout_firstname;
      TextInputLayout layoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstname == null) {
        break missingId;
      }

      id = R.id.layout_lastname;
      TextInputLayout layoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastname == null) {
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

      id = R.id.layout_postalcode;
      TextInputLayout layoutPostalcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostalcode == null) {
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

      // The root is cast rather than searched for, and id is not updated first, so a root that is
      // not a ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      // Reached only when all 29 lookups returned a view; the root is cast again for the private
      // rootView field, which is why rootView and main are one object.
      return new ActivityUserAccountBinding((ConstraintLayout) rootView, btnDeleteAccount, btnSave,
          etAddress, etCity, etCountry, etEmail, etFirstname, etLastname, etPassword,
          etPhoneNumber, etPostalCode, etRegion, etUsername, guidelineEnd, guidelineStart,
          layoutAddress, layoutCity, layoutCountry, layoutEmail, layoutFirstname, layoutLastname,
          layoutPassword, layoutPhone, layoutPostalcode, layoutRegion, layoutUsername, loadingView,
          main, progressBar, toolbar);
    }
    // getResourceName yields the full package:type/entry form, such as a name ending in
    // :id/toolbar when the toolbar is absent; an id unknown to the resources makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding; the exception also
    // propagates out of both inflate overloads, after any attachment they already made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
