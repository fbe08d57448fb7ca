// Stand-in for the huiju shop server's app API (every HttpUrl endpoint under eshop/app/) with its in-memory state, for runs and tests on this machine.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Answers the app's form POSTs with JSON {"errorNo":0,"errMsg":"...",...} whose field names are those of the app's
 * response and model classes. State (accounts, SMS codes, carts, orders, addresses, comments, feedback, avatars) is
 * kept in memory; userId is the guest id or the customer id that notify.ApiClient adds to every call.
 */
final class ShopApi {

    // error numbers of the app's http.response.ErrorCode
    static final int NO_SERVICE = 20001;
    static final int COMMUNITY_ID_NULL = 3005;
    static final int GOODS_NOT_FOUND = 30001;
    static final int NOT_LOGGED_IN = 40001;
    static final int ADD_ADDRESS_ERROR = 40002;
    static final int UPDATE_ADDRESS_ERROR = 40003;
    static final int DELETE_ADDRESS_ERROR = 40004;
    static final int PARAMETER_NULL = 50001;
    static final int FAILED = 99999;

    static final class Account {
        int customerId;
        String mobile;
        String password;
        String nickName;
        String avatar;
        String openId;
    }

    static final class SmsCode {
        String code;
        String validtm;
        long expires;
    }

    static final class Order {
        int id;
        int customerId;
        String orderCode;
        String payBarCode;
        String createTime;
        int status;
        int payment;
        Integer payChannel;
        int payStatus;
        String payChannelDesc;
        String totalPrice;
        int deliverStatus;
        boolean hasComment;
        int commentStatus;
        Integer star;
        String cancelReason;
        Map<String, Object> address;
        final List<Map<String, Object>> goods = new ArrayList<>();
    }

    private final String root;
    private final Catalogue catalogue;
    private final PayGateway gateway;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByMobile = new HashMap<>();
    private final Map<Integer, Account> accountsById = new HashMap<>();
    private final Map<String, SmsCode> codes = new HashMap<>();
    private final Map<String, LinkedHashMap<Integer, Integer>> carts = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> addresses = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, ShopServer.Part> avatars = new HashMap<>();
    private byte[] apk;
    private int nextCustomerId = 10001;
    private int nextCodeId = 1;
    private int nextOrderId = 1;
    private int nextAddressId = 1;
    private int nextAvatarId = 1;

    ShopApi(String root, Catalogue catalogue, PayGateway gateway) {
        this.root = root;
        this.catalogue = catalogue;
        this.gateway = gateway;
        for (JsonObject c : catalogue.seedComments) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", c.get("content").getAsString());
            m.put("author", c.get("author").getAsString());
            m.put("time", c.get("time").getAsString());
            m.put("star", c.get("star").getAsInt());
            comments.computeIfAbsent(c.get("goodsId").getAsInt(), k -> new ArrayList<>()).add(0, m);
        }
    }

    String lastCode(String mobile) {
        SmsCode c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    ShopServer.Reply handle(ShopServer.Request req) {
        String path = req.path;
        if (path.startsWith("eshop/img/") && path.endsWith(".png")) {
            byte[] png = catalogue.image(path.substring("eshop/img/".length(), path.length() - 4));
            return png == null ? null : ShopServer.Reply.bytes("image/png", png);
        }
        if (path.startsWith("eshop/upload/avatar/")) {
            ShopServer.Part avatar = avatars.get(path.substring("eshop/upload/avatar/".length()));
            return avatar == null ? null : ShopServer.Reply.bytes(avatar.contentType, avatar.bytes);
        }
        if (path.equals("eshop/download/" + apkName())) {
            return ShopServer.Reply.bytes("application/vnd.android.package-archive", apk());
        }
        if (!path.startsWith("eshop/app/")) {
            return null;
        }
        String op = path.substring("eshop/app/".length());
        if (op.startsWith("account/updateAvater/")) {
            return ShopServer.Reply.json(updateAvatar(req, op.substring("account/updateAvater/".length())));
        }
        switch (op) {
            case "user/appHelp":
                return ShopServer.Reply.html(helpPage());
            case "user/usersAgreement":
                return ShopServer.Reply.html(agreementPage());
            default:
                Map<String, Object> answer = answer(op, req);
                return answer == null ? null : ShopServer.Reply.json(answer);
        }
    }

    private Map<String, Object> answer(String op, ShopServer.Request req) {
        switch (op) {
            case "account/login": return login(req);
            case "account/verifyMobile": return verifyMobile(req);
            case "account/register": return register(req);
            case "account/forgetPassword": return forgetPassword(req);
            case "account/changeNickname": return changeNickname(req);
            case "account/changePassword": return changePassword(req);
            case "account/getPaySign": return paySign(req);
            case "main/list.do": return mainList(req);
            case "main/more.do": return goodsPage(req, recommended(), 6);
            case "main/sub/promotion/list.do": return goodsPage(req, promoted(), 10);
            case "main/sub/goods/detail.do": return goodsDetail(req);
            case "main/hotwords.do": return hotwords();
            case "category/list.do": return categoryList();
            case "category/goods/list.do": return categoryGoods(req);
            case "shopping/add.do": return cartChange(req, true);
            case "shopping/update.do": return cartChange(req, false);
            case "shopping/delete.do": return cartDelete(req);
            case "shopping/list.do": return cart(req.p("userId"));
            case "shopping/sync.do": return cartSync(req);
            case "order/create": return orderCreate(req);
            case "order/list": return orderList(req, false);
            case "order/listEvalOrders.do": return orderList(req, true);
            case "order/getOrder": return orderGet(req);
            case "order/count": return orderCount(req);
            case "order/cancel": return orderCancel(req);
            case "order/delete": return orderDelete(req);
            case "order/complete": return orderComplete(req);
            case "order/payResult": return orderPayResult(req);
            case "order/evalGoods.do": return evalGoods(req);
            case "order/evalOrder.do": return evalOrder(req);
            case "order/getComments": return goodsComments(req);
            case "user/address/list": return addressList(req);
            case "user/address/add": return addressSave(req, false);
            case "user/address/update": return addressSave(req, true);
            case "user/address/delete": return addressDelete(req);
            case "user/city/list.do": return cityList();
            case "user/community/list": return communityList(req);
            case "user/saveFeedback": return saveFeedback(req);
            case "updater/check": return updaterCheck(req);
            default: return null;
        }
    }

    // ---- answers ----

    static Map<String, Object> ok() {
        return error(0, "ok");
    }

    static Map<String, Object> error(int errorNo, String errMsg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorNo", errorNo);
        m.put("errMsg", errMsg);
        return m;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    /** One page (page is 1-based) of a list as {"data": [...], "more": bool}; without page and rows, the whole list. */
    private static Map<String, Object> page(ShopServer.Request req, List<?> all, int defaultRows) {
        int page = Math.max(1, req.intParam("page", 1));
        int rows = Math.max(1, req.intParam("rows", defaultRows));
        long from = Math.min((long) (page - 1) * rows, all.size());
        int to = (int) Math.min(from + rows, all.size());
        Map<String, Object> m = ok("data", new ArrayList<>(all.subList((int) from, to)));
        m.put("more", to < all.size());
        return m;
    }

    private static boolean missing(ShopServer.Request req, String... names) {
        for (String n : names) {
            if (req.p(n) == null) {
                return true;
            }
        }
        return false;
    }

    // ---- accounts ----

    private Account customer(ShopServer.Request req) {
        try {
            return accountsById.get(Integer.valueOf(req.p("userId")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("loginName", a.mobile);
        m.put("customerId", a.customerId);
        m.put("nickName", a.nickName);
        m.put("avatar", a.avatar);
        m.put("openId", a.openId);
        return m;
    }

    private Map<String, Object> login(ShopServer.Request req) {
        if (missing(req, "mobile", "password")) {
            return error(PARAMETER_NULL, "请输入手机号和密码");
        }
        Account a = accountsByMobile.get(req.p("mobile"));
        if (a == null || !a.password.equalsIgnoreCase(req.p("password"))) {
            return error(FAILED, "密码错误或账号不存在");
        }
        return ok("userInfo", userInfo(a));
    }

    private Map<String, Object> verifyMobile(ShopServer.Request req) {
        String mobile = req.p("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error(PARAMETER_NULL, "手机号错误");
        }
        boolean forPassword = "password".equals(req.p("allowsType"));
        if (forPassword && !accountsByMobile.containsKey(mobile)) {
            return error(FAILED, "该手机号未注册");
        }
        if (!forPassword && accountsByMobile.containsKey(mobile)) {
            return error(FAILED, "该手机已注册");
        }
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        c.validtm = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(c.expires));
        codes.put(mobile, c);
        System.out.println("[shop-server] SMS to " + mobile + ": 您的验证码是 " + c.code + "，10分钟内有效。");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(nextCodeId++));
        data.put("validtm", c.validtm);
        data.put("newcode", md5("huiju" + mobile + c.code + c.validtm));
        return ok("data", data);
    }

    /** Checks and uses up the SMS code of a mobile; null when it is right. */
    private Map<String, Object> useCode(String mobile, String authcode) {
        SmsCode c = codes.get(mobile);
        if (c == null || authcode == null || !c.code.equals(authcode) || c.expires < System.currentTimeMillis()) {
            return error(FAILED, "验证码错误");
        }
        codes.remove(mobile);
        return null;
    }

    private Map<String, Object> register(ShopServer.Request req) {
        if (missing(req, "mobile", "password", "authcode")) {
            return error(PARAMETER_NULL, "参数不能为空");
        }
        String mobile = req.p("mobile");
        if (accountsByMobile.containsKey(mobile)) {
            return error(FAILED, "该手机已注册");
        }
        Map<String, Object> wrong = useCode(mobile, req.p("authcode"));
        if (wrong != null) {
            return wrong;
        }
        Account a = new Account();
        a.customerId = nextCustomerId++;
        a.mobile = mobile;
        a.password = req.p("password");
        a.nickName = "用户" + mobile.substring(mobile.length() - 4);
        a.openId = UUID.randomUUID().toString().replace("-", "");
        accountsByMobile.put(mobile, a);
        accountsById.put(a.customerId, a);
        return ok("userInfo", userInfo(a));
    }

    private Map<String, Object> forgetPassword(ShopServer.Request req) {
        if (missing(req, "mobile", "newpassword", "authcode")) {
            return error(PARAMETER_NULL, "参数不能为空");
        }
        Account a = accountsByMobile.get(req.p("mobile"));
        if (a == null) {
            return error(FAILED, "该手机号未注册");
        }
        Map<String, Object> wrong = useCode(a.mobile, req.p("authcode"));
        if (wrong != null) {
            return wrong;
        }
        a.password = req.p("newpassword");
        return ok();
    }

    private Map<String, Object> changeNickname(ShopServer.Request req) {
        Account a = accountsById.get(req.intParam("customerId", -1));
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        if (req.p("nickName") == null) {
            return error(PARAMETER_NULL, "请填写昵称");
        }
        a.nickName = req.p("nickName");
        return ok();
    }

    private Map<String, Object> changePassword(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null && req.p("openId") != null) {
            for (Account each : accountsById.values()) {
                if (each.openId.equals(req.p("openId"))) {
                    a = each;
                }
            }
        }
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        if (missing(req, "oldPassword", "newPassword")) {
            return error(PARAMETER_NULL, "参数不能为空");
        }
        if (!a.password.equalsIgnoreCase(req.p("oldPassword"))) {
            return error(FAILED, "原密码错误");
        }
        a.password = req.p("newPassword");
        return ok();
    }

    private Map<String, Object> updateAvatar(ShopServer.Request req, String customerId) {
        Account a;
        try {
            a = accountsById.get(Integer.valueOf(customerId));
        } catch (NumberFormatException e) {
            a = null;
        }
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        ShopServer.Part file = req.files.containsKey("file") ? req.files.get("file")
                : req.files.values().stream().findFirst().orElse(null);
        if (file == null || file.bytes.length == 0) {
            return error(PARAMETER_NULL, "没有上传文件");
        }
        String name = file.fileName.replaceAll("^.*[/\\\\]", "");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".png";
        String key = a.customerId + "-" + nextAvatarId++ + ext;
        avatars.put(key, file);
        a.avatar = root + "eshop/upload/avatar/" + key;
        return ok("path", a.avatar);
    }

    private Map<String, Object> paySign(ShopServer.Request req) {
        if (customer(req) == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        Map<String, String> sign = new LinkedHashMap<>();
        sign.put("0", PaySignCipher.encryptSign(gateway.merId()));
        sign.put("1", PaySignCipher.encryptSign(gateway.paykey()));
        sign.put("2", PaySignCipher.encryptSign(gateway.notifyUrl()));
        return ok("sign", sign);
    }

    // ---- goods ----

    private List<Map<String, Object>> recommended() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : catalogue.goods) {
            if (g.has("recommend") && g.get("recommend").getAsBoolean()) {
                list.add(catalogue.brief(g));
            }
        }
        return list;
    }

    private List<Map<String, Object>> promoted() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : catalogue.goods) {
            if (Catalogue.promotionPrice(g) != null) {
                list.add(catalogue.brief(g));
            }
        }
        return list;
    }

    private Map<String, Object> goodsPage(ShopServer.Request req, List<Map<String, Object>> all, int defaultRows) {
        if (req.p("communityId") == null) {
            return error(COMMUNITY_ID_NULL, "小区id不能为空");
        }
        return page(req, all, defaultRows);
    }

    private List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject c : catalogue.categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.get("id").getAsInt());
            m.put("name", c.get("name").getAsString());
            m.put("url", catalogue.imageUrl("cat" + c.get("id").getAsInt()));
            list.add(m);
        }
        return list;
    }

    private Map<String, Object> mainList(ShopServer.Request req) {
        if (req.p("communityId") == null) {
            return error(COMMUNITY_ID_NULL, "小区id不能为空");
        }
        List<Map<String, Object>> banners = new ArrayList<>();
        for (JsonObject b : catalogue.banners) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("imageUrl", catalogue.imageUrl(b.get("key").getAsString()));
            m.put("url", b.get("url").getAsString());
            banners.add(m);
        }
        Map<String, Object> bannerMap = new LinkedHashMap<>();
        bannerMap.put("1", banners);
        List<Map<String, Object>> recommend = recommended();
        Map<String, Object> m = ok("bannerMap", bannerMap);
        m.put("promotionList", promoted());
        m.put("categoryList", categories());
        m.put("recommendList", recommend.subList(0, Math.min(6, recommend.size())));
        return m;
    }

    private Map<String, Object> goodsDetail(ShopServer.Request req) {
        JsonObject g = catalogue.goods(req.intParam("id", -1));
        if (g == null) {
            return error(GOODS_NOT_FOUND, "通过商品id找不到商品");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        data.add(catalogue.detail(g, commentsOf(g.get("id").getAsInt())));
        return ok("data", data);
    }

    private List<Map<String, Object>> commentsOf(int goodsId) {
        return comments.computeIfAbsent(goodsId, k -> new ArrayList<>());
    }

    private Map<String, Object> goodsComments(ShopServer.Request req) {
        JsonObject g = catalogue.goods(req.intParam("id", -1));
        if (g == null) {
            return error(GOODS_NOT_FOUND, "通过商品id找不到商品");
        }
        List<Map<String, Object>> all = commentsOf(g.get("id").getAsInt());
        Map<String, Object> m = page(req, all, 10);
        m.put("count", all.size());
        m.put("totalStar", Catalogue.averageStar(all));
        return m;
    }

    private Map<String, Object> hotwords() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String w : catalogue.hotwords) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", w);
            list.add(m);
        }
        return ok("data", list);
    }

    private Map<String, Object> categoryList() {
        return ok("data", categories());
    }

    /** Goods of a category (categoryId) or matching a keyword, in price order when orderKey is 1 (orderRule 1 rising, 0 falling). */
    private Map<String, Object> categoryGoods(ShopServer.Request req) {
        int categoryId = req.intParam("categoryId", -1);
        String keyword = req.p("keyword") == null ? null : req.p("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : catalogue.goods) {
            if (categoryId != -1 && g.get("categoryId").getAsInt() != categoryId) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()) {
                JsonObject c = catalogue.category(g.get("categoryId").getAsInt());
                if (!g.get("name").getAsString().contains(keyword) && !g.get("type").getAsString().contains(keyword)
                        && !(c != null && c.get("name").getAsString().contains(keyword))) {
                    continue;
                }
            }
            found.add(g);
        }
        if ("1".equals(req.p("orderKey"))) {
            boolean rising = !"0".equals(req.p("orderRule"));
            found.sort((a, b) -> rising ? Catalogue.unitPrice(a).compareTo(Catalogue.unitPrice(b))
                    : Catalogue.unitPrice(b).compareTo(Catalogue.unitPrice(a)));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject g : found) {
            list.add(catalogue.brief(g));
        }
        return goodsPage(req, list, 10);
    }

    // ---- cart ----

    private LinkedHashMap<Integer, Integer> cartOf(String userId) {
        return carts.computeIfAbsent(userId == null ? "" : userId, k -> new LinkedHashMap<>());
    }

    private Map<String, Object> cart(String userId) {
        List<Map<String, Object>> goods = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> e : cartOf(userId).entrySet()) {
            JsonObject g = catalogue.goods(e.getKey());
            Map<String, Object> m = catalogue.brief(g);
            m.put("amount", e.getValue());
            goods.add(m);
            total = total.add(Catalogue.unitPrice(g).multiply(BigDecimal.valueOf(e.getValue())));
        }
        Map<String, Object> goodsList = new LinkedHashMap<>();
        goodsList.put("goods", goods);
        goodsList.put("totalPrice", total.setScale(2).toPlainString());
        return ok("goodsList", goodsList);
    }

    /** add.do adds number (default 1) to the goods' amount; update.do sets it (0 or less takes the goods out). */
    private Map<String, Object> cartChange(ShopServer.Request req, boolean add) {
        JsonObject g = catalogue.goods(req.intParam("id", -1));
        if (g == null) {
            return error(GOODS_NOT_FOUND, "通过商品id找不到商品");
        }
        int id = g.get("id").getAsInt();
        LinkedHashMap<Integer, Integer> cart = cartOf(req.p("userId"));
        int amount = add ? cart.getOrDefault(id, 0) + req.intParam("number", 1) : req.intParam("number", 0);
        if (amount > 0) {
            cart.put(id, amount);
        } else {
            cart.remove(id);
        }
        return cart(req.p("userId"));
    }

    private Map<String, Object> cartDelete(ShopServer.Request req) {
        LinkedHashMap<Integer, Integer> cart = cartOf(req.p("userId"));
        if (req.p("gids") != null) {
            for (String gid : req.p("gids").split(",")) {
                try {
                    cart.remove(Integer.valueOf(gid.trim()));
                } catch (NumberFormatException ignored) {
                    // not a goods id
                }
            }
        }
        return cart(req.p("userId"));
    }

    /** The guest cart (anonymousId) moves into the cart of userId. */
    private Map<String, Object> cartSync(ShopServer.Request req) {
        String anonymousId = req.p("anonymousId");
        if (anonymousId != null && !anonymousId.equals(req.p("userId"))) {
            LinkedHashMap<Integer, Integer> guest = carts.remove(anonymousId);
            if (guest != null) {
                LinkedHashMap<Integer, Integer> cart = cartOf(req.p("userId"));
                guest.forEach((id, amount) -> cart.merge(id, amount, Integer::sum));
            }
        }
        return cart(req.p("userId"));
    }

    // ---- orders ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Map<String, Object> orderJson(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderCode", o.orderCode);
        m.put("payBarCode", o.payBarCode);
        m.put("createTime", o.createTime);
        m.put("status", o.status);
        m.put("payment", o.payment);
        m.put("payChannel", o.payChannel);
        m.put("payStatus", o.payStatus);
        m.put("payChannelDesc", o.payChannelDesc);
        m.put("totalPrice", o.totalPrice);
        m.put("deliverStatus", o.deliverStatus);
        m.put("orderType", 1);
        m.put("hasComment", o.hasComment);
        m.put("commentStatus", o.commentStatus);
        m.put("address", o.address);
        m.put("goods", o.goods);
        return m;
    }

    private Map<String, Object> orders(List<Order> list) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Order o : list) {
            data.add(orderJson(o));
        }
        return ok("data", data);
    }

    /** The customer's order named by orderId (or id); null when there is none. */
    private Order order(ShopServer.Request req, Account a) {
        Order o = orders.get(req.intParam("orderId", req.intParam("id", -1)));
        return o != null && o.customerId == a.customerId ? o : null;
    }

    private Map<String, Object> orderCreate(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        if (missing(req, "addressInfo.userName", "addressInfo.tel", "addressInfo.address", "addressInfo.communityId")) {
            return error(PARAMETER_NULL, "请填写完整的收货信息");
        }
        String payMethod = req.p("payMethod");
        if (!"0".equals(payMethod) && !"1".equals(payMethod)) {
            return error(PARAMETER_NULL, "请选择支付方式");
        }
        JsonObject community = catalogue.community(req.intParam("addressInfo.communityId", -1));
        if (community == null) {
            return error(NO_SERVICE, "该小区暂未开通服务");
        }
        LinkedHashMap<Integer, Integer> cart = cartOf(req.p("userId"));
        if (cart.isEmpty()) {
            return error(FAILED, "购物车是空的");
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.customerId = a.customerId;
        Date created = new Date();
        o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created);
        o.orderCode = new SimpleDateFormat("yyyyMMdd").format(created) + String.format("%06d", o.id);
        // the app pays with the first 16 characters as the trade number
        o.payBarCode = new SimpleDateFormat("yyMMdd").format(created) + String.format("%010d%04d", o.id, random.nextInt(10000));
        o.payment = Integer.parseInt(payMethod);
        o.status = o.payment == 0 ? 0 : 4;
        o.payChannelDesc = o.payment == 0 ? "货到付款" : "在线支付";
        o.address = addressFields(req, community);
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> e : cart.entrySet()) {
            JsonObject g = catalogue.goods(e.getKey());
            Map<String, Object> item = catalogue.brief(g);
            item.put("price", Catalogue.unitPrice(g).setScale(2).toPlainString());
            item.remove("promotionPrice");
            item.put("amount", e.getValue());
            item.put("hasComment", false);
            o.goods.add(item);
            total = total.add(Catalogue.unitPrice(g).multiply(BigDecimal.valueOf(e.getValue())));
        }
        o.totalPrice = total.setScale(2).toPlainString();
        cart.clear();
        orders.put(o.id, o);
        return orders(List.of(o));
    }

    private Map<String, Object> orderList(ShopServer.Request req, boolean awaitingComment) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        int status = req.intParam("status", -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.customerId == a.customerId && (awaitingComment ? o.commentStatus == 1 : status == -1 || o.status == status)) {
                list.add(0, orderJson(o)); // newest first
            }
        }
        return page(req, list, Integer.MAX_VALUE);
    }

    private Map<String, Object> orderGet(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        Order o = order(req, a);
        return o == null ? error(FAILED, "订单不存在") : orders(List.of(o));
    }

    private Map<String, Object> orderCount(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        long waiting = 0, eval = 0, pay = 0;
        for (Order o : orders.values()) {
            if (o.customerId == a.customerId) {
                waiting += o.status == 0 ? 1 : 0;
                eval += o.commentStatus == 1 ? 1 : 0;
                pay += o.status == 4 ? 1 : 0;
            }
        }
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("0", waiting);
        stat.put("3", eval);
        stat.put("4", pay);
        return ok("stat", stat);
    }

    /** Applies an order action: checks the customer and the order, then runs it. */
    private interface OrderAction {
        Map<String, Object> apply(Order o);
    }

    private Map<String, Object> withOrder(ShopServer.Request req, OrderAction action) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        Order o = order(req, a);
        return o == null ? error(FAILED, "订单不存在") : action.apply(o);
    }

    private Map<String, Object> orderCancel(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.status != 0 && o.status != 4) {
                return error(FAILED, "该订单不能取消");
            }
            o.status = 2;
            o.cancelReason = req.p("reason");
            return ok();
        });
    }

    private Map<String, Object> orderDelete(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.status != 1 && o.status != 2) {
                return error(FAILED, "只能删除已完成或已取消的订单");
            }
            orders.remove(o.id);
            return ok();
        });
    }

    private Map<String, Object> orderComplete(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.status != 0) {
                return error(FAILED, "该订单不能确认收货");
            }
            o.status = 1;
            o.deliverStatus = 1;
            o.commentStatus = 1;
            return ok();
        });
    }

    /** Online orders become paid (status 0) only when the gateway's trade of the order was marked paid. */
    private Map<String, Object> orderPayResult(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.status != 4) {
                return error(FAILED, "该订单不是待付款订单");
            }
            if (!gateway.isPaid(o.payBarCode.substring(0, 16))) {
                return error(FAILED, "订单尚未支付");
            }
            String method = String.valueOf(req.p("payMethod"));
            o.status = 0;
            o.payStatus = 1;
            o.payChannel = "wxapp".equals(method) ? 2 : "zfbapp".equals(method) ? 3 : 1;
            o.payChannelDesc = o.payChannel == 2 ? "微信支付" : o.payChannel == 3 ? "支付宝支付" : "快捷支付";
            return ok();
        });
    }

    private void updateCommentStatus(Order o) {
        boolean all = o.hasComment;
        for (Map<String, Object> g : o.goods) {
            all &= Boolean.TRUE.equals(g.get("hasComment"));
        }
        if (all) {
            o.commentStatus = 2;
        }
    }

    private Map<String, Object> evalGoods(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.commentStatus != 1) {
                return error(FAILED, "该订单不能评价");
            }
            int star = req.intParam("star", 0);
            if (star < 1 || star > 5) {
                return error(PARAMETER_NULL, "请为商品评分");
            }
            int goodsId = req.intParam("goodsId", -1);
            Map<String, Object> item = null;
            for (Map<String, Object> g : o.goods) {
                if (g.get("id").equals(goodsId)) {
                    item = g;
                }
            }
            if (item == null) {
                return error(GOODS_NOT_FOUND, "订单中没有该商品");
            }
            if (Boolean.TRUE.equals(item.get("hasComment"))) {
                return error(FAILED, "该商品已评价");
            }
            Account a = accountsById.get(o.customerId);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("content", req.p("content") == null ? "" : req.p("content"));
            c.put("author", "true".equals(req.p("anonymous")) ? "匿名用户"
                    : a.nickName != null ? a.nickName : a.mobile.substring(0, 3) + "****" + a.mobile.substring(7));
            c.put("time", now());
            c.put("star", star);
            commentsOf(goodsId).add(0, c);
            item.put("hasComment", true);
            updateCommentStatus(o);
            return ok();
        });
    }

    private Map<String, Object> evalOrder(ShopServer.Request req) {
        return withOrder(req, o -> {
            if (o.commentStatus != 1 || o.hasComment) {
                return error(FAILED, "该订单不能评价");
            }
            int star = req.intParam("star", 0);
            if (star < 1 || star > 5) {
                return error(PARAMETER_NULL, "请为配送服务评分");
            }
            o.star = star;
            o.hasComment = true;
            updateCommentStatus(o);
            return ok();
        });
    }

    // ---- addresses, cities, communities ----

    private Map<String, Object> addressFields(ShopServer.Request req, JsonObject community) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("communityId", community.get("id").getAsInt());
        m.put("communityName", req.p("addressInfo.communityName") != null ? req.p("addressInfo.communityName") : community.get("name").getAsString());
        m.put("cityId", community.get("cityId").getAsInt());
        m.put("areaName", community.get("area").getAsString());
        m.put("userName", req.p("addressInfo.userName"));
        m.put("tel", req.p("addressInfo.tel"));
        m.put("address", req.p("addressInfo.address"));
        return m;
    }

    private Map<String, Object> addressList(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        return ok("data", addresses.getOrDefault(a.customerId, new ArrayList<>()));
    }

    private Map<String, Object> addressSave(ShopServer.Request req, boolean update) {
        int errorNo = update ? UPDATE_ADDRESS_ERROR : ADD_ADDRESS_ERROR;
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        if (missing(req, "addressInfo.userName", "addressInfo.tel", "addressInfo.address", "addressInfo.communityId")) {
            return error(errorNo, "请填写完整的地址信息");
        }
        JsonObject community = catalogue.community(req.intParam("addressInfo.communityId", -1));
        if (community == null) {
            return error(errorNo, "请选择所在小区");
        }
        List<Map<String, Object>> list = addresses.computeIfAbsent(a.customerId, k -> new ArrayList<>());
        Map<String, Object> m = addressFields(req, community);
        if (update) {
            int index = indexOfAddress(list, req.intParam("id", -1));
            if (index < 0) {
                return error(errorNo, "地址不存在");
            }
            m.put("id", list.get(index).get("id"));
            list.set(index, idFirst(m));
        } else {
            m.put("id", nextAddressId++);
            list.add(idFirst(m));
        }
        return ok();
    }

    private static Map<String, Object> idFirst(Map<String, Object> m) {
        Map<String, Object> ordered = new LinkedHashMap<>();
        ordered.put("id", m.remove("id"));
        ordered.putAll(m);
        return ordered;
    }

    private static int indexOfAddress(List<Map<String, Object>> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Map<String, Object> addressDelete(ShopServer.Request req) {
        Account a = customer(req);
        if (a == null) {
            return error(NOT_LOGGED_IN, "用户未登录");
        }
        List<Map<String, Object>> list = addresses.getOrDefault(a.customerId, new ArrayList<>());
        int index = indexOfAddress(list, req.intParam("id", -1));
        if (index < 0) {
            return error(DELETE_ADDRESS_ERROR, "地址不存在");
        }
        list.remove(index);
        return ok();
    }

    private static Map<String, Object> cityRow(JsonObject city) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cityId", city.get("id").getAsInt());
        m.put("cityName", city.get("name").getAsString());
        m.put("cityShortName", city.get("shortName").getAsString());
        return m;
    }

    private Map<String, Object> cityList() {
        List<Map<String, Object>> list = new ArrayList<>();
        TreeSet<String> letters = new TreeSet<>();
        for (JsonObject city : catalogue.cities) {
            list.add(cityRow(city));
            letters.add(city.get("shortName").getAsString().substring(0, 1).toUpperCase());
        }
        Map<String, Object> m = ok("data", list);
        m.put("cityFirstCharSet", letters);
        return m;
    }

    /** Communities by cityId and/or keyword (with the matching cities first), or near latitude/longitude (30 km), nearest first. */
    private Map<String, Object> communityList(ShopServer.Request req) {
        int cityId = req.intParam("cityId", -1);
        String keyword = req.p("keyword") == null ? null : req.p("keyword").trim();
        Double lat = null, lng = null;
        try {
            lat = Double.valueOf(req.p("latitude"));
            lng = Double.valueOf(req.p("longitude"));
        } catch (RuntimeException e) {
            lat = null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        if (keyword != null && !keyword.isEmpty() && cityId == -1) {
            for (JsonObject city : catalogue.cities) {
                if (city.get("name").getAsString().contains(keyword)) {
                    list.add(cityRow(city));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : catalogue.communities) {
            if (cityId != -1 && c.get("cityId").getAsInt() != cityId) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()) {
                if (!c.get("name").getAsString().contains(keyword) && !c.get("area").getAsString().contains(keyword)) {
                    continue;
                }
            } else if (cityId == -1 && (lat == null || distanceKm(c, lat, lng) > 30)) {
                continue; // without a city or a keyword, only the communities near the given position
            }
            found.add(c);
        }
        if (lat != null) {
            final double la = lat, lo = lng;
            found.sort((a, b) -> Double.compare(distanceKm(a, la, lo), distanceKm(b, la, lo)));
        }
        for (JsonObject c : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("communityId", c.get("id").getAsInt());
            m.put("communityName", c.get("name").getAsString());
            m.put("areaName", c.get("area").getAsString());
            m.put("cityId", c.get("cityId").getAsInt());
            list.add(m);
        }
        if (list.isEmpty() && (keyword == null || keyword.isEmpty())) { // a search without a match is an empty list
            return error(NO_SERVICE, "当前位置暂未开通服务");
        }
        return ok("data", list);
    }

    private static double distanceKm(JsonObject c, double lat, double lng) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(c.get("lat").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(c.get("lng").getAsDouble() - lng);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- other ----

    private Map<String, Object> saveFeedback(ShopServer.Request req) {
        if (req.p("contents") == null || req.p("contents").trim().isEmpty()) {
            return error(PARAMETER_NULL, "反馈内容不能为空");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("contents", req.p("contents"));
        m.put("feedbackUser", req.p("feedbackUser"));
        m.put("feedbackUserName", req.p("feedbackUserName"));
        m.put("userId", req.p("userId"));
        m.put("time", now());
        feedback.add(m);
        System.out.println("[shop-server] feedback #" + feedback.size() + " from " + req.p("userId") + ": " + req.p("contents"));
        return ok();
    }

    private String apkName() {
        return "huiju-" + catalogue.version.get("versionName").getAsString() + ".apk";
    }

    /** The update APK this server serves: a small zip made here. */
    private byte[] apk() {
        if (apk == null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(entry("META-INF/MANIFEST.MF"));
                    zip.write("Manifest-Version: 1.0\r\nCreated-By: shop-server stand-in\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(entry("assets/update.txt"));
                    StringBuilder text = new StringBuilder();
                    for (JsonElement line : List.of(catalogue.version.get("versionName"), catalogue.version.getAsJsonObject("updateContent").get("uinfo"))) {
                        text.append(line.getAsString()).append('\n');
                    }
                    zip.write(text.toString().getBytes(StandardCharsets.UTF_8));
                    zip.putNextEntry(entry("classes.dex"));
                    zip.setLevel(0);
                    byte[] filler = new byte[4096];
                    new java.util.Random(catalogue.version.get("versionId").getAsInt()).nextBytes(filler);
                    zip.write(filler);
                }
                apk = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return apk;
    }

    private ZipEntry entry(String name) {
        ZipEntry e = new ZipEntry(name);
        e.setTime(0L); // fixed, so the APK and its MD5 are the same on every start
        return e;
    }

    /** An update when the server's versionId is newer than the one sent. */
    private Map<String, Object> updaterCheck(ShopServer.Request req) {
        JsonObject v = catalogue.version;
        int versionId = req.intParam("versionId", 0);
        boolean update = v.get("versionId").getAsInt() > versionId;
        Map<String, Object> m = ok("update", update);
        if (update) {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("Id", v.get("versionId").getAsInt());
            version.put("versionId", v.get("versionId").getAsInt());
            version.put("versionName", v.get("versionName").getAsString());
            version.put("updateTime", v.get("updateTime").getAsString());
            version.put("clientType", req.intParam("clientType", 0));
            version.put("md5", md5(apk()));
            version.put("updateContent", v.get("updateContent").toString()); // the JSON text the update dialog reads
            version.put("apkUrl", root + "eshop/download/" + apkName());
            version.put("require", v.get("require").getAsBoolean());
            m.put("version", version);
        }
        return m;
    }

    private String helpPage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>帮助与反馈</title></head><body>\n"
                + "<h3>常见问题</h3>\n"
                + "<p><b>怎样选择送货小区？</b><br>在首页顶部点击当前小区，按定位或城市选择您所在的小区。</p>\n"
                + "<p><b>支持哪些付款方式？</b><br>货到付款，以及在线支付（快捷支付、微信支付、支付宝）。</p>\n"
                + "<p><b>怎样取消订单？</b><br>在“我的订单”中打开订单详情，点击“取消订单”并选择原因。</p>\n"
                + "<p><b>订单完成后怎样评价？</b><br>确认收货后可在“待评价”中为商品和配送打分。</p>\n"
                + "<p>还有问题？请点击右上角的“反馈”告诉我们。</p>\n"
                + "</body></html>\n";
    }

    private String agreementPage() {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>用户协议</title></head><body>\n"
                + "<h3>用户协议</h3>\n"
                + "<p>1. 用户以手机号注册，并对账号和密码的安全负责。</p>\n"
                + "<p>2. 商品价格、库存与配送范围以下单时页面显示为准。</p>\n"
                + "<p>3. 用户提交的收货信息仅用于配送订单。</p>\n"
                + "<p>4. 评价内容应真实，不得含有违法或侵权信息。</p>\n"
                + "</body></html>\n";
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
