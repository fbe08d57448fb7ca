/*
 * Home-page banner pager built on PagerViewBase, with one banner_item page per Banner. Each page's
 * image source depends on its URL prefix. http and https URLs load through the shared
 * App.imageLoader with banner placeholders. "drawable:" plus a resource id shows a local drawable.
 * Every page gets a BannerClickListener bound to its position and banner.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.util.DisplayOptions;
import com.minonix.common.view.PagerViewBase;
import com.minonix.huiju.App;
import com.minonix.huiju.R;
import com.minonix.huiju.model.Banner;

import java.util.List;

/**
 * Description:首页banner
 */
public class BannerView extends PagerViewBase<Banner> {

    public static final String HTTP_URL = "http:";

    public static final String DRAWABLE_URL = "drawable:";

    private ImageLoader imageLoader;

    private DisplayImageOptions displayOptions;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageLoader = App.imageLoader;
        displayOptions = DisplayOptions.createOptions(
                R.drawable.img_home_banner_fail,
                R.drawable.img_home_banner_default,
                R.drawable.img_home_banner_default);
    }

    @Override
    public int calcPageCount(List<Banner> datas) {
        // A null list gives zero pages.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.banner_item;
    }

    @Override
    public void initPage(int position, List<Banner> datas, View pageView) {
        // An out-of-range position or null list leaves the page untouched, with no image and no
        // click listener.
        if (datas == null || datas.size() <= position) return;
        Banner banner = datas.get(position);
        // The cast requires the root of banner_item to be an ImageView.
        ImageView iv = (ImageView) pageView;
        String imgurl = banner.getImageUrl();
        // A null URL or any other prefix leaves the image unchanged, but the click listener is
        // still attached below.
        if (imgurl != null && (imgurl.startsWith(HTTP_URL) || imgurl.startsWith("https:"))) {
            imageLoader.displayImage(banner.getImageUrl(), (ImageView) pageView, displayOptions);
        } else if (imgurl != null && imgurl.startsWith(DRAWABLE_URL)) {
            // Takes the text after the prefix as a resource id; for example, "drawable:123" gives
            // 123. A non-numeric suffix throws NumberFormatException.
            int drawableID = Integer.parseInt(imgurl.substring(DRAWABLE_URL.length(), imgurl.length()));
            iv.setImageDrawable(getResources().getDrawable(drawableID));
        }
        pageView.setOnClickListener(new BannerClickListener(this, position, banner));
    }
}
