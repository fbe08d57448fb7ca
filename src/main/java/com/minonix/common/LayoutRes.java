/*
 * Re-exports layout ids under their resource names in one final class; each value is the kind of
 * id that TemplateAdapter.getLayoutId returns and an inflater turns into views.
 */
package com.minonix.common;

/**
 * Layout配置文件代码映射
 */
public final class LayoutRes {
	/**
	 * 加载为空view布局
	 */
	public static final int empty_view = R.layout.empty_view;
	
	/**
	 * 自定义Toast布局
	 */
	public static final int custom_toast = R.layout.custom_toast;

	public static final int edit_search_view = R.layout.edit_search_view;

	public static final int gcd_checkbox = R.layout.gcd_checkbox;

	public static final int gcd_edit_text = R.layout.gcd_edit_text;
	
	public static final int gcd_text_view = R.layout.gcd_text_view;
	
	public static final int generic_context_list_item = R.layout.generic_context_list_item;
	
	public static final int loading_view = R.layout.loading_view;
	
	public static final int simple_dialog = R.layout.simple_dialog;
	
	/**
	 * The 2 in bottom_btn_bar_2 is part of the resource name.
	 */
	public static final int bottom_btn_bar_2 = R.layout.bottom_btn_bar_2;
	
	public static final int common_loading_circle_dialog = R.layout.common_loading_circle_dialog;

	public static final int contacts_simple_dialog_title_bar = R.layout.contacts_simple_dialog_title_bar;
}
