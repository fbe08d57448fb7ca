/*
 * Drives AddressEditActivity in "choose" mode against the shop server while the Geocoder is
 * shadowed. With a GPS fix it checks the located, nearby and own-address rows, the city list
 * toggle, and that picking a row saves the address, broadcasts once and opens Home. With location
 * off it checks the empty state, choosing a city from the letter side bar, and a search scoped to
 * that city, including back and no results. A last test feeds CityListAdapter cities that lack a
 * short name. Rows are built fresh through the adapter, so they reflect its current data.
 */
package com.minonix.huiju.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minonix.common.view.EditSearchView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.adapter.CityListAdapter;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.user.AddressEditActivity;
import com.minonix.huiju.activity.user.AddressListAdapter;
import com.minonix.huiju.activity.user.SearchResultAdapter;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.AddressInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Shadowing Geocoder here lets the city set by setLocation reach the Geocoder instance that the
 * activity creates itself.
 */
@Config(shadows = AddressTestBase.CityGeocoder.class)
public class AddressChooserTest extends AddressTestBase {

    @Test
    public void locatedFixListsNearbyAndMyAddressesAndSavesTheChoice() {
        loginNewCustomer("13800310001");
        addAddress("王五", "13800310001", 2001, "1号楼101");
        // A local address in community 1001 is saved before the receiver is registered, so it is
        // not counted, and it is later replaced by the chosen 2001.
        UserManager.getInstance().saveAddress(new Gson().fromJson("{\"communityId\":1001,\"cityId\":1}", AddressInfo.class));
        // A one-element array lets the anonymous receiver bump a counter that the test can still
        // read.
        int[] updates = {0};
        UserManager.registerAddressReceiver(RuntimeEnvironment.getApplication(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        });
        setLocation(39.9968, 116.4705, "北京市");
        AddressEditActivity chooser = start();
        ListView list = chooser.findViewById(R.id.address_list);
        // The list is read only once it holds 4 rows. The located address is row 0, the nearby
        // title is row 1 and the customer's own address is row 3; row 2 is not checked.
        waitFor(() -> list.getAdapter() instanceof AddressListAdapter && list.getAdapter().getCount() == 4);
        assertEquals("北京市", text(chooser.findViewById(R.id.address_city)));
        View located = row(list, 0);
        assertEquals(chooser.getString(R.string.location_address), text(located.findViewById(R.id.my_address_title)));
        assertEquals("望京花园", text(located.findViewById(R.id.address)));
        assertEquals(View.VISIBLE, located.findViewById(R.id.address_refresh).getVisibility());
        assertEquals(chooser.getString(R.string.nearby_address), text(row(list, 1).findViewById(R.id.my_address_title)));
        View mine = row(list, 3);
        assertEquals(chooser.getString(R.string.my_address), text(mine.findViewById(R.id.my_address_title)));
        assertEquals("王五", text(mine.findViewById(R.id.username)));

        // the city list starts with the located city
        chooser.findViewById(R.id.address_city).performClick();
        // One click on the city name swaps the list to the city adapter, and a second click
        // (below) swaps it back.
        assertTrue(list.getAdapter() instanceof CityListAdapter);
        assertEquals(chooser.getString(R.string.huiju_located_city), text(row(list, 0).findViewById(R.id.textSeparator)));
        assertEquals("北京市", text(row(list, 0).findViewById(R.id.text)));
        chooser.findViewById(R.id.address_city).performClick();
        assertTrue(list.getAdapter() instanceof AddressListAdapter);

        // mine was built before the city toggle; performClick runs the listener that the adapter
        // set on it.
        mine.performClick();
        // The choice is acted on through the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        assertEquals(2001, (int) UserManager.getInstance().getAddress().getCommunityId());
        assertEquals("王五", UserManager.getInstance().getAddress().getUserName());
        // Exactly one broadcast came from the choice, because the earlier save happened before
        // registration.
        assertEquals(1, updates[0]);
    }

    @Test
    public void failedFixLetsTheGuestPickACityAndSearch() {
        UserManager.getInstance().setLoggedIn(false);
        // With location off, no city is filled in and the list falls back to the area-not-served
        // message.
        setLocation(0, 0, null);
        AddressEditActivity chooser = start();
        TextView empty = chooser.findViewById(R.id.empty_view);
        waitFor(() -> chooser.getString(R.string.area_no_service).equals(text(empty)));
        assertEquals("", text(chooser.findViewById(R.id.address_city)));

        // cities with the letter side bar
        ListView list = chooser.findViewById(R.id.address_list);
        chooser.findViewById(R.id.address_city).performClick();
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(list.getAdapter() instanceof CityListAdapter);
        // The city list holds five rows.
        assertEquals(5, list.getAdapter().getCount());
        View sideBar = chooser.findViewById(R.id.sidebar_city_select);
        assertEquals(View.VISIBLE, sideBar.getVisibility());
        // A down touch at x 1 and seven eighths of the bar's height selects the letter S.
        sideBar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 7 / 8f, 0));
        assertEquals("S", text(chooser.findViewById(R.id.city_select_key)));
        assertEquals("上海市", text(row(list, 3).findViewById(R.id.text)));
        row(list, 3).performClick();
        assertEquals("上海市", text(chooser.findViewById(R.id.address_city)));
        // After a city is picked the side bar is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, sideBar.getVisibility());

        // searches within the chosen city; back leaves the results first
        EditSearchView search = chooser.findViewById(R.id.search_text);
        search.setText("花园");
        waitFor(() -> list.getAdapter() instanceof SearchResultAdapter);
        // Only one hit comes back; 望京花园 also contains 花园 but is not in the chosen city.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("陆家嘴花园", text(row(list, 0).findViewById(R.id.community_content)));
        // With results showing, back returns to the address adapter instead of closing the screen.
        chooser.onBackPressed();
        assertTrue(list.getAdapter() instanceof AddressListAdapter);
        assertFalse(chooser.isFinishing());
        search.setText("不存在");
        // A search with no match shows the empty view with search_no_data.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(chooser.getString(R.string.search_no_data), text(empty));

        search.setText("花园");
        waitFor(() -> list.getAdapter() instanceof SearchResultAdapter);
        row(list, 0).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // The saved address takes the picked result's community id, 2001.
        assertEquals(2001, (int) UserManager.getInstance().getAddress().getCommunityId());
    }

    @Test
    public void citiesWithoutAShortNameAreListed() {
        // Location is off so that start() does not wait on a fix; the chooser serves only as the
        // context and parent for the adapter.
        setLocation(0, 0, null);
        AddressEditActivity chooser = start();
        ListView list = chooser.findViewById(R.id.address_list);
        // The second city has no cityShortName field and the third has it empty; both must still
        // show their names.
        AddressInfo[] cities = new Gson().fromJson("[{\"cityName\":\"北京市\",\"cityShortName\":\"beijing\"},"
                + "{\"cityName\":\"新城\"},{\"cityName\":\"旧城\",\"cityShortName\":\"\"}]", AddressInfo[].class);
        CityListAdapter adapter = new CityListAdapter(chooser, Arrays.asList(cities));
        assertEquals("新城", text(adapter.getView(1, null, list).findViewById(R.id.text)));
        assertEquals("旧城", text(adapter.getView(2, null, list).findViewById(R.id.text)));
    }

    private static AddressEditActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class).putExtra("mode", "choose");
        // setup() runs the full create, start and resume sequence on the "choose" intent.
        return Robolectric.buildActivity(AddressEditActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        // A null convertView makes getView build a new row each call; this row is not the one on
        // screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view) {
        // Any view that is not a TextView fails here with a ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
