/*
 * Wraps one JSON answer from the gateway. The constructor walks the keys once, copying each value
 * into the map and appending a URL-encoded pair to the query string. After that, the getters only
 * read what was built, and neither form changes.
 */
package com.gardetra.xfbpay.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A gateway answer: getData() holds its JSON keys (flag, payContent, quickPaymentUrl, tradestate,
 * msg...), getResponse() the same keys as "k=v&..." with URL-encoded values.
 */
public class PayResult
{
    private final Map<String, Object> data = new HashMap<String, Object>();
    private final StringBuilder response = new StringBuilder();

    public PayResult(JSONObject json) throws UnsupportedEncodingException
    {
        Iterator<String> keys = json.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            data.put(key, json.opt(key));
            if (response.length() > 0)
                response.append('&');
            // Values go through String.valueOf, so numbers, nested objects and JSON null are
            // encoded as their text form. Pairs follow the order that json.keys() returns.
            response.append(key).append('=').append(URLEncoder.encode(String.valueOf(json.opt(key)), "UTF-8"));
        }
    }

    public Map<String, Object> getData()
    {
        return data;
    }

    public String getResponse()
    {
        return response.toString();
    }

    /**
     * The trade state the gateway reported (wait, completed...), null when it sent none.
     */
    public String getState()
    {
        // The cast means a non-string tradestate throws ClassCastException instead of returning
        // null.
        return (String) data.get("tradestate");
    }

    @Override
    public String toString()
    {
        return getResponse();
    }
}
