/*
 * Click handler for the button on the feedback confirmation dialog; it walks from the handler to
 * the click listener to the activity and triggers back navigation.
 */
package com.minonix.huiju.activity.user;

import android.view.View;

class FeedbackDialogClickListener implements View.OnClickListener {
    final FeedbackResponseHandler handler;

    FeedbackDialogClickListener(FeedbackResponseHandler responseHandler) {
        this.handler = responseHandler;
    }

    @Override
    public void onClick(View v) {
        this.handler.listener.activity.onBackPressed();
    }
}
