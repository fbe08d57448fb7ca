/*
 * Handles the signing-data request that PaymentActivity sends in onCreate. It closes the loading
 * dialog and decrypts the three returned entries into the activity's merchant id, pay key and
 * notify URL. It then lets initData build the trade string from them. These fields stay null until
 * this succeeds, and the pay buttons build their own trade strings from the same fields.
 */
package com.minonix.huiju.activity.payment;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.support.CryptoUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.PaySignResponse;

class PaySignCallback extends ResponseHandler<PaySignResponse>
{
    final PaymentActivity paymentActivity;

    PaySignCallback(PaymentActivity paymentActivity, Class class1)
    {
        super(class1);
        this.paymentActivity = paymentActivity;
    }

    @Override
    public void onSuccess(PaySignResponse response)
    {
        if (paymentActivity.loadingDialog != null)
        {
            paymentActivity.loadingDialog.dismiss();
            paymentActivity.loadingDialog = null;
        }
        if (null != response)
        {
            // The check only rules out an empty list; indexes 0, 1 and 2 are read, so the response
            // must carry at least three entries in that order.
            if (null != response.sign && !response.sign.isEmpty())
            {
                paymentActivity.merId = CryptoUtils.decrypt(response.sign.get(0), CryptoUtils.getKey());
                paymentActivity.paykey = CryptoUtils.decrypt(response.sign.get(1), CryptoUtils.getKey());
                paymentActivity.notifyUrl = CryptoUtils.decrypt(response.sign.get(2), CryptoUtils.getKey());
                Logger.error("RequestListener", "--->> MERID=" + paymentActivity.merId);
                Logger.error("RequestListener", "--->> PAY_KEY=***");
                Logger.error("RequestListener", "--->> NotifyUrl=" + paymentActivity.notifyUrl);
                // Runs only after all three fields are set, because buildTradeInfo concatenates
                // them into the trade string.
                paymentActivity.initData();
            }
        }
    }

    @Override
    public void onError(BaseResponse response)
    {
        // On failure the merchant fields keep their earlier values and initData is not run; only
        // the dialog is cleared.
        Logger.error("RequestListener", "--->> onFailed get paySign failed.");
        if (paymentActivity.loadingDialog != null)
        {
            paymentActivity.loadingDialog.dismiss();
            paymentActivity.loadingDialog = null;
        }
    }
}
