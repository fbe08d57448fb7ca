/*
 * Acts on the quick-pay result on the main thread. It closes the progress dialog opened by
 * payByQuickPay and shows a long toast for an empty status, a failure code or an unknown status.
 * On success it treats the message as a payment page address and opens it with request code 8888.
 * PaymentActivity.onActivityResult matches that code to show its paid or unpaid confirmation.
 */
package com.minonix.huiju.activity.payment;

import android.widget.Toast;

import com.minonix.common.log.Logger;

class QuickPayResultTask implements Runnable
{
   final QuickPayCallback callback;
   final String status;
   final String message;

   QuickPayResultTask(QuickPayCallback callback, String status, String message)
   {
       this.callback = callback;
       this.status = status;
       this.message = message;
   }

   @Override
   public void run()
   {
       // payByQuickPay assigns progressDialog before the SDK call, so it is set when this runs.
       callback.paymentActivity.progressDialog.dismiss();
       Logger.error(callback.paymentActivity.logTag, "--->> callback=status:" + status
               + " message:" + message);
       if (status == null || "".equals(status))
       {
           Toast.makeText(callback.paymentActivity, "获取预付订单失败！", Toast.LENGTH_LONG).show();
       }
       else if ("failed".equals(status))
       {
           // 错误处理
           String info = "";
           if ("no_param".equals(message))
           {
               info = "调用收银台时没有传递参数";
           }
           else if ("server_no_param".equals(message))
           {
               info = "订单生成失败";
           }
           else if ("HttpStatusException".equals(message))
           {
               info = "网络连接异常";
           }
           else if ("IOException".equals(message))
           {
               info = "网络读取异常";
           }
           else if ("noNetwork".equals(message))
           {
               info = "无访问网络";
           }
           else if ("dataError".equals(message))
           {
               info = "数据解析错误";
           }
           else if ("cancel_pay".equals(message))
           {
               info = "取消支付";
           }
           else
           {
               // Unrecognised failure codes show the msg parameter, or the raw message when it
               // holds no msg pair.
               info = PaymentActivity.parseParam("msg", message);
           }
           Toast.makeText(callback.paymentActivity, info, Toast.LENGTH_LONG).show();
       }
       else if ("success".equals(status))
       {
           // Success here means a page to pay on, not a finished payment; the user's confirmation
           // and queryPayStatus decide the outcome later.
           final String url = message;
           PayWebViewActivity.start(callback.paymentActivity, url, 8888); // 网页支付
       }
       else
       {
           Toast.makeText(callback.paymentActivity, PaymentActivity.parseParam("msg", message), Toast.LENGTH_LONG).show();
       }
   }
}
