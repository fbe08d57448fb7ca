/*
 * Handles the checkout screen's address button, which has two modes told apart by its text. When
 * it reads "edit", the click opens the editor. Otherwise the form is validated, and a valid entry
 * is copied into the address, saved and shown as the summary.
 */
package com.minonix.huiju.activity.order;

import android.text.TextUtils;
import android.view.View;

class SaveAddressListener implements View.OnClickListener {

    final OrderConfirmActivity activity;
    final String label;

    SaveAddressListener(OrderConfirmActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        String title = activity.saveAddressButton.getText().toString();
        // The label is the edit string passed in from bindViews, and showAddressSummary sets the
        // same text, so a match means the summary is showing.
        if (TextUtils.equals(label, title)) {
            activity.showAddressEditor();
        } else if (activity.validateForm()) {
            activity.addressInfo.setUserName(activity.userName);
            activity.addressInfo.setTel(activity.tel);
            activity.addressInfo.setAddress(activity.address);
            activity.addressManager.saveAddress(activity.addressInfo);
            activity.refreshAddressView();
        }
    }

}
