/*
 * Message list screen. onCreate shows a loading tip, hides the list and starts MessageLoadTask.
 * showMessages and showEmpty switch between the list and the empty tip with its picture.
 */
package com.minonix.huiju.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minonix.common.support.SafeAsyncTask;
import com.minonix.common.view.EmptyView;
import com.minonix.common.view.PagingListView;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.BaseActivity;
import com.minonix.huiju.activity.adapter.MessageAdapter;

public class MessageCenterActivity extends BaseActivity {

	PagingListView messageList;
    private EmptyView emptyView;
    /**
     * Only the latest load task is kept; loadMessages asks the previous one to cancel before
     * starting another.
     */
    private SafeAsyncTask loadTask;
    MessageAdapter messageAdapter;

    private void loadMessages() {
        if (loadTask != null){
            loadTask.cancelTask(true);
        }
        loadTask = new MessageLoadTask(this).executeTask(new Void[0]);
    }
    /**
     * Starts this screen from any Context with no extras.
     */
    public static void start(Context context){
        Intent intent  = new Intent(context,MessageCenterActivity.class);
        context.startActivity(intent);
    }

    private void showLoading(){
        emptyView.showEmptyTips("加载中...");
        messageList.setVisibility(View.GONE);
    }
    final void showMessages(){
        emptyView.hideEmptyTips();
        messageList.setVisibility(View.VISIBLE);
    }
    final void showEmpty(){
        emptyView.showEmptyTips("暂无消息", R.drawable.img_news_empty,null);
        messageList.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle(getString(R.string.message_center));
        messageList = (PagingListView) findViewById(R.id.paging_list);
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        // The loading state is set before the load begins, so the list stays hidden until
        // showMessages is called.
        showLoading();

        applyDefaultTheme();


        loadMessages();
    }
}
