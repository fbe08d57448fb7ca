/*
 * Confirm button of the abandon-payment dialog: it calls Navigator.openTab4 and then finishes
 * PaymentActivity, so leaving the cashier always takes this explicit confirmation.
 */
package com.minonix.huiju.activity.payment;

import android.view.View;

import com.minonix.huiju.notify.Navigator;

class ExitPayListener implements View.OnClickListener
{
    final PaymentActivity activity;

    ExitPayListener(PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Navigator.openTab4(activity);
        activity.finish();
    }

}
