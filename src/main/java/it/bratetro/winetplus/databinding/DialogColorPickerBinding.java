/*
 * Binds the dialog_color_picker layout: a LinearLayout root holding a ColorPickerView and a
 * BrightnessSlideBar from the skydoves colorpickerview library, three Buttons, five plain View
 * fields named defaultColor1 to defaultColor5, and a selectedColor View. Inflation goes through
 * inflate, which always ends in bind. bind collects the eleven children by id in the order the
 * fields are declared and passes them to the private constructor, so a binding exists only when
 * the whole set was present.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import it.bratetro.winetplus.R;

public final class DialogColorPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BrightnessSlideBar brightnessSlide;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btOk;

    @NonNull
    public final Button btReset;

    @NonNull
    public final ColorPickerView colorPickerView;

    /**
     * The five default swatches and selectedColor are typed as plain View, so bind accepts any
     * view class under those ids.
     */
    @NonNull
    public final View defaultColor1;

    @NonNull
    public final View defaultColor2;

    @NonNull
    public final View defaultColor3;

    @NonNull
    public final View defaultColor4;

    @NonNull
    public final View defaultColor5;

    @NonNull
    public final View selectedColor;

    /**
     * Stores references only. This class attaches no listeners and does not connect
     * brightnessSlide to colorPickerView.
     */
    private DialogColorPickerBinding(@NonNull LinearLayout rootView,
            @NonNull BrightnessSlideBar brightnessSlide, @NonNull Button btCancel,
            @NonNull Button btOk, @NonNull Button btReset,
            @NonNull ColorPickerView colorPickerView, @NonNull View defaultColor1,
            @NonNull View defaultColor2, @NonNull View defaultColor3,
            @NonNull View defaultColor4, @NonNull View defaultColor5,
            @NonNull View selectedColor) {
        this.rootView = rootView;
        this.brightnessSlide = brightnessSlide;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.btReset = btReset;
        this.colorPickerView = colorPickerView;
        this.defaultColor1 = defaultColor1;
        this.defaultColor2 = defaultColor2;
        this.defaultColor3 = defaultColor3;
        this.defaultColor4 = defaultColor4;
        this.defaultColor5 = defaultColor5;
        this.selectedColor = selectedColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the returned root has no parent and no container layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns this layout's root, which is what bind and
        // getRoot expect. Attaching is then done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogColorPickerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run from brightnessSlide to selectedColor, so when several views are absent only
        // the first in this order is reported.
        missingId: {
            id = R.id.brightnessSlide;
            // The generic result of findChildViewById is assigned straight to the declared type,
            // so a view under this id of another class causes ClassCastException here, not the
            // missing-view error.
            BrightnessSlideBar brightnessSlide = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSlide == null) {
                break missingId;
            }

            id = R.id.btCancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.btOk;
            Button btOk = ViewBindings.findChildViewById(rootView, id);
            if (btOk == null) {
                break missingId;
            }

            id = R.id.btReset;
            Button btReset = ViewBindings.findChildViewById(rootView, id);
            if (btReset == null) {
                break missingId;
            }

            id = R.id.colorPickerView;
            ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.defaultColor1;
            View defaultColor1 = ViewBindings.findChildViewById(rootView, id);
            if (defaultColor1 == null) {
                break missingId;
            }

            id = R.id.defaultColor2;
            View defaultColor2 = ViewBindings.findChildViewById(rootView, id);
            if (defaultColor2 == null) {
                break missingId;
            }

            id = R.id.defaultColor3;
            View defaultColor3 = ViewBindings.findChildViewById(rootView, id);
            if (defaultColor3 == null) {
                break missingId;
            }

            id = R.id.defaultColor4;
            View defaultColor4 = ViewBindings.findChildViewById(rootView, id);
            if (defaultColor4 == null) {
                break missingId;
            }

            id = R.id.defaultColor5;
            View defaultColor5 = ViewBindings.findChildViewById(rootView, id);
            if (defaultColor5 == null) {
                break missingId;
            }

            id = R.id.selectedColor;
            View selectedColor = ViewBindings.findChildViewById(rootView, id);
            if (selectedColor == null) {
                break missingId;
            }

            // All eleven children were found; the root cast requires a LinearLayout root.
            return new DialogColorPickerBinding((LinearLayout) rootView, brightnessSlide, btCancel,
                    btOk, btReset, colorPickerView, defaultColor1, defaultColor2, defaultColor3,
                    defaultColor4, defaultColor5, selectedColor);
        }
        // Example: if brightnessSlide and btCancel are found but btOk is missing, id is R.id.btOk,
        // and the thrown message ends with btOk's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
