/*
 * Collects color resource ids as int fields of one final class, each named like the resource it
 * points at, so code refers to colors through these names; a value is an id, not an ARGB color,
 * and must be resolved through the app resources before painting.
 */
package com.minonix.common;

/**
 * 颜色常量
 */
public final class ColorRes {
	/**
	 * default black color
	 */
	public static final int black = R.color.black;
	/**
	 * white color
	 */
	public static final int white = R.color.white;

	/**
	 * white color
	 */
	public static final int whitetran = R.color.whitetran;

	/**
	 * yellow color
	 */
	public static final int yellow = R.color.yellow;

	/**
	 * divider color
	 */
	public static final int divider_color = R.color.divider_color;

	/**
	 * divider_line is a separate id from divider_color above; neither aliases the other.
	 */
	public static final int divider_line = R.color.divider_line;

	/**
	 * default gold color
	 */
	public static final int gold = R.color.gold;

	/**
	 * pink_red keeps its resource's own name, as every field here does, so renaming a resource
	 * means renaming its field as well.
	 */
	public static final int pink_red = R.color.pink_red;

	/**
	 * default nearly_hard color
	 */
	public static final int nearly_hard = R.color.nearly_hard;

	/**
	 * default focus color
	 */
	public static final int font_focus = R.color.font_focus;

	/**
	 * default red color
	 */
	public static final int red = R.color.red;

	/**
	 * default orange color
	 */
	public static final int orange = R.color.orange;
	public static final int colorff9d00 = R.color.colorff9d00;

	/**
	 * default orange_light color
	 */
	public static final int orange_light = R.color.orange_light;

	/**
	 * default gray color
	 */
	public static final int gray = R.color.gray;

	/**
	 * default bulegray color
	 */
	public static final int bulegray = R.color.bulegray;

	/**
	 * default graylight color
	 */
	public static final int graylight = R.color.graylight;

	/**
	 * color background
	 */
	public static final int background = R.color.background;
	/**
	 * list item normal color
	 */
	public static final int listview_item_normal = R.color.listview_item_normal;
	/**
	 * list item pressed color
	 */
	public static final int listview_item_pressed = R.color.listview_item_pressed;

	/**
	 * semitransparent and transparent are ids too; any alpha comes from the resource, not from
	 * this int.
	 */
	public static final int semitransparent = R.color.semitransparent;

	public static final int transparent = R.color.transparent;

	/**
	 * Normal and pressed button text colors sit side by side as two separate ids.
	 */
	public static final int common_bth_text_color_normal = R.color.common_bth_text_color_normal;
	public static final int common_bth_text_color_press = R.color.common_bth_text_color_press;

	public static final int shopping_price_color = R.color.shopping_price_color;

	public static final int common_font_color_7 = R.color.common_font_color_7;

	public static final int common_text_grey_lv110 = R.color.common_text_grey_lv110;

	public static final int common_text_hint = R.color.common_text_hint;
	public static final int common_bg_color_3 = R.color.common_bg_color_3;

	public static final int message_checked = R.color.message_checked;
	public static final int message_no_check = R.color.message_no_check;

	public static final int gold_player = R.color.gold_player;

	/**
	 * stick color background
	 */
	public static final int stick_color_bg = R.color.stick_color_bg;

	public static final int mistyrose = R.color.mistyrose;
	/**
	 * 搜索无结果提示色
	 */
	public static final int empty_text_color = R.color.empty_text_color;
	/**
	 * 列表项文本颜色
	 */
	public static final int list_item_text = R.color.list_item_text;
	public static final int generic_dialog_title_color = R.color.generic_dialog_title_color;
	public static final int common_btn_color = R.color.common_btn_color;

	/**
	 * price_color is a distinct id from shopping_price_color above; choose by name.
	 */
	public static final int price_color = R.color.price_color;
	public static final int titlebar_bg_color = R.color.titlebar_bg_color;

}
