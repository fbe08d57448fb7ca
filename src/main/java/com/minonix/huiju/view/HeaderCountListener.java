/*
 * Applies a count confirmed in the goods count dialog to a GoodsDetailHeaderView. The text always
 * goes into the count view. When it parses, purchaseCount is updated and the minus button is
 * enabled only above 1.
 */
package com.minonix.huiju.view;

class HeaderCountListener implements CountChangeListener {

    final GoodsDetailHeaderView header;

    HeaderCountListener(GoodsDetailHeaderView header) {
        this.header = header;
    }

    @Override
    public void onCountChanged(String newCount) {
        header.goodsCountView.setText(newCount);

        try {
            header.purchaseCount = Integer.parseInt(newCount);

            if (header.purchaseCount > 1) {
                header.minusButton.setEnabled(true);
            } else {
                header.minusButton.setEnabled(false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
