/*
 * Posted by GoodsCountDialog.show. It places the cursor after the last character of the count
 * field, so typing appends, then asks InputMethodManager to show the soft keyboard for that field
 * with no flags.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final GoodsCountDialog owner;
    final EditText editText;

    public ShowKeyboardRunnable(GoodsCountDialog owner, EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.setSelection(editText.getText().toString().length());
        InputMethodManager imm = (InputMethodManager) owner.context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(editText, 0);
    }

}
