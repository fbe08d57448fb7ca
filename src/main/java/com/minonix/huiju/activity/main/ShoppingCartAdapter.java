/*
 * Binds cart goods to list rows and holds the state the row listeners share: goods list, checked
 * ids, select-all flag, edit mode and total price. Each getView reuses or inflates a row and binds
 * the mode-dependent parts through bindItem. It then binds goods text, image, quantity buttons and
 * check state, and finally sets name, price and icon clicks by mode. Every mode or price change
 * ends in notifyDataSetChanged, which rebinds visible rows, so listeners are recreated with
 * current values on each bind.
 */
package com.minonix.huiju.activity.main;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.R;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.model.BaseGoods;
import com.minonix.huiju.model.Goods;

import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
	/**
	 * The same list object the fragment refills in place, so its changes show after
	 * notifyDataSetChanged.
	 */
	List<Goods> goods;
	ShoppingCartFragment fragment;
	
	/**被选中的商品列表*/
	SparseArray<Boolean> checkedIds = new SparseArray<Boolean>();
	/**标记全选或取消全选事件*/
	boolean allChecked = false;
	/**
	 * Price text shown after the currency sign in the total bar; the fragment passes an empty
	 * string at first.
	 */
	private String price;
	/**
	 * Null until setEditMode or setNormalMode runs; wherever it is compared, null behaves like
	 * NORMAL.
	 */
	private EditState mode;
	/**
	 * One shared listener, attached to the title checkbox of whichever row is bound.
	 */
	private SelectAllListener selectAllListener;
	ShoppingCartManager cartApi = ShoppingCartManager.getInstance();
	
	public ShoppingCartAdapter(List<Goods> goods,
			ShoppingCartFragment fragment, String price) {
		this.goods = goods;
		this.fragment = fragment;
		this.price = price;
		selectAllListener = new SelectAllListener(this);
	}
	
	public void setEditMode(){
		mode = EditState.EDIT;
		notifyDataSetChanged();
	}
	
	public void setPrice(String price){
		this.price = price;
		notifyDataSetChanged();
	}
	
	public void setNormalMode(){
		mode = EditState.NORMAL;
		// Leaving edit mode also drops every selection.
		checkedIds.clear();
		notifyDataSetChanged();
		allChecked = false;
	}
	
	public EditState getEditMode(){
		return mode;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		// A null convertView means no recycled row is available. The new row's views are looked up
		// once and kept in a ViewHolder stored as the view tag, which the else branch reads back.
		if (convertView == null) {
			view = fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.shopping_cart_list_item, null);
			holder = new ViewHolder();
			holder.divider = view.findViewById(R.id.shopping_type_divider);
			holder.titleLayout = view.findViewById(R.id.goods_title_layout);
			holder.titleCheckBox = (CheckBox) view.findViewById(R.id.goods_title_checkbox);
			
			
			holder.goodsCheckBox = (CheckBox) view.findViewById(R.id.goods_checkbox);
			holder.goodsIcon = (ImageView) view.findViewById(R.id.goods_icon);
			holder.goodsName = (TextView) view.findViewById(R.id.goods_name);
			holder.goodsPrice = (TextView) view.findViewById(R.id.goods_price);
			holder.goodsCount = (TextView) view.findViewById(R.id.goods_count);
			holder.minusButton = (ImageView) view.findViewById(R.id.goods_minus_btn);
			holder.addButton = (ImageView) view.findViewById(R.id.goods_add_btn);
			holder.totalPriceLayout = view.findViewById(R.id.bottom_total_price_layout);
			holder.totalPrice = (TextView) view.findViewById(R.id.total_price);
			holder.calculateButton = (TextView) view.findViewById(R.id.calculate_btn);
			holder.goodsTitle = (TextView)view.findViewById(R.id.goods_title);
			holder.goodsContent = view.findViewById(R.id.goods_content);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Mode-dependent parts are bound first; they depend on mode, price and the row's position
		// in the list.
		bindItem(position, holder);

		Goods good = goods.get(position);
		
		//the options
		DisplayImageOptions option = DisplayOptions.createOptions(
				R.drawable.img_goods_180_fail,
				R.drawable.img_goods_180_default,
				R.drawable.img_goods_180_default);
		//show the icons
		ImageLoader.getInstance()
				.displayImage(good.getIconUrl(),holder.goodsIcon,option);

		holder.goodsName.setText(good.getName());
		// A non-empty promotion price is shown instead of the normal price.
		holder.goodsPrice.setText("￥" + (TextUtils.isEmpty(good.getPromotionPrice()) ? 
				good.getPrice() : good.getPromotionPrice()));
		holder.goodsCount.setText(good.getAmount() + "");
		// A new listener on each bind, so a recycled row points at the goods it now shows.
		holder.goodsCount.setOnClickListener(new AmountClickListener(this,good));

		//bind the item
		bindQuantityButtons(holder, good);
		bindCheckState(holder,good);

		// Name, price and icon either toggle the checkbox in edit mode or open the detail page in
		// normal mode. Setting them on each bind replaces the listener left over from the row's
		// previous goods.
		if (mode == EditState.EDIT) {
			RowToggleListener rowListener = new RowToggleListener(this,holder);
			holder.goodsName.setOnClickListener(rowListener);
			holder.goodsPrice.setOnClickListener(rowListener);
			holder.goodsIcon.setOnClickListener(rowListener);
		} else {
			//点击商品跳转到商品详情
			GoodsDetailClickListener detailListener = new GoodsDetailClickListener(this,good.getId());
			holder.goodsName.setOnClickListener(detailListener);
			holder.goodsPrice.setOnClickListener(detailListener);
			holder.goodsIcon.setOnClickListener(detailListener);
		}
		
		return view;
	}
	
	/**
	 * 绑定与列表项相关的内容 
	 */
	private void bindItem(int position, ViewHolder holder) {
		
		if (mode == EditState.EDIT) {
			//设置CheckBox复选框可见
			holder.goodsCheckBox.setVisibility(View.VISIBLE);
			//设置底部的结算按钮为删除按钮样式
			holder.calculateButton.setBackgroundResource(R.drawable.btn_redline);
			//设置按钮文字为删除
			holder.calculateButton.setText(R.string.delete);
			holder.titleCheckBox.setButtonDrawable(R.drawable.checked_background);
			holder.titleCheckBox.setEnabled(true);
			holder.calculateButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.colorff9d00));
			//设置全选单选框可见
			holder.titleCheckBox.setVisibility(View.VISIBLE);
		} else {
			//隐藏CheckBox复选框
			holder.goodsCheckBox.setVisibility(View.GONE);
			//设置底部的结算按钮为结算样式
			holder.calculateButton.setBackgroundResource(R.drawable.btn_red);
			holder.calculateButton.setTextColor(fragment.getActivity().getResources().getColor(R.color.white));
			//设置按钮文字为结算
			holder.calculateButton.setText(R.string.shopping_cart_calculate);
			holder.titleCheckBox.setEnabled(false);
			holder.titleCheckBox.setVisibility(View.GONE);
		}
		// setBackgroundResource can take padding from the new drawable, so the left and right
		// padding is set to the dip20 dimension afterwards while the vertical padding is kept.
		holder.calculateButton.setPadding(fragment.getActivity().getResources().getDimensionPixelOffset(R.dimen.dip20),
				holder.calculateButton.getPaddingTop(),fragment.getActivity().getResources().getDimensionPixelOffset(R.dimen.dip20), 
				holder.calculateButton.getPaddingBottom());
		String typeStr = fragment.getActivity().getString(R.string.total_price);
		String priceStr = "￥"+price;
		// The label span covers the label and the price span the rest. For example, a price of
		// 12.50 gives "￥12.50", 6 chars, coloured from the label's end to label length + 6.
		int len = typeStr.length()+priceStr.length();
		SpannableStringBuilder style=new SpannableStringBuilder(typeStr+priceStr);
		ForegroundColorSpan labelColor = new ForegroundColorSpan(fragment.getResources().getColor(R.color.address_item_title_color));
		ForegroundColorSpan priceColor = new ForegroundColorSpan(fragment.getResources().getColor(R.color.shopping_price_color));
		style.setSpan(labelColor,0,typeStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(priceColor,typeStr.length(),len,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.totalPrice.setText(style);
		// Only the last row shows the total bar and gets the bottom-button listener. With 3 goods,
		// rows 0 and 1 hide it and row 2 shows it. A single goods row is both first and last, so
		// it shows the bar.
		if(position == 0 || goods.size() == 1) {
			if(goods.size() == 1){
				holder.totalPriceLayout.setVisibility(View.VISIBLE);	
				// The label is read from the button text set just above, so it is delete in edit
				// mode and checkout otherwise.
				holder.calculateButton.setOnClickListener(new CalculateClickListener(this,holder.calculateButton.getText().toString()));
			}
			else {
				holder.totalPriceLayout.setVisibility(View.GONE);
			}
			
		}
		else {
			if (position < goods.size() - 1) {
				holder.totalPriceLayout.setVisibility(View.GONE);
			} else {
				holder.totalPriceLayout.setVisibility(View.VISIBLE);
				holder.calculateButton.setOnClickListener(new CalculateClickListener(this,holder.calculateButton.getText().toString()));
			}
		}
		//只显示第一个list的全选框和标题
		if (position == 0 || goods.size() == 1) {
			holder.divider.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.VISIBLE);
		} else {
			//默认隐藏全选框和标题
			holder.divider.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 绑定复选框选中的状态 
	 */
	private void bindCheckState(ViewHolder holder,BaseGoods good) {
		//刷新时ListView的item项的复用问题,先去掉事件然后再设置
		holder.goodsCheckBox.setOnCheckedChangeListener(null);
		// checkedIds holds only checked ids, so a missing entry means unchecked.
		Boolean checked = checkedIds.get(good.getId());
		if (checked == null) {
			holder.goodsCheckBox.setChecked(false);
		} else {
			holder.goodsCheckBox.setChecked(checked);
		}
		// The listener is attached after setChecked so that binding does not fire
		// GoodsCheckedListener and change checkedIds or allChecked.
		holder.goodsCheckBox.setOnCheckedChangeListener(new GoodsCheckedListener(this,good));
		// Same for the title box: calling setChecked with selectAllListener attached could clear
		// or fill checkedIds during a rebind.
		holder.titleCheckBox.setOnCheckedChangeListener(null);
		holder.titleCheckBox.setChecked(allChecked);
		holder.titleCheckBox.setOnCheckedChangeListener(selectAllListener);
	}

	/**
	 * 绑定加减按钮点击的事件
	 */
	private void bindQuantityButtons(ViewHolder holder,Goods good) {
		int amount = good.getAmount();
		int goodsId = good.getId();
		// At amounts of 1 or below the minus button is disabled, so a tap cannot ask for 0 or
		// less.
		if (amount <= 1) {
			holder.minusButton.setEnabled(false);
		}else{
			holder.minusButton.setEnabled(true);
		}
		
		// Both listeners keep this bind's amount; after a change the cart reply triggers a rebind
		// with the new value.
		holder.minusButton.setOnClickListener(new QuantityMinusListener(this,goodsId,amount));

		holder.addButton.setOnClickListener(new QuantityPlusListener(this,goodsId,amount));
	}
}
