/*
 * Maps numeric order-status and pay-type codes to string resource ids, filled once in a static
 * block.
 */
package com.minonix.common;

import java.util.HashMap;
import java.util.Map;

public final class OrderStatusTexts {
    public static final Map<Integer, Integer> orderStatusNames = new HashMap<Integer, Integer>();
    public static final Map<Integer, Integer> payTypeNames = new HashMap<Integer, Integer>();
    static {
        // An unlisted code makes get return null, so callers need a fallback before resolving
        // text.
        orderStatusNames.put(0, StringRes.order_wait_receive);
        orderStatusNames.put(1, StringRes.order_end);
        orderStatusNames.put(2, StringRes.order_cancle);
        orderStatusNames.put(3, StringRes.order_wait_comment);
        orderStatusNames.put(4, StringRes.order_waiting);
        payTypeNames.put(0, StringRes.no_pay);
        payTypeNames.put(1, StringRes.pay_online);
    }
}
