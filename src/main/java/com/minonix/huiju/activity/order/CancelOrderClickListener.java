/*
 * Click handler for the confirm button of the cancel-order dialog: it reads the chosen reason from
 * the dialog's radio group and posts it with the order id to the cancel URL. The dialog stays open
 * until CancelOrderCallback answers, which dismisses it on both success and failure.
 */
package com.minonix.huiju.activity.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.minonix.common.view.OptionDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

class CancelOrderClickListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final RadioGroup reasonGroup;
	final View reasonView;
	final OptionDialog dialog;


	CancelOrderClickListener(OrderDetailActivity orderDetailActivity, RadioGroup radioGroup, View view, OptionDialog optionDialog) {
		activity = orderDetailActivity;
		reasonGroup = radioGroup;
		reasonView = view;
		dialog = optionDialog;


	}

    @Override
    public void onClick(View v) {
        int checkedRadioButtonId = reasonGroup.getCheckedRadioButtonId();
        // With no selection the user is asked to pick a reason and nothing is sent.
        if (checkedRadioButtonId == View.NO_ID) {
            ToastUtils.showPlainToast(activity.context, activity.context.getString(R.string.reason_title));
        } else {
            // The checked id is looked up inside the dialog's view, and that button's visible
            // label becomes the reason text sent to the server, so changing a label changes what
            // is submitted.
            RadioButton rb = (RadioButton) reasonView.findViewById(checkedRadioButtonId);
            String reason = rb.getText().toString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", activity.order.getId() + "");
            params.put("reason", reason);
            ApiClient.getInstance().postWithCommonParams(HttpUrl.orderCancelUrl, params, new
                    CancelOrderCallback(this, BaseResponse.class));
        }
    }

}
