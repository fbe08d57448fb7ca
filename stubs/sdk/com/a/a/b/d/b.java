package com.a.a.b.d;

/**
 * Stand-in for the WeChat SDK's base response (com.a.a.b.d.b), written from its caller WxResultCallback: field a
 * is the error code, 0 paid, -1 failed, -2 cancelled.
 */
public class b
{
    public int a;
}
