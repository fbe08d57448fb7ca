package com.baidu.android.pushservice.f;

import com.baidu.android.pushservice.a_2;

/**
 * 网络可用时发送统计数据
 */
class q implements Runnable {

    final boolean a_3;
    final p b;

    q(p owner, boolean force) {
        b = owner;
        // Stores the owner and the flag that run() later passes to b.a.
        a_3 = force;
    }

    public void run() {
        // If this check fails, nothing is sent and b.c_3 is left unchanged. Only the inner check
        // decides whether anything is logged.
        if (!com.baidu.frontia.base.b.a.b(b.a_3)) {
            if (a_2.a(b.a_3)) {
                com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
                return;
            } else {
                return;
            }
        }
        b.a(a_3);
        // Cleared only after b.a returns normally.
        b.c_3 = false;
    }
}
