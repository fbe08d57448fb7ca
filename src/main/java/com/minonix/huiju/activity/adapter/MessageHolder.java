/*
 * Caches a message row's icon, title, content and time views, plus the PushMessage bound there,
 * which MessageAdapter.onClick passes on.
 */
package com.minonix.huiju.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.huiju.push.dao.PushMessage;

class MessageHolder {
    ImageView iconView;
    TextView titleView;
    TextView contentView;
    TextView timeView;

    PushMessage message;

    MessageHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    final MessageAdapter adapter;
}
