/*
 * In edit mode, flips the row checkbox when its name, price or icon is tapped. The checkbox's own
 * GoodsCheckedListener then updates the selection.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

/**
 * 编辑状态下点击商品中的其他元素处理复选框的状态
 *
 */
class RowToggleListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private ViewHolder holder;
	
	public RowToggleListener(ShoppingCartAdapter adapter, ViewHolder holder){
		this.adapter=adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View arg0) {
		holder.goodsCheckBox.setChecked(!holder.goodsCheckBox.isChecked());
	}

}
