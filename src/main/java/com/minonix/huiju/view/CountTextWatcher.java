/*
 * Keeps the dialog's minus button in step with the count field. After each text change it disables
 * the button when the number is 1 or less and enables it otherwise, so the button cannot take the
 * count below 1.
 */
package com.minonix.huiju.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class CountTextWatcher implements TextWatcher {
    final GoodsCountDialog owner;
    final EditText countEdit;
    final View minusButton;

    CountTextWatcher(GoodsCountDialog owner, EditText countEdit, View minusButton) {
        this.owner = owner;
        this.countEdit = countEdit;
        this.minusButton = minusButton;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field, such as one the user has just cleared, leaves the button's state as it
        // was.
        if (!TextUtils.isEmpty(countEdit.getText().toString())) {
            final int val = Integer.parseInt(countEdit.getText().toString());

            if (val <= 1) {
                minusButton.setEnabled(false);
            } else {
                minusButton.setEnabled(true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
