/*
 * Runs a send on its owner p. If the check on p.a fails, it returns, logging only when a second
 * check allows. Otherwise it calls p.a with the stored flag and then clears p.c.
 */
package com.baidu.android.pushservice.f;

/**
 * 网络可用时发送统计数据
 */
class q implements Runnable {

    final boolean a;
    final p b;

    q(p owner, boolean force) {
        b = owner;
        a = force;
    }

    public void run() {
        if (!com.baidu.frontia.base.b.a.b(b.a)) {
            if (com.baidu.android.pushservice.a.a(b.a)) {
                com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
                return;
            } else {
                return;
            }
        }
        b.a(a);
        b.c = false;
    }
}
