/*
 * Unpaid button of the payment confirmation dialog: it only closes the dialog, which leaves the
 * user on the cashier to pay again or leave.
 */
package com.minonix.huiju.activity.payment;

import android.content.DialogInterface;

class UnpaidDialogListener implements DialogInterface.OnClickListener
{
   final PaymentActivity activity;

   UnpaidDialogListener(PaymentActivity activity)
   {
       this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
       dialog.dismiss();
   }
}
