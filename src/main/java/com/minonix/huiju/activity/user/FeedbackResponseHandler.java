/*
 * Receives the result of a feedback submission and dismisses the loading dialog it was given in
 * both cases. It then shows either a confirmation dialog or a short error toast.
 */
package com.minonix.huiju.activity.user;

import android.widget.Toast;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.OptionDialog;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.BaseResponse;

class FeedbackResponseHandler extends ResponseHandler {
    final LoadingDialog dialog;
    final FeedbackClickListener listener;

    FeedbackResponseHandler(FeedbackClickListener clickListener, Class responseClass, LoadingDialog loadingDialog) {
        super(responseClass);
        this.listener = clickListener;
        this.dialog = loadingDialog;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        this.dialog.dismiss();
        // Only an error number of 0 opens the dialog; any other number leaves the screen with the
        // loading dialog gone and no message shown.
        if (baseResponse.getErrorNo() == 0) {
            OptionDialog dialog = new OptionDialog(this.listener.activity);
            dialog.hideTitleBar(false);
            dialog.setMessage("您的反馈已经收到，非常感谢！");
            // This button leaves the feedback screen through FeedbackDialogClickListener.
            dialog.setLeftButton("知道了", new FeedbackDialogClickListener(this));
            dialog.show();
        }
    }

    @Override
    public void onError(BaseResponse baseResponse) {
        this.dialog.dismiss();
        Toast.makeText(this.listener.activity, R.string.check_update_error, Toast.LENGTH_SHORT).show();
    }
}
