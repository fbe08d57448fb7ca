/*
 * Passes order changes between screens over the in-process local broadcast bus. Both send methods
 * use the same intent action, ORDER_CHANGE, and mark a change or a deletion in the
 * ORDER_CHANGE_ACTION_KEY extra. The order itself travels as a Serializable extra, so one
 * registered receiver gets both kinds. A receiver hands the intent to parseOrderChangeIntent to
 * apply it to its own cached list.
 */
package com.minonix.huiju.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.minonix.common.log.Logger;
import com.minonix.huiju.model.Order;

import java.io.Serializable;
import java.util.List;

public class OrderBroadcasts {
    private static final String tag = OrderBroadcasts.class.getSimpleName();

    private OrderBroadcasts(){}
    private static OrderBroadcasts instance = new OrderBroadcasts();

    public static Order parseOrderFromIntent(Intent intent) {
        // A missing extra gives null. An extra that is some other Serializable makes the cast
        // throw ClassCastException.
        Serializable seri = intent.getSerializableExtra(ORDER_KEY);
        Order order = null;
        if (seri != null) {
            order = (Order)seri;
        }
        Logger.debug(tag,"parseOrderFromIntent,order = " + order);

        return order;
    }

    /**
     * Applies a change or delete intent to orderList in place and returns the carried order, or
     * null if there is none. A delete removes the first element equal to the order by
     * Order.equals. A change finds the first cached order with the same id. If checkStatus is set
     * and the status or comment status differs, that entry is removed; otherwise it is replaced.
     * Example: the cache holds id 7 with status 1, the intent carries id 7 with status 2, and
     * checkStatus is true, so id 7 leaves the list. No matching id leaves the list unchanged.
     */
    public static Order parseOrderChangeIntent(Intent intent, List<Order> orderList, boolean checkStatus) {
        String action = intent.getStringExtra(ORDER_CHANGE_ACTION_KEY);
        Serializable seri = intent.getSerializableExtra(ORDER_KEY);
        Order order = null;
        if (seri == null) {
            return order;
        }
        order = (Order)seri;
        Logger.debug(tag,"parseOrderChangeIntent,action = " + action + ",order = " + order + ",cache = " + orderList);
        if (TextUtils.equals(action, ORDER_DELETE)) {
            orderList.remove(order);
        } else if (TextUtils.equals(action, ORDER_CHANGE)) {
            //先从缓存中更新数据
            for (int i = 0; i < orderList.size(); i++) {
                Order orderCache = orderList.get(i);
                // Ids are compared as int values because they are boxed Integers.
                if (orderCache.getId().intValue() == order.getId().intValue()) {
                    //订单状态或评价状态改变时从原列表删除，否则替换
                    if(checkStatus && (orderCache.getStatus().intValue() != order.getStatus().intValue() || orderCache.getCommentStatus().intValue() != order.getCommentStatus().intValue())){
                        Log.d(tag, "parseOrderChangeIntent() delete id: " + order.getId());
                        orderList.remove(i);
                    }else {
                        Log.d(tag, "parseOrderChangeIntent() change id: " + order.getId());
                        orderList.set(i,order);
                    }
                    break;
                }
            }
        }
        return order;
    }

    public static final String ORDER_CHANGE = "order_change";
    public static final String ORDER_DELETE = "order_delete";
    public static final String ORDER_CHANGE_ACTION_KEY = "order_change_action_key";
    public static final String ORDER_KEY = "order_key";

    /**
     * Only the action is filtered, so the receiver gets both change and delete broadcasts.
     */
    public static final void registerOrderReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ORDER_CHANGE);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static final void unregisterOrderReceiver(Context context, BroadcastReceiver receiver) {
        // Removes the receiver from every filter it was registered with on this bus.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendOrderChangeBroadcast(Context context,Order order){
        Logger.debug(tag, "sendOrderChangeBroadcast,order = "+order );
        Intent intent=new Intent(ORDER_CHANGE);
        intent.putExtra(ORDER_CHANGE_ACTION_KEY,ORDER_CHANGE);
        intent.putExtra(ORDER_KEY,order);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendOrderDeleteBroadcast(Context context,Order order){
        Intent intent=new Intent(ORDER_CHANGE);
        intent.putExtra(ORDER_CHANGE_ACTION_KEY,ORDER_DELETE);
        intent.putExtra(ORDER_KEY,order);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
