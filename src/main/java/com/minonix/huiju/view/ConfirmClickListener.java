/*
 * Handles the OK button of GoodsCountDialog. It parses the typed count and closes the dialog
 * without notifying anyone when the count is unchanged. It rejects non-numeric text or counts
 * below 1 with a toast and keeps the dialog open. Otherwise it passes the text to the owner's
 * CountChangeListener and then dismisses.
 */
package com.minonix.huiju.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;

class ConfirmClickListener implements View.OnClickListener {

    final GoodsCountDialog owner;
    final EditText countEdit;
    final String originalCount;
    final OptionDialog dialog;

    ConfirmClickListener(GoodsCountDialog owner, EditText countEdit, String originalCount,
            OptionDialog dialog) {
        this.owner = owner;
        this.countEdit = countEdit;
        this.originalCount = originalCount;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

            int count;
            try {
                count = Integer.parseInt(countEdit.getText().toString());
                
                // Comparing the reformatted integer means that, with originalCount "3", an entry
                // of "03" parses to 3, becomes "3" and is treated as unchanged.
                final String strCount = "" + count;
                
                // The unchanged check comes before the lower bound, so an original "0" confirmed
                // as "0" still closes quietly.
                if( TextUtils.equals(originalCount, strCount) ) {
                	dialog.dismiss();
                	return;
                }                        
                             
                
                if( count < 1 ) {
                	Toast.makeText(owner.context, R.string.goods_count_error, Toast.LENGTH_SHORT).show();
                	return;
                }
            } catch ( NumberFormatException e ) {
                Toast.makeText(owner.context, R.string.goods_count_error, Toast.LENGTH_SHORT).show();
                return;
            }

            if (count < 0) {
                Toast.makeText(owner.context, R.string.goods_count_error, Toast.LENGTH_SHORT).show();
                return;
            }
            
            
            if ( owner.listener != null ) {
                // The listener gets the raw field text rather than strCount, so an accepted "05"
                // is passed on as "05".
                owner.listener.onCountChanged(countEdit.getText().toString());
            }

            dialog.dismiss();
        }
}
