/*
 * Adapter base that inflates the subclass's layout for a row only when no recycled view is
 * offered, then hands that row's item, position and view to the subclass's bindView; subclasses
 * supply both the layout id and the binding.
 */
package com.minonix.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 模板方式的适配器去封装部分功能
 * 
 */
public abstract class TemplateAdapter<T> extends ListDataAdapter<T> {

	public Context context;
	private LayoutInflater inflater;

	public TemplateAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract int getLayoutId();

	/**
	 * 绑定view对应的数据
	 * @param t			一项的元素对象
	 * @param position	下标值
	 * @param view		一项的view
	 */
	public abstract void bindView(T t, int position, View view);

	public void setItems(List<T> items) {
		// A null or empty list is ignored, so this cannot empty the adapter; clearItems does that.
		if (items != null && items.size() > 0) {
			this.items = items;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// bindView runs on every call, including reused views, so it must set every view it
		// touches or old rows' values show through.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), parent, false);
		}
		bindView(getItem(position), position, convertView);
		return convertView;
	}

}
