/*
 * Shows orders in an ExpandableListView, one group per Order with its order code and status text,
 * and one child row per Goods in that order. Every group is expanded as its header is bound, so
 * all goods rows show without a tap. Only an order's last child row carries the total price and
 * the action button, whose label and handler depend on the order status. Every child row gets an
 * OrderDetailClickListener for its order. deleteOrder posts the delete request and hands the
 * response to DeleteOrderCallback with the order.
 */
package com.minonix.huiju.activity.order;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.OrderStatusTexts;
import com.minonix.common.log.Logger;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the caller's orders list directly, so the caller must notify this adapter after changing
 * it.
 */
public class OrderExpandableAdapter extends BaseExpandableListAdapter {

	private List<Order> orders;
	Context context;
	/**
	 * Needed so getGroupView can expand each group as it is bound.
	 */
	private ExpandableListView listView;		//包含本adapter的view
	private Logger logger = Logger.forTag(OrderExpandableAdapter.class.getSimpleName());
	
	//构造方法
	public OrderExpandableAdapter(List<Order> orders, Context context, ExpandableListView listView) {
		this.orders = orders;
		this.context = context;
		this.listView = listView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are the goods of the order at groupPosition, in list order.
		return orders.get(groupPosition).getGoods().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return orders.get(groupPosition).getGoods().get(childPosition).getId();
	}

	//获取：展开显示的 一个子项View
	@Override
	public View getChildView(int groupPosition, final int position, boolean isLastChild, View convertView,
			ViewGroup parent) {

		final Order order = orders.get(groupPosition);
		List<Goods> lists = order.getGoods();
		final Goods goods = lists.get(position);
		
		//确保convertView有Holder
		OrderItemHolder holder;
		// The tag's type is checked rather than assumed, so a recycled view carrying any other
		// holder is replaced by a fresh inflation.
		if (convertView != null && convertView.getTag() instanceof OrderItemHolder) {
			holder = (OrderItemHolder) convertView.getTag();
			
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_goods_item, null);
			holder = new OrderItemHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.goods_icon);
			holder.name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.count = (TextView) convertView.findViewById(R.id.goods_count);

			holder.totalPrice = (TextView) convertView.findViewById(R.id.total_price);
			holder.optionButton = (TextView) convertView.findViewById(R.id.option_btn);
			holder.actionLayout = convertView.findViewById(R.id.bottom_total_price_layout);
			holder.commentsButton = convertView.findViewById(R.id.comments_btn);
			convertView.setTag(holder);
		}
		//显示评论按钮
		if (order.getCommentStatus() != null && order.getCommentStatus() == 1) {
			// Reached only when the comment status is exactly 1. Null or any other value uses
			// GONE, which also clears the button from recycled rows.
			holder.commentsButton.setVisibility(View.VISIBLE);
			holder.commentsButton.setOnClickListener(new SendCommentClickListener(this, order));
		} else {
			holder.commentsButton.setVisibility(View.GONE);
		}
		
		// The options are rebuilt on every bind, and the loader is the ImageLoader singleton.
		DisplayImageOptions displayOptions = DisplayOptions.createOptions(R.drawable.img_goods_180_fail,
				R.drawable.img_goods_180_default, R.drawable.img_goods_180_default);
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(goods.getIconUrl(), holder.image, displayOptions);
		// Example: an amount of 3 reads "X 3", with a space, unlike the "X3" of GoodsListAdapter.
		holder.count.setText("X " + goods.getAmount());
		holder.name.setText(goods.getName());
		holder.price.setText("￥" + goods.getPrice());
		//listView中最后一项的展现
		if (position == lists.size() - 1) {
			//总价字体颜色处理
			String priceStr = context.getString(R.string.total_price);
			// Example: a 6-character label "Total:" plus "￥25" gives "Total:￥25", so the span
			// covers positions 6 to 9 and colours only the amount.
			String totalPriceStr = "￥" + order.getTotalPrice();
			int labelLength = priceStr.length();
			priceStr = priceStr + totalPriceStr;
			int totalPriceStrLen = totalPriceStr.length();
			SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(priceStr);
			ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(
					R.color.shopping_price_color));
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the colour.
			mSpannableStringBuilder.setSpan(mForegroundColorSpan, labelLength, labelLength + totalPriceStrLen,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.totalPrice.setText(mSpannableStringBuilder);
			// Only the last goods row of an order shows the total and action area. The other rows
			// hide it with GONE.
			holder.actionLayout.setVisibility(View.VISIBLE);
			// A null status hides the button like any other status without an action.
			if (order.getStatus() != null) {
				// Statuses 2 and 1 set up the same delete button with the outlined background.
				if (order.getStatus() == 2) {
					holder.optionButton.setText(R.string.delete_order);
					holder.optionButton.setBackgroundResource(R.drawable.btn_redline);
					holder.optionButton.setTextColor(context.getResources().getColor(R.color.colorff9d00));
					holder.optionButton.setOnClickListener(new DeleteOrderClickListener(this, order, true));
					holder.optionButton.setVisibility(View.VISIBLE);
				} else if (order.getStatus() == 1) {
					holder.optionButton.setText(R.string.delete_order);
					holder.optionButton.setBackgroundResource(R.drawable.btn_redline);
					holder.optionButton.setTextColor(context.getResources().getColor(R.color.colorff9d00));
					holder.optionButton.setOnClickListener(new DeleteOrderClickListener(this, order, true));
					holder.optionButton.setVisibility(View.VISIBLE);
				} else if (order.getStatus() == 4) {
					// Status 4 shows a filled pay button with white text, handled by
					// PaymentClickListener.
					holder.optionButton.setText(R.string.go_to_pay);
					holder.optionButton.setBackgroundResource(R.drawable.btn_red);
					holder.optionButton.setTextColor(context.getResources().getColor(R.color.white));
					
					holder.optionButton.setOnClickListener(new DeleteOrderClickListener(this, order, false));
					holder.optionButton.setOnClickListener(new PaymentClickListener(this, order));
					holder.optionButton.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE keeps the button's space in the layout.
					holder.optionButton.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.optionButton.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.actionLayout.setVisibility(View.GONE);
		}
		// Set on every row, not just the last, so a tap on any goods row of an order reaches
		// OrderDetailClickListener.
		convertView.setOnClickListener(new OrderDetailClickListener(this, order));
		// Runs after the background changes above, because setting a background drawable can
		// replace a view's padding. Left and right become dip15, and top and bottom are kept.
		holder.optionButton.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dip15),
				holder.optionButton.getPaddingTop(), context.getResources().getDimensionPixelOffset(R.dimen.dip15),
				holder.optionButton.getPaddingBottom());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return orders.get(groupPosition).getGoods().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return orders.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return orders.get(groupPosition).getId();
	}

	//获取：一个父项View（本例是 “订单号”）
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final Order order = orders.get(groupPosition);
		OrderTextHolder holder = null;
		
		//确保convertView有Holder
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.order_list_title, null);
			holder = new OrderTextHolder();
			holder.title = (TextView) convertView.findViewById(R.id.order_code);
			holder.content = (TextView) convertView.findViewById(R.id.order_status);
			convertView.setTag(holder);
		} else {
			holder = (OrderTextHolder) convertView.getTag();
		}
		holder.title.setText(order.getOrderCode());
		//订单状态的显示
		Integer status = order.getStatus();
		// A null status clears the text so a recycled header does not keep the previous order's
		// status. Otherwise the status maps to a string resource id through OrderStatusTexts.
		if (status != null) {
			holder.content.setText(OrderStatusTexts.orderStatusNames.get(status).intValue());
		} else {
			holder.content.setText(null);
		}
		// Runs on every header bind, so a group the user collapses is expanded again the next time
		// its header is bound.
		listView.expandGroup(groupPosition);		//组件默认直接展开
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows react to taps through the click listeners set in getChildView, not through
		// selection.
		return false;
	}

	//删除订单
	final void deleteOrder(Order order) {
		// The order id, as a string, is the only parameter added here. DeleteOrderCallback
		// receives this adapter and the order to handle the response.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", order.getId() + "");
		ApiClient.getInstance().postWithCommonParams(HttpUrl.orderDeleteUrl, params,
				new DeleteOrderCallback(this, BaseResponse.class, order));

	}
}
