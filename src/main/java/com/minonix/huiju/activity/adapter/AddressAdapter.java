package com.minonix.huiju.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.model.AddressInfo;

import java.util.List;

/**
 * Address list adapter. Tapping a row opens AddMyAddressActivity with that row's AddressInfo so it
 * can be edited.
 */
public class AddressAdapter extends BaseAdapter {
    private List<AddressInfo> addresses;

    Activity activity;

    public AddressAdapter( Activity act) {
        activity = act;
    }

    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the list can be shown before
        // setAddresses is called.
        if(addresses == null || addresses.isEmpty()) {
            return 0;
        }

        return addresses.size();
    }

    @Override
    public Object getItem(int arg0) {
        // With no data this returns null instead of throwing; getView then leaves the row's text
        // unchanged.
        if(addresses == null || addresses.isEmpty()) {
            return null;
        }

        return addresses.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        AddressHolder address = null;
        AddressInfo item = (AddressInfo) getItem(arg0);

        // A fresh row is inflated and its views are cached in an AddressHolder tag; a recycled row
        // reuses that tag.
        if (arg1 == null) {
            address = new AddressHolder(this);
            arg1 = activity.getLayoutInflater().inflate(R.layout.activity_addr_list_adapter_layout, null);
            address.nameView = (TextView) arg1.findViewById(R.id.textview_addr_username_id);
            address.telView = (TextView) arg1.findViewById(R.id.textview_addr_tel_id);
            address.addressView = (TextView) arg1.findViewById(R.id.textview_addr_address_id);
            address.editView = (ImageView) arg1.findViewById(R.id.imageview_addr_edit_id);
            arg1.setTag(address);
        } else {
            address = (AddressHolder) arg1.getTag();
        }

        // The listener is set on every bind so a recycled row opens the address it shows now.
        arg1.setOnClickListener(new EditAddressClickListener(this, item));
        if (item != null) {
            // 具体显示信息
            address.nameView.setText(item.getUserName());
            address.telView.setText(item.getTel());
            // Community name and address are joined with no separator.
            address.addressView.setText(item.getCommunityName() + item.getAddress());
        }

        return arg1;
    }

    /**
     * Intent extra key under which EditAddressClickListener passes the AddressInfo.
     */
    public static String EXTRA_ADDRESS_INFO = "extra_addr_info";
    
}
