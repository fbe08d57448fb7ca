/*
 * Countdown for the resend-code button: each tick shows the remaining whole seconds, and on finish
 * it clears the activity's timer reference and restores the button.
 */
package com.minonix.huiju.activity.user;

import android.os.CountDownTimer;

class ResendCodeTimer extends CountDownTimer {
    final ModifyPhoneNumActivity activity;

    ResendCodeTimer(ModifyPhoneNumActivity modifyPhoneNumActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = modifyPhoneNumActivity;
    }

    @Override
    public void onFinish() {
        if (this.activity.countDownTimer != null) {
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer = null;
        }
        this.activity.resetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms is shown as "59s".
        this.activity.getCodeButton.setText((millisUntilFinished / 1000L) + "s");
    }
}
