/*
 * Builds the header of a goods detail screen from one Goods: loadData fills the name, price and
 * image pager, then bindSpecs fills the payment, service, return, description and comment sections
 * from the goods' spec map and lists. The view also owns a purchase quantity that starts at 1. The
 * minus and plus buttons change it, tapping the count opens a GoodsCountDialog, and getGoodsCount
 * reads it back. The goods field is stored only at the end of loadData, and the all-comments
 * button needs it, so that button does nothing before the first load.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minonix.huiju.R;
import com.minonix.huiju.activity.adapter.GoodsCommentAdapter;
import com.minonix.huiju.activity.adapter.GoodsDescAdapter;
import com.minonix.huiju.activity.main.GoodsCommentListActivity;
import com.minonix.huiju.model.Goods;
import com.minonix.huiju.model.GoodsDetailSpec;

import java.util.Map;

/**
 * One click listener serves the count text, the minus and plus buttons and the all-comments
 * button, all wired in the constructor; onClick tells them apart by view id.
 */
public class GoodsDetailHeaderView extends LinearLayout implements View.OnClickListener {

    private ImagePagerView imagePager;

    private TextView goodsNameView;

    private TextView goodsPriceView;

    private TextView originalPriceView;

    private View specialIconView;

    private View specialIcon1View;

    private View paymentTopContainer;

    private View serviceTopContainer;

    private View returnTopContainer;

    private ViewGroup paymentContainer;

    private TextView payTitleView;

    private TextView serviceTitleView;

    private TextView tipsTitleView;

    private TextView serviceTipsView;

    private TextView returnTipsView;

    private TextView goodsNameDecView;

    private TextView goodsBrandDecView;

    private TextView goodsLocationDecView;

    private TextView goodsTypeDecView;

    private TextView goodsWeightDecView;

    private TextView goodsPackageDecView;

    private ListView goodsDescListView;

    private TextView goodsCommentTitleView;

    private TextView ratingPointView;

    private RatingBar ratingBar;

    private ListView goodsCommentListView;

    private View lookAllCommentButton;

    /**
     * Stays null until loadData has bound everything; onClick checks it before opening the comment
     * list.
     */
    private Goods goods;

    /**
     * Quantity mirrored in goodsCountView. The minus path never takes it below 1, and the plus
     * path has no upper limit here.
     */
    int purchaseCount = 1;

    TextView goodsCountView;

    /**
     * Disabled whenever purchaseCount is 1, which keeps the quantity from dropping below 1 through
     * this button.
     */
    View minusButton;

    public GoodsDetailHeaderView(Context context) {
        this(context, null);
    }

    public GoodsDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflates the layout into this view. Every findViewById below depends on this having run
        // first, and the casts assume each id has the matching widget type.
        inflate(context, R.layout.goods_detail_headview, this);

        imagePager = (ImagePagerView) findViewById(R.id.image_list);

        goodsNameView = (TextView) findViewById(R.id.goods_name);
        goodsPriceView = (TextView) findViewById(R.id.goods_price);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        // The strike-through marks the regular price when a promotion price is shown.
        // Anti-aliasing is set as well because setPaintFlags replaces the whole flag set.
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        goodsCountView = (TextView) findViewById(R.id.goods_count);
        specialIconView = findViewById(R.id.special_icon);
        specialIcon1View = findViewById(R.id.special_icon1);
        minusButton = findViewById(R.id.minus_goods);
        // Starts disabled because the quantity starts at 1.
        minusButton.setEnabled(false);
        minusButton.setOnClickListener(this);

        goodsCountView.setOnClickListener(this);
        findViewById(R.id.add_goods).setOnClickListener(this);

        paymentTopContainer = findViewById(R.id.payment_top_container);
        serviceTopContainer = findViewById(R.id.service_top_container);
        returnTopContainer = findViewById(R.id.return_top_container);

        paymentContainer = (ViewGroup) findViewById(R.id.payment_container);
        payTitleView = (TextView) findViewById(R.id.pay_title);
        serviceTitleView = (TextView) findViewById(R.id.service_title);
        tipsTitleView = (TextView) findViewById(R.id.tips_title);
        serviceTipsView = (TextView) findViewById(R.id.service_tips);
        returnTipsView = (TextView) findViewById(R.id.return_tips);

        goodsNameDecView = (TextView) findViewById(R.id.goods_name_dec);
        goodsBrandDecView = (TextView) findViewById(R.id.goods_brand_dec);
        goodsLocationDecView = (TextView) findViewById(R.id.goods_location_dec);
        goodsTypeDecView = (TextView) findViewById(R.id.goods_type_dec);
        goodsWeightDecView = (TextView) findViewById(R.id.goods_weight_dec);
        goodsPackageDecView = (TextView) findViewById(R.id.goods_package_dec);
        goodsDescListView = (ListView) findViewById(R.id.goods_desc_list);

        goodsCommentTitleView = (TextView) findViewById(R.id.goods_comment_title);
        ratingPointView = (TextView) findViewById(R.id.rating_point);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        goodsCommentListView = (ListView) findViewById(R.id.goods_comment_list);
        lookAllCommentButton = findViewById(R.id.look_all_comment_btn);
        lookAllCommentButton.setOnClickListener(this);
    }

    /**
     * Each section is shown only when its data exists and is set GONE otherwise. The spec map,
     * description list and comment list must be non-null, because they are dereferenced directly.
     */
    private void bindSpecs(Goods goods) {
        Map<String, GoodsDetailSpec> map = goods.getGoodsSpecMap();
        GoodsDetailSpec hdfkPayment = map.get("2001");
        GoodsDetailSpec zxzfPayment = map.get("2002");
        // A payment row is inflated when at least one of keys 2001 and 2002 is present, and the
        // text of a missing one is hidden. payTitleView takes the name of the last present spec,
        // so when both are present the 2002 name wins.
        if (hdfkPayment != null || zxzfPayment != null) {
            View paymentView = inflate(getContext(), R.layout.payment_item, null);
            paymentContainer.addView(paymentView);
            TextView hdfkPaymentView = (TextView) paymentView.findViewById(R.id.hdfk_payment);
            TextView zxzfPaymentView = (TextView) paymentView.findViewById(R.id.zxzf_payment);
            if (hdfkPayment != null) {
                hdfkPaymentView.setText(hdfkPayment.getValue());
                payTitleView.setText(hdfkPayment.getName());
            } else {
                hdfkPaymentView.setVisibility(GONE);
            }
            if (zxzfPayment != null) {
                zxzfPaymentView.setText(zxzfPayment.getValue());
                payTitleView.setText(zxzfPayment.getName());
            } else {
                zxzfPaymentView.setVisibility(GONE);
            }
            // The detail icon's listener gets both specs, either of which may be null here.
            paymentView.findViewById(R.id.icon_detail).setOnClickListener(new PayTipsClickListener(this, hdfkPayment, zxzfPayment));
            paymentTopContainer.setVisibility(VISIBLE);
        } else {
            paymentTopContainer.setVisibility(GONE);
        }
        GoodsDetailSpec serviceSpec = map.get("2004");
        if (serviceSpec != null) {
            serviceTopContainer.setVisibility(VISIBLE);
            serviceTitleView.setText(serviceSpec.getName());
            serviceTipsView.setText(serviceSpec.getValue());
        } else {
            serviceTopContainer.setVisibility(GONE);
        }
        GoodsDetailSpec returnSpec = map.get("2005");
        if (returnSpec != null) {
            returnTopContainer.setVisibility(VISIBLE);
            tipsTitleView.setText(returnSpec.getName());
            returnTipsView.setText(returnSpec.getValue());
        } else {
            returnTopContainer.setVisibility(GONE);
        }

        goodsNameDecView.setText("商品名称：" + goods.getName());
        // Brand, origin and category each show a fixed label followed by the value, or a dash when
        // the value is empty. The name row above has no such fallback.
        goodsBrandDecView.setText(TextUtils.isEmpty(goods.getGoodsDetailBrand()) ? "品牌：-" : "品牌：" + goods.getGoodsDetailBrand());
        goodsLocationDecView.setText(TextUtils.isEmpty(goods.getGoodsDetailOrigin()) ? "商品产地：-" : "商品产地：" + goods.getGoodsDetailOrigin());
        goodsTypeDecView.setText(TextUtils.isEmpty(goods.getGoodsDetailCategory()) ? "类型：-" : "类型：" + goods.getGoodsDetailCategory());
        // Weight and package use the spec's own name as the label; for example, name X and value Y
        // give "X：Y". A fixed label and a dash are shown when the key is absent.
        GoodsDetailSpec weightSpec = map.get("1001");
        if (weightSpec != null) {
            goodsWeightDecView.setText(weightSpec.getName() + "：" + weightSpec.getValue());
        } else {
            goodsWeightDecView.setText("商品净重：-");
        }
        GoodsDetailSpec packageSpec = map.get("1002");
        if (packageSpec != null) {
            goodsPackageDecView.setText(packageSpec.getName() + "：" + packageSpec.getValue());
        } else {
            goodsPackageDecView.setText("包装：-");
        }

        if (goods.getGoodsDescList().size() > 0) {
            GoodsDescAdapter adapter = new GoodsDescAdapter(getContext());
            adapter.setItems(goods.getGoodsDescList());
            goodsDescListView.setAdapter(adapter);
            goodsDescListView.setVisibility(VISIBLE);
        } else {
            goodsDescListView.setVisibility(GONE);
        }

        if (goods.getComments().size() > 0) {
            GoodsCommentAdapter adapter = new GoodsCommentAdapter(getContext());
            adapter.setItems(goods.getComments());
            goodsCommentListView.setAdapter(adapter);
            goodsCommentListView.setVisibility(VISIBLE);
            // The title string resource is formatted with getCount(), while the list holds only
            // the comments already carried by goods.
            goodsCommentTitleView.setText(getResources().getString(R.string.goods_comment_title, goods.getCount()));
            ratingBar.setRating(goods.getTotalStar());
            ratingPointView.setText("" + goods.getTotalStar());
            // The all-comments button appears only when getCount() exceeds the loaded comments.
            // For example, a count of 25 with 3 loaded shows it, and 3 with 3 hides it.
            if (goods.getCount() <= goods.getComments().size()) {
                lookAllCommentButton.setVisibility(GONE);
            } else {
                lookAllCommentButton.setVisibility(VISIBLE);
            }
        } else {
            goodsCommentListView.setVisibility(GONE);
            goodsCommentTitleView.setText(getResources().getString(R.string.goods_comment_title_no_count));
            // With no comments the rating bar is hidden and the rating text becomes a no-comment
            // message in a grey colour.
            ratingBar.setVisibility(GONE);
            ratingPointView.setText(R.string.no_comment);
            ratingPointView.setTextColor(getResources().getColor(R.color.color69));
            lookAllCommentButton.setVisibility(GONE);
        }

    }

    public int getGoodsCount() {
        return purchaseCount;
    }

    public void loadData(Goods goods) {
        goodsNameView.setText(goods.getName());
        // An empty promotion price means the regular price is shown alone. Otherwise the promotion
        // price takes the main slot, and the regular price moves to the struck-through view next
        // to the special icon.
        if (TextUtils.isEmpty(goods.getPromotionPrice())) {
            goodsPriceView.setText("￥" + goods.getPrice());
            originalPriceView.setVisibility(GONE);
            specialIconView.setVisibility(GONE);
        } else {
            goodsPriceView.setText("￥" + goods.getPromotionPrice());
            originalPriceView.setText("￥" + goods.getPrice());
            originalPriceView.setVisibility(VISIBLE);
            specialIconView.setVisibility(VISIBLE);
        }
        imagePager.setData(goods.getImgList());
        bindSpecs(goods);
        // Assigned after binding, so the all-comments click only sees goods that were fully
        // loaded.
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.goods_count:
            // The dialog is seeded with the currently displayed count. HeaderCountListener
            // receives this view to handle the dialog's result.
            GoodsCountDialog countDialog = new GoodsCountDialog(getContext());

            countDialog.setListener(new HeaderCountListener(this));
            countDialog.show(goodsCountView.getText().toString());
            break;
        case R.id.minus_goods:
            // The decrement is guarded at 1, and reaching 1 disables minus. For example, 3 to 2
            // keeps it enabled, while 2 to 1 disables it.
            if (purchaseCount > 1) {
                purchaseCount--;
                goodsCountView.setText("" + purchaseCount);
                if (purchaseCount == 1) {
                    minusButton.setEnabled(false);
                }
            }
            break;
        case R.id.add_goods:
            // After an increment the quantity is at least 2, so minus is re-enabled
            // unconditionally.
            purchaseCount++;
            goodsCountView.setText("" + purchaseCount);
            minusButton.setEnabled(true);
            break;
        case R.id.look_all_comment_btn:
            if (goods != null) {
                GoodsCommentListActivity.start(getContext(), goods);
            }
            break;
        }

    }

}
