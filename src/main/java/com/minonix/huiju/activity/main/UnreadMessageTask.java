/*
 * Counts unread push messages through PushMessageStore in doInBackground. In onPostExecute it
 * shows the new-message icon only when that count is above zero.
 */
package com.minonix.huiju.activity.main;

import android.view.View;

import com.minonix.common.support.SafeAsyncTask;
import com.minonix.huiju.push.store.PushMessageStore;

class UnreadMessageTask extends SafeAsyncTask<Void,Void,Integer> {
    final UserInfoFragment fragment;

    UnreadMessageTask(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override protected Integer doInBackground(Void... params) {
        return PushMessageStore.getInstance().countUnread();
    }

    @Override protected void onPostExecute(Integer count) {
        // A null count is treated like zero and hides the icon.
        if (count != null && count > 0) {
            fragment.newMsgIconView.setVisibility(View.VISIBLE);
        } else {
            fragment.newMsgIconView.setVisibility(View.GONE);
        }
    }
}
