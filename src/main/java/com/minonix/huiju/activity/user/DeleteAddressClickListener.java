/*
 * Deletes the address being edited in AddMyAddressActivity by showing a loading dialog and posting
 * the address id to the delete URL. The activity's responseCallback handles the reply.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

import com.minonix.common.view.LoadingDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除收货地址.
 */
class DeleteAddressClickListener implements View.OnClickListener {

    final AddMyAddressActivity activity;

    DeleteAddressClickListener(AddMyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = new LoadingDialog(activity, activity.getString(R.string.eshop_login_loading_text));
        activity.loadingDialog.show();
        Map<String, String> paramsMap = new HashMap<>();
        // String.valueOf turns a null id into the text "null".
        paramsMap.put("id", String.valueOf(activity.addressInfo.getId()));
        ApiClient.getInstance().postWithCommonParams(HttpUrl.addressDeleteUrl, paramsMap, activity.responseCallback);
    }
}
