/*
 * Shows a list of image URLs as square pages in a PagerViewBase with automatic scrolling turned
 * off. The overrides supply the page count (0 for a null list), the page layout, and per-page
 * setup. Setup loads the URL at each position into the page's ImageView through the shared App
 * image loader, using the detail placeholder and failure drawables.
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

import java.util.List;

public class ImagePagerView extends PagerViewBase<String> {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ImagePagerView(Context context) {
        this(context, null);
    }

    public ImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The loader is the application-wide instance, not one created per pager.
        imageLoader = App.imageLoader;
        setAutoScroll(false);
        options = DisplayOptions.createOptions(R.drawable.img_detail_fail,
                R.drawable.img_detail_default, R.drawable.img_detail_default);
    }

    @Override
    public int calcPageCount(List<String> data) {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getPageLayoutId() {
        return R.layout.image_item;
    }

    @Override
    public void initPage(int position, List<String> data, View view) {
        // A position past the end of the list leaves the page without an image instead of
        // throwing.
        if (data != null && data.size() > position) {
            String url = data.get(position);
            // This cast requires the root of image_item to be an ImageView.
            imageLoader.displayImage(url, (ImageView) view, options);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, getDefaultSize returns the spec size in AT_MOST and EXACTLY modes
        // and 0 when the mode is UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // square page: the height follows the width
        int squareSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        // Both specs are EXACTLY the measured width, so a pager offered 720 px of width is
        // measured 720 × 720, whatever height it was offered.
        super.onMeasure(squareSpec, squareSpec);
    }
}
