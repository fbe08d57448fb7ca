/*
 * Lays out a flat item list as rows of two by inflating two_clumn_layout and filling its two
 * ViewStubs with the subclass's item layout. Subclasses supply that layout through getItemLayoutId
 * and fill each half through bindItem. getView maps a row to its two items and hides the right
 * half when the last row has only one. getItem throws, since a row stands for two items rather
 * than one.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.minonix.common.adapter.ListDataAdapter;
import com.minonix.huiju.R;

public abstract class TwoColumnAdapter<T> extends ListDataAdapter<T> {
    protected Context context;

    public TwoColumnAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Row r starts at item 2r; e.g. row 3 holds items 6 and 7.
     */
    private int rowToItemIndex(int row) {
        return row * 2;
    }

    public abstract int getItemLayoutId();

    public abstract void bindItem(T t, View view);

    @Override
    public int getCount() {
        // Rounds up: 5 items give 2 + 1 = 3 rows, 4 items give 2.
        return (items.size() / 2) + (items.size() % 2);
    }

    @Override
    public T getItem(int position) {
        throw new IllegalAccessError("getItem can not be call!");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TwoColumnHolder holder;
        if (convertView == null) {
            // Both stubs are inflated only when the row is first created; later binds reuse the
            // resulting item views.
            convertView = inflater.inflate(R.layout.two_clumn_layout, null);
            ViewStub leftViewStub = (ViewStub) convertView.findViewById(R.id.item_left);
            leftViewStub.setLayoutResource(getItemLayoutId());
            View leftView = leftViewStub.inflate();

            ViewStub rightViewStub = (ViewStub) convertView.findViewById(R.id.item_right);
            rightViewStub.setLayoutResource(getItemLayoutId());
            View rightView = rightViewStub.inflate();

            holder = new TwoColumnHolder(this);
            holder.leftView = leftView;
            holder.rightView = rightView;
            convertView.setTag(holder);
        } else {
            holder = (TwoColumnHolder) convertView.getTag();
        }

        if (holder != null) {
            int firstIndex = rowToItemIndex(position);
            int size = items.size();
            // When the first index is past the end, nothing is bound and the row keeps whatever it
            // showed before.
            if (firstIndex < size) {
                bindItem(items.get(firstIndex), holder.leftView);
                firstIndex++;
                if (firstIndex < size) {
                    bindItem(items.get(firstIndex), holder.rightView);
                    holder.rightView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the right half's space in the layout while
                    // hiding the stale item it may still hold.
                    holder.rightView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

    private LayoutInflater inflater;
}
