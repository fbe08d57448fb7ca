/*
 * Turns a span of text in RegisterActivity into a link to the user agreement. A click opens
 * HttpUrl.usersAgreementUrl as a web page, and drawing keeps the default link style but replaces
 * its color and forces an underline.
 */
package com.minonix.huiju.activity.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.minonix.huiju.R;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.notify.Navigator;

class UserAgreementSpan extends ClickableSpan {

    final RegisterActivity activity;

    UserAgreementSpan(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Navigator.openWebPage(activity, HttpUrl.usersAgreementUrl);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the standard link look first, so the two calls after it override its
        // color and underline.
        super.updateDrawState(ds);

        ds.setColor(activity.getResources().getColor(R.color.search_hint_color));
        ds.setUnderlineText(true);
    }
}
