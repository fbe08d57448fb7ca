/*
 * Runs the trade request off the main thread and routes its answer. doInBackground asks
 * PayManager's requester for the trade. On flag "00", onPostExecute then starts Alipay, WeChat pay
 * or the quick payment URL path, depending on the trade's pay method, and otherwise reports
 * failure. tradeInfo and error are set in the background step and read afterwards, so
 * onPostExecute relies on doInBackground having run first.
 */
package com.gardetra.xfbpay;

import android.os.AsyncTask;

import com.gardetra.xfbpay.net.RequestException;
import com.gardetra.xfbpay.util.PayLogger;
import com.gardetra.xfbpay.model.PayResult;
import com.gardetra.xfbpay.model.TradeInfo;

public final class PayAsyncTask
        extends AsyncTask<TradeInfo, Void, PayResult>
{
    private PayCallback callback;
    private TradeInfo tradeInfo;
    /**
     * Non-null only when the request threw; it tells onPostExecute that the failure was already
     * reported.
     */
    private RequestException error;
    final PayManager payManager;

    public PayAsyncTask(PayManager payManager, PayCallback callback)
    {
        this.payManager = payManager;
        this.callback = callback;
    }

    /**
     * Only params[0] is used. On an error, handleError calls the callback on this background
     * thread. The method then returns null, and onPostExecute reports nothing more.
     */
    protected final PayResult doInBackground(TradeInfo[] params)
    {
        this.tradeInfo = params[0];
        PayResult payResult = null;
        try
        {
            payResult = this.payManager.requester.requestTrade(this.tradeInfo);
        }
        catch (RequestException e)
        {
            this.error = e;
            this.payManager.handleError(this.callback, e);
            e.printStackTrace();
        }
        return payResult;
    }

    protected final void onPostExecute(PayResult result)
    {
        PayLogger.debug("onPostExecute:" + result);
        if (result != null)
            if ("00".equals(result.getData().get("flag")))
            {
                // Any pay method other than "zfbapp" or "wxapp", including null, falls through to
                // the quick payment URL.
                if ("zfbapp".equals(this.tradeInfo.getPaymethod()))
                    this.payManager.startAlipay(this.callback, result);
                else if ("wxapp".equals(this.tradeInfo.getPaymethod()))
                    this.payManager.startWechatPay(this.callback, result);
                else
                    this.payManager.returnQuickPaymentUrl(this.callback, result);
            }
            else
                this.callback.onResult("failed", result.getResponse());
        else if (this.error == null)
            this.callback.onResult("failed", "server_no_param");
    }

    protected final void onPreExecute()
    {
    }
}
