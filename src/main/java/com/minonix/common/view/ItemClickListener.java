package com.minonix.common.view;

/**
 * 条目选中事件
 * 
 */
public interface ItemClickListener<T> {
}
