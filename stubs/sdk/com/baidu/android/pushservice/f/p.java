package com.baidu.android.pushservice.f;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK's statistics sender (com.baidu.android.pushservice.f.p), written from its
 * caller q: a is the context, c whether a send is pending, a(force) sends. The stand-in has nowhere to send
 * statistics to, so a(force) does nothing.
 */
class p {

    Context a;

    boolean c;

    void a(boolean force) {
    }
}
