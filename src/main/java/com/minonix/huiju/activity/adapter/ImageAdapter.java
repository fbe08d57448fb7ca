/*
 * Loads each URL string into its image_item view through the app-wide image loader, with
 * detail-sized placeholder and failure images.
 */
package com.minonix.huiju.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.minonix.common.adapter.TemplateAdapter;
import com.minonix.common.util.DisplayOptions;
import com.minonix.huiju.App;
import com.minonix.huiju.R;

public class ImageAdapter extends TemplateAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
        imageOptions = DisplayOptions.createOptions(R.drawable.img_detail_fail,
                R.drawable.img_detail_default, R.drawable.img_detail_default);
        imageLoader = App.imageLoader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_item;
    }

    @Override
    public void bindView(String url, int position, View view) {
        // The inflated view itself is cast to ImageView, so image_item's root must be an
        // ImageView; no holder is kept since there are no child views to look up.
        imageLoader.displayImage(url, (ImageView) view, imageOptions);
    }

    private DisplayImageOptions imageOptions;

    private ImageLoader imageLoader;
}
