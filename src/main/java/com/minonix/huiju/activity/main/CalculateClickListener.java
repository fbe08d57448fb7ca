/*
 * Handles the bottom button of the cart list, which deletes in edit mode and checks out otherwise.
 * Delete sends the adapter's checkedIds to the cart API. Checkout opens order confirmation for a
 * logged-in user and the login screen otherwise.
 */
package com.minonix.huiju.activity.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginActivity;
import com.minonix.huiju.activity.order.OrderConfirmActivity;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.stat.StatHelper;

class CalculateClickListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	/**
	 * Button text captured when the row was bound; it decides which action runs.
	 */
	private String label;
	
	CalculateClickListener(ShoppingCartAdapter adapter,String label){
		this.adapter=adapter;
		this.label = label;
	}
	
	@Override
	public void onClick(View v) {
		
		// Compares the captured label with the delete string, so the action follows the mode at
		// bind time. For example, after setEditMode the rebound button reads delete, and a click
		// then deletes.
		if(TextUtils.equals(adapter.fragment.getActivity().getResources().getString(R.string.delete), label)){
			adapter.cartApi.deleteGoods(adapter.checkedIds, new DeleteCallback(this,
					ShoppingCartResponse.class));
		}
		else{
			// 结算，跳转到订单确认页面
			StatHelper.logEvent("50002");
			// Nothing is started when the fragment has no activity, as happens after it is
			// detached.
			if(adapter.fragment.getActivity() != null){
				if (UserManager.getInstance().isLoggedIn()) {
					adapter.fragment.getActivity().startActivity(new Intent(adapter.fragment.getActivity(),
							OrderConfirmActivity.class));
				} else {
					// 如果没有登录，跳转到登陆界面
					Intent intent = new Intent(adapter.fragment.getActivity(),
							LoginActivity.class);
					adapter.fragment.startActivity(intent);
				}
			}
		}
	}
	
}
