/*
 * Form for adding a new delivery address or editing one passed in the launch intent. onCreate
 * switches to edit mode when an AddressInfo extra is present; it then shows the delete row and
 * fills in the fields. The community is chosen on another screen, started with request code 1, and
 * comes back through onActivityResult. Saving validates the fields, shows a loading dialog and
 * posts them to the update or add address, with the reply going to AddAddressListener. Deleting
 * asks for confirmation first.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.OptionDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.AddressEditLauncher;
import com.minonix.huiju.activity.adapter.AddressAdapter;
import com.minonix.huiju.activity.login.LoginBaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.notify.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class AddMyAddressActivity extends LoginBaseActivity implements View.OnClickListener {

	private String TAG = AddMyAddressActivity.class.getSimpleName();
	
	private EditText receiverNameEdit;
	private EditText phoneEdit;
	private TextView communityView;
	private EditText addressDetailEdit;
	private Button deleteButton;
	private View deleteLayout;

	/**
	 * Address being edited, or null when adding a new one. It decides the title, whether the
	 * delete row is shown and which address the save posts to.
	 */
	AddressInfo addressInfo;
	
	/**
	 * Community id sent on save. It is set from the edited address or from the community picked on
	 * the selection screen, and is 0 until either happens.
	 */
	private int communityId;
	
	LoadingDialog loadingDialog;
	/**
	 * Shared reply handler for both add and update requests, created once with this activity.
	 */
	ResponseHandler<BaseResponse> responseCallback=new AddAddressListener(this,BaseResponse.class);
	/**
	 * Checks the fields in the order community, detail, receiver name, phone, phone length, and
	 * toasts only the first problem. The length check only rejects fewer than 11 characters: a
	 * 10-digit entry fails, while 12 characters pass.
	 */
	private boolean validateInputs(){
		
		if(TextUtils.isEmpty(communityView.getText())){
		
			ToastUtils.showFailToast(this, "请选择收货小区.");
			return false;
		}else if(TextUtils.isEmpty(addressDetailEdit.getText())){
			
			ToastUtils.showFailToast(this, "请填写门牌号等详细信息.");
			return false;
		}else if(TextUtils.isEmpty(receiverNameEdit.getText())){
			
			ToastUtils.showFailToast(this, "收货人姓名.");
			return false;
		}else if(TextUtils.isEmpty(phoneEdit.getText())){
			
			ToastUtils.showFailToast(this, "请填写收货人手机号.");
			return false;
		}else if(phoneEdit.getText().length()<11){
			
			ToastUtils.showFailToast(this, "手机号不足11位.");
			return false;
		}
		return true ;
		
	}
	@Override
	public void onRightClick() {
		

		if(validateInputs()){
			loadingDialog=new LoadingDialog(this, getString(R.string.eshop_login_loading_text));		
			loadingDialog.show();
			Map<String,String> paramsTable=new HashMap<String,String>();
			paramsTable.put("addressInfo.userName", receiverNameEdit.getText().toString());
			paramsTable.put("addressInfo.tel", phoneEdit.getText().toString());
			paramsTable.put("addressInfo.communityId", String.valueOf(communityId));
			paramsTable.put("addressInfo.communityName", communityView.getText().toString());
			paramsTable.put("addressInfo.address", addressDetailEdit.getText().toString());

			// An update differs from an add only by the extra id parameter and the target address.
			if(addressInfo!=null){
				paramsTable.put("id",String.valueOf( addressInfo.getId()));
				ApiClient.getInstance().postWithCommonParams(HttpUrl.addressUpdateUrl, paramsTable, responseCallback);
			}else{
				ApiClient.getInstance().postWithCommonParams(HttpUrl.addressAddUrl, paramsTable, responseCallback);
			}
			
			
		}
		
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 1 that carries an AddressInfo under "data"
		// changes the chosen community. Cancelled or empty results keep the previous choice.
		if (resultCode == RESULT_OK && data != null ) {
			if (requestCode == 1) {
				AddressInfo modelInfo = (AddressInfo) data.getSerializableExtra("data");
				if (modelInfo != null){
					communityId = modelInfo.getCommunityId();
					communityView.setText(modelInfo.getCommunityName());
				}
			}
	    }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_add_addr_id:
			AddressEditLauncher.startAddressAdd(this, 1);
			break;

		case R.id.button_addr_del_id:

			// Delete is confirmed first. The confirm button hands off to
			// DeleteAddressClickListener, and the cancel listener is given the dialog itself.
			OptionDialog dialog = new OptionDialog(this);
			dialog.setMessage("确定要删除此收货地址吗?");
			dialog.setLeftButton("取消", new CancelDeleteAddressClickListener(this, dialog));
			dialog.setRightButton("确定", new DeleteAddressClickListener(this));
			dialog.show();
			break;
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_add_address_layout);

		setTitleText(getString(R.string.add_addr_title_text));
		setRightText(getString(R.string.save));

		communityView = (TextView)findViewById(R.id.textview_add_addr_id);
		communityView.setOnClickListener(this);

		addressDetailEdit = (EditText)findViewById(R.id.edittext_addr_detail_id);
		receiverNameEdit = (EditText)findViewById(R.id.edittext_reciver_name_id);
		phoneEdit  = (EditText)findViewById(R.id.edittext_addr_tel_id);
		
		deleteButton = (Button)findViewById(R.id.button_addr_del_id);
		deleteLayout = findViewById(R.id.btn_del_layout);
		deleteButton.setOnClickListener(this);

		
		addressInfo = (AddressInfo) getIntent().getSerializableExtra(AddressAdapter.EXTRA_ADDRESS_INFO);
		
		if (addressInfo != null) {
			communityId = addressInfo.getCommunityId();
			setTitleText("编辑地址");
		}
		// The delete row appears only in edit mode, since a new address has nothing to delete.
		int visibility  = addressInfo != null ? View.VISIBLE : View.GONE;
		deleteLayout.setVisibility(visibility);		
		
		if (addressInfo != null) {

			communityView.setText(addressInfo.getCommunityName());
			addressDetailEdit.setText(addressInfo.getAddress());
			phoneEdit.setText(addressInfo.getTel());
			receiverNameEdit.setText(addressInfo.getUserName());
		}
		
	}
	

}
