/*
 * Opens the hot-sale listing. On a tap it logs a statistics event and starts GoodsCategoryActivity
 * from the HotSaleView's context, titled with the hotsale string and given the fixed arguments 1
 * and null.
 */
package com.minonix.huiju.view;

import android.view.View;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.GoodsCategoryActivity;
import com.minonix.huiju.stat.StatHelper;

class HotSaleClickListener implements View.OnClickListener {

    final HotSaleView hotSaleView;

    HotSaleClickListener(HotSaleView hotSaleView) {
        this.hotSaleView = hotSaleView;
    }

    @Override
    public void onClick(View v) {
        StatHelper.logEvent("10302");
        hotSaleView
                .getContext()
                .startActivity(
                        GoodsCategoryActivity.newIntent(hotSaleView.getContext(), hotSaleView
                                .getContext().getString(R.string.hotsale),
                                1, null));
    }

}
