/*
 * Splits the Alipay client's raw result on semicolons and keeps the text inside the braces of the
 * resultStatus and result entries; memo and any other entry is dropped.
 */
package com.gardetra.xfbpay.model;

/**
 * Reads the Alipay client's result "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResultParser
{
    public String resultStatus;
    public String result;

    public AlipayResultParser(String rawResult)
    {
        for (String param : rawResult.split(";"))
        {
            // resultStatus is tested first because it also starts with "result". Example: for
            // "resultStatus={9000}" the prefix "resultStatus={" is 14 characters long and the
            // closing brace is at 18, so the value is "9000".
            if (param.startsWith("resultStatus"))
                resultStatus = valueOf(param, "resultStatus");
            else if (param.startsWith("result"))
                result = valueOf(param, "result");
        }
    }

    private static String valueOf(String param, String key)
    {
        String prefix = key + "={";
        return param.substring(param.indexOf(prefix) + prefix.length(), param.lastIndexOf("}"));
    }

    @Override
    public String toString()
    {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }
}
