/*
 * Lists address entries from a list supplied through setAddresses. Each row shows user name,
 * phone, and community name followed by the address. Tapping a row opens AddMyAddressActivity
 * through EditAddressClickListener, with the entry passed under EXTRA_ADDRESS_INFO. Row views are
 * inflated once, and their children are cached in an AddressHolder kept as the view tag.
 */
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

public class AddressAdapter extends BaseAdapter {
    private List<AddressInfo> addresses;

    Activity activity;

    public AddressAdapter( Activity act) {
        activity = act;
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so a visible list changes
     * only when that is called separately.
     */
    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if(addresses == null || addresses.isEmpty()) {
            return 0;
        }

        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        if(addresses == null || addresses.isEmpty()) {
            return null;
        }

        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressHolder holder = null;
        // getItem gives null for a null or empty list, which is why the binding below checks item
        // first.
        AddressInfo item = (AddressInfo) getItem(position);

        if (convertView == null) {
            holder = new AddressHolder(this);
            // Inflated with a null parent, so layout parameters on the row's XML root are not
            // applied against the list.
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_addr_list_adapter_layout, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.textview_addr_username_id);
            holder.telView = (TextView) convertView.findViewById(R.id.textview_addr_tel_id);
            holder.addressView = (TextView) convertView.findViewById(R.id.textview_addr_address_id);
            holder.editView = (ImageView) convertView.findViewById(R.id.imageview_addr_edit_id);
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so a recycled row opens the address it now shows
        // rather than an earlier one.
        convertView.setOnClickListener(new EditAddressClickListener(this, item));
        if (item != null) {
            // 具体显示信息
            holder.nameView.setText(item.getUserName());
            holder.telView.setText(item.getTel());
            // Community name and address are joined with no separator between them.
            holder.addressView.setText(item.getCommunityName() + item.getAddress());
        }

        return convertView;
    }

    /**
     * Intent extra key under which EditAddressClickListener passes the tapped AddressInfo.
     */
    public static String EXTRA_ADDRESS_INFO = "extra_addr_info";
    
}
