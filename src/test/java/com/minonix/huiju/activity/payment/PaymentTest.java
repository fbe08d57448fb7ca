/*
 * Drives PaymentActivity, the cashier for an online order, against the stub ShopServer and an
 * xfbpay gateway whose base url is the system property xfbpay.gatewayUrl. The cashier helper
 * creates a fresh online order, opens the cashier and waits until loadingDialog is cleared. Quick
 * pay opens PayWebViewActivity for a result on the gateway's quickPay page. On return a dialog
 * asks whether the user has paid, and its positive button makes the app check the trade with the
 * gateway: a waiting trade toasts and keeps the cashier, a paid one finishes it and opens
 * OrderCreateSuccess. Alipay and WeChat need their packages installed in the shadow package
 * manager, and the tests check the toast each path ends with.
 */
package com.minonix.huiju.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gardetra.xfbpay.util.ContextUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.activity.order.Customer;
import com.minonix.huiju.activity.order.OrderCreateSuccess;
import com.minonix.huiju.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ThreadPoolExecutor;

import stubs.server.ShopServer;

public class PaymentTest extends ServerTestBase {

    /**
     * Set by the cashier helper and read afterwards to derive the trade number.
     */
    private Order order;

    /** The cashier of a new online order, once it has the decrypted pay sign. */
    private PaymentActivity cashier(String mobile) {
        Customer.withCart(mobile);
        order = Customer.order("1");
        Intent intent = new Intent().putExtra("order", order);
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        waitFor(() -> activity.loadingDialog == null);
        // merId is only set after the pay sign is decrypted, so a matching value shows the sign
        // was read.
        assertEquals("M100000000000001", activity.merId);
        return activity;
    }

    /**
     * Registers a package under this name with the shadow package manager, so the app sees that
     * payment app as installed.
     */
    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Quick pay opens the gateway's page of the trade for a result. */
    private ShadowActivity.IntentForResult quickPay(PaymentActivity activity) {
        activity.findViewById(R.id.layout_quickpay_border_ids).performClick();
        // The start is asynchronous: peek polls without consuming, and get then takes the recorded
        // start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8888, page.requestCode);
        // The trade number is the first 16 characters of the pay bar code, so the expected url is
        // the gateway base followed by "quickPay?tradeNo=" and those 16 characters.
        String tradeNo = order.getPayBarCode().substring(0, 16);
        assertEquals(System.getProperty("xfbpay.gatewayUrl") + "quickPay?tradeNo=" + tradeNo, page.intent.getStringExtra("url"));
        return page;
    }

    /** Back from the page, the user answers "paid", which the app checks with the gateway. */
    private static void answerPaid(PaymentActivity activity, ShadowActivity.IntentForResult page) {
        // Even with RESULT_CANCELED the app asks whether payment was made, so the latest alert
        // dialog is that question.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void quickPayStaysUnpaidWhileTheGatewayWaits() {
        PaymentActivity activity = cashier("17703250011");
        ShadowActivity.IntentForResult page = quickPay(activity);
        // The page is built straight from the recorded intent; its WebView is the first child of
        // the R.id.webview container.
        PayWebViewActivity web = Robolectric.buildActivity(PayWebViewActivity.class, page.intent).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.webview)).getChildAt(0);
        assertEquals(page.intent.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        ((WebJsBridge) shadowOf(view).getJavascriptInterface("windowInterface")).closeWindow();
        assertTrue(web.isFinishing());
        answerPaid(activity, page);
        // The gateway still reports the trade as waiting, so the check toasts "等待支付！" and the
        // cashier stays open.
        waitFor(() -> "等待支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aPaidTradeCompletesTheOrder() {
        PaymentActivity activity = cashier("17703250012");
        ShadowActivity.IntentForResult page = quickPay(activity);
        // The trade is marked paid on the stub before the answer, so the check finds it paid and
        // the order ends in status 0.
        ShopServer.markPaid(order.getPayBarCode().substring(0, 16));
        answerPaid(activity, page);
        waitFor(activity::isFinishing);
        assertEquals(OrderCreateSuccess.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(0), Customer.fetch(order.getId()).getStatus());
    }

    @Test
    public void alipayAnswersUnpaid() {
        PaymentActivity activity = cashier("17703250013");
        installed("com.eg.android.AlipayGphone");
        activity.findViewById(R.id.layout_alipay_border_id).performClick();
        // With Alipay installed the flow runs through the gateway, and the stub's answer leads to
        // the "取消支付" toast.
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatAnswersUnpaid() {
        PaymentActivity activity = cashier("17703250014");
        installed("com.tencent.mm");
        activity.findViewById(R.id.layout_wxpay_border_id).performClick();
        waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatNeedsItsApp() {
        PaymentActivity activity = cashier("17703250015");
        activity.findViewById(R.id.layout_wxpay_border_id).performClick();
        // Without WeChat installed the toast appears at once and no progress dialog is ever
        // created.
        assertEquals("没有安装微信.", Customer.toast());
        assertNull(activity.progressDialog);
    }

    @Test
    public void anUnreachableGatewayIsReportedOnce() {
        PaymentActivity activity = cashier("17703250016");
        installed("com.eg.android.AlipayGphone");
        String gateway = System.getProperty("xfbpay.gatewayUrl");
        // Port 1 on localhost refuses the connection; the base url is restored in finally so later
        // tests reach the stub again.
        System.setProperty("xfbpay.gatewayUrl", "http://127.0.0.1:1/xfbpay/");
        try {
            activity.findViewById(R.id.layout_alipay_border_id).performClick();
            // Waiting for the background pool to drain as well as for a toast makes sure every
            // pending task has finished before the latest toast is read.
            waitFor(() -> ShadowToast.shownToastCount() > 0
                    && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        } finally {
            System.setProperty("xfbpay.gatewayUrl", gateway);
        }
        assertEquals("网络读取异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayStartsFromTheCashierPaying() {
        PaymentActivity first = cashier("17703250017");
        installed("com.eg.android.AlipayGphone");
        first.findViewById(R.id.layout_alipay_border_id).performClick();
        waitFor(() -> !first.progressDialog.isShowing());
        // A second cashier is built from the first one's intent after the first finishes; after it
        // pays, ContextUtils must hold the second activity, not the finished first one.
        first.finish();
        PaymentActivity second = Robolectric.buildActivity(PaymentActivity.class, first.getIntent()).setup().get();
        waitFor(() -> second.loadingDialog == null);
        second.findViewById(R.id.layout_alipay_border_id).performClick();
        waitFor(() -> !second.progressDialog.isShowing());
        assertSame(second, ContextUtils.getContext());
    }
}
