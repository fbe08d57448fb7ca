/*
 * Decrements the dialog's count field by one on each tap. It leaves the lower limit to
 * CountTextWatcher, which disables this button at 1 or less. Text that is not an integer,
 * including an empty field, shows the count-error toast instead.
 */
package com.minonix.huiju.view;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.minonix.huiju.R;

class MinusClickListener implements View.OnClickListener {
    final GoodsCountDialog owner;
    final EditText countEdit;

    MinusClickListener(GoodsCountDialog owner, EditText countEdit) {
        this.owner = owner;
        this.countEdit = countEdit;
    }

    @Override
    public void onClick(View v) {
        try {
            int count = Integer.parseInt(countEdit.getText().toString());

            countEdit.setText("" + (count - 1));
        } catch (NumberFormatException e) {
            Toast.makeText(owner.context, R.string.goods_count_error, Toast.LENGTH_SHORT).show();
        }

    }
}
