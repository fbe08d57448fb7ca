/*
 * "Paid" button of the confirmation dialog shown after the quick-pay web page returns: it closes
 * the dialog and asks the SDK for the real payment status through queryPayStatus.
 */
package com.minonix.huiju.activity.payment;

import android.content.DialogInterface;

class PaidConfirmListener implements DialogInterface.OnClickListener
{
   final PaymentActivity activity;

   PaidConfirmListener(PaymentActivity activity)
   {
       this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
       dialog.dismiss();
       activity.queryPayStatus();
   }
}
