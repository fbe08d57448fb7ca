/*
 * Coordinates a payment from trade string to final outcome through one shared instance.
 * payByTradeInfo starts a PayAsyncTask for the server's trade reply and registers Alipay and
 * WeChat listeners for that trade. The task then calls startAlipay, startWechatPay or
 * returnQuickPaymentUrl. When a wallet reports success, its listener calls payByParams, which runs
 * a PayRunnable on TaskExecutor to confirm with the server, and handleError turns request failures
 * into callback messages.
 */
package com.gardetra.xfbpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.gardetra.xfbpay.net.PayRequester;
import com.gardetra.xfbpay.net.RequestException;
import com.gardetra.xfbpay.alipay.AlipayHelper;
import com.gardetra.xfbpay.task.TaskExecutor;
import com.gardetra.xfbpay.util.ContextUtils;
import com.gardetra.xfbpay.util.PayLogger;
import com.gardetra.xfbpay.wechat.PayStorage;
import com.gardetra.xfbpay.model.PayResult;
import com.gardetra.xfbpay.model.TradeInfo;

public class PayManager
{
    private Context context;
    /**
     * Package-visible so PayAsyncTask and PayRunnable can send requests with it.
     */
    PayRequester requester;
    private PayStorage wechatHelper;
    private AlipayHelper alipayHelper;
    private static PayManager payManager;

    /**
     * Maps a RequestException code to a failure message: 0 is no network, 1 to 3 share the HTTP
     * status message, 4 is IO and 5 is a data error. Any other code reports nothing, leaving the
     * callback uncalled.
     */
    void handleError(PayCallback callback, RequestException e)
    {
        switch (e.getErrorCode())
        {
            case 0:
                callback.onResult("failed", "noNetwork");
                break;
            case 2:
                callback.onResult("failed", "HttpStatusException");
                break;
            case 1:
                callback.onResult("failed", "HttpStatusException");
                break;
            case 3:
                callback.onResult("failed", "HttpStatusException");
                break;
            case 4:
                callback.onResult("failed", "IOException");
                break;
            case 5:
                callback.onResult("failed", "dataError");
        }
    }

    /**
     * The context must be an Activity because of the cast. Any exception, such as a bad cast or a
     * missing payContent, is printed and reported as "dataError". Otherwise the outcome arrives
     * later through AlipayResultCallback.
     */
    void startAlipay(final PayCallback callback, PayResult result)
    {
        if ((callback == null) || (result == null)) {
            return;
        }
        try
        {
            ContextUtils.init(this.context);
            final String payContent = (String)result.getData().get("payContent");

            alipayHelper.pay((Activity)this.context, payContent);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            callback.onResult("failed", "dataError");
        }
    }

    /**
     * Binds both wallet listeners to this trade and callback, so a later success confirms this
     * trade's number, merchant id and pay key.
     */
    private void registerResultListeners(TradeInfo tradeInfo, PayCallback callback)
    {
        alipayHelper.setListener(new AlipayResultCallback(this, tradeInfo, callback));
        wechatHelper.setListener(new WxResultCallback(this, tradeInfo, callback));
    }

    final void startWechatPay(final PayCallback callback, final PayResult result)
    {
        try
        {
            // A null callback or result returns quietly without any report.
            if ((callback == null) || (result == null)) {
                return;
            }
            // If WeChat is not ready or not supported, the payment is reported as failed.
            if ((wechatHelper.isReady()))
            {
                if (wechatHelper.isSupported())
                {
                    wechatHelper.pay(result);
                    return;
                }
            }
            callback.onResult("failed", "failed_pay");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            callback.onResult("failed", "dataError");
        }
    }

    final void returnQuickPaymentUrl(final PayCallback callback, final PayResult result)
    {
        try
        {
            // On success the URL is handed back as the message. An exception, such as one from a
            // null result, is only printed, and the callback is not called.
            String quickPaymentUrl = (String)result.getData().get("quickPaymentUrl");

            PayLogger.info("PayResult:" + result);
            callback.onResult("success", quickPaymentUrl);
        }
        catch (final Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Lazy and unsynchronized. Each call replaces the kept context with the caller's, so a payment
     * starts from the Activity that asks for it.
     */
    public static PayManager getInstance(final Context context)
    {
        if (payManager == null) {
            payManager = new PayManager(context);
        }
        payManager.context = context;
        return payManager;
    }

    private PayManager(final Context context)
    {
        this.context = context;
        alipayHelper = new AlipayHelper();
        wechatHelper = PayStorage.getInstance(context);
        requester = PayRequester.getInstance(context);
        // Runs only when the single instance is created, before payByParams can queue any
        // PayRunnable.
        TaskExecutor.init();
    }

    public void payByParams(final String tradeNo, final String merOrder, final String paymethod, final String paykey, final String resultInfo, final PayCallback callback)
    {
        if (callback == null) {
            PayLogger.info("Callback is null!");
        } else if ((TextUtils.isEmpty(tradeNo)) || (TextUtils.isEmpty(merOrder)) || (TextUtils.isEmpty(paymethod)))
        {
            if (callback != null) {
                callback.onResult("failed", "no_param");
            }
        } else {
            // Confirmation runs asynchronously, and its outcome reaches the callback from
            // PayRunnable.run.
            TaskExecutor.execute(new PayRunnable(this, tradeNo, merOrder, paymethod, paykey, resultInfo, callback));
        }
    }

    public void payByTradeInfo(final String tradeInfo, final PayCallback callback)
    {
        if (callback == null) {
            PayLogger.info("Callback is null!");
        } else if ((TextUtils.isEmpty(tradeInfo)) && (callback != null)) {
            callback.onResult("failed", "no_param");
        } else {
            // The raw string is parsed into a TradeInfo whose fields later feed payByParams from
            // the wallet listeners.
            TradeInfo trade = new TradeInfo(tradeInfo);

            new PayAsyncTask(this, callback).execute(new TradeInfo[] { trade });

            // AsyncTask delivers onPostExecute to the main thread, and this method runs there too,
            // so both listeners are in place before any wallet is started.
            registerResultListeners(trade, callback);
        }
    }
}
