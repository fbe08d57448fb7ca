/*
 * Shows the user tab: nickname and avatar, order count badges, a new-message icon, and rows that
 * open settings, orders, addresses, messages or the help page. refresh reloads the profile and
 * unread state, then posts an order count request whose StatLoadCallback fills the badges. It runs
 * from onViewCreated, from each onResume and whenever UserInfoRefreshReceiver gets the order
 * broadcast. Rows tied to the account send users who are not logged in to LoginActivity instead.
 */
package com.minonix.huiju.activity.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.minonix.common.util.DisplayOptions;
import com.minonix.common.view.CircleImageView;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseFragment;
import com.minonix.huiju.activity.login.LoginActivity;
import com.minonix.huiju.activity.order.OrderListActivity;
import com.minonix.huiju.activity.user.MessageCenterActivity;
import com.minonix.huiju.activity.user.MyAddressActivity;
import com.minonix.huiju.activity.user.SettingActivity;
import com.minonix.huiju.activity.user.UserCenterActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.StatResponse;
import com.minonix.huiju.manager.OrderBroadcasts;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.UserInfo;
import com.minonix.huiju.notify.ApiClient;
import com.minonix.huiju.notify.Navigator;

import java.util.HashMap;
import java.util.Map;

public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    private TextView nicknameView;
    private CircleImageView avatarView;
    /**
     * These views are package-private so StatLoadCallback, OrderCountResetReceiver and
     * UnreadMessageTask can set them; each is null until onViewCreated.
     */
    TextView unpayCountView;
    TextView orderCountView;
    TextView waitCommentCountView;
    View newMsgIconView;

    private  String TAG = UserInfoFragment.class.getSimpleName();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflated view gets no layout params from container.
        return inflater.inflate(R.layout.userinfo_fragment,null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.setting_title).setOnClickListener(this);
        view.findViewById(R.id.all_order).setOnClickListener(this);
        view.findViewById(R.id.manager_address).setOnClickListener(this);
        view.findViewById(R.id.order_payed).setOnClickListener(this);
        view.findViewById(R.id.order_unpay_layout).setOnClickListener(this);
        view.findViewById(R.id.layout_wait_comment_id).setOnClickListener(this);
        view.findViewById(R.id.message_center).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.layout_user_info_id).setOnClickListener(this);

        unpayCountView = (TextView) view.findViewById(R.id.order_unpay_count);
        orderCountView = (TextView) view.findViewById(R.id.order_count);
        waitCommentCountView = (TextView) view.findViewById(R.id.textview_wait_comment_count_id);
        nicknameView = (TextView) view.findViewById(R.id.name);
        avatarView = (CircleImageView) view.findViewById(R.id.avator);
        newMsgIconView = view.findViewById(R.id.new_msg_icon);

        // The views must be found before refresh runs, because it writes to the nickname, avatar
        // and badges.
        refresh();
    }


    @Override public void onResume() {
        super.onResume();
        Log.d(TAG, "--->> onResume.");
        // Runs on every return to this tab, so the profile and counts reflect changes made in the
        // screens opened from it.
        refresh();
    }


    /**
     * The profile and unread state are set first; the badges change only later, when
     * StatLoadCallback receives the response.
     */
    @Override public void refresh() {
        loadUserInfo();
        Map<String, String> params = new HashMap<String, String>();
        // The count request always sends status "0".
        params.put("status", String.valueOf(0));
        ApiClient.getInstance().postWithCommonParams(HttpUrl.orderCountUrl, params, new StatLoadCallback(this, StatResponse.class));
    }

    private void loadUserInfo() {
        // Being logged out and being logged in with no user info both show the fixed not-logged-in
        // name and the avatar_logged drawable.
        if (UserManager.getInstance().isLoggedIn()) {
            UserInfo user = UserManager.getInstance().getUserInfo();
            if (user != null) {

                nicknameView.setText(user.getNickName());

                // All three options use avatar_logged, so a missing or failed avatar looks the
                // same as the logged-out one.
                DisplayImageOptions options = DisplayOptions.createOptions(R.drawable.avatar_logged, R.drawable.avatar_logged, R.drawable.avatar_logged);

                Log.i(TAG,"loadUserInfo imgPath="+user.getAvatar());

                App.imageLoader.displayImage(user.getAvatar(), avatarView, options);
            } else {
                nicknameView.setText("未登录");
                avatarView.setImageResource(R.drawable.avatar_logged);
            }
        } else {
            nicknameView.setText("未登录");
            avatarView.setImageResource(R.drawable.avatar_logged);
        }

        //异步加载未读消息状态显示
        new UnreadMessageTask(this).execute();

    }

    /**
     * Login is checked at tap time, so the same row leads to a different screen after logging in
     * or out.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            //设置界面
            case R.id.setting_title:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;

            //个人中心
            case R.id.layout_user_info_id:
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), UserCenterActivity.class));
                }
                break;
            case R.id.all_order:
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), OrderListActivity.class));
                }
                break;
            case R.id.order_unpay_layout:
                //代付款
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The number picks the order list tab; 4, 0 and 3 are also the keys
                    // StatLoadCallback reads for the unpay, order and wait-comment badges.
                    OrderListActivity.start(4, getActivity());
                }
                break;
            case R.id.order_payed:
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    OrderListActivity.start(0, getActivity());
                }
                break;
            //评论界面
            case R.id.layout_wait_comment_id:
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    OrderListActivity.start(3, getActivity());
                }
                break;
            case R.id.manager_address:
                // These two rows test login the other way round from the rows above, with the same
                // result.
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), MyAddressActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.message_center:
                if (UserManager.getInstance().isLoggedIn()) {
                    MessageCenterActivity.start(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            //常见问题反馈
            case R.id.feedback:
                // Action 1 matches the urlAction case in WebViewTitleActionListener that opens
                // FeedBackActivity.
                Navigator.openWebPageWithAction(getActivity(), HttpUrl.appHelpUrl, 1);
                break;
            default:
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy ties both receivers to the fragment
        // instance rather than to its view.
        OrderBroadcasts.registerOrderReceiver(getActivity(), refreshReceiver);
        UserManager.registerLogoutReceiver(getActivity(), loginStateReceiver);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        OrderBroadcasts.unregisterOrderReceiver(getActivity(), refreshReceiver);
        UserManager.unregisterLogoutReceiver(getActivity(), loginStateReceiver);
    }

    /**
     * Field initialisers run when the fragment is constructed, so both receivers exist before
     * onCreate registers them.
     */
    private BroadcastReceiver refreshReceiver = new UserInfoRefreshReceiver(this);
    /**
     * On logout this receiver only hides two badges; the name and avatar change on the next
     * refresh.
     */
    private BroadcastReceiver loginStateReceiver = new OrderCountResetReceiver(this);
}
