/*
 * Sends the title-bar back image to PayWebViewActivity.onBackPressed, so it steps back through web
 * history before closing the page.
 */
package com.minonix.huiju.activity.payment;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{
   final PayWebViewActivity activity;

   BackButtonListener(PayWebViewActivity activity)
   {
       this.activity = activity;
   }

   @Override
   public void onClick(View v)
   {
       activity.onBackPressed();
   }
}
