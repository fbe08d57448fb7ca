/*
 * Drives the 60-second lock on the recovery screen's code button. Each tick writes the seconds
 * left, and onFinish clears the activity's timer field and calls resetCodeButton so a code can be
 * requested again.
 */
package com.minonix.huiju.activity.login;

import android.os.CountDownTimer;

class ForgetPwdCountDownTimer extends CountDownTimer
{
    private final ForgetPwdActivity activity;

    ForgetPwdCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish()
    {
        if (activity.countDownTimer != null)
        {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }
        activity.resetCodeButton();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division drops the remainder, so 59,600 ms left shows "59s".
        activity.getCodeButton.setText("" + millisUntilFinished / 1000 + "s");
    }
}
