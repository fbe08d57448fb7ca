/*
 * Binds PushMessage items into message_item rows and opens each message's URL through ActionRouter
 * on tap. The type picks the title and icon: 101 picks the promotion pair, and anything else,
 * including a null type, picks the system pair. Message text and formatted time fill the rest. The
 * MessageHolder tag also stores the bound message for onClick.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.notify.ActionRouter;
import com.minonix.huiju.push.dao.PushMessage;

public class MessageAdapter extends TemplateAdapter<PushMessage> implements View.OnClickListener {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_item;
    }

    @Override
    public void bindView(PushMessage pushMessage, int position, View view) {
        MessageHolder holder = (MessageHolder) view.getTag();
        if (holder == null) {
            holder = new MessageHolder(this);
            holder.iconView = (ImageView) view.findViewById(R.id.message_icon);
            holder.titleView = (TextView) view.findViewById(R.id.message_title);
            holder.contentView = (TextView) view.findViewById(R.id.message);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        }

        // 100: 系统消息, 101: 促销消息
        int type = 100;
        // A null type keeps the default 100 instead of being unboxed, which would throw
        // NullPointerException.
        if (pushMessage.getType() != null) {
            type = pushMessage.getType();
        }
        holder.titleView.setText(type == 101 ?
                context.getString(R.string.message_promotion) :
                context.getString(R.string.message_system));

        holder.iconView.setImageResource(type == 101 ?
                        R.drawable.icon_news_sale : R.drawable.icon_news_system);

        holder.contentView.setText(pushMessage.getMessage());
        // getTime is unboxed through longValue, so each message bound here needs a non-null time.
        holder.timeView.setText(DensityUtils.formatTime(pushMessage.getTime().longValue()));
        holder.message = pushMessage;

        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof MessageHolder)) {
            Toast.makeText(context, "数据异常", Toast.LENGTH_SHORT).show();
            return;
        }

        MessageHolder holder = (MessageHolder) view.getTag();
        // The URL comes from the message stored at bind time, so a reused row opens the message it
        // currently shows.
        ActionRouter.open(context, holder.message.getUrl());
    }

}
