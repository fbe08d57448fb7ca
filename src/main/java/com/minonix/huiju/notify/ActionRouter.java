/*
 * Turns a URL into an Intent and starts it. URLs with the scheme huiju, in any letter case, pick a
 * screen by their last path segment and pass every query parameter on as a string extra. Other
 * schemes open in the web view, and an empty URL or an unknown page falls back to the home screen
 * with the task cleared.
 */
package com.minonix.huiju.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.minonix.common.log.Logger;
import com.minonix.huiju.activity.main.GoodsCategoryActivity;
import com.minonix.huiju.activity.main.GoodsDetailActivity;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.main.WebViewActivity;
import com.minonix.huiju.activity.order.OrderDetailActivity;

import java.util.Set;

public class ActionRouter {

    /**
     * Starts whatever parseIntent resolves; a null result is only logged.
     */
    public static void open(Context context, String url) {

        Intent intent = parseIntent(context, url);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Logger.error("ActionManager", "unknow action：" + url);
        }

    }


    public static Intent parseIntent(Context context, String url) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ("huiju".equalsIgnoreCase(uri.getScheme())) {
                uri.getHost();
                String page = uri.getLastPathSegment();
                Set<String> params = uri.getQueryParameterNames();
                // The extras set in createPageIntent are written first, so a query parameter with
                // the same name, such as mode, replaces them.
                intent = createPageIntent(context, page);
                if (intent != null) {
                    if (params != null && params.size() > 0) {
                        for (String p : params) {
                            String v = uri.getQueryParameter(p);
                            intent.putExtra(p, v);
                        }
                    }
                } else {
                    Logger.error("ActionManager", "unknow action load url! " + url);
                    intent = new Intent(context, HomeActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the existing back stack, so home
                    // becomes the only screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }

            } else {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("intent_extra_url", url);
                Logger.error("ActionManager", "other schema!" + url);
            }

        } else {
            intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Logger.error("ActionManager", "url is null!" + url);
        }
        return intent;
    }

    /**
     * Maps a page name to its activity, matching case-sensitively; any other name, or null,
     * returns null. Both category and promotionList open the category screen and differ only in
     * the mode extra, 2 versus 1.
     */
    public static Intent createPageIntent(Context context, String page) {
        Intent intent = null;
        if ("category".equals(page)) {
            intent = new Intent(context, GoodsCategoryActivity.class);
            intent.putExtra("title", "分类");
            intent.putExtra("mode", 2);
        } else if ("orderDetail".equals(page)) {
            intent = new Intent(context, OrderDetailActivity.class);
        } else if ("goodsDetail".equals(page)) {
            intent = new Intent(context, GoodsDetailActivity.class);
        } else if ("promotionList".equals(page)) {
            intent = new Intent(context, GoodsCategoryActivity.class);
            intent.putExtra("mode", 1);
        }
        return intent;
    }
}
