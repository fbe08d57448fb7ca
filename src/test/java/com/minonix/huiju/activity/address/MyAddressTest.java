/*
 * Exercises the address book end to end with the shop server. An address is added with its
 * community taken from the chooser, whose result the test hands back by hand, then renamed, then
 * deleted after a confirm dialog. After each change a pause and resume of MyAddressActivity makes
 * the list reload. Robolectric launches nothing by itself, so each next screen is built from the
 * intent that the previous one recorded. A second test checks the form's local checks and their
 * toasts.
 */
package com.minonix.huiju.activity.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.minonix.common.view.EditSearchView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.user.AddMyAddressActivity;
import com.minonix.huiju.activity.user.AddressEditActivity;
import com.minonix.huiju.activity.user.MyAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MyAddressTest extends AddressTestBase {

    @Test
    public void addEditAndDeleteAnAddress() {
        loginNewCustomer("13800300001");
        // Location is off so that the chooser opened later only searches.
        setLocation(0, 0, null);
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity my = controller.get();
        // The latest dialog is the one shown while the list loads, and closing it marks the end of
        // the load.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, my.findViewById(R.id.layout_no_data_address_border_id).getVisibility());

        // add: the community comes from the chooser in "add" mode
        my.findViewById(R.id.button_right_id).performClick();
        AddMyAddressActivity add = Robolectric.buildActivity(AddMyAddressActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.textview_add_addr_id).performClick();
        // Opened for a result; choose keeps the intent so that the result can be matched to it
        // later.
        ShadowActivity.IntentForResult choose = shadowOf(add).getNextStartedActivityForResult();
        AddressEditActivity chooser = Robolectric.buildActivity(AddressEditActivity.class, choose.intent).setup().get();
        ((EditSearchView) chooser.findViewById(R.id.search_text)).setText("望京");
        ListView communities = chooser.findViewById(R.id.address_list);
        // The search for 望京 must come back with a single community.
        waitFor(() -> communities.getAdapter().getCount() == 1);
        communities.getAdapter().getView(0, null, communities).performClick();
        // Picking a community sets a result and finishes the chooser.
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result intent to the add screen with RESULT_OK, as the system would.
        shadowOf(add).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("望京花园", text(add, R.id.textview_add_addr_id));
        fill(add, "3号楼2单元501", "张三", "13800300001");
        add.findViewById(R.id.button_right_id).performClick();
        // Saving goes to the server, and the screen finishes only after the answer arrives.
        waitFor(add::isFinishing);

        ListView list = my.findViewById(R.id.listview_my_address_id);
        // The list reloads on resume; without this cycle it would still show the empty state.
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", text(row, R.id.textview_addr_username_id));
        // The address column joins the community name and the detail: 望京花园 + 3号楼2单元501.
        assertEquals("望京花园3号楼2单元501", text(row, R.id.textview_addr_address_id));

        // edit
        row.performClick();
        AddMyAddressActivity edit = Robolectric.buildActivity(AddMyAddressActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        // The edit screen opens with the saved phone number already filled in.
        assertEquals("13800300001", text(edit, R.id.edittext_addr_tel_id));
        ((TextView) edit.findViewById(R.id.edittext_reciver_name_id)).setText("李四");
        edit.findViewById(R.id.button_right_id).performClick();
        waitFor(edit::isFinishing);
        controller.pause().resume();
        // The wait repeats until the reloaded list shows the new name.
        waitFor(() -> "李四".equals(text(list.getAdapter().getView(0, null, list), R.id.textview_addr_username_id)));

        // delete, after confirming
        list.getAdapter().getView(0, null, list).performClick();
        AddMyAddressActivity delete = Robolectric.buildActivity(AddMyAddressActivity.class,
                shadowOf(my).getNextStartedActivity()).setup().get();
        // The delete button is shown when an existing address is opened; in add mode it is GONE.
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btn_del_layout).getVisibility());
        delete.findViewById(R.id.button_addr_del_id).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The right-hand button of the dialog confirms the delete.
        confirm.findViewById(R.id.btn_choose_right).performClick();
        waitFor(delete::isFinishing);
        controller.pause().resume();
        waitFor(() -> my.findViewById(R.id.layout_no_data_address_border_id).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.layout_havedata_address_border_id).getVisibility());
    }

    @Test
    public void incompleteAddressIsRefused() {
        // Built with no intent, the screen opens in add mode.
        AddMyAddressActivity add = Robolectric.buildActivity(AddMyAddressActivity.class).setup().get();
        assertEquals(View.GONE, add.findViewById(R.id.btn_del_layout).getVisibility());
        fill(add, "3号楼", "张三", "13800300002");
        add.findViewById(R.id.button_right_id).performClick();
        // Every field is filled except the community, so the community check is the one that
        // fires.
        assertEquals("请选择收货小区.", toast());

        ((TextView) add.findViewById(R.id.textview_add_addr_id)).setText("望京花园");
        ((TextView) add.findViewById(R.id.edittext_addr_tel_id)).setText("1380030");
        add.findViewById(R.id.button_right_id).performClick();
        // "1380030" has 7 digits, short of the 11 required.
        assertEquals("手机号不足11位.", toast());
        // A refused save leaves the screen open.
        assertFalse(add.isFinishing());
    }

    /**
     * Fills the detail, receiver name and phone fields, in that order.
     */
    private static void fill(Activity activity, String detail, String name, String tel) {
        ((TextView) activity.findViewById(R.id.edittext_addr_detail_id)).setText(detail);
        ((TextView) activity.findViewById(R.id.edittext_reciver_name_id)).setText(name);
        ((TextView) activity.findViewById(R.id.edittext_addr_tel_id)).setText(tel);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
