/*
 * Applies the select-all box to every row. Checking puts every goods id into checkedIds, and
 * unchecking empties it. allChecked is set to match before the list is redrawn, so each row's
 * checkbox is rebound from checkedIds.
 */
package com.minonix.huiju.activity.main;

import android.widget.CompoundButton;

import com.minonix.huiju.model.BaseGoods;

/**
 * 全选按钮被点击的事件
 */
class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppingCartAdapter adapter;
	
	SelectAllListener(ShoppingCartAdapter adapter){
		this.adapter=adapter;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (!isChecked) {
			adapter.checkedIds.clear();
		} else {
			for (BaseGoods goods : adapter.goods) {
				adapter.checkedIds.put(goods.getId(), isChecked);
			}
		}
		adapter.allChecked=isChecked;
		adapter.notifyDataSetChanged();
		
	}

}
