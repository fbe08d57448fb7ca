/*
 * Re-exports a horizontal list view's custom attribute set: the int[] of attribute ids plus int
 * positions into it.
 */
package com.minonix.common;

/**
 * HorizontalListView 自定义属性
 */
public final class HorizontalListViewStyleable {

	/** divider分割线 **/
	public static final int HorizontalListView_android_divider = R.styleable.HorizontalListView_android_divider;

	public static final int HorizontalListView_android_fadingEdgeLength = R.styleable.HorizontalListView_android_fadingEdgeLength;

	/** 分割线宽度 **/
	public static final int HorizontalListView_dividerWidth = R.styleable.HorizontalListView_dividerWidth;

	public static final int HorizontalListView_android_requiresFadingEdge = R.styleable.HorizontalListView_android_requiresFadingEdge;

	/**
	 * The int fields above are positions in this array and in styled attributes read with it;
	 * final fixes the reference only, so its contents stay writable.
	 */
	public static final int[] HorizontalListView = R.styleable.HorizontalListView;
}
