/*
 * Confirms a finished wallet payment with the server and reports the outcome. run sends the trade
 * fields and the wallet result through PayManager's requester, then maps the reply to the
 * callback. Request failures go through PayManager.handleError.
 */
package com.gardetra.xfbpay;

import com.gardetra.xfbpay.net.RequestException;
import com.gardetra.xfbpay.model.PayResult;

final class PayRunnable
        implements Runnable
{
    final PayManager payManager;
    private final String tradeNo;
    private final String merOrder;
    private final String payMethod;
    private final String payKey;
    private final String resultInfo;
    private final PayCallback callback;

    PayRunnable(PayManager payManager, String tradeNo, String merOrder, String payMethod, String payKey, String resultInfo, PayCallback callback)
    {
        this.payManager = payManager;
        this.tradeNo = tradeNo;
        this.merOrder = merOrder;
        this.payMethod = payMethod;
        this.payKey = payKey;
        this.resultInfo = resultInfo;
        this.callback = callback;
    }

    public final void run()
    {
        try
        {
            PayResult payResult = this.payManager.requester.confirmPay(this.tradeNo, this.merOrder, this.payMethod, this.payKey, this.resultInfo);
            // The reply is inspected only when resultInfo is non-null. WeChat passes an empty
            // string, which counts as present here.
            if (this.resultInfo != null)
            {
                if ("00".equals(payResult.getData().get("flag")))
                    this.callback.onResult("success", payResult.getResponse());
                else
                    this.callback.onResult(payResult.getState(), payResult.getResponse());
            }
            else
                this.callback.onResult("failed", "server_no_param");
        } catch (RequestException e) {
            this.payManager.handleError(this.callback, e);
            e.printStackTrace();
        }
    }
}
