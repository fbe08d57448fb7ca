/*
 * Builds real server-side state for a fresh customer through the app's own ApiClient,
 * LoginManager, UserManager and ShoppingCartManager, talking to the stub ShopServer, then reads
 * orders back and inspects toasts and view trees. Every request is asynchronous: a one-element
 * array captured by the callback receives the result, and ServerTestBase.waitFor polls until it is
 * set, so each helper returns only after the server has answered. withCart has to run first,
 * because order, act and fetch rely on the logged-in user and saved address it leaves in the
 * manager singletons. call asserts success, while answer also returns error responses, which lets
 * fetch report a missing order as null.
 */
package com.minonix.huiju.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.minonix.common.IdRes;
import com.minonix.common.http.ResponseHandler;
import com.minonix.common.util.Md5Util;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.CommunityListResponse;
import com.minonix.huiju.http.response.LoginResponse;
import com.minonix.huiju.http.response.OrderListResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.manager.LoginListener;
import com.minonix.huiju.manager.LoginManager;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.manager.UserManager;
import com.minonix.huiju.model.Order;
import com.minonix.huiju.notify.ApiClient;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.server.ShopServer;

/** A customer set up through the app's own requests and managers: registered, logged in, an address in Beijing, goods in the cart. */
public final class Customer {

    /**
     * Only static helpers; no instances.
     */
    private Customer() {
    }

    /** Registers and logs in the mobile, saves a community address (no receiver yet) and puts 2 apples (101) and 1 orange (102) in the cart. */
    public static void withCart(String mobile) {
        // The verification request has to come before registering, since register sends
        // ShopServer.lastCode(mobile), the code the stub recorded for this mobile.
        call(HttpUrl.verifyMobileUrl, map("mobile", mobile), false, BaseResponse.class);
        // The same hashed password is used for both register and login.
        String password = Md5Util.md5OfString("secret1");
        call(HttpUrl.registerUrl, map("mobile", mobile, "password", password, "authcode", ShopServer.lastCode(mobile), "os", "0"),
                false, BaseResponse.class);
        // The anonymous listener writes into this array. A login failure throws with the server's
        // message, so the test fails at once instead of timing out in waitFor.
        final LoginResponse[] login = new LoginResponse[1];
        LoginManager manager = new LoginManager();
        manager.setListener(new LoginListener<LoginResponse>() {
            public void onSuccess(LoginResponse response) {
                login[0] = response;
            }

            public void onFailure(BaseResponse response) {
                throw new AssertionError(response.getErrMsg());
            }
        });
        manager.login(mobile, password);
        ServerTestBase.waitFor(() -> login[0] != null);
        // The login response alone does not mark the managers as logged in; the user info and
        // logged-in flag are stored by hand before any common-parameter request.
        UserManager.getInstance().saveUserInfo(login[0].userInfo);
        UserManager.getInstance().setLoggedIn(true);
        // The first community returned for city "1" becomes the saved address; the receiver name,
        // phone and detail stay unset until order or the confirm screen fills them.
        UserManager.getInstance().saveAddress(
                call(HttpUrl.communityListUrl, map("cityId", "1"), true, CommunityListResponse.class).getData().get(0));
        addToCart(101, 2);
        addToCart(102, 1);
    }

    /**
     * Blocks until the cart manager's add request succeeds; a server error throws with its
     * message.
     */
    private static void addToCart(int goodsId, int number) {
        final boolean[] done = new boolean[1];
        ShoppingCartManager.getInstance().addGoods(goodsId, number, new ResponseHandler<ShoppingCartResponse>(ShoppingCartResponse.class) {
            public void onSuccess(ShoppingCartResponse response) {
                done[0] = true;
            }

            public void onError(BaseResponse response) {
                throw new AssertionError(response.getErrMsg());
            }
        });
        ServerTestBase.waitFor(() -> done[0]);
    }

    /** Orders the cart (or one banana when it is empty) as the confirm screen does: payMethod "0" cash on delivery, "1" online. */
    public static Order order(String payMethod) {
        // A total amount of 0 means the cart is empty, so one banana (103) is added to give
        // orderCreateUrl something to order.
        if (ShoppingCartManager.getInstance().getTotalAmount() == 0) {
            addToCart(103, 1);
        }
        // The community id is turned into a string by concatenation; the receiver name, phone and
        // detail address are fixed test values.
        Map<String, String> params = map("addressInfo.communityId", "" + UserManager.getInstance().getAddress().getCommunityId(),
                "addressInfo.userName", "张三", "addressInfo.tel", "13900000000", "addressInfo.address", "3号楼201", "payMethod", payMethod);
        // The created order is read as the first entry of the response data.
        Order order = call(HttpUrl.orderCreateUrl, params, true, OrderListResponse.class).getData().get(0);
        // The local cart is cleared so that the next order call sees a total of 0 and orders a
        // banana.
        ShoppingCartManager.getInstance().clearCart();
        return order;
    }

    /** Posts an order action (orderCancelUrl, orderCompleteUrl...) for the order, as the shop would. */
    public static void act(String url, Order order) {
        call(url, map("orderId", "" + order.getId()), true, BaseResponse.class);
    }

    /** The order as the server holds it now, or null when it has none. */
    public static Order fetch(int orderId) {
        // Goes through answer rather than call, so an error response is no assertion failure; any
        // non-zero error number is returned as null.
        OrderListResponse answer = answer(HttpUrl.getOrderUrl, map("id", "" + orderId), true, OrderListResponse.class);
        return answer.getErrorNo() == 0 ? answer.getData().get(0) : null;
    }

    /** The text of the latest toast, plain or built on the app's custom toast view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // A toast built on the custom view keeps its text in the IdRes.toast_text view; when there
        // is no such view, the shadow's recorded plain text is used.
        View view = toast.getView() == null ? null : toast.getView().findViewById(IdRes.toast_text);
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The first shown view under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        // Depth-first search in child order: an invisible or gone view hides its whole subtree, so
        // text under a hidden view never matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Posts a request as the app does (with its common parameters when common) and returns the successful answer. */
    public static <T extends BaseResponse> T call(String url, Map<String, String> params, boolean common, Class<T> type) {
        T answer = answer(url, params, common, type);
        // The server's error message becomes the assertion message, so a failure shows the
        // server's reason.
        assertEquals(answer.getErrMsg(), 0, answer.getErrorNo());
        return answer;
    }

    /**
     * Both callbacks fill the same slot, so waitFor ends on success and on error alike.
     */
    private static <T extends BaseResponse> T answer(String url, Map<String, String> params, boolean common, Class<T> type) {
        final BaseResponse[] answer = new BaseResponse[1];
        ResponseHandler<T> handler = new ResponseHandler<T>(type) {
            public void onSuccess(T response) {
                answer[0] = response;
            }

            public void onError(BaseResponse response) {
                answer[0] = response;
            }
        };
        // With common set, the request goes through postWithCommonParams; the verify and register
        // steps go through postPlain.
        if (common) {
            ApiClient.getInstance().postWithCommonParams(url, params, handler);
        } else {
            ApiClient.getInstance().postPlain(url, params, handler);
        }
        ServerTestBase.waitFor(() -> answer[0] != null);
        return type.cast(answer[0]);
    }

    /**
     * The arguments alternate key and value; a repeated key keeps its last value. For example,
     * map("id", "101") gives {id=101}.
     */
    public static Map<String, String> map(String... pairs) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
