/*
 * Bottom bar showing the cart's item count and total price, with a cart icon and an add-to-cart
 * button. The constructor fills the views from ShoppingCartManager. A CartUpdateReceiver,
 * registered while the bar is attached to a window, refreshes them on cart broadcasts, and
 * detaching unregisters it. Tapping the cart icon logs an event and opens the third tab.
 */
package com.minonix.huiju.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.common.log.Logger;
import com.minonix.huiju.R;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.notify.Navigator;
import com.minonix.huiju.stat.StatHelper;

public class ShoppingCardBottomBar extends LinearLayout implements View.OnClickListener {

	/**
	 * Package-private so that CartUpdateReceiver can write to them.
	 */
	TextView countView;
	TextView priceView;
	private View addCardButton;
	/**
	 * Created together with the bar, so each bar has its own receiver, registered and unregistered
	 * in the attach and detach callbacks.
	 */
	private BroadcastReceiver receiver = new CartUpdateReceiver(this);

	public ShoppingCardBottomBar(Context context) {
		this(context, null);
	}

	public ShoppingCardBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.shopping_card_bar, this);

		addCardButton = findViewById(R.id.btn_add_shoppingcard);
		countView = (TextView) findViewById(R.id.shopcar_count);
		priceView = (TextView) findViewById(R.id.total_price);

		int totalCount = ShoppingCartManager.getInstance().getTotalAmount();

		// With an empty cart, the count badge is hidden but keeps its layout space, and the price
		// shows zero after the currency sign.
		if (totalCount > 0) {
			String totalPrice = ShoppingCartManager.getInstance().getTotalPriceText();
			countView.setVisibility(View.VISIBLE);
			priceView.setVisibility(View.VISIBLE);
			countView.setText("" + totalCount);
			priceView.setText("\uffe5" + totalPrice);
		} else {
			countView.setVisibility(View.INVISIBLE);
			priceView.setVisibility(View.VISIBLE);
			countView.setText("0");
			priceView.setText("\uffe50.00");
		}
		findViewById(R.id.shopcar_icon).setOnClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.error(ShoppingCardBottomBar.class.getSimpleName(), "onAttachedToWindow");
		// Changes to the cart made before this registration reach the views only when a later
		// broadcast arrives.
		ShoppingCartManager.registerCartReceiver(getContext(), receiver);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.shopcar_icon:
			StatHelper.logEvent("40004");
			Navigator.openTab3(getContext());
			break;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ShoppingCartManager.unregisterCartReceiver(getContext(), receiver);
	}

	/**
	 * A null listener is ignored, and any listener set earlier stays in place.
	 */
	public void setOnAddCardClickLis(OnClickListener lis) {
		if (lis != null) {
			addCardButton.setOnClickListener(lis);
		}
	}
	
	/**
	 * The button's starting visibility comes from the layout; this method only shows it, and
	 * nothing here hides it again.
	 */
	public void showAddCard()
	{
		addCardButton.setVisibility(View.VISIBLE);
	}
}
