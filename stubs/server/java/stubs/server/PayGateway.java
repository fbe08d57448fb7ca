// Stand-in for the payment gateway that the xfbpay kit's PayRequester calls (requestTrade, quickPay, confirmPay), for runs and tests on this machine.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Trades by tradeNo. This is billing: every trade stays unpaid ("wait") unless a test calls ShopServer.markPaid. */
final class PayGateway {

    /** One trade: the fields it was requested with, and whether a test marked it paid. */
    static final class Trade {
        final Map<String, String> fields = new LinkedHashMap<>();
        boolean paid;
    }

    private final String root;
    private final String merId;
    private final String paykey;
    private final Map<String, Trade> trades = new HashMap<>();

    PayGateway(String root, JsonObject payment) {
        this.root = root;
        this.merId = payment.get("merId").getAsString();
        this.paykey = payment.get("paykey").getAsString();
    }

    String merId() {
        return merId;
    }

    String paykey() {
        return paykey;
    }

    String notifyUrl() {
        return root + "xfbpay/notify";
    }

    void markPaid(String tradeNo) {
        trades.computeIfAbsent(tradeNo, k -> new Trade()).paid = true;
    }

    boolean isPaid(String tradeNo) {
        Trade t = trades.get(tradeNo);
        return t != null && t.paid;
    }

    ShopServer.Reply handle(ShopServer.Request req) {
        switch (req.path) {
            case "xfbpay/requestTrade":
                return ShopServer.Reply.json(requestTrade(req));
            case "xfbpay/quickPay":
                return quickPay(req);
            case "xfbpay/confirmPay":
                return ShopServer.Reply.json(confirmPay(req));
            default:
                return null;
        }
    }

    private Map<String, Object> requestTrade(ShopServer.Request req) {
        String tradeNo = req.p("tradeNo");
        if (tradeNo == null || req.p("merId") == null) {
            return answer("01", "缺少参数 tradeNo 或 merId");
        }
        if (!merId.equals(req.p("merId")) || !paykey.equals(req.p("paykey"))) {
            return answer("01", "商户号或密钥错误");
        }
        Trade trade = trades.computeIfAbsent(tradeNo, k -> new Trade());
        trade.fields.putAll(req.params);
        String amount = firstOf(req, "totalfee", "amount", "money", "total_fee");
        String subject = req.p("subject") != null ? req.p("subject") : tradeNo;
        String quickPaymentUrl = root + "xfbpay/quickPay?tradeNo=" + tradeNo;
        String method = String.valueOf(req.p("paymethod"));
        String payContent;
        if ("zfbapp".equals(method)) {
            payContent = "partner=\"" + merId + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject
                    + "\"&total_fee=\"" + amount + "\"&notify_url=\"" + firstOf(req, "notifyUrl") + "\"";
        } else if ("wxapp".equals(method)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", merId);
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", Integer.toHexString(tradeNo.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("total_fee", amount);
            payContent = wx.toString();
        } else {
            payContent = quickPaymentUrl;
        }
        Map<String, Object> m = answer("00", "ok");
        m.put("payContent", payContent);
        m.put("quickPaymentUrl", quickPaymentUrl);
        return m;
    }

    private ShopServer.Reply quickPay(ShopServer.Request req) {
        Trade trade = req.p("tradeNo") == null ? null : trades.get(req.p("tradeNo"));
        if (trade == null) {
            return new ShopServer.Reply(404, "text/html; charset=UTF-8",
                    "<html><body><p>交易不存在</p></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String amount = trade.fields.getOrDefault("totalfee", trade.fields.getOrDefault("amount", ""));
        // The form only shows the tip and returns false, so no card field is ever sent and the
        // trade is never charged. A working quick-pay page would take the card.
        return ShopServer.Reply.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>快捷支付</title></head><body>\n"
                + "<h3>快捷支付</h3>\n"
                + "<p>订单号：" + html(req.p("tradeNo")) + "</p>\n"
                + "<p>商品：" + html(trade.fields.getOrDefault("subject", "")) + "</p>\n"
                + "<p>金额：￥" + html(amount) + "</p>\n"
                + "<form onsubmit=\"document.getElementById('tip').style.display='block';return false;\">\n"
                + "<p><input name=\"cardNo\" placeholder=\"银行卡号\"></p>\n"
                + "<p><input name=\"holder\" placeholder=\"持卡人姓名\"></p>\n"
                + "<p><input name=\"mobile\" placeholder=\"预留手机号\"></p>\n"
                + "<p><button type=\"submit\">确认支付</button></p>\n"
                + "</form>\n"
                + "<p id=\"tip\" style=\"display:none\">本机的支付网关不受理银行卡，订单仍为未支付。</p>\n"
                + "<p><a id=\"close\" href=\"javascript:window.windowInterface.closeWindow()\">返回商户</a></p>\n"
                + "</body></html>\n");
    }

    private Map<String, Object> confirmPay(ShopServer.Request req) {
        String tradeNo = req.p("tradeNo");
        if (tradeNo == null || req.p("merId") == null) {
            return answer("01", "缺少参数 tradeNo 或 merId");
        }
        Trade trade = trades.get(tradeNo);
        if (trade == null || !merId.equals(req.p("merId"))) {
            return answer("01", "交易不存在");
        }
        if (req.p("resultInfo") != null) {
            trade.fields.put("resultInfo", req.p("resultInfo"));
        }
        Map<String, Object> m = answer("00", trade.paid ? "支付成功" : "等待支付");
        m.put("tradestate", trade.paid ? "completed" : "wait");
        return m;
    }

    private static Map<String, Object> answer(String flag, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", flag);
        m.put("msg", msg);
        return m;
    }

    private static String firstOf(ShopServer.Request req, String... names) {
        for (String n : names) {
            if (req.p(n) != null) {
                return req.p(n);
            }
        }
        return "";
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
