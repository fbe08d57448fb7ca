/*
 * Lists the user's addresses with pull-to-refresh. Every onResume shows a loading dialog and posts
 * the address-list request; a pull posts the same request without a dialog. CommunityListListener
 * fills addressList, refreshes the adapter and switches the empty and list layouts. The right
 * title text opens AddMyAddressActivity, and coming back resumes this screen and reloads.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.LoadingDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.adapter.AddressAdapter;
import com.minonix.huiju.activity.login.LoginBaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CommunityListResponse;
import com.minonix.huiju.model.AddressInfo;
import com.minonix.huiju.notify.ApiClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyAddressActivity extends LoginBaseActivity implements View.OnClickListener, PtrHandler {
	
	private String tag = MyAddressActivity.class.getSimpleName();
	
	LoadingDialog loadingDialog;
	
	/**
	 * Package-private so the listener can call refreshComplete on it after every reply.
	 */
	PtrClassicFrameLayout ptrLayout;
	
	//显示数据
	LinearLayout noDataLayout, hasDataLayout;
    private ListView addressListView;
    
    //适配器
	AddressAdapter adapter;
	
	//请求监听
	private ResponseHandler<CommunityListResponse> requestListener = new CommunityListListener(this, CommunityListResponse.class);
	
	//数据
	List<AddressInfo> addressList;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_layout);
        setTitleText(this.getString(R.string.my_address_title_text));
        setRightText(this.getString(R.string.my_address_add_text));
    	
        hasDataLayout = (LinearLayout) findViewById(R.id.layout_havedata_address_border_id);
        noDataLayout = (LinearLayout) findViewById(R.id.layout_no_data_address_border_id);
        //下拉刷新
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_framelayout);
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setPtrHandler(this);
        
        addressListView = (ListView) findViewById(R.id.listview_my_address_id);
        adapter = new AddressAdapter(this);
        
        // The adapter gets this same list object; the listener later clears it, refills it and
        // passes it to setAddresses again.
        addressList = new ArrayList<AddressInfo>();
        addressListView.setAdapter(adapter);
        adapter.setAddresses(addressList);
        adapter.notifyDataSetChanged();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// A new dialog on each resume; the listener dismisses it and sets the field to null when
		// the reply arrives.
		loadingDialog = new LoadingDialog(this, this.getString(R.string.eshop_login_loading_text));
		loadingDialog.show();
		loadAddresses();
	}
	
	@Override
	public void onRightClick() {
		startActivity(new Intent(this, AddMyAddressActivity.class));
	}
	
	private void loadAddresses() {
    	//加载地址
    	HashMap<String, String> params = new HashMap<String, String>();
    	// Sent with an empty parameter map; the one requestListener handles both the resume load
    	// and the pull-to-refresh load.
    	ApiClient.getInstance().postWithCommonParams(HttpUrl.addressListUrl, params, requestListener);
	}


	@Override
	public void onClick(View v) {
		
	}


	/**
	 * Allows the pull only when the library's default check says the content can be pulled down,
	 * that is, at its top.
	 */
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// 默认实现，根据实际情况做改动
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}


	/**
	 * Same request as onResume but without a loading dialog; the listener's refreshComplete call
	 * ends the animation.
	 */
	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		loadAddresses();
	}



}
