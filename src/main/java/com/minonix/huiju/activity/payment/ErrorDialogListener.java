/*
 * Closes the query-failed alert from showQueryFailedDialog when its only button is pressed; no
 * other action follows.
 */
package com.minonix.huiju.activity.payment;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener
{
   final PaymentActivity activity;

   ErrorDialogListener(PaymentActivity activity)
   {
       this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which)
   {
       dialog.dismiss();
   }
}
