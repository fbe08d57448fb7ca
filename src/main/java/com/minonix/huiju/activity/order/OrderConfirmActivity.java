/*
 * Shows the checkout screen for the goods cached in the shopping cart, along with the receiver's
 * address and the total price. bindViews inflates a header holding the address views and attaches
 * the listeners, onCreate copies the cart goods, and initData fills the list and the address area.
 * The address area switches between an editor and a read-only summary through refreshAddressView,
 * showAddressEditor and showAddressSummary. SaveAddressListener drives those switches and relies
 * on validateForm and on the package-visible fields userName, address, tel, addressInfo and
 * addressManager. Submitting goes to ConfirmOrderClickListener.
 */
package com.minonix.huiju.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minonix.common.util.RegexUtil;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity {

    private ListView goodsList;
    private TextView totalPriceText;
    Button submitButton;

    private View headerView;
    private ShoppingCartManager shoppingCart;
    private GoodsListAdapter goodsAdapter;

    /**
     * The activity's own list of goods, filled once in onCreate from the cart's cached goods and
     * handed to the goods adapter in initData.
     */
    private List<Goods> goods = new ArrayList<Goods>();
    private TextView communityText;
    private EditText addressEdit;
    private EditText mobileEdit;
    private EditText nameEdit;
    /**
     * Receiver name, address and phone, first seeded from the saved address in initData and then
     * overwritten by validateForm from the edit fields; SaveAddressListener copies them into
     * addressInfo after validation passes.
     */
    String userName;
    String address;
    String tel;

    RadioGroup payTypeGroup;
    /**
     * Despite its name this holds the UserManager singleton, which supplies and saves the receiver
     * address.
     */
    UserManager addressManager;
    AddressInfo addressInfo;

    private View editAddressLayout;
    private View addressInfoLayout;
    TextView saveAddressButton;
    private TextView addressDetailText;
    private TextView receiverNameText;
    private TextView receiverMobileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        setTitle(R.string.order_confirm);
        bindViews();

        shoppingCart = ShoppingCartManager.getInstance();
        addressManager = UserManager.getInstance();
        addressInfo = addressManager.getAddress();

        // The local list shadows the field; its elements are copied into the field below rather
        // than the cart's list being used directly.
        List<Goods> goods = shoppingCart.getCachedGoods();
        if (goods == null || goods.isEmpty()) {
            // finish() only schedules the close, so the rest of onCreate still runs and binds the
            // title bar and data before the activity goes away.
            ToastUtils.showPlainToast(this.getApplication(), getString(R.string.R_string_no_goods));
            finish();
        }
        // addAll(null) would throw, so the copy is skipped when the cart returned null.
        if (goods != null) {
            this.goods.addAll(goods);
        }

        initTitleBar();
        initData();
    }

    private void initData() {
        // The adapter must exist before refreshAddressView runs below, because both
        // showAddressEditor and showAddressSummary call notifyDataSetChanged on it.
        goodsAdapter = new GoodsListAdapter(goods, this);
        // The address header is added before setAdapter, which ListView needs on older Android
        // versions.
        goodsList.addHeaderView(headerView);
        goodsList.setAdapter(goodsAdapter);
        // The total comes already formatted from the cart and is prefixed with the currency sign.
        totalPriceText.setText("\uffe5" + shoppingCart.getTotalPriceText());

        refreshAddressView();

        // The save/edit button is shown only when name, address and phone are all saved; if any is
        // empty it is hidden while the editor is open.
        if (TextUtils.isEmpty(addressInfo.getAddress())
                || TextUtils.isEmpty(addressInfo.getUserName()) || TextUtils.isEmpty(addressInfo.getTel())) {
            saveAddressButton.setVisibility(View.INVISIBLE);
        } else {
            saveAddressButton.setVisibility(View.VISIBLE);
        }

        mobileEdit.setText(addressInfo.getTel());
        addressEdit.setText(addressInfo.getAddress());
        nameEdit.setText(addressInfo.getUserName());

        // The fields are seeded with the saved values so they match addressInfo before the user
        // edits anything.
        userName = addressInfo.getUserName();
        address = addressInfo.getAddress();
        tel = addressInfo.getTel();
    }

    /**
     * Chooses the editor when any of address, name or phone is empty and the summary otherwise, so
     * an incomplete saved address always opens for editing.
     */
    final void refreshAddressView() {
        bindReceiverInfo();
        if (TextUtils.isEmpty(addressInfo.getAddress())
                || TextUtils.isEmpty(addressInfo.getUserName()) || TextUtils.isEmpty(addressInfo.getTel())) {
            showAddressEditor();
        } else {
            // This avoids repeating the community name. With community "Garden", the address
            // "Garden 3-201" is shown as it is, while "3-201" is shown as "Garden3-201".
            if (addressInfo.getAddress().startsWith(addressInfo.getCommunityName())) {
                addressDetailText.setText(addressInfo.getAddress());
            } else {
                addressDetailText.setText(addressInfo.getCommunityName() + addressInfo.getAddress());
            }
            showAddressSummary();
        }
    }

    private void bindReceiverInfo() {
        receiverNameText.setText(addressInfo.getUserName());
        receiverMobileText.setText(addressInfo.getTel());
        communityText.setText(addressInfo.getCommunityName());
    }

    /**
     * Puts the header into edit mode and relabels the button as save; SaveAddressListener tells
     * the two modes apart by this label.
     */
    final void showAddressEditor() {
        editAddressLayout.setVisibility(View.VISIBLE);
        addressInfoLayout.setVisibility(View.GONE);
        saveAddressButton.setText(R.string.save);
        saveAddressButton.setTextColor(getResources().getColor(R.color.colorff9d00));
        saveAddressButton.setBackgroundResource(R.drawable.btn_redline);
        updateSaveButtonPadding();
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Read-only mode: relabels the button as edit and refreshes the receiver texts from
     * addressInfo.
     */
    private void showAddressSummary() {
        editAddressLayout.setVisibility(View.GONE);
        addressInfoLayout.setVisibility(View.VISIBLE);
        saveAddressButton.setText(R.string.edit);
        saveAddressButton.setTextColor(getResources().getColor(R.color.order_create_title_color));
        saveAddressButton.setBackgroundResource(R.drawable.btn_white);
        bindReceiverInfo();
        updateSaveButtonPadding();
        goodsAdapter.notifyDataSetChanged();
    }

    private void updateSaveButtonPadding() {
        // setBackgroundResource can replace a view's padding with the drawable's own, so the
        // horizontal padding is set again afterwards while top and bottom are kept.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dip15);
        saveAddressButton.setPadding(padding, saveAddressButton.getPaddingTop(), padding,
                saveAddressButton.getPaddingBottom());
    }

    private void bindViews() {
        goodsList = (ListView) findViewById(R.id.order_goods_list);

        // The header is inflated without a parent because ListView.addHeaderView attaches it
        // later; all address views are therefore looked up in headerView.
        headerView = getLayoutInflater().inflate(R.layout.order_confirm_header, null);
        addressDetailText = (TextView) headerView.findViewById(R.id.address_receive_detail);
        receiverNameText = (TextView) headerView.findViewById(R.id.address_receive_name);
        receiverMobileText = (TextView) headerView.findViewById(R.id.address_receive_mobile);
        communityText = (TextView) headerView.findViewById(R.id.address_edit_community);
        addressEdit = (EditText) headerView.findViewById(R.id.address_detail);
        nameEdit = (EditText) headerView.findViewById(R.id.name_detail);
        mobileEdit = (EditText) headerView.findViewById(R.id.mobile_detail);
        payTypeGroup = (RadioGroup) headerView.findViewById(R.id.pay_type);
        saveAddressButton = (TextView) headerView.findViewById(R.id.save_address);

        totalPriceText = (TextView) findViewById(R.id.total_price);
        submitButton = (Button) findViewById(R.id.order_btn);

        editAddressLayout = headerView.findViewById(R.id.edit_address_layout);
        addressInfoLayout = headerView.findViewById(R.id.address_info_layout);

        // The edit label is resolved once and passed in, so the listener can compare it with the
        // button's current text.
        final String editLabel = getString(R.string.edit);
        saveAddressButton.setOnClickListener(new SaveAddressListener(this, editLabel));
        submitButton.setOnClickListener(new ConfirmOrderClickListener(this));
    }

    /**
     * Reads the three edit fields into userName, address and tel, then checks them in a fixed
     * order: address, then phone, then name. Only the first failure shows a toast. The phone
     * passes when it matches either RegexUtil pattern, and a blank or whitespace-only name or
     * address fails.
     */
    final boolean validateForm() {
        address = addressEdit.getText().toString();
        tel = mobileEdit.getText().toString();
        userName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(address.trim())) {
            ToastUtils.showFailToast(this.getApplication(), getString(R.string.no_empty_address));
        } else if (RegexUtil.isMatchSecondary(tel) || RegexUtil.isMatchPrimary(tel)) {
            if (TextUtils.isEmpty(userName.trim())) {
                ToastUtils.showFailToast(this.getApplication(), getString(R.string.R_string_no_empty_user));
            } else {
                return true;
            }
        } else {
            ToastUtils.showFailToast(this.getApplication(), getString(R.string.no_empty_mobile));
        }
        return false;
    }

}
