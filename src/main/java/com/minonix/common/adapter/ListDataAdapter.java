/*
 * Base adapter that keeps its rows in a protected list; add and clear calls change that list and
 * then notify the attached view so it redraws.
 */
package com.minonix.common.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 有列表类型数据的适配器基类
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {

    /**
     * TemplateAdapter.setItems replaces this list with the caller's own, so later adds and clears
     * change that list too.
     */
    protected List<T> items = new ArrayList<T>();

    /**
     * 添加数据
     * 
     * @param list
     * @param isHead true 插入到头部 false 插入到尾部
     */
    public void addItems(List<T> list, boolean isHead) {
        // Null or empty input returns without notifying.
        if (list != null && list.size() > 0) {
            if (isHead) {
                int size = list.size();
                // Inserting each element at index i keeps the batch's order at the head: adding
                // [a,b] to [x] gives [a,b,x].
                for (int i = 0; i < size; i++) {
                    items.add(i, list.get(i));
                }
            } else {
                items.addAll(list);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     * 
     * @param list
     */
    public void appendItems(List<T> list) {
        addItems(list, false);
    }

}
