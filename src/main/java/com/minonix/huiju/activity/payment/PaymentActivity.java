/*
 * Cashier screen for one Order passed in the order extra. onCreate shows a loading dialog and
 * requests signing data; PaySignCallback decrypts it into merId, paykey and notifyUrl and then
 * calls initData. Each pay button sets payMethod, builds a trade string from the order and those
 * fields, and opens progressDialog. It then hands the string to PayLauncher with a callback that
 * finishes on the UI thread. A completed trade leads to createPayOrder, while quick pay opens a
 * web page whose return shows a confirmation that can trigger queryPayStatus.
 */
package com.minonix.huiju.activity.payment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardetra.xfbpay.PayLauncher;
import com.gardetra.xfbpay.PayManager;
import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.common.util.AppInstallChecker;
import com.minonix.common.view.LoadingDialog;
import com.minonix.common.view.OptionDialog;
import com.minonix.common.view.ToastUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.activity.login.LoginBaseActivity;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.PaySignResponse;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PaymentActivity extends LoginBaseActivity implements View.OnClickListener
{
    /**
     * Also read by the result tasks as their log tag.
     */
    String logTag = PaymentActivity.class.getSimpleName();
    private ResponseHandler<PaySignResponse> signCallback = new PaySignCallback(this, PaySignResponse.class);
    /**
     * Shared by every createPayOrder call; its handler closes loadingDialog and opens the success
     * screen when the error number is 0.
     */
    private ResponseHandler<BaseResponse> payCallback = new OrderCreateCallback(this, BaseResponse.class);

    /**
     * Shared with the response callbacks, which dismiss it and set it back to null so that a later
     * check finds nothing to close.
     */
    LoadingDialog loadingDialog;

    Order order; // 加个订单
    private String tradeInfo;
    /**
     * Assigned by each pay method and by queryPayStatus right before the SDK call; the result
     * tasks dismiss it, and onResume closes it when the screen becomes visible again.
     */
    ProgressDialog progressDialog;
    /**
     * merId, paykey and notifyUrl are written by PaySignCallback after it decrypts the sign
     * response, and they are null until then.
     */
    String merId;
    String paykey;
    String notifyUrl;
    private String userId;

    private LinearLayout quickPayLayout;
    private LinearLayout wxPayLayout;
    private LinearLayout alipayLayout;
    private TextView priceView;
    private String payMethod;

    /**
     * Joins the merchant fields and order data into an unencoded key=value query. The pay bar code
     * must have at least 16 characters, because its first 16 serve as trade number, subject and
     * body; for example, bar code 12345678901234567890 gives tradeNo=1234567890123456. Fields that
     * are still null are written as the text null.
     */
    private String buildTradeInfo(Order order)
    {
        String trade = "merId=" + merId;
        trade = trade + "&paykey=" + paykey;
        trade = trade + "&totalfee=" + order.getTotalPrice();
        trade = trade + "&tradeNo=" + order.getPayBarCode().substring(0, 16);
        trade = trade + "&subject=" + order.getPayBarCode().substring(0, 16);
        trade = trade + "&body=" + order.getPayBarCode().substring(0, 16);
        trade = trade + "&orderTiem=30";
        trade = trade + "&notifyUrl=" + notifyUrl;
        return trade;
    }

    /**
     * Looks up one value in a query string. The input is URL-decoded and split on &, and each
     * piece with exactly one = is compared by name. The last match wins, and the whole input is
     * returned when nothing matches. For example, key tradestate in "tradestate=wait&msg=ok" gives
     * wait, while key msg in "timeout" gives timeout.
     */
    public static String parseParam(String key, String params)
    {
        String value = params;
        String paramsDecode = URLDecoder.decode(params);
        String[] param = paramsDecode.split("&");
        for (int i = 0; i < param.length; i++)
        {
            String paramD = param[i];
            String[] split = paramD.split("=");
            if (split.length == 2 && key.equals(split[0]))
            {
                value = split[1];
            }
        }

        return value;
    }

    /**
     * 退出支付提示框
     */
    private void showExitPayDialog()
    {
        OptionDialog dialog = new OptionDialog(this);
        dialog.setMessage("确定要放弃付款?");
        dialog.setLeftButton("取消", new CancelDialogListener(this , dialog));
        dialog.setRightButton("确定", new ExitPayListener(this));
        dialog.show();
    }

    /**
     * Called by PaySignCallback once the merchant fields are known. It caches the login id used by
     * quick pay and prebuilds the trade string, and does nothing when no order was passed in.
     */
    final void initData()
    {
        if (null != order)
        {
            Logger.error(logTag, "--->> initData() order=" + order.toString());
            userId = UserManager.getInstance().getLoginId();
            tradeInfo = buildTradeInfo(order);
        }
    }

    /**
     * Reports a completed payment to the server with the order id and the payMethod chosen in
     * onClick; OrderCreateCallback closes the loading dialog opened here.
     */
    final void createPayOrder()
    {
        if (null != order)
        {
            loadingDialog = new LoadingDialog(this, getString(R.string.eshop_login_loading_text));
            loadingDialog.show();
            Map<String, String> map = new HashMap<String, String>();
            map.put("orderId", String.valueOf(order.getId()));
            map.put("payMethod", payMethod);
            ApiClient.getInstance().postWithCommonParams(HttpUrl.payResultUrl, map, payCallback);

        }
    }

    /**
     * Like the other pay methods, this assumes order is set; it rebuilds the trade string so the
     * current merchant fields are used, then appends its paymethod tag.
     */
    private void payByWeChat()
    {
        tradeInfo = buildTradeInfo(order);
        tradeInfo = tradeInfo + "&paymethod=wxapp"; // 微信支付
        // The pay key is masked before logging by replacing its exact key=value pair.
        Logger.error(logTag, "--->> doWxPay() tradeInfo=" + tradeInfo.replace("&paykey=" + paykey, "&paykey=***"));

        progressDialog = ProgressDialog.show(this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);
        PayLauncher.pay(this, tradeInfo, new WxPayCallback(this));
    }

    private void payByAlipay()
    {
        tradeInfo = buildTradeInfo(order);
        tradeInfo = tradeInfo + "&paymethod=zfbapp";
        Logger.error(logTag, "--->> doAlipay() tradeInfo=" + tradeInfo.replace("&paykey=" + paykey, "&paykey=***"));

        progressDialog = ProgressDialog.show(this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);

        PayLauncher.pay(this, tradeInfo, new AlipayCallback(this));
    }

    private void payByQuickPay()
    {
        tradeInfo = buildTradeInfo(order);
        tradeInfo = tradeInfo + "&paymethod=kjzf";
        // Quick pay also sends the user id cached by initData.
        tradeInfo = tradeInfo + "&userid=" + userId;
        Logger.error(logTag, "--->> doQuickPay() tradeInfo=" + tradeInfo.replace("&paykey=" + paykey, "&paykey=***"));

        progressDialog = ProgressDialog.show(this, "提示", "正在获取预支付订单...");
        progressDialog.setCancelable(true);

        PayLauncher.pay(this, tradeInfo, new QuickPayCallback(this));
    }

    /**
     * Reads tradeNo, merId, paymethod and paykey back out of tradeInfo with parseParam, so it
     * relies on payByQuickPay having set tradeInfo.
     */
    final void queryPayStatus()
    {
        progressDialog = ProgressDialog.show(this, "提示", "正在获取支付结果...");
        progressDialog.setCancelable(true);

        PayManager.getInstance(this).payByParams(parseParam("tradeNo", tradeInfo), parseParam("merId", tradeInfo),
                parseParam("paymethod", tradeInfo), parseParam("paykey", tradeInfo), "", new PayResultCallback(this));

    }

    final void showQueryFailedDialog()
    {
        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("获取支付结果失败，你可以稍后再查看已支付订单，请不要重复支付。")
                .setPositiveButton("确定", new ErrorDialogListener(this)).show();
    }

    /**
     * Shown after the quick-pay page returns: the unpaid button only closes it, while the paid
     * button triggers queryPayStatus.
     */
    private void showPayConfirmDialog()
    {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("请根据支付的情况点击下方按钮，请不要重复支付。")
                .setNegativeButton("未支付", new UnpaidDialogListener(this))
                .setPositiveButton("支付成功", new PaidConfirmListener(this)).show();
    }

    /**
     * The title-bar back action and the system back key both ask for confirmation before leaving.
     */
    @Override
    public void goBack()
    {
        showExitPayDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 8888 is the request code that QuickPayResultTask passes to PayWebViewActivity.start. The
        // result code is not checked, so the confirmation appears however the web page was closed.
        if (8888 == requestCode)
        {
            showPayConfirmDialog();
        }
    }

    @Override
    public void onBackPressed()
    {
        showExitPayDialog();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.layout_quickpay_border_ids:
                payMethod = "kjzf";
                payByQuickPay();
                break;
            case R.id.layout_wxpay_border_id:
                // WeChat and Alipay require their app to be installed, while quick pay has no such
                // check.
                if(AppInstallChecker.isWechatInstalled(this)){
                    // payMethod is set before paying so that createPayOrder later sends the
                    // matching method.
                    payMethod = "wxapp";
                    payByWeChat();
                }else{
                    ToastUtils.showFailToast(this, "没有安装微信.");
                }
                break;
            case R.id.layout_alipay_border_id:
                if(AppInstallChecker.isAlipayInstalled(this)){
                    payMethod = "zfbapp";
                    payByAlipay();
                }else{
                    ToastUtils.showFailToast(this, "没有安装支付宝.");

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_layout);
        setTitleText("收银台");
        setTitleTextColor(getResources().getColor(R.color.title_text));
        setBarBackground(Color.BLACK);
        // The payment SDK's task executor is set up here, before any pay button can start a call.
        com.gardetra.xfbpay.task.TaskExecutor.init();
        order = (Order) getIntent().getSerializableExtra("order");
        priceView = (TextView) findViewById(R.id.tv_proPrice);
        if (null != order)
        {
            // The price is shown only when an order arrived with the intent.
            priceView.setText("￥" + order.getTotalPrice());
        }
        alipayLayout = (LinearLayout) findViewById(R.id.layout_alipay_border_id);
        alipayLayout.setOnClickListener(this);
        quickPayLayout = (LinearLayout) findViewById(R.id.layout_quickpay_border_ids);
        quickPayLayout.setOnClickListener(this);
        wxPayLayout = (LinearLayout) findViewById(R.id.layout_wxpay_border_id);
        wxPayLayout.setOnClickListener(this);
        // This loading dialog covers the sign request; PaySignCallback closes it on both success
        // and error.
        loadingDialog = new LoadingDialog(this, getString(R.string.eshop_login_loading_text));
        loadingDialog.show();
        ApiClient.getInstance().postWithCommonParams(HttpUrl.getPaySignUrl, null, signCallback);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Coming back to this screen, for example from a payment app or the web page, closes a
        // progress dialog that is still showing.
        if (null != progressDialog && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }
}
