/*
 * Screen for choosing a delivery community, either in the located city or in a picked city, with
 * keyword search. Location, the city toggle and the search box report through listener classes
 * that reach resetCity, selectCity and searchCommunities. Request replies fill the lists shown by
 * the two adapters. The mode extra decides the outcome of a choice: "add" returns the address to
 * the caller, and any other value saves it in UserManager and opens the home screen.
 */
package com.minonix.huiju.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minonix.common.location.LocationManager;
import com.minonix.common.view.EditSearchView;
import com.minonix.common.view.SideBar;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.activity.adapter.CityListAdapter;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CommunityListResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressEditActivity extends BaseActivity {

    /**
     * Launch mode read in onCreate. Only the exact value "add" counts, and a missing extra behaves
     * like any other non-add value.
     */
    String mode;
    ListView listView;
    TextView cityView;
    SideBar sideBar;
    TextView cityKeyText;
    private EditSearchView searchView;
    private LocationManager locationManager;
    private UserManager userManager;

    /**
     * Backing lists shared with the adapters and callbacks: communityList feeds addressAdapter,
     * and searchList feeds searchAdapter.
     */
    List<AddressInfo> communityList = new ArrayList<AddressInfo>();
    List<AddressInfo> searchList = new ArrayList<AddressInfo>();
    List<AddressInfo> recentList = new ArrayList<AddressInfo>();
    List<AddressInfo> filteredList = new ArrayList<AddressInfo>();
    
    AddressListAdapter addressAdapter;
    SearchResultAdapter searchAdapter;
    CityListAdapter cityAdapter;
    
    private RelativeLayout listBorderLayout;
    private TextView emptyView;

    /**
     * currentCity is the city being browsed, and locatedCity is the one found by location. When
     * the two are equal, searches include the coordinates.
     */
    String currentCity;
    String locatedCity;
    double latitude;
    double longitude;

    void showEmptyState(AddressEditStatus status) {
        listBorderLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        Drawable emptyDrawable;
        switch(status){	
        case LOCATION_FAIL:
        	
        	 emptyDrawable = getResources().getDrawable(R.drawable.img_location_not);
        	emptyView.setText(R.string.location_fail);
        	break;
        case CITY_NO_SERVICE:
        	
        	emptyDrawable = getResources().getDrawable(R.drawable.img_community_not);
        	emptyView.setText(R.string.area_no_service);
        	break;
        case SEARCH_NO_RESULT:
        	
        	emptyDrawable = getResources().getDrawable(R.drawable.img_search_not);
        	emptyView.setText(R.string.search_no_data);
        	break;
        default:
        	emptyDrawable=null;
				break;
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to its minimum size first.
        emptyDrawable.setBounds(0, 0,emptyDrawable.getMinimumWidth(),emptyDrawable.getMinimumHeight());
        emptyView.setCompoundDrawables(null, emptyDrawable, null, null);
      
    }

    void setSideBarVisible(boolean visible) {
        int value = visible ? View.VISIBLE : View.INVISIBLE;
        sideBar.setVisibility(value);
    }

	private void initViews() {


		listBorderLayout = (RelativeLayout) findViewById(R.id.layout_listview_border_id);
		sideBar = (SideBar) findViewById(R.id.sidebar_city_select);
		sideBar.setVisibility(View.INVISIBLE);
		cityKeyText=(TextView) findViewById(R.id.city_select_key);
		listView = (ListView) findViewById(R.id.address_list);
        cityView = (TextView) findViewById(R.id.address_city);
        searchView = (EditSearchView) findViewById(R.id.search_text);
        searchView.setHint(getString(R.string.input_address));
        searchView.setBgColor(R.color.white);
		emptyView = (TextView) findViewById(R.id.empty_view);
        locationManager = LocationManager.getInstance(getApplicationContext());
        userManager = UserManager.getInstance();

		addressAdapter = new AddressListAdapter(communityList, this);
        searchAdapter = new SearchResultAdapter(searchList,this);

		// The list starts on the community adapter. Back presses and city choices switch it back
		// to this adapter.
		listView.setAdapter(addressAdapter);
        // Requests start as soon as the views exist: the saved address list when allowed, and a
        // location request handled by CityLocationListener.
        loadCommunitiesIfLoggedIn();
        locationManager.startLocation(new CityLocationListener(this));
        searchView.addTextChangeListener(new AddressSearchTextWatcher(this));
        cityView.setOnClickListener(new CityToggleClickListener(this));
        
	}

    final void showList() {
        listBorderLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    
	final void loadCommunities() {
		apiClient.postWithCommonParams(HttpUrl.cityListUrl, null, new CityLoadCallback(this, CommunityListResponse.class));
	}
//城市定位方法
    public void resetCity() {
        // Returning to the located city clears the chosen city id to -1, so the following search
        // sends coordinates and no cityId.
        currentCity = locatedCity;
        selectedCityId = -1;
        cityView.setText(locatedCity);
        searchCommunities(null,false);
    }
    
    public void selectAddress(AddressInfo address) {
        // Non-add mode stores the choice as the user's address and goes home; add mode hands it
        // back under "data" with RESULT_OK. Both paths finish this screen, and confirmAddress does
        // the same.
        if (!TextUtils.equals(mode,"add")) {
            userManager.saveAddress(address);
            openHome();
        }else {
            Intent intent = new Intent();
            intent.putExtra("data", address);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

	private int selectedCityId= -1;
    public void selectCity(String city, Integer id) {
        currentCity = city;
        cityView.setText(city);
        // id is unboxed here, so a null id throws NullPointerException.
        selectedCityId = id;
        listView.setAdapter(addressAdapter);
        Drawable nav_up=getResources().getDrawable(R.drawable.icon_city_change);  
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        cityView.setCompoundDrawables(null, null, nav_up, null);          
        setSideBarVisible(false);
    }

    /**
     * Builds the community search from the current state. Example: browsing the located city with
     * keyword "garden" sends the latitude, the longitude and the keyword. A chosen city with id 12
     * and no keyword sends just cityId=12. If neither city is set yet, TextUtils.equals treats the
     * two nulls as equal, so the coordinates are sent; they are 0.0 until set.
     */
    public void searchCommunities(String keyword,boolean showLoading){
        Map<String,String> paramMap = new HashMap<String,String>();
        if (TextUtils.equals(currentCity, locatedCity)) {
            paramMap.put("latitude",""+latitude);
            paramMap.put("longitude",""+longitude);
        }
        if (!TextUtils.isEmpty(keyword)){
            paramMap.put("keyword",keyword);
        }

        if (selectedCityId !=-1)
            paramMap.put("cityId",""+selectedCityId);

        apiClient.postWithCommonParams(HttpUrl.communityListUrl, paramMap,
                new SearchResultCallback(this,CommunityListResponse.class,showLoading));
    }

    public void confirmAddress(AddressInfo modelInfo) {

        if (!TextUtils.equals(mode,"add")) {
            userManager.saveAddress(modelInfo);
            openHome();
        }else {
            Intent intent = new Intent();
            intent.putExtra("data", modelInfo);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    public void loadCommunitiesIfLoggedIn(){
        // Saved addresses are fetched only outside add mode and only for a logged-in user.
        // NearbyListCallback takes the reply.
        if (!TextUtils.equals(mode,"add")) {
            UserManager userManager = UserManager.getInstance();
            if (userManager.isLoggedIn()) {

                Map<String,String> paramMap = new HashMap<String,String>();
                apiClient.postWithCommonParams(HttpUrl.addressListUrl, paramMap,
                        new NearbyListCallback(this,CommunityListResponse.class));
            }
        }
    }



	@Override
    public void onBackPressed() {
        // The first back press leaves the search results for the community list, and only a second
        // one closes the screen.
        if (listView.getAdapter() instanceof SearchResultAdapter){
            listView.setAdapter(addressAdapter);
        }else{
            super.onBackPressed();
        }

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit_activity_layout);
        // mode must be read before initViews, which checks it when deciding whether to load saved
        // addresses.
        mode = getIntent().getStringExtra("mode");
		initViews();
        setTitle(getString(R.string.choose_address_title));
        if (userManager.getAddress() == null){
            leftLayout.setVisibility(View.INVISIBLE);
        }

	}
	}
