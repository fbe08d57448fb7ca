/*
 * Drives WebViewActivity under Robolectric to check that the title bar follows the loaded page and
 * that the right-hand title button changes with the page. Each test builds the activity from an
 * intent carrying "intent_extra_url", plus "intent_extra_url_action" 1 for the help page. It then
 * calls the callbacks of the shadow WebView's chrome and web clients by hand, in the order a real
 * page load would call them, and asserts on the shadow's recorded loads, cache clears and back
 * steps.
 */
package com.minonix.huiju.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.user.FeedBackActivity;
import com.minonix.huiju.config.HttpUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebViewTest extends ShopTestBase {

    private WebViewActivity web;

    /**
     * The right-hand title container holds the action button as its first child; its text is
     * "意见反馈" on the help page and "刷新" otherwise.
     */
    private TextView button() {
        return (TextView) ((ViewGroup) web.findViewById(R.id.view_title_right_id)).getChildAt(0);
    }

    private String title() {
        return ((TextView) web.findViewById(R.id.textview_title)).getText().toString();
    }

    @Test
    public void helpPageTakesItsTitleAndOpensFeedback() {
        Intent intent = new Intent().putExtra("intent_extra_url", HttpUrl.appHelpUrl).putExtra("intent_extra_url_action", 1);
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(HttpUrl.appHelpUrl, page.getLastLoadedUrl());
        // The empty title sent after the real one must not blank the bar, because the assertion
        // that follows expects the first title to stay.
        page.getWebChromeClient().onReceivedTitle(web.webView, "帮助与反馈");
        page.getWebChromeClient().onReceivedTitle(web.webView, "");
        assertEquals("帮助与反馈", title());
        assertEquals("意见反馈", button().getText().toString());
        button().performClick();
        assertEquals(FeedBackActivity.class.getName(), next(web));
    }

    @Test
    public void linksLoadInPlaceRefreshAndGoBackThroughHistory() {
        String url = HttpUrl.usersAgreementUrl.substring("http://".length());
        web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("intent_extra_url", url)).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        assertEquals(HttpUrl.usersAgreementUrl, page.getLastLoadedUrl());
        // The shadow WebView keeps no history on its own, so entries are pushed by hand to give
        // the back key pages to step through.
        page.pushEntryToHistory(HttpUrl.usersAgreementUrl);
        // A true result means the activity handles the link itself and loads it in the same
        // WebView, which then reports it as the last loaded url.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, HttpUrl.appHelpUrl));
        page.pushEntryToHistory(HttpUrl.appHelpUrl);
        assertEquals(HttpUrl.appHelpUrl, page.getLastLoadedUrl());

        assertEquals("刷新", button().getText().toString());
        // The page-started callback records the agreement url as the current page, so refresh
        // clears the cache and reloads that url, not the help page.
        page.getWebViewClient().onPageStarted(web.webView, HttpUrl.usersAgreementUrl, null);
        button().performClick();
        assertTrue(page.wasClearCacheCalled());
        assertEquals(HttpUrl.usersAgreementUrl, page.getLastLoadedUrl());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With two history entries, the first back key steps back one page and keeps the activity
        // open; once no page is left to go back to, the second back key finishes it.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void refreshAfterAPhoneLinkReloadsThePage() {
        web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("intent_extra_url", HttpUrl.usersAgreementUrl)).setup().get();
        ShadowWebView page = shadowOf(web.webView);
        // A tel: link is taken over and never loaded, so refresh must still reload the last real
        // page rather than the phone link.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web.webView, "tel:10086"));
        button().performClick();
        assertEquals(HttpUrl.usersAgreementUrl, page.getLastLoadedUrl());
    }
}
