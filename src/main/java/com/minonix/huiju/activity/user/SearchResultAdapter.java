/*
 * Binds search results for AddressEditActivity: an entry with a city name is a city row, and any
 * other entry is a community row. City rows show the city name and select the city through
 * CityItemClickListener. Community rows show area and community name and select the address
 * through SearchItemClickListener. Row views are reused through SearchItemHolder tags.
 */
package com.minonix.huiju.activity.user;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.model.AddressInfo;

import java.util.List;

/**
 * 搜索结果适配器.
 */
public class SearchResultAdapter extends BaseAdapter {

    private List<AddressInfo> addresses;
    AddressEditActivity activity;

    public SearchResultAdapter(List<AddressInfo> addresses, AddressEditActivity activity) {
        this.addresses = addresses;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A null id is reported as 0.
        return addresses.get(position).getId() == null ? 0 : addresses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressInfo addressInfo = addresses.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.address_list_search_item, null);
            SearchItemHolder holder = new SearchItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.community_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.community_content);
            holder.areaView = (TextView) convertView.findViewById(R.id.area_text);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        }
        SearchItemHolder holder = (SearchItemHolder) convertView.getTag();

        // The title shows only on a city row at position 0; community rows never show it.
        if (TextUtils.isEmpty(addressInfo.getCityName())) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                holder.titleView.setVisibility(View.VISIBLE);
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
        }
        // areaView's visibility is set in both branches because a recycled row may come from the
        // other row type.
        if (TextUtils.isEmpty(addressInfo.getCityName())) {
            holder.areaView.setText(addressInfo.getAreaName());
            holder.contentView.setText(addressInfo.getCommunityName());
            holder.areaView.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new SearchItemClickListener(this, addressInfo));
        } else {
            holder.areaView.setVisibility(View.GONE);
            holder.contentView.setText(addressInfo.getCityName());
            convertView.setOnClickListener(new CityItemClickListener(this, addressInfo));
        }

        return convertView;
    }
}
