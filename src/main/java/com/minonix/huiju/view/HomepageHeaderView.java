/*
 * Stacks the home page header vertically: a banner sized from the screen width, then hot-sale,
 * category and recommend-title sections, each with 7 dp side and top margins. setupChildViews
 * creates the children once, and on later calls it detaches and re-adds them in the same order.
 * loadData feeds a MainPageResponse to the children, hides each section whose list is empty, and
 * then rebuilds the layout through setupChildViews.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minonix.common.AppPaths;
import com.minonix.common.util.DensityUtils;
import com.minonix.huiju.R;
import com.minonix.huiju.http.response.MainPageResponse;
import com.minonix.huiju.model.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页HeaderView，包括BannerView, HotSale, Category.
 */
public class HomepageHeaderView extends LinearLayout {

    private BannerView bannerView;
    private HotSaleView hotSaleView;
    private GoodsCategoryView categoryView;
    private TextView recommendTitleView;
    /**
     * Kept so that loadData can call setupChildViews again.
     */
    private Context context;

    public HomepageHeaderView(Context context) {
        this(context, null);
        // Assigns the same context that the delegated constructor already stored.
        this.context = context;
    }

    public HomepageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupChildViews(context);
    }

    private void setupChildViews(Context context) {
        final int padding = DensityUtils.dipToPx(context, 7f);
        setOrientation(VERTICAL);
        if (bannerView == null) {
            bannerView = new BannerView(context);
        } else {
            // On a rebuild the banner is removed first so it can be added back at the top; addView
            // throws if the child still has a parent.
            removeView(bannerView);
        }
        // Banner height is half the screen width, e.g. 1080 px wide gives 540 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppPaths.displayWidth / 2);
        bannerView.setLayoutParams(lp);
        addView(bannerView);

        // Sections below the banner get 7 dp side and top margins.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, padding, padding, 0);

        if (hotSaleView == null) {
            hotSaleView = new HotSaleView(context);
        }

        AddViewEnum.VIEW_HOT_SALE.add(this, hotSaleView, lp);

        if (categoryView == null) {
            categoryView = new GoodsCategoryView(context);
        }

        // The same LayoutParams instance is shared by all three sections, so these margins apply
        // to each of them.
        lp.setMargins(padding, padding, padding, 0);
        AddViewEnum.VIEW_GOODS_CATEGORY.add(this, categoryView, lp);

        if (recommendTitleView == null) {
            recommendTitleView = (TextView) LayoutInflater.from(context).inflate(R.layout.title_header_view, null);
        }

        AddViewEnum.VIEW_HOT_GOODS.add(this, recommendTitleView, lp);

    }

    public void loadData(MainPageResponse response) {
        // Banners come from the map entry under key "1", and a missing entry becomes an empty
        // list. getBannerMap must not return null.
        List<Banner> bannerList = response.getBannerMap().get("1");
        if (bannerList == null) {
            bannerList = new ArrayList<Banner>(2);
        }
        // With no banners, two local drawables are shown instead, icon_banner first. Each is
        // encoded as the string "drawable:" followed by its resource id.
        if (bannerList.isEmpty()) {
            // add default
            Banner banner = new Banner();
            banner.setImageUrl("drawable:" + R.drawable.imag_default_pic);
            Banner banner1 = new Banner();
            banner1.setImageUrl("drawable:" + R.drawable.icon_banner);
            bannerList.add(banner1);
            bannerList.add(banner);

        }
        bannerView.setData(bannerList);

        hotSaleView.setData(response.getPromotionList());
        categoryView.setData(response.getCategoryList());

        // Each section is hidden when its list is empty. The response lists must be non-null,
        // because isEmpty is called on them directly.
        if (response.getRecommendList().isEmpty()) {
            recommendTitleView.setVisibility(GONE);
        } else {
            recommendTitleView.setVisibility(VISIBLE);
        }

        if (response.getPromotionList().isEmpty()) {
            hotSaleView.setVisibility(GONE);
        } else {
            hotSaleView.setVisibility(VISIBLE);
        }

        if (response.getCategoryList().isEmpty()) {
            categoryView.setVisibility(GONE);
        } else {
            categoryView.setVisibility(VISIBLE);
        }

        // The rebuild reuses the existing child views, because the null checks in setupChildViews
        // skip creating them again.
        setupChildViews(context);
    }

    /**
     * 首页header的各部分，重建时先移除再添加.
     */
    enum AddViewEnum {
        /**
         * Every constant's add does the same remove-then-add, which lets a section be re-added
         * without an already-has-parent error.
         */
        VIEW_HOT_SALE, VIEW_GOODS_CATEGORY, VIEW_HOT_GOODS;

        void add(HomepageHeaderView header, android.view.View view, LinearLayout.LayoutParams lp) {
            header.removeView(view);
            header.addView(view, lp);
        }
    }

}
