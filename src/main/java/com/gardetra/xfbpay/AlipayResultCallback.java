/*
 * Maps a raw Alipay result string to the next step of a payment. The string is parsed, and status
 * 9000 hands off to PayManager.payByParams with the trade's fields and the parsed result, so the
 * server confirms the payment. Each other status ends the payment through the caller's PayCallback
 * with code "failed" and a reason.
 */
package com.gardetra.xfbpay;

import android.text.TextUtils;

import com.gardetra.xfbpay.alipay.PayResultListener;
import com.gardetra.xfbpay.util.PayLogger;
import com.gardetra.xfbpay.model.AlipayResultParser;
import com.gardetra.xfbpay.model.TradeInfo;

final class AlipayResultCallback
        implements PayResultListener
{
    private final TradeInfo tradeInfo;
    private final PayCallback callback;
    final PayManager payManager;

    AlipayResultCallback(PayManager payManager, TradeInfo tradeInfo, PayCallback callback)
    {
        this.payManager = payManager;
        this.tradeInfo = tradeInfo;
        this.callback = callback;
    }

    @Override
    public final void onResult(String alipayResult)
    {
        AlipayResultParser resultObj = new AlipayResultParser(alipayResult);
        PayLogger.debug("resultObj =====> " + resultObj);

        String resultStatus = resultObj.resultStatus;
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000"))
        {
            // The outcome of this confirmation reaches the callback later, from PayRunnable on the
            // task executor, not from this method.
            payManager.payByParams(this.tradeInfo.getTradeNo(),
                    this.tradeInfo.getMerId(),
                    this.tradeInfo.getPaymethod(),
                    this.tradeInfo.getPaykey(),
                    resultObj.result, this.callback);

        }
        else
        {
            // 判断resultStatus 为非"9000"则代表可能支付失败
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000"))
            {
                this.callback.onResult("failed", "processed_pay");
            }
            else if (TextUtils.equals(resultStatus, "4000"))
            {
                this.callback.onResult("failed", "failed_pay");
            }
            else if (TextUtils.equals(resultStatus, "6001"))
            {
                this.callback.onResult("failed", "cancel_pay");
            }
            else
            {
                // Any status not matched above, including a null one, lands here and is reported
                // with the same reason used for HTTP errors.
                this.callback.onResult("failed", "HttpStatusException");
            }
        }
    }
}
