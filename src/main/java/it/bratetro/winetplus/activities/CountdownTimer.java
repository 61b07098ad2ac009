/*
 * Wraps an Android countdown for the QR wizard: every tick shows the wizard's loading view, and
 * when time runs out it starts the wizard's LAN discovery.
 */
package it.bratetro.winetplus.activities;

import android.os.CountDownTimer;

class CountdownTimer extends CountDownTimer {

    final WiFiQRCodeWizardActivity activity;

    CountdownTimer(WiFiQRCodeWizardActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.startLanDiscovery();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.showLoading();
    }
}
