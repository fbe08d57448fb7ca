/*
 * Opens GoodsDetailActivity with a goodsId extra and checks what it shows once the goods have
 * loaded. That covers the prices, service tips, weight, comment summary and full comment list, the
 * quantity picker that feeds the cart, and the tip shown for an id the server does not know.
 * Comment figures are checked against the server's own answer, fetched by a direct POST, so the
 * test does not hard-code them.
 */
package com.minonix.huiju.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.minonix.huiju.R;
import com.minonix.huiju.manager.ShoppingCartManager;
import com.minonix.huiju.model.GoodsComments;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GoodsDetailTest extends ShopTestBase {

    private GoodsDetailActivity detail;

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private void open(String goodsId) {
        // The id goes in as a string extra under goodsId.
        Intent intent = new Intent().putExtra("goodsId", goodsId);
        detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsPricesSpecsAndAllCommentsPaged() {
        open("101");
        // goods is set once the detail request is answered, and every field read below depends on
        // it.
        waitFor(() -> detail.goods != null);
        // Fetched outside the app, this gives the count, star average and first comment that the
        // screen must match.
        JsonObject comments = post("order/getComments", "id=101");
        int count = comments.get("count").getAsInt();
        assertEquals("红富士苹果", text(R.id.goods_name));
        assertEquals("￥9.90", text(R.id.goods_price));
        assertEquals("￥12.80", text(R.id.original_price));
        assertEquals("货到付款", text(R.id.hdfk_payment));
        assertEquals("小区内免配送费", text(R.id.service_tips));
        assertEquals("支持7天退换货", text(R.id.return_tips));
        assertEquals("商品净重：2.5kg", text(R.id.goods_weight_dec));
        assertEquals(2, detail.adapter.getCount());
        // The title carries the server's full comment count.
        assertEquals("商品评价(" + count + ")", text(R.id.goods_comment_title));
        assertEquals(comments.get("totalStar").getAsString(), text(R.id.rating_point));

        detail.findViewById(R.id.icon_detail).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("支持快捷支付、微信支付和支付宝支付。", ((TextView) tips.findViewById(R.id.zxzf_message)).getText().toString());

        detail.findViewById(R.id.look_all_comment_btn).performClick();
        // The all-comments link only records an intent, and the test builds the list screen from
        // it.
        Intent all = shadowOf(detail).getNextStartedActivity();
        GoodsCommentListActivity list = Robolectric.buildActivity(GoodsCommentListActivity.class, all).setup().get();
        waitFor(() -> list.page == 2);
        // The list adds header or footer views, so rows are counted on the wrapped adapter.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.listView.getAdapter();
        // The first page holds at most ten comments: 14 comments give 10 rows with more to load,
        // while 7 give all 7 with none left.
        assertEquals(Math.min(count, 10), rows.getWrappedAdapter().getCount());
        assertEquals(comments.getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString(),
                ((GoodsComments) rows.getWrappedAdapter().getItem(0)).getContent());
        assertEquals(count > 10, list.listView.hasMoreItems());
    }

    @Test
    public void chosenQuantityGoesToTheCartAndTheBottomBar() {
        open("103");
        waitFor(() -> detail.goods != null);
        View minus = detail.findViewById(R.id.minus_goods);
        // The picker starts at 1 with the minus button disabled.
        assertFalse(minus.isEnabled());
        detail.findViewById(R.id.add_goods).performClick();
        detail.findViewById(R.id.add_goods).performClick();
        minus.performClick();
        // Two adds and one minus starting from 1 leave 2.
        assertEquals("2", text(R.id.goods_count));
        assertTrue(minus.isEnabled());

        detail.findViewById(R.id.btn_add_shoppingcard).performClick();
        waitFor(() -> ShoppingCartManager.getInstance().getTotalAmount() == 2);
        assertEquals("添加购物车成功！", toast());
        assertEquals("2", text(R.id.shopcar_count));
        // Two of goods 103 come to ￥9.98, which is ￥4.99 each.
        assertEquals("￥9.98", text(R.id.total_price));
    }

    @Test
    public void unknownGoodsShowsTheRetryTip() {
        open("999");
        // The unknown id ends in the empty view's network-failure tip, with the content list
        // hidden.
        waitFor(() -> text(R.id.empty_view_tv).startsWith("网络连接失败"));
        assertEquals(View.GONE, detail.findViewById(R.id.content_list).getVisibility());
    }
}
