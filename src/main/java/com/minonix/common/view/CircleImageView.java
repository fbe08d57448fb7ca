/*
 * Draws the view's bitmap clipped to a circle. onDraw takes the bitmap from a BitmapDrawable and
 * stretches it into a square off-screen buffer whose side is the smaller of the view's width and
 * height. It masks that buffer with a filled circle and draws it at the view's top-left corner.
 * With no drawable or no bitmap, the default ImageView drawing runs instead.
 */
package com.minonix.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
	private Paint paint = new Paint();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (null == drawable) {
			super.onDraw(canvas);
		} else {
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			if (null == b) {
				super.onDraw(canvas);
			} else {
				// The side is the smaller view dimension, so a 300x200 view gives a 200x200 circle
				// anchored at the left.
				int w = getWidth();
				if (w > getHeight()) {
					w = getHeight();
				}
				Bitmap roundBitmap = Bitmap.createBitmap(w, w,
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(roundBitmap);

				paint.setAntiAlias(true);
				// The opaque circle is drawn first so that the SRC_IN mode set next keeps bitmap
				// pixels only where the circle already covers the buffer.
				c.drawCircle(w / 2, w / 2, w / 2, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

				Matrix matrix = new Matrix();
				// Each axis is scaled separately, so the aspect ratio is not kept: a 200x100
				// bitmap with w=100 gets scale 0.5 by 1.0.
				matrix.setScale((float) w / (float) b.getWidth(), (float) w
						/ (float) b.getHeight());
				c.drawBitmap(b, matrix, paint);
				// Reset drops the transfer mode and anti-alias flag, so the final copy blends
				// normally and the next frame's circle starts from a plain paint.
				paint.reset();

				canvas.drawBitmap(roundBitmap, 0, 0, paint);
			}
		}
	}
}
