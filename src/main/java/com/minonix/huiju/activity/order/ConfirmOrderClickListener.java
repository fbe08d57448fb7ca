/*
 * Submit handler on the order confirm screen: it logs a stat event and refuses to go on while the
 * address is still being edited. It then validates the form and posts the address and pay method
 * to the order-create URL, with ConfirmOrderCallback handling the reply.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;
import android.view.View;

import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.stat.StatHelper;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderConfirmActivity activity;

    ConfirmOrderClickListener(OrderConfirmActivity orderConfirmActivity) {
        activity = orderConfirmActivity;
    }

    @Override
    public void onClick(final View v) {
        StatHelper.logEvent("60000");
        // A visible save button labelled with the save string means address edits are not saved
        // yet, so the user is told to save first and nothing is sent.
        if (activity.saveAddressButton.getVisibility() == View.VISIBLE &&
                TextUtils.equals(activity.saveAddressButton.getText(), activity.getString(R.string.save))) {
            ToastUtils.showFailToast(activity.context, activity.getString(R.string.save_address_tip));
        } else if (activity.validateForm()) {
            // Disabled before posting so repeated taps cannot send more orders;
            // ConfirmOrderCallback enables it again on failure.
            activity.submitButton.setEnabled(false);
            Map<String, String> params = new HashMap<>();
            params.put("addressInfo.communityId", activity.addressInfo.getCommunityId() + "");
            params.put("addressInfo.userName", activity.userName);
            params.put("addressInfo.tel", activity.tel);
            params.put("addressInfo.address", activity.address);
            // Pay method is 0 for the no_pay_xj button, 1 for pay_online, and stays -1 if neither
            // is checked.
            String payMethod = "-1";
            if (activity.payTypeGroup.getCheckedRadioButtonId() == R.id.no_pay_xj) {
                payMethod = String.valueOf(0);
            } else if (activity.payTypeGroup.getCheckedRadioButtonId() == R.id.pay_online) {//线上支付
                payMethod = String.valueOf(1);
            }
            params.put("payMethod", payMethod);
            ApiClient.getInstance().postWithCommonParams(HttpUrl.orderCreateUrl, params, new
                    ConfirmOrderCallback(this, OrderListResponse.class));
        }
    }
}
