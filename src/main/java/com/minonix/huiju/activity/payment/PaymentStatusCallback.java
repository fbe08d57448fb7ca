/*
 * Runnable that handles the reply to a payment-state query. It closes the payment screen's
 * progress dialog, logs the reply and then acts on it. A "success" status is examined further
 * through the tradestate parameter of the message, and any other status shows the query-failed
 * dialog.
 */
package com.minonix.huiju.activity.payment;

import android.widget.Toast;

import com.minonix.common.log.Logger;

class PaymentStatusCallback implements Runnable{

	final PayResultCallback owner;
	final String status;
	final String message;
	
	PaymentStatusCallback(PayResultCallback p,String stat,String msg){
		owner=p;
		status=stat;
		message=msg;
		
	}
	@Override
	public void run() {	
		
		owner.paymentActivity.progressDialog.dismiss();
        
            Logger.error(owner.paymentActivity.logTag, "--->> doQueryState callback:status:" + status + " message:" + message);
            if ("success".equals(status)) {
            	
                // Tradestate "wait" only shows a toast. "completed" places the order through
                // createPayOrder when an order exists. Any other value does nothing.
                String line = PaymentActivity.parseParam("tradestate", message);
                if ("wait".equals(line)) {
                    Toast.makeText(owner.paymentActivity, "等待支付！", Toast.LENGTH_SHORT).show();
                } else if ("completed".equals(PaymentActivity.parseParam("tradestate", message))) {
                	
                    if (owner.paymentActivity.order != null) {
                        owner.paymentActivity.createPayOrder();
                    }
                    
                }
            } else {
            	owner.paymentActivity.showQueryFailedDialog();

            }
    }        
}
