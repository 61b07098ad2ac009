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
    public final AutoCompleteTextView autoCompleteDay;
    public final AutoCompleteTextView autoCompleteHour;
    public final ConstraintLayout constraintLayout;
    public final DeviceListActivity deviceListActivity;

    public DeviceListRadioListener(DeviceListActivity deviceListActivity,View view, AutoCompleteTextView autoCompleteDay, AutoCompleteTextView autoCompleteHour, ConstraintLayout constraintLayout) {
        this.deviceListActivity = deviceListActivity;
        this.view = view;
        this.autoCompleteDay = autoCompleteDay;
        this.autoCompleteHour = autoCompleteHour;
        this.constraintLayout = constraintLayout;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        this.deviceListActivity.onShareTimeOptionChanged(this.view,this.autoCompleteDay, this.autoCompleteHour,  this.constraintLayout, radioGroup, checkedId);
    }
}
