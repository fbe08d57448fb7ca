/*
 * Parses the merchant's "k=v&..." trade string into an insertion-ordered map, which requestTrade
 * posts back as its form in the same order. The getters read single keys and give null when a key
 * is absent.
 */
package com.gardetra.xfbpay.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The trade string "k=v&..." handed to PayLauncher.pay (merId, paykey, totalfee, tradeNo, subject,
 * body, orderTiem, notifyUrl, paymethod, userid), kept in its order as sent to requestTrade.
 */
public class TradeInfo
{
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public TradeInfo(String tradeInfo)
    {
        for (String pair : tradeInfo.split("&"))
        {
            int index = pair.indexOf('=');
            // Pairs with no '=' or an empty key are skipped, and only the first '=' splits, so
            // "a=b=c" maps a to "b=c". Values are kept as given, without URL-decoding, and a
            // repeated key keeps its first position but takes the later value.
            if (index > 0)
                params.put(pair.substring(0, index), pair.substring(index + 1));
        }
    }

    public Map<String, String> getParams()
    {
        return params;
    }

    public String getTradeNo()
    {
        return params.get("tradeNo");
    }

    public String getMerId()
    {
        return params.get("merId");
    }

    public String getPaymethod()
    {
        return params.get("paymethod");
    }

    public String getPaykey()
    {
        return params.get("paykey");
    }
}
