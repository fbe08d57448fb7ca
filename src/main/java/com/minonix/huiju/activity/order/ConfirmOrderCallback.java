/*
 * Handles the reply to an order-creation request from ConfirmOrderClickListener on the confirm
 * screen. On success it first copies the entered name, phone and address into the activity's
 * address info and saves it, whether or not an order came back. If one did, it empties the cart,
 * opens the success screen or the payment screen depending on the chosen pay type, and closes the
 * confirm screen. Each failure path re-enables the submit button, which the click listener
 * disabled before sending.
 */
package com.minonix.huiju.activity.order;

import android.content.Intent;
import android.text.TextUtils;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.payment.PaymentActivity;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.model.Order;

import java.util.List;

class ConfirmOrderCallback extends ResponseHandler<OrderListResponse> {
    final ConfirmOrderClickListener parent;

    ConfirmOrderCallback(ConfirmOrderClickListener confirmOrderClickListener, Class clazz) {
        super(clazz);
        parent = confirmOrderClickListener;
    }

    @Override
    public void onSuccess(OrderListResponse response) {
        parent.activity.addressInfo.setUserName(parent.activity.userName);
        parent.activity.addressInfo.setTel(parent.activity.tel);
        parent.activity.addressInfo.setAddress(parent.activity.address);
        parent.activity.addressManager.saveAddress(parent.activity.addressInfo);
        List<Order> orders = response.getData();
        // The cart is cleared only when an order is returned. With an empty list, the confirm
        // screen stays open with a failure message and the button enabled again for a retry.
        if (!orders.isEmpty()) {
            ShoppingCartManager.getInstance().clearCart();
            // Only the first returned order is carried to the next screen.
            Order order = orders.get(0);
            // If neither pay button is checked, no next screen opens, yet the confirm screen still
            // finishes below.
            if (parent.activity.payTypeGroup.getCheckedRadioButtonId() == R.id.no_pay_xj) {
                OrderCreateSuccess.start(order, parent.activity);
            } else if (parent.activity.payTypeGroup.getCheckedRadioButtonId() == R.id.pay_online) {
                Intent intent = new Intent(parent.activity, PaymentActivity.class);
                intent.putExtra("order", order);
                parent.activity.startActivity(intent);
            }
            parent.activity.finish();
        } else {
            ToastUtils.showFailToast(parent.activity, "下单失败");
            parent.activity.submitButton.setEnabled(true);
        }
        Logger.debug("order", response.toString());
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        // A server message is shown as it is when present; otherwise a fixed failure text is
        // shown.
        if (TextUtils.isEmpty(baseResponse.getErrMsg())) {
            ToastUtils.showFailToast(parent.activity, "下单失败");
        } else {
            ToastUtils.showToast(parent.activity,baseResponse.getErrMsg());
        }
        Logger.debug("order", baseResponse.toString());
        parent.activity.submitButton.setEnabled(true);
    }
}
