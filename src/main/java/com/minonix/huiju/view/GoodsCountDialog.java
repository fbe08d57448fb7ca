/*
 * Builds and shows a count editor inside an OptionDialog. show inflates the layout, fills the
 * count field, and wires cancel, minus, plus, OK and a text watcher, each a small listener that
 * holds this object for its context and listener fields. Minus and plus only edit the field text,
 * and the watcher toggles the minus button. Only the OK handler forwards a valid, changed count to
 * the CountChangeListener. A delayed task then moves the cursor to the end and raises the soft
 * keyboard.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;

/**
 * 商品数量弹出框
 * 
 */
public class GoodsCountDialog {

    /**
     * May stay null; the OK handler checks for that and then only closes the dialog.
     */
    CountChangeListener listener;
    Context context;

    public GoodsCountDialog(Context c) {
        context = c;
    }

    public void setListener(CountChangeListener l) {
        listener = l;
    }

    public void show(String count) {
        OptionDialog dialog = new OptionDialog(context);

        View container = LayoutInflater.from(context).inflate(R.layout.update_goods_count_dialog,
                null);
        
        dialog.setContentView(container);
      

        // add event listeners
        container.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, dialog));
		
        final EditText countEdit = (EditText) container.findViewById(R.id.goods_count);
        countEdit.setText(count);

        final View minusButton = container.findViewById(R.id.goods_minus_btn);

        countEdit.addTextChangedListener(new CountTextWatcher(this, countEdit, minusButton));

        minusButton.setOnClickListener(new MinusClickListener(this, countEdit));

        container.findViewById(R.id.goods_add_btn).setOnClickListener(new PlusClickListener(this, countEdit));

        // The count passed to show is kept as the baseline that the OK handler compares against.
        container.findViewById(R.id.ok).setOnClickListener(new ConfirmClickListener(this, countEdit, count, dialog));

        dialog.show();

        // The first setText ran before the watcher was added. This one fires the watcher, so the
        // minus button starts disabled for a count of 1 or less.
        countEdit.setText(count);
        
        Handler handler = new Handler();
        // ShowKeyboardRunnable runs 500 ms later through a Handler bound to the calling thread's
        // Looper, so show must be called on a thread that has one.
        handler.postDelayed(new ShowKeyboardRunnable(this, countEdit), 500);
    }

}
