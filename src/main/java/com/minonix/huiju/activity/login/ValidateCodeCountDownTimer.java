/*
 * Drives the countdown shown on RegisterActivity's code button. Each tick shows the remaining
 * whole seconds. On finish it drops the activity's timer reference, sets codeState back to 0, and
 * restores the button's color, background and get-code text.
 */
package com.minonix.huiju.activity.login;

import android.os.CountDownTimer;

import com.minonix.huiju.R;

class ValidateCodeCountDownTimer extends CountDownTimer {

    final RegisterActivity activity;

    ValidateCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }

        activity.codeState = 0;

        activity.codeButton.setTextColor(activity.getResources().getColor(R.color.title_bar_color));
        activity.codeButton.setBackgroundResource(R.drawable.register_validate_code_shape);
        activity.codeButton.setText(activity.getString(R.string.eshop_get_validate_code));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms left shows as "4s".
        activity.codeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
    }
}
