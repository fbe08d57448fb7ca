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
        a_3 = force;
    }

    public void run() {
        if (!com.baidu.frontia.base.b.a.b(b.a_3)) {
            if (a_2.a(b.a_3)) {
                com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
                return;
            } else {
                return;
            }
        }
        b.a(a_3);
        b.c_3 = false;
    }
}
