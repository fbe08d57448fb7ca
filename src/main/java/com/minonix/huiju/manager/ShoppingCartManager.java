/*
 * Holds the client-side shopping cart. Each request method posts to the server with common
 * parameters and passes a callback that, on success, feeds the reply to updateCache. updateCache
 * recomputes the item count and total price, keeps the reply as the cached cart, and broadcasts a
 * cart-change action to receivers added through registerCartReceiver. The broadcast needs the
 * context set by init, which App calls at startup. Before init, updates are cached but not
 * announced.
 */
package com.minonix.huiju.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.minonix.common.http.ResponseHandler;
import com.minonix.common.log.Logger;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.ShoppingCartResponse;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.ShoppingCartGoods;
import com.minonix.huiju.notify.ApiClient;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartManager extends ManagerModule {
    private static ShoppingCartManager instance = new ShoppingCartManager();
    Logger logger = Logger.forTag("ShoppingCartManager");
    /**
     * Sum of the goods amounts in the last cached cart, not the number of distinct goods.
     */
    private int totalAmount;
    private BigDecimal totalPrice = new BigDecimal("0");
    /**
     * Added to totalPrice for display; it starts at zero and is not reassigned in this class.
     */
    private BigDecimal extraFee = new BigDecimal("0");
    private Context context;
    private ShoppingCartResponse cachedResponse = null;

    private ShoppingCartManager() {
    }

    public static ShoppingCartManager getInstance() {
        return instance;
    }

    public static void registerCartReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter("action.shopping.cart.change");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    /**
     * Example: goods with amounts 2 and 3 and a total price of "12.50" give totalAmount 5 and
     * totalPrice 12.50. If the reply has no goods list, totalAmount becomes 0, totalPrice and
     * cachedResponse keep their previous values, and the broadcast is still sent.
     */
    void updateCache(ShoppingCartResponse shoppingCartResponse) {
        ShoppingCartGoods goodsResponse = shoppingCartResponse.getGoodsList();
        totalAmount = 0;
        if (goodsResponse != null) {
            for (Goods entry : goodsResponse.getGoods()) {
                totalAmount += entry.getAmount();
            }
            // The total is parsed from the server's string, so a non-numeric value throws
            // NumberFormatException.
            totalPrice = new BigDecimal(goodsResponse.getTotalPrice());
            cachedResponse = shoppingCartResponse;
        }

        // The intent carries no data; receivers read the new state through the getters.
        Intent intent = new Intent("action.shopping.cart.change");
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } else {
            logger.debug("------calculate shopping cart,context is null,not send broadcast!!-----------");
        }
    }

    public static void unregisterCartReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * goodsId and goodsNumber are sent as decimal strings under id and number. The caller's
     * handler may be null.
     */
    public void addGoods(int goodsId, int goodsNumber, ResponseHandler<ShoppingCartResponse> callback) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",""+goodsId);
        params.put("number",""+goodsNumber);
        ApiClient.getInstance().postWithCommonParams(HttpUrl.shoppingAddUrl,params, new AddGoodsCallback(this, ShoppingCartResponse.class, callback));
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    /**
     * Sends the keys of ids joined by commas under gids and ignores the Boolean values.
     * SparseArray returns keys in ascending order, so keys 12, 3 and 7 are sent as "3,7,12". An
     * empty array sends an empty string.
     */
    public void deleteGoods(SparseArray<Boolean> ids, ResponseHandler<ShoppingCartResponse> callback) {
        Map<String,String> params = new HashMap<String,String>();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < ids.size(); i++) {
            int j;
            if (first) {
                first = false;
            } else {
                sb.append(",");
            }
            j = ids.keyAt(i);
            sb.append(j);
        }
        params.put("gids",sb.toString());

        ApiClient.getInstance().postWithCommonParams(HttpUrl.shoppingDeleteUrl,params, new DeleteGoodsCallback(this, ShoppingCartResponse.class, callback));
    }

    public void fetchCart(ResponseHandler<ShoppingCartResponse> callback) {
        ApiClient.getInstance().postWithCommonParams(HttpUrl.shoppingListUrl,null, new FetchCartCallback(this, ShoppingCartResponse.class, callback));
    }

    /**
     * Posts anonymousId to the sync endpoint. On success, SyncCartCallback updates the cache
     * before it calls the handler.
     */
    public <T extends BaseResponse> void syncCart(String anonymousId, ResponseHandler<ShoppingCartResponse> callback) {
        logger.debug("sync shopping cart ,anonymousId = "+anonymousId );
        Map<String,String> params = new HashMap<String,String>();
        params.put("anonymousId",anonymousId);
        ApiClient.getInstance().postWithCommonParams(HttpUrl.shoppingSyncUrl,params, new SyncCartCallback(this, ShoppingCartResponse.class, callback));
    }

    public ShoppingCartResponse getCachedCart() {
        Logger.debug("ShoppingCartManager","loadFullFromCache shopping cart from cache....,mGoodsResponse = " + cachedResponse);
        return cachedResponse;
    }

    /**
     * Sends the same id and number parameters as addGoods, but to the update endpoint.
     */
    public void setGoodsNumber(int goodsId, int goodsNumber, ResponseHandler<ShoppingCartResponse> callback) {
        Map<String,String> params = new HashMap<String,String>();
        params.put("id",""+goodsId);
        params.put("number",""+goodsNumber);
        ApiClient.getInstance().postWithCommonParams(HttpUrl.shoppingUpdateUrl,params, new ChangeGoodsCallback(this, ShoppingCartResponse.class, callback));
    }

    public List<Goods> getCachedGoods() {
        Logger.debug("ShoppingCartManager","loadFromCache shopping cart from cache....,mGoodsResponse = " + cachedResponse);
        // Null until a reply with a goods list has been cached.
        return cachedResponse == null ? null : cachedResponse.getGoodsList().getGoods();
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    /**
     * BigDecimal.add keeps the larger scale, so 12.50 plus the zero extra fee prints "12.50".
     */
    public String getTotalPriceText() {
        return totalPrice.add(extraFee).toString();
    }

    /**
     * Empties the cached goods list, zeroes its total price and reruns updateCache so listeners get
     * a change broadcast. With no cached response, only totalAmount is reset and nothing is
     * broadcast.
     */
    public void clearCart(){
        this.totalAmount = 0;
        if(this.cachedResponse!=null){
            this.cachedResponse.getGoodsList().getGoods().clear();
            this.cachedResponse.getGoodsList().setTotalPrice("0.00");
            updateCache(this.cachedResponse);
        }
    }
}
