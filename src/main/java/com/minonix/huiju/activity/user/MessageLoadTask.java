/*
 * Loads every stored push message off the UI thread and marks them read before returning them. It
 * then fills the message center list, or switches the screen to the empty view.
 */
package com.minonix.huiju.activity.user;

import com.minonix.common.support.SafeAsyncTask;
import com.minonix.huiju.activity.adapter.MessageAdapter;
import com.minonix.huiju.push.dao.PushMessage;
import com.minonix.huiju.push.store.PushMessageStore;

import java.util.List;

class MessageLoadTask extends SafeAsyncTask<Void, Void, List<PushMessage>> {
    final MessageCenterActivity activity;

    MessageLoadTask(MessageCenterActivity messageCenterActivity) {
        this.activity = messageCenterActivity;
    }

    @Override
    protected List<PushMessage> doInBackground(Void... params) {
        List<PushMessage> data = PushMessageStore.getInstance().queryAll();
        if (data != null) {
            // Marking happens in the background step, so messages count as read as soon as they
            // are loaded, before the list shows them.
            PushMessageStore.getInstance().markAsRead(data);
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<PushMessage> data) {
        if (data != null && data.size() > 0) {
            // The adapter is created and attached only once; later loads reuse it.
            if (this.activity.messageAdapter == null) {
                this.activity.messageAdapter = new MessageAdapter(this.activity);
                this.activity.messageList.setAdapter(this.activity.messageAdapter);
            }
            this.activity.messageList.onFinishLoading(false, data);
            this.activity.showMessages();
        } else {
            this.activity.showEmpty();
        }
    }
}
