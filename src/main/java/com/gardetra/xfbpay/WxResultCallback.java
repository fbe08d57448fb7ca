/*
 * Turns the code in the response given to the WeChat listener into the next payment step for the
 * trade this listener was built with. Code 0 asks PayManager.payByParams to confirm with the
 * server using an empty result string. Codes -1 and -2 end the payment as failed and cancelled.
 */
package com.gardetra.xfbpay;

import com.gardetra.xfbpay.util.PayLogger;
import com.gardetra.xfbpay.wechat.StorageListener;
import com.gardetra.xfbpay.model.TradeInfo;

final class WxResultCallback
        implements StorageListener
{
    private final TradeInfo tradeInfo;
    private final PayCallback callback;
    final PayManager payManager;

    WxResultCallback(PayManager payManager, TradeInfo tradeInfo, PayCallback callback)
    {
        this.payManager = payManager;
        this.tradeInfo = tradeInfo;
        this.callback = callback;
    }

    @Override
    public final void onResult(com.a.a.b.d.b resp)
    {
        // Any other code only falls through the switch, so the callback hears nothing for it.
        switch (resp.a)
        {
            case 0:
                PayLogger.debug("0");

                this.payManager.payByParams(this.tradeInfo.getTradeNo(), this.tradeInfo.getMerId(), this.tradeInfo.getPaymethod(), this.tradeInfo.getPaykey(), "", this.callback);
                return;
            case -1:
                PayLogger.debug("-1");
                this.callback.onResult("failed", "failed_pay");
                return;
            case -2:
                PayLogger.debug("-2");
                this.callback.onResult("failed", "cancel_pay");
                return;
        }
    }
}
