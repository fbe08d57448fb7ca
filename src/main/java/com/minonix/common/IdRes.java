/*
 * Re-exports view ids under their resource names in one final class so code can find views in
 * inflated layouts through them; an id only resolves under a root whose layout declares a view
 * with it, and a lookup elsewhere finds no view.
 */
package com.minonix.common;

/**
 * ID常用常量的定义
 */
public final class IdRes {

	/**
	 * 输入框区域
	 */
	public static final int input_layout = R.id.input_layout;

	/**
	 * 清除搜索内容
	 */
	public static final int search_clear = R.id.search_clear;

	/**
	 * 搜索框
	 */
	public static final int search_edittext = R.id.search_edittext;

	/**
	 * 搜索提示
	 */
	public static final int search_tip = R.id.search_tip;

	/**
	 * 加载为空view
	 */
	public static final int empty_view_tv = R.id.empty_view_tv;

	/**
	 * 加载为空view按钮
	 */
	public static final int empty_view_btn = R.id.empty_view_btn;

	public static final int check_importold = R.id.check_importold;

	/**
	 * check, text and textview are generic names; a lookup returns the first matching view under
	 * the root it is called on, so call it on the right root.
	 */
	public static final int check = R.id.check;

	/**
	 * Toast 提示显示textView
	 */
	public static final int toast_text = R.id.toast_text;

	public static final int text = R.id.text;

	public static final int editview = R.id.editview;

	public static final int viewtxt_type = R.id.viewtxt_type;

	public static final int textview = R.id.textview;

	/**
	 * 搜索图标
	 */
	public static final int search_icon = R.id.search_icon;

	public static final int vb_interval = R.id.vb_interval;

	public static final int title_bar = R.id.title_bar;

	/**
	 * These dialog ids resolve only inside a dialog layout that declares them, not on an
	 * activity's own view tree.
	 */
	public static final int generic_dialog_scroll_view = R.id.generic_dialog_scroll_view;
	public static final int dialog_title = R.id.dialog_title;
	public static final int dialog_close = R.id.dialog_close;
	public static final int dialog_root = R.id.dialog_root;
	public static final int checkbox_root= R.id.checkbox_root;

	/**
	 * dialog 选择按钮
	 */
	public static final int btn_choose_left= R.id.btn_choose_left;
	/**
	 * Right counterpart to btn_choose_left above; both are needed to wire a two-button choice.
	 */
	public static final int btn_choose_right= R.id.btn_choose_right;

	public static final int video_item_image=R.id.video_item_image;

	public static final int video_item_label=R.id.video_item_label;

	public static final int common_loading_icon = R.id.common_loading_icon;
	public static final int common_loading_text = R.id.common_loading_text;

	public static final int list_bkg =  R.id.list_bkg;
	public static final int list_item_root =  R.id.list_item_root;
	public static final int bottom_btn =  R.id.bottom_btn;

}
