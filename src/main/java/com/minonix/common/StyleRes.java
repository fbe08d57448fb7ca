/*
 * Re-exports style and theme ids under their resource names in one final class; each is an id for
 * code that applies a style or theme.
 */
package com.minonix.common;

/**
 * style的常量定义
 */
public final class StyleRes {

	/**
	 * 实心进度条主题
	 */
	public static final int loading_progress_circle = R.style.loading_progress_circle;

	/** 对话框 **/
	public static final int common_dialog = R.style.common_dialog;

	/**
	 * iv_dialog_close
	 */
	public static final int iv_dialog_close = R.style.iv_dialog_close;

	/**
	 * 通讯录Button文本样式
	 */
	public static final int txl_button_text_on_dialog = R.style.txl_button_text_on_dialog;
	/**
	 * 通讯录主Dialog Title样式
	 */
	public static final int txl_dialog_title_textview = R.style.txl_dialog_title_textview;

	/**
	 * 通讯录通讯录列表项Title样式
	 */
	public static final int address_list_item_textview = R.style.address_list_item_textview;
	/**
	 * empty_view_style shares its stem with the empty_view layout in LayoutRes, but the two are
	 * separate ids of different resource kinds.
	 */
	public static final int empty_view_style = R.style.empty_view_style;
	/** 全透明主题  */
	public static final int Transparent_theme = R.style.Transparent_theme;

	/** 主菜单显示效果 **/
	public static final int main_menu_animstyle = R.style.main_menu_animstyle;
	public static final int selectorDialog = R.style.selectorDialog;

}
