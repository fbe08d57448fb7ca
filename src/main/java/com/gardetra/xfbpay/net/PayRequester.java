/*
 * Sends form-encoded POSTs to the payment gateway and turns each JSON reply into a PayResult.
 * requestTrade posts the parsed trade string, and confirmPay posts the five fields of a finished
 * payment. Both go through post, which checks connectivity, builds the body, appends the method
 * name to the base URL and maps every failure to a RequestException code. The shared instance
 * holds only the application context. Calls block on the network, so they must run off the UI
 * thread.
 */
package com.gardetra.xfbpay.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gardetra.xfbpay.model.PayResult;
import com.gardetra.xfbpay.model.TradeInfo;
import com.gardetra.xfbpay.util.PayLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the payment gateway (setting "xfbpay.gatewayUrl"): form POSTs answered by JSON.
 * Called off the UI thread (PayAsyncTask, PayRunnable).
 */
public class PayRequester
{
    /**
     * Used when the system property xfbpay.gatewayUrl is unset. The method name is appended with
     * no separator, so any replacement base must end with a slash.
     */
    private static final String DEFAULT_GATEWAY_URL = "http://127.0.0.1:8080/xfbpay/";
    private static PayRequester requester;
    private final Context context;

    /**
     * Creates the shared instance on first use. The first caller's context is used, and the
     * contexts of later callers are ignored.
     */
    public static PayRequester getInstance(Context context)
    {
        if (requester == null)
            requester = new PayRequester(context);
        return requester;
    }

    private PayRequester(Context context)
    {
        // Keeps the application context rather than the caller's, so the long-lived instance does
        // not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Asks the gateway for the trade: flag "00" with payContent (Alipay, WeChat) or
     * quickPaymentUrl (quick pay).
     */
    public PayResult requestTrade(TradeInfo tradeInfo) throws RequestException
    {
        return post("requestTrade", tradeInfo.getParams());
    }

    /**
     * Asks the gateway for the state of the trade after the payment: tradestate and msg.
     */
    public PayResult confirmPay(String tradeNo, String merId, String payMethod, String payKey, String resultInfo) throws RequestException
    {
        // LinkedHashMap keeps these fields in this order in the body. The keys here are payMethod
        // and payKey, not the paymethod and paykey of the trade string.
        Map<String, String> form = new LinkedHashMap<String, String>();
        form.put("tradeNo", tradeNo);
        form.put("merId", merId);
        form.put("payMethod", payMethod);
        form.put("payKey", payKey);
        form.put("resultInfo", resultInfo);
        return post("confirmPay", form);
    }

    private PayResult post(String method, Map<String, String> form) throws RequestException
    {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Fails with code 0 before any connection is opened when no active network is connected.
        if (network == null || !network.isConnected())
            throw new RequestException(0, "no network");
        try
        {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : form.entrySet())
            {
                if (body.length() > 0)
                    body.append('&');
                // A null value is sent as an empty string, so a null resultInfo becomes
                // "resultInfo=". Keys are written without encoding.
                body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            URL url = new URL(System.getProperty("xfbpay.gatewayUrl", DEFAULT_GATEWAY_URL) + method);
            PayLogger.debug("POST " + url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Fifteen-second limits for connecting and for reading. Exceeding either raises an
            // IOException, which is reported as code 4.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes code 1 with the status in the message, and the
            // reply body is never read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new RequestException(1, "HTTP " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the whole reply before decoding it, so multibyte UTF-8 characters split
            // across 4096-byte chunks stay intact.
            for (int count; (count = in.read(buffer)) != -1; )
                text.write(buffer, 0, count);
            in.close();
            connection.disconnect();
            // A reply that is not a JSON object gives code 5. An UnsupportedEncodingException from
            // PayResult is an IOException, so it gives code 4.
            return new PayResult(new JSONObject(text.toString("UTF-8")));
        }
        catch (IOException e)
        {
            throw new RequestException(4, e.toString());
        }
        catch (JSONException e)
        {
            throw new RequestException(5, e.toString());
        }
    }
}
