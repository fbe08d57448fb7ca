/*
 * Handles the web screen's title-bar action. It reads the activity's urlAction, webView and url at
 * click time, so changes made after the listener is set still take effect.
 */
package com.minonix.huiju.activity.main;

import android.content.Intent;
import android.view.View;

import com.minonix.huiju.activity.user.FeedBackActivity;

/**
 * Title-bar action: urlAction 1 opens the feedback form; any other value clears the cache and
 * reloads the current page.
 */
class WebViewTitleActionListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewTitleActionListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        switch (activity.urlAction) {
            //常见问题反馈
            case 1:
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            default:
                // With no web view the tap has no effect.
                if (activity.webView != null) {
                    activity.clearWebCache();
                    // Loads activity.url as it stands when tapped, which need not be the page the
                    // view is showing after in-page navigation.
                    activity.webView.loadUrl(activity.url);
                }
                break;
        }
    }
}
