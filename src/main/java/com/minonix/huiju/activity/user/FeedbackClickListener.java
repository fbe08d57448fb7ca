/*
 * Checks the feedback text typed into the activity. When it is not empty, it shows a loading
 * dialog and submits the text through the API client, handing the dialog to a response handler
 * that dismisses it later.
 */
package com.minonix.huiju.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.minonix.common.view.LoadingDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.notify.ApiClient;

class FeedbackClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedbackClickListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so input of only spaces counts as empty and shows the hint
        // toast instead of sending a request.
        String feedbackInfo = this.activity.feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackInfo)) {
            Toast.makeText(this.activity, R.string.feedback_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this.activity);
        loadingDialog.show();
        ApiClient.getInstance().submitFeedback(feedbackInfo,
                new FeedbackResponseHandler(this, BaseResponse.class, loadingDialog));
    }
}
