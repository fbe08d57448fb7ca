/*
 * Walks SendCommentActivity through commenting on one goods row and rating the whole order. The
 * order is completed on the server and fetched again, so the activity gets the server's copy with
 * its goods. After each click the list rows may be rebuilt, so the test idles the main looper and
 * reads the row again before asserting. Results are checked both on the activity's order and
 * through the server's comment and order requests.
 */
package com.minonix.huiju.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.minonix.huiju.R;
import com.minonix.huiju.ServerTestBase;
import com.minonix.huiju.config.HttpUrl;
import com.minonix.huiju.http.response.CommentsListResponse;
import com.minonix.huiju.model.GoodsComments;
import com.minonix.huiju.model.Order;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SendCommentTest extends ServerTestBase {

    /**
     * Runs 100 ms of main-looper time so posted list updates take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void commentTheGoodsWithStarsAndRateTheOrder() {
        Customer.withCart("17703250041");
        Order order = Customer.order("0");
        Customer.act(HttpUrl.orderCompleteUrl, order);
        Intent intent = new Intent().putExtra("order", Customer.fetch(order.getId()));
        SendCommentActivity activity = Robolectric.buildActivity(SendCommentActivity.class, intent).setup().get();
        idle();
        View row = activity.commentList.getChildAt(0);
        // has_comment opens the comment form in the row; the row is read again afterwards in case
        // the old view was replaced.
        row.findViewById(R.id.has_comment).performClick();
        idle();
        row = activity.commentList.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_layout).getVisibility());

        // Sending with no stars is refused with star_null_tip, and nothing is sent.
        row.findViewById(R.id.send_comment).performClick();
        assertEquals(activity.getString(R.string.star_null_tip), Customer.toast());

        ((RatingBar) row.findViewById(R.id.goods_star)).setRating(4);
        ((EditText) row.findViewById(R.id.comments_content)).setText("很新鲜");
        row.findViewById(R.id.send_comment).performClick();
        // On success the first goods is marked commented, the row shows comment_finish, and the
        // server stores the content and 4 stars under goods 101.
        waitFor(() -> Boolean.TRUE.equals(activity.order.getGoods().get(0).isHasComment()));
        idle();
        assertEquals(View.VISIBLE, activity.commentList.getChildAt(0).findViewById(R.id.comment_finish).getVisibility());
        GoodsComments comment = Customer.call(HttpUrl.getCommentsUrl, Customer.map("id", "101"), true,
                CommentsListResponse.class).getData().get(0);
        assertEquals("很新鲜", comment.getContent());
        assertEquals(4f, comment.getStar(), 0f);

        // The order rating is sent with the send_comment button that shares ratingBar's parent;
        // success sets hasComment and commentStatus 1 on the server.
        activity.ratingBar.setRating(5);
        ((View) activity.ratingBar.getParent()).findViewById(R.id.send_comment).performClick();
        waitFor(() -> Boolean.TRUE.equals(activity.order.isHasComment()));
        assertEquals(View.VISIBLE, ((View) activity.ratingBar.getParent()).findViewById(R.id.has_comment).getVisibility());
        Order stored = Customer.fetch(order.getId());
        assertTrue(stored.isHasComment());
        assertEquals(Integer.valueOf(1), stored.getCommentStatus());
    }
}
