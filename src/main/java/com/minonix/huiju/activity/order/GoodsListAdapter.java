/*
 * Binds a list of Goods to rows of a plain list, one row per item in list order. getView reuses
 * recycled rows through a GoodsViewHolder kept in the view's tag, then fills the icon, name, price
 * and amount from the item. setClickable decides whether rows open the goods detail screen through
 * GoodsItemClickListener. It is read on each bind, so set it before the list is shown or refresh
 * the adapter after changing it.
 */
package com.minonix.huiju.activity.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.model.Goods;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private List<Goods> goods = null;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Context context;
	/**
	 * Read on every getView call and false by default, so rows are not clickable unless
	 * setClickable(true) is called.
	 */
	private boolean clickable;

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public GoodsListAdapter(List<Goods> goods, Context context) {
		this.goods = goods;
		this.context = context;
		imageLoader = App.imageLoader;
		// Built once here and reused for every row instead of on each bind.
		displayOptions = DisplayOptions.createOptions(R.drawable.img_goods_180_fail, R.drawable.img_goods_180_default,
				R.drawable.img_goods_180_default);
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
		// The position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder = null;
		// A null convertView means a fresh row, so it is inflated, its child views are found once,
		// and they are cached in the tag so recycled rows skip findViewById.
		if (convertView == null) {
			holder = new GoodsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.goods_icon);
			holder.name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.addCartButton = (ImageView) convertView.findViewById(R.id.add_car_btn);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.original_price);
			holder.count = (TextView) convertView.findViewById(R.id.goods_count_tv);
			// Set only at inflation; this adapter never shows these two views again.
			holder.originalPrice.setVisibility(View.INVISIBLE);
			holder.addCartButton.setVisibility(View.INVISIBLE);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		Goods goods = this.goods.get(position);
		imageLoader.displayImage(goods.getIconUrl(), holder.icon, displayOptions);
		holder.name.setText(goods.getName());
		// Example: a price of 9.9 and an amount of 2 show as "￥9.9" and "X2".
		holder.price.setText("￥" + goods.getPrice());
		holder.count.setText("X" + goods.getAmount());
		holder.count.setVisibility(View.VISIBLE);
		if (clickable) {
			convertView.setOnClickListener(new GoodsItemClickListener(this, goods));
		} else {
			convertView.setFocusable(false);
			convertView.setClickable(false);
		}

		return convertView;
	}

}
