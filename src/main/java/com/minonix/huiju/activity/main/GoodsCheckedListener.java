/*
 * Keeps the adapter's selection in step with one row's checkbox. Checking adds the goods id to
 * checkedIds and sets allChecked once every row is selected. Unchecking removes the id and clears
 * allChecked. Either way the list is redrawn so the select-all box follows.
 */
package com.minonix.huiju.activity.main;

import android.widget.CompoundButton;

import com.minonix.common.log.Logger;
import com.minonix.huiju.model.BaseGoods;

class GoodsCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppingCartAdapter adapter;
	final BaseGoods goods;
	
	GoodsCheckedListener(ShoppingCartAdapter adapter,BaseGoods goods){
		this.adapter=adapter;
		this.goods=goods;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if(isChecked){
			// 将选中的商品的id和选中状态缓存下来
			adapter.checkedIds.put(goods.getId(), isChecked);
			// Counts against the whole list: with 3 goods, the third check makes the size 3 and
			// turns select-all on.
			if(adapter.checkedIds.size()==adapter.goods.size()){
				//全选标量更新
				adapter.allChecked=true;
			}
			
		}else{
			// 将选中的商品的id和选中状态移除
			adapter.checkedIds.remove(goods.getId());
			//全选标量更新
			adapter.allChecked=false;
		}
		//更新列表项和全选按钮
		adapter.notifyDataSetChanged();
		Logger.debug("checkbox","id = " + goods.getId()
				+ ",checked = " + isChecked + ",checkIds = "
				+ adapter.checkedIds);
		
	}

}
