/*
 * Binds the dialog_delete_my_account layout, whose ConstraintLayout root is returned both by
 * getRoot and by the layoutBottomSheet field. inflate creates the tree detached, optionally adds
 * it to a parent, and passes it to bind. bind searches for the eight other children by id in field
 * order and builds the binding from them, or throws on the first one absent.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

public final class DialogDeleteMyAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnDelete;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the same object as rootView; bind fills it from the root rather than from a search.
     */
    @NonNull
    public final ConstraintLayout layoutBottomSheet;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView tvBody;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private. bind is its only caller and passes rootView both as the first argument and in the
     * layoutBottomSheet position.
     */
    private DialogDeleteMyAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnDelete, @NonNull Guideline guideline2,
            @NonNull Guideline guideline3, @NonNull ImageView ivBackground,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutBottomSheet,
            @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvBody,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.layoutBottomSheet = layoutBottomSheet;
        this.scrollView = scrollView;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root and not the parent; the
        // parent only shapes layout params.
        View root = inflater.inflate(R.layout.dialog_delete_my_account, parent, false);
        // Attaching with a null parent would call addView on null, so a parent is required
        // whenever the flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteMyAccountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Eight searches guard this block. The root assignment between iv_close and scrollView
        // cannot fail, so it leaves id untouched.
        missingId: {
            id = R.id.btn_delete;
            MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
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

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The root is taken as it is because findChildViewById matches only descendants. A
            // root of any other class throws ClassCastException here.
            ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_body;
            AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when every search has found its view.
            return new DialogDeleteMyAccountBinding((ConstraintLayout) rootView, btnDelete,
                    guideline2, guideline3, ivBackground, ivClose, layoutBottomSheet, scrollView,
                    tvBody, tvTitle);
        }
        // Example: if btn_delete and both guidelines exist but iv_background does not, id is
        // R.id.iv_background, and the NullPointerException message names it in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
