/*
 * Closes the login screen once the cart request that follows login answers. On success it clears
 * the stored user id, on error it shows the server's message, and in both cases it sets RESULT_OK
 * and finishes the activity.
 */
package com.minonix.huiju.activity.login;

import android.app.Activity;
import android.content.Intent;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.UserManager;

/**
 * Handles the cart sync that follows a login. The parsed body is never read.
 */
class CartSyncCallback extends ResponseHandler<ShoppingCartResponse> {

    final LoginActivity activity;

    CartSyncCallback(LoginActivity activity, Class<ShoppingCartResponse> cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShoppingCartResponse data) {
        // The user id is cleared only on success, so the error path leaves it stored.
        UserManager.getInstance().clearUserId();

        // Success and error both return RESULT_OK and close the screen, so the caller cannot tell
        // them apart by result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(BaseResponse response) {
        // The response must not be null here, because its error message is read directly.
        ToastUtils.showFailToast(activity, response.getErrMsg());

        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
