package com.minonix.huiju.activity.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cart row, found once at inflation. The holder is stored as the row's tag and reused
 * when the row is recycled.
 */
class ViewHolder {
	View divider;// 分割线
	View titleLayout;//商品标题
	CheckBox titleCheckBox;//店铺全选按钮
	CheckBox goodsCheckBox;// 编辑状态下选择每个商品的按钮
	ImageView goodsIcon;//商品图片
	TextView goodsName;//商品名称
	TextView goodsPrice;//商品价格
	TextView goodsCount;//商品的个数
	ImageView minusButton;//减按钮
	ImageView addButton;//加按钮
	View totalPriceLayout;//底部总价栏
	TextView totalPrice;//总价
	TextView calculateButton;//结算或删除按钮
	TextView goodsTitle;//店铺名称
	View goodsContent;//整个商品
}
