/*
 * Handles the cancel button of the abandon-payment dialog built in showExitPayDialog. It only
 * dismisses the dialog it was given, which leaves the user on the payment screen.
 */
package com.minonix.huiju.activity.payment;

import android.view.View;

import com.minonix.common.view.OptionDialog;

class CancelDialogListener implements View.OnClickListener
{
   final PaymentActivity paymentActivity;
   final OptionDialog dialog;

   CancelDialogListener(PaymentActivity paymentActivity , OptionDialog dialog)
   {
       this.paymentActivity = paymentActivity;
       this.dialog = dialog;
   }

   @Override
   public void onClick(View v)
   {
       dialog.dismiss();
   }
}
