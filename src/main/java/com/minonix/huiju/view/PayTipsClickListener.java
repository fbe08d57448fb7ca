/*
 * Shows payment tips for a goods detail header in an OptionDialog. Each tap inflates pay_tips_view
 * and fills two title-and-message pairs from the two GoodsDetailSpec values given at construction,
 * then shows the dialog with a single right button. A null spec hides its pair, so the dialog may
 * show one pair, both or neither.
 */
package com.minonix.huiju.view;

import android.view.View;
import android.widget.TextView;

import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.model.GoodsDetailSpec;

class PayTipsClickListener implements View.OnClickListener {

    final GoodsDetailHeaderView header;

    final GoodsDetailSpec firstSpec;
    final GoodsDetailSpec secondSpec;

    PayTipsClickListener(GoodsDetailHeaderView header, GoodsDetailSpec firstSpec,
            GoodsDetailSpec secondSpec) {

        this.header = header;
        this.firstSpec = firstSpec;
        this.secondSpec = secondSpec;
    }

    @Override
    public void onClick(View v) {
        
        // A new dialog and view are built on every tap, so nothing carries over between taps.
        final OptionDialog dialog = new OptionDialog(header.getContext());
        View customView = View
                .inflate(header.getContext(), R.layout.pay_tips_view, null);
        dialog.setCustomView(customView);

        final TextView zxzfTitleView = (TextView) customView
                .findViewById(R.id.zxzf_title);
        final TextView zxzfMessageView = (TextView) customView
                .findViewById(R.id.zxzf_message);
        final TextView hdfkTitleView = (TextView) customView
                .findViewById(R.id.hdfk_title);
        final TextView hdfkMessageView = (TextView) customView
                .findViewById(R.id.hdfk_message);

        // firstSpec fills the hdfk pair and secondSpec fills the zxzf pair, even though the zxzf
        // views are looked up first.
        if ( firstSpec != null ) {
            hdfkTitleView.setVisibility(View.VISIBLE);
            hdfkMessageView.setVisibility(View.VISIBLE);
            // The title comes from the spec's value and the message from its description.
            hdfkTitleView.setText(firstSpec.getValue());
            hdfkMessageView.setText(firstSpec.getDesc());
        } else {
            hdfkTitleView.setVisibility(View.GONE);
            hdfkMessageView.setVisibility(View.GONE);
        }
        if ( secondSpec != null ) {
            zxzfTitleView.setVisibility(View.VISIBLE);
            zxzfMessageView.setVisibility(View.VISIBLE);
            zxzfTitleView.setText(secondSpec.getValue());
            zxzfMessageView.setText(secondSpec.getDesc());
        } else {
            zxzfTitleView.setVisibility(View.GONE);
            zxzfMessageView.setVisibility(View.GONE);
        }
        // Only a right button is set, with a fixed Chinese label and no click listener of its own.
        dialog.setRightButton("知道了", null);
            
        dialog.show();
    }
}
