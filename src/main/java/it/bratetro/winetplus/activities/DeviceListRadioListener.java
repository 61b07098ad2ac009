package it.bratetro.winetplus.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Adapter that forwards radio-group changes to DeviceListActivity.onShareTimeOptionChanged, together
 * with the views captured when it was built. It keeps no state of its own beyond those final
 * references.
 */
public final class DeviceListRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final View view;
    public final AutoCompleteTextView autoCompleteTextView;
    public final AutoCompleteTextView autoCompleteTextView2;
    public final ConstraintLayout constraintLayout;
    public final DeviceListActivity deviceListActivity;

    public DeviceListRadioListener(DeviceListActivity deviceListActivity,View view, AutoCompleteTextView autoCompleteTextView, AutoCompleteTextView autoCompleteTextView2, ConstraintLayout constraintLayout) {
        this.deviceListActivity = deviceListActivity;
        this.view = view;
        this.autoCompleteTextView = autoCompleteTextView;
        this.autoCompleteTextView2 = autoCompleteTextView2;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.deviceListActivity.onShareTimeOptionChanged(this.view,this.autoCompleteTextView, this.autoCompleteTextView2,  this.constraintLayout, radioGroup, i);
    }
}
