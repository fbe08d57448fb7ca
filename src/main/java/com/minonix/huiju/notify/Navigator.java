/*
 * Starts screens in the app: three methods reopen the home screen on a given tab, and two open the
 * web view on a URL, one of them with an action code.
 */
package com.minonix.huiju.notify;

import android.content.Context;
import android.content.Intent;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.main.HomeActivity;
import com.minonix.huiju.activity.main.WebViewActivity;

public class Navigator {

    public static void openTab1(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP closes any screens above an existing home screen instead of stacking a new one
        // over them; the tab id extra tells home which tab to show.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_tab", R.id.tab1);
        context.startActivity(intent);
    }

    public static void openTab3(Context context){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_tab", R.id.tab3);
        context.startActivity(intent);
    }

    public static void openTab4(Context context){
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_tab", R.id.tab4);
        context.startActivity(intent);
    }

    public static void openWebPage(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intent_extra_url", url);
        context.startActivity(intent);
    }

    public static void openWebPageWithAction(Context context, String url, int action) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intent_extra_url", url);
        // The action is passed as an int extra beside the URL, under a separate key.
        intent.putExtra("intent_extra_url_action", action);
        context.startActivity(intent);
    }
}
