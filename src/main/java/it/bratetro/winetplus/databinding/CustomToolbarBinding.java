/*
 * Gives typed access to the custom_toolbar layout, whose FrameLayout root must contain one child,
 * toolbarBackgroundImageView. Both inflate overloads end in bind, which looks that child up and
 * builds the binding, or throws with the child's resource name when it is absent.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.bratetro.winetplus.R;

public final class CustomToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as View, so bind accepts any view class under this id, and callers that need more
     * specific methods must cast it themselves.
     */
    @NonNull
    public final View toolbarBackgroundImageView;

    private CustomToolbarBinding(@NonNull FrameLayout rootView,
            @NonNull View toolbarBackgroundImageView) {
        this.rootView = rootView;
        this.toolbarBackgroundImageView = toolbarBackgroundImageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params. Attaching happens below so that bind
        // always gets the inflated root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.toolbarBackgroundImageView;
            View toolbarBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackgroundImageView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException
            // is thrown.
            return new CustomToolbarBinding((FrameLayout) rootView, toolbarBackgroundImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
