/*
 * Binds a list of AddressInfo entries to address rows for AddressEditActivity and reuses row views
 * through AddressItemHolder tags. An entry with neither user name nor phone counts as blank and
 * shows only its community name. A blank entry at position 0 also shows a refresh button wired to
 * ResetCityClickListener. Section titles are chosen from the blank state of the current entry and
 * the one before it. Each row's click goes to SelectAddressClickListener, which calls the
 * activity's confirmAddress.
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
 * 收货地址列表适配器.
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Kept by reference, so callers that change this list must call notifyDataSetChanged before
     * the rows update.
     */
    private List<AddressInfo> addresses;
    /**
     * Package-visible so the click listeners can reach the activity through the adapter.
     */
    AddressEditActivity activity;

    public AddressListAdapter(List<AddressInfo> addresses, AddressEditActivity activity) {
        this.addresses = addresses;
        this.activity = activity;
    }

    /**
     * Returns whether the entry before position is blank; position 0 has no entry before it, so it
     * checks itself. Example: position 3 tests entry 2.
     */
    private boolean isBlankAt(int position) {
        if (position == 0) {
            return isBlank(addresses.get(position));
        } else {
            return isBlank(addresses.get(position - 1));
        }
    }

    /**
     * Blank means user name and phone are both empty; TextUtils.isEmpty counts null as empty. The
     * address fields are not checked.
     */
    private boolean isBlank(AddressInfo address) {
        return TextUtils.isEmpty(address.getUserName()) && TextUtils.isEmpty(address.getTel());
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
        // A null id is reported as 0, so several entries can share id 0.
        Integer id = addresses.get(position).getId();
        return id == null ? 0 : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressInfo addressInfo = addresses.get(position);
        boolean blank = isBlank(addressInfo); // 只具备地址的填充项

        // Only new rows look up their child views; recycled rows take the holder stored as the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.address_list_item_address, null);
            AddressItemHolder holder = new AddressItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.my_address_title);
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.mobileView = (TextView) convertView.findViewById(R.id.mobile);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.contentLayout = convertView.findViewById(R.id.content_layout);
            holder.refreshView = convertView.findViewById(R.id.address_refresh);
            convertView.setTag(holder);
        }
        AddressItemHolder holder = (AddressItemHolder) convertView.getTag();

        // Each branch sets the visibility of every view it uses, because a recycled row may still
        // carry the state of another entry.
        if (blank) { // 只填充了地址项
            holder.mobileView.setVisibility(View.GONE);
            holder.usernameView.setVisibility(View.GONE);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(addressInfo.getCommunityName());
            if (position == 0) { // 当前位置
                holder.refreshView.setVisibility(View.VISIBLE);
                holder.refreshView.setOnClickListener(new ResetCityClickListener(this));
            } else {
                holder.refreshView.setVisibility(View.GONE);
            }
        } else { // 完整的地址信息
            holder.mobileView.setVisibility(View.VISIBLE);
            holder.usernameView.setVisibility(View.VISIBLE);
            holder.addressView.setVisibility(View.VISIBLE);
            holder.mobileView.setText(addressInfo.getTel());
            holder.usernameView.setText(addressInfo.getUserName());
            // Community name and street address are joined with no separator.
            holder.addressView.setText(addressInfo.getCommunityName() + addressInfo.getAddress());
            holder.refreshView.setVisibility(View.GONE);
        }

        // Position 0 shows the located-address title if blank, else my address. After that, a full
        // entry that follows a blank one starts the my-address section. Position 1 otherwise shows
        // nearby or my address, and all other rows hide the title. Example: entries [blank, blank,
        // full] give the titles located, nearby and my address.
        if (position == 0) { // 定位地址或当前用户默认地址
            holder.titleView.setVisibility(View.VISIBLE);
            if (blank) {
                holder.titleView.setText(R.string.location_address);
            } else {
                holder.titleView.setText(R.string.my_address);
            }
        } else {
            if (!blank && isBlankAt(position)) {
                // 上一个是填充地址项，当前项不再填充
                holder.titleView.setVisibility(View.VISIBLE);
                holder.titleView.setText(R.string.my_address);
            } else if (position == 1) {
                holder.titleView.setVisibility(View.VISIBLE);
                if (blank) { // 当前定位地址，显示附近地址
                    holder.titleView.setText(R.string.nearby_address);
                } else {
                    holder.titleView.setText(R.string.my_address);
                }
            } else {
                holder.titleView.setVisibility(View.GONE);
            }
        }
        // The listener is rebuilt on each bind so it captures the entry now shown, not the one the
        // recycled row first held.
        convertView.setOnClickListener(new SelectAddressClickListener(this, addressInfo));
        return convertView;
    }
}
