/*
 * Overlay for photo cropping. It darkens the whole view except a full-width band,
 * huiju_cut_phone_view_height tall, centered vertically. The band is outlined in white.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.minonix.huiju.R;

public class CutPhotoView extends View {
    /**
     * The field initializer runs after the super constructor returns, so getContext is already
     * available.
     */
    private int cutHeight = (int) getContext().getResources().getDimension(R.dimen.huiju_cut_phone_view_height);

    public CutPhotoView(Context context) {
        super(context);
    }

    public CutPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CutPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        Paint backgroundPaint = new Paint();
        // Alpha 0xb3 is 179 of 255, about 70 percent opaque black.
        backgroundPaint.setColor(0xb3000000);

        // Example: height 1000 and cutHeight 400 shade rows 0–300 here and rows 700–1000 below,
        // leaving the band from 300 to 700 clear.
        canvas.drawRect(0, 0,  width, ((height-cutHeight)/2), backgroundPaint);
        canvas.drawRect(0, ((height-cutHeight)/2)+cutHeight,  width, height, backgroundPaint);

        Paint p = new Paint();
        p.setColor(Color.WHITE);

        canvas.drawLine(0, (height-cutHeight)/2,width, (height-cutHeight)/2, p);
        canvas.drawLine(0, ((height-cutHeight)/2)+cutHeight, width, ((height-cutHeight)/2)+cutHeight, p);


        canvas.drawLine(0,(height-cutHeight)/2, 0, ((height-cutHeight)/2)+cutHeight, p);
        // width-1 keeps the right border inside the view; a line at x = width would be clipped.
        canvas.drawLine(width-1, (height-cutHeight)/2, width-1, ((height-cutHeight)/2)+cutHeight, p);
    }

}
