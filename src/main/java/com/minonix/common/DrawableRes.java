/*
 * Maps drawable resources to int fields of one final class so other code refers to images and
 * backgrounds through these names. Each field holds the id of the drawable with exactly the same
 * name, so renaming a drawable resource needs the matching field renamed too, or this class stops
 * compiling.
 */
package com.minonix.common;

/**
 * Drawable 资源文件代码映射
 */
public final class DrawableRes {
	/**
	 * Scroll bar background
	 */
	public static final int scrollbar_bg = R.drawable.scrollbar_bg;
	
	/**
	 * tips success icon
	 */
	public static final int icon_tips_success = R.drawable.icon_tips_success;
	
	/**
	 * tips fail icon
	 */
	public static final int icon_tips_fail = R.drawable.icon_tips_fail;
	
	/**
	 * gcd dialog right icon
	 */
	public static final int gcd_dialog_right_icon = R.drawable.gcd_dialog_right_icon;
	
	/**
	 * dot_banner_selected
	 */
	public static final int dot_banner_selected = R.drawable.dot_banner_selected;
	
	/**
	 * dot_banner_unselected
	 */
	public static final int dot_banner_unselected = R.drawable.dot_banner_unselected;
	
	/**
	 * unchecked
	 */
	public static final int unchecked = R.drawable.unchecked;
	
	/**
	 * checked
	 */
	public static final int checked = R.drawable.checked;
	
	/**
	 * batch checked
	 */
	public static final int batch_checked = R.drawable.batch_checked;
	
	/**
	 * batch unchecked
	 */
	public static final int batch_unchecked = R.drawable.batch_unchecked;
	
	/**
	 * 加载旋转图片
	 */
	public static final int loading_progress_rotate = R.drawable.loading_progress_rotate;
	
	/**
	 * 加载图图片2
	 */
	public static final int common_loading_circle2 = R.drawable.common_loading_circle2;
	
	/**
	 * btn_batch_right and btn_batch_right1 are two distinct drawables; the trailing 1 is part of
	 * the name.
	 */
	public static final int btn_batch_right = R.drawable.btn_batch_right;
	
	public static final int btn_batch_right1 = R.drawable.btn_batch_right1;

	public static final int bg_contacts_dialog_bottom = R.drawable.bg_contacts_dialog_bottom;

	public static final int bg_dialog = R.drawable.bg_dialog;

	public static final int bg_tips = R.drawable.bg_tips;

	/**
	 * btn_red is exported beside btn_red_n and btn_red_p, and the redline and white buttons follow
	 * the same pattern with _d and _n; each suffix is its own id.
	 */
	public static final int btn_red = R.drawable.btn_red;

	public static final int btn_red_n = R.drawable.btn_red_n;

	public static final int btn_red_p = R.drawable.btn_red_p;

	public static final int btn_redline = R.drawable.btn_redline;

	public static final int btn_redline_d = R.drawable.btn_redline_d;

	public static final int btn_redline_n = R.drawable.btn_redline_n;

	public static final int btn_search_del = R.drawable.btn_search_del;

	public static final int btn_white = R.drawable.btn_white;

	public static final int btn_white_d = R.drawable.btn_white_d;

	public static final int btn_white_n = R.drawable.btn_white_n;

	/**
	 * checkbox_checked and checkbox_unchecked are separate from checked, unchecked, batch_checked
	 * and batch_unchecked above, so three checked and unchecked pairs exist; pick the pair by
	 * name.
	 */
	public static final int checkbox_checked = R.drawable.checkbox_checked;

	public static final int checkbox_unchecked = R.drawable.checkbox_unchecked;

	public static final int common_toast_bg = R.drawable.common_toast_bg;

	public static final int dot_news = R.drawable.dot_news;

	public static final int icon_loading = R.drawable.icon_loading;

	public static final int icon_topbar_search = R.drawable.icon_topbar_search;

	public static final int list_item_bg_normal = R.drawable.list_item_bg_normal;

	public static final int popup_buttombg_normal = R.drawable.popup_buttombg_normal;

	public static final int popup_buttombg_pressed = R.drawable.popup_buttombg_pressed;

	/**
	 * popup_ic_msgclose is exported alongside its _normal and _pressed variants as three separate
	 * ids.
	 */
	public static final int popup_ic_msgclose = R.drawable.popup_ic_msgclose;

	public static final int popup_ic_msgclose_normal = R.drawable.popup_ic_msgclose_normal;

	public static final int popup_ic_msgclose_pressed = R.drawable.popup_ic_msgclose_pressed;

	public static final int popup_middlebg_blank_normal = R.drawable.popup_middlebg_blank_normal;

	/**
	 * Call button backgrounds come in commom and free variants, each with an _n and a _p id.
	 */
	public static final int select_call_btn_bg_commom_n = R.drawable.select_call_btn_bg_commom_n;

	public static final int select_call_btn_bg_commom_p = R.drawable.select_call_btn_bg_commom_p;

	public static final int select_call_btn_bg_free_n = R.drawable.select_call_btn_bg_free_n;

	public static final int select_call_btn_bg_free_p = R.drawable.select_call_btn_bg_free_p;

	public static final int simple_dialog_list_item_bg = R.drawable.simple_dialog_list_item_bg;

	public static final int simple_dialog_list_item_bottom_bg = R.drawable.simple_dialog_list_item_bottom_bg;

	public static final int txl_selector_add_to_blocklist_checkbox = R.drawable.txl_selector_add_to_blocklist_checkbox;
}
