/*
 * Binds the dialog_change_password layout. Its ConstraintLayout root holds three TextInputLayout
 * and three TextInputEditText fields named for the current, new and confirm passwords, plus a
 * MaterialButton, a close image, two Guidelines, a NestedScrollView and three text views. Both
 * inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind. bind searches for fourteen children by id in a fixed order, stops at the first absent one,
 * and takes the root itself as layoutBottomSheet. The private constructor stores all fifteen as
 * final fields, so getRoot and layoutBottomSheet return the same object.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

public final class DialogChangePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnChangePassword;

    /**
     * Each edit text and each TextInputLayout is looked up on its own by id; bind does not check
     * that one is nested inside the other.
     */
    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextInputEditText etCurrentPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Not a separate child: bind assigns the root view here, so this field and getRoot give the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layoutBottomSheet;

    @NonNull
    public final TextInputLayout layoutConfirmPassword;

    @NonNull
    public final TextInputLayout layoutCurrentPassword;

    @NonNull
    public final TextInputLayout layoutNewPassword;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvForgottenPass;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller, and bind passes the same root object as both rootView
     * and layoutBottomSheet.
     */
    private DialogChangePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnChangePassword,
            @NonNull TextInputEditText etConfirmPassword,
            @NonNull TextInputEditText etCurrentPassword,
            @NonNull TextInputEditText etNewPassword,
            @NonNull Guideline guideline2,
            @NonNull Guideline guideline3,
            @NonNull AppCompatImageView ivClose,
            @NonNull ConstraintLayout layoutBottomSheet,
            @NonNull TextInputLayout layoutConfirmPassword,
            @NonNull TextInputLayout layoutCurrentPassword,
            @NonNull TextInputLayout layoutNewPassword,
            @NonNull NestedScrollView scrollView,
            @NonNull AppCompatTextView tvDesc,
            @NonNull AppCompatTextView tvForgottenPass,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnChangePassword = btnChangePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivClose = ivClose;
        this.layoutBottomSheet = layoutBottomSheet;
        this.layoutConfirmPassword = layoutConfirmPassword;
        this.layoutCurrentPassword = layoutCurrentPassword;
        this.layoutNewPassword = layoutNewPassword;
        this.scrollView = scrollView;
        this.tvDesc = tvDesc;
        this.tvForgottenPass = tvForgottenPass;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root instead of the parent; the
        // parent is used only for layout params.
        View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
        // A true flag with a null parent reaches addView on null, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangePasswordBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set ahead of each search so that, on a break, it names the lookup that failed. The
        // layoutBottomSheet step sets no id because it cannot fail.
        missingId: {
            id = R.id.btn_change_password;
            MaterialButton btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }

            id = R.id.et_confirm_password;
            TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (etConfirmPassword == null) {
                break missingId;
            }

            id = R.id.et_current_password;
            TextInputEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (etCurrentPassword == null) {
                break missingId;
            }

            id = R.id.et_new_password;
            TextInputEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The root is used directly instead of being searched for, because findChildViewById
            // looks only at descendants and would never match rootView itself. The cast throws
            // ClassCastException for any root type other than ConstraintLayout.
            ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

            id = R.id.layout_confirm_password;
            TextInputLayout layoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirmPassword == null) {
                break missingId;
            }

            id = R.id.layout_current_password;
            TextInputLayout layoutCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrentPassword == null) {
                break missingId;
            }

            id = R.id.layout_new_password;
            TextInputLayout layoutNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewPassword == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // findChildViewById searches the whole subtree, so views nested inside the scroll view
            // are still found by the other lookups.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_forgotten_pass;
            AppCompatTextView tvForgottenPass = ViewBindings.findChildViewById(rootView, id);
            if (tvForgottenPass == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all fourteen searches succeeded; rootView is cast again here for
            // the rootView field.
            return new DialogChangePasswordBinding((ConstraintLayout) rootView, btnChangePassword,
                    etConfirmPassword, etCurrentPassword, etNewPassword, guideline2, guideline3,
                    ivClose, layoutBottomSheet, layoutConfirmPassword, layoutCurrentPassword,
                    layoutNewPassword, scrollView, tvDesc, tvForgottenPass, tvTitle);
        }
        // Example: if the three edit texts are found but guideline2 is not, id is R.id.guideline2
        // and the NullPointerException message carries its full package:type/entry name. Nothing
        // partly bound is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
