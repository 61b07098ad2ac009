/*
 * Holds typed references to the views of the bottom_sheet_dialog layout: a LinearLayout root, a
 * logout ImageView, a logout TextView and ten LinearLayout rows. Both inflate overloads end in
 * bind, and callers may also call bind directly on a view tree they already have. bind looks up
 * each required child by id in a fixed order and passes them all to the private constructor. An
 * instance therefore exists only once every view was found, and its fields are final and never
 * reassigned.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.bratetro.winetplus.R;

public final class BottomSheetDialogBinding implements ViewBinding {
    /**
     * The inflated root itself. getRoot returns it, and it is not one of the children that bind
     * searches for.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgLogout;

    @NonNull
    public final LinearLayout layoutAccessCloud;

    @NonNull
    public final LinearLayout layoutAddDevice;

    @NonNull
    public final LinearLayout layoutCleanupList;

    @NonNull
    public final LinearLayout layoutFeedback;

    @NonNull
    public final LinearLayout layoutGuid;

    @NonNull
    public final LinearLayout layoutHelp;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final LinearLayout layoutLogin;

    @NonNull
    public final LinearLayout layoutPremium;

    @NonNull
    public final LinearLayout layoutSettings;

    @NonNull
    public final TextView tvLogout;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument as given and
     * checks nothing, because bind has already rejected nulls.
     */
    private BottomSheetDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogout,
            @NonNull LinearLayout layoutAccessCloud, @NonNull LinearLayout layoutAddDevice,
            @NonNull LinearLayout layoutCleanupList, @NonNull LinearLayout layoutFeedback,
            @NonNull LinearLayout layoutGuid, @NonNull LinearLayout layoutHelp,
            @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutLogin,
            @NonNull LinearLayout layoutPremium, @NonNull LinearLayout layoutSettings,
            @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.imgLogout = imgLogout;
        this.layoutAccessCloud = layoutAccessCloud;
        this.layoutAddDevice = layoutAddDevice;
        this.layoutCleanupList = layoutCleanupList;
        this.layoutFeedback = layoutFeedback;
        this.layoutGuid = layoutGuid;
        this.layoutHelp = layoutHelp;
        this.layoutInfo = layoutInfo;
        this.layoutLogin = layoutLogin;
        this.layoutPremium = layoutPremium;
        this.layoutSettings = layoutSettings;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for a detached tree. With a null parent the root takes no layout params from a
     * container, and nothing is attached.
     */
    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToRoot were true, inflate would return the parent instead of the new root.
        // Attaching is done by hand below so that bind always receives the layout's own root, and
        // the parent only supplies layout params.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
        // A true flag needs a non-null parent, otherwise addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each lookup assigns id before searching, so after a break id holds the lookup that
        // failed. Falling through to the return means all twelve children were found.
        missingId: {
            id = R.id.img_logout;
            // findChildViewById searches only below rootView, not rootView itself. It returns null
            // rather than throwing when the id is absent or rootView is not a ViewGroup.
            ImageView imgLogout = ViewBindings.findChildViewById(rootView, id);
            if (imgLogout == null) {
                break missingId;
            }

            id = R.id.layoutAccessCloud;
            LinearLayout layoutAccessCloud = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccessCloud == null) {
                break missingId;
            }

            id = R.id.layoutAddDevice;
            LinearLayout layoutAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddDevice == null) {
                break missingId;
            }

            id = R.id.layoutCleanupList;
            LinearLayout layoutCleanupList = ViewBindings.findChildViewById(rootView, id);
            if (layoutCleanupList == null) {
                break missingId;
            }

            id = R.id.layoutFeedback;
            LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
            if (layoutFeedback == null) {
                break missingId;
            }

            id = R.id.layoutGuid;
            LinearLayout layoutGuid = ViewBindings.findChildViewById(rootView, id);
            if (layoutGuid == null) {
                break missingId;
            }

            id = R.id.layoutHelp;
            LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelp == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layoutLogin;
            LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogin == null) {
                break missingId;
            }

            id = R.id.layoutPremium;
            LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
            if (layoutPremium == null) {
                break missingId;
            }

            id = R.id.layoutSettings;
            LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettings == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root; any other root type throws ClassCastException
            // here instead of the missing-view error.
            return new BottomSheetDialogBinding((LinearLayout) rootView, imgLogout,
                    layoutAccessCloud, layoutAddDevice, layoutCleanupList, layoutFeedback,
                    layoutGuid, layoutHelp, layoutInfo, layoutLogin, layoutPremium, layoutSettings,
                    tvLogout);
        }
        // Example: if img_logout is found but layoutAccessCloud is not, id still holds
        // R.id.layoutAccessCloud. getResourceName expands it to its package:type/entry name, which
        // ends the message, and no partly filled binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
