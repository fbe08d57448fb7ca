/*
 * Lets the user drag an image with one finger and pinch-zoom it with two, by switching the
 * ImageView to matrix scaling on the first touch and editing imageMatrix. Each gesture records a
 * start matrix and a start point or midpoint, and every move rebuilds the matrix from them. After
 * single-pointer moves, fitImage compares the image's current bounds with centred fit bounds and
 * translates the image back. showMiddle records the bitmap size used by the zoom-out limits and
 * places the scaled image in the centre. hasBitmap is set only by setImageBitmap, so images set
 * any other way consume touches without moving.
 */
package com.minonix.huiju.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.minonix.huiju.R;

/**
 * ImageView with one-finger drag and two-finger pinch through its own matrix, clamped against
 * bounds during gestures. cutLength sets the size the image may shrink to.
 */
public class HuijuImageView extends ImageView {

    private boolean hasBitmap;

    /**
     * The platform's matrix captured when the first touch switches to MATRIX scale type. With
     * cutLength 0, zooming or fitting back restores it.
     */
    Matrix savedMatrix;

    /**
     * The matrix that is edited and then applied through setImageMatrix after each handled event.
     */
    final Matrix imageMatrix = new Matrix();

    /**
     * A copy of imageMatrix taken at gesture start. Moves rebuild from it, so offsets and scales
     * do not compound across events.
     */
    private final Matrix startMatrix = new Matrix();

    private final PointF startPoint = new PointF();

    private final PointF midPoint = new PointF();

    /**
     * 0 means idle, 1 dragging, 2 pinching.
     */
    private int touchMode = 0;

    /**
     * Finger distance when the second pointer went down; the pinch ratio is measured against it.
     */
    private float oldDistance = 1f;

    private int bitmapHeight;

    private int bitmapWidth;

    private boolean needsFit = true;

    /**
     * currentBounds is where the image sits now under imageMatrix, and fitBounds is the centred
     * target it is clamped against. Both are created lazily.
     */
    private ImageBounds currentBounds;

    private ImageBounds fitBounds;

    /**
     * Field initializers run after the ImageView constructor, so getContext() is already available
     * here. setCutLength overrides this value, and 0 changes fitting and zoom-out throughout.
     */
    int cutLength = (int) getContext().getResources().getDimension(R.dimen.huiju_cut_phone_view_height);

    /**
     * Drawable bounds, set when a pointer goes up and in showMiddle. isPointInImage returns false
     * while this is null, so a drag cannot start before one of those has run.
     */
    Rect bitmapRect;

    View middleView;

    View anchorView;

    public HuijuImageView(Context context) {
        super(context);
    }

    public HuijuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the distance between the first two pointers. With fewer than two pointers, getX(1)
     * throws IllegalArgumentException and 1 is returned, which stays below the 10 threshold the
     * callers use.
     */
    private float getDistance(MotionEvent event) {
        float dis;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            dis = FloatMath.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            dis = 1f;
        }
        return dis;
    }

    /**
     * Clamps imageMatrix so that currentBounds sits against fitBounds. It clears needsFit, so it
     * runs once per gesture stage, and again after every drag move, which sets needsFit.
     */
    private void fitImage() {
        needsFit = false;
        ensureBounds();
        if (currentBounds == null) {
            currentBounds = new MatrixImageBounds(this);
        } else {
            currentBounds.calculate();
        }

        if (currentBounds.width > cutLength) {
            // With cutLength 0 and the image no wider than fitBounds.right, the matrix snaps back
            // to the one captured on the first touch.
            if (cutLength == 0 && currentBounds.width <= fitBounds.right) {
                imageMatrix.set(savedMatrix);
                return;
            }
            if (!centerHorizontalIfSmall()) {
                fixHorizontalEdgeOverflow();
            }
            if (!centerVerticalIfSmall()) {
                fixVerticalEdgeOverflow();
            }
        } else {
            if (!fixHorizontalOverflow()) {
                fixHorizontalEdge();
            }
            if (!fixVerticalOverflow()) {
                fixVerticalEdge();
            }
        }
    }

    /**
     * Midpoint of the first two pointers, used as the pivot for pinch scaling.
     */
    private void setMidPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Maps bitmapRect through the matrix translation and scale only, ignoring skew. For example,
     * translate (20, 40), scale 2 and a 100x50 rect cover x 20 to 220 and y 40 to 140, with the
     * right and bottom edges excluded.
     */
    private boolean isPointInImage(float x, float y) {
        boolean result = false;

        if (bitmapRect != null) {
            float xMin, yMin, xMax, yMax;

            float[] values = new float[9];
            imageMatrix.getValues(values);
            xMin = values[Matrix.MTRANS_X];
            yMin = values[Matrix.MTRANS_Y];

            xMax = xMin + bitmapRect.width() * values[Matrix.MSCALE_X];
            yMax = yMin + bitmapRect.height() * values[Matrix.MSCALE_Y];

            // A zero or negative scale gives an empty range, so the point counts as outside.
            if (xMin < xMax && yMin < yMax && x >= xMin && x < xMax && y >= yMin && y < yMax) {
                result = true;
            }
        }
        return result;
    }

    /**
     * fitBounds is built once on first use and is not recalculated afterwards.
     */
    private void ensureBounds() {
        if (fitBounds == null) {
            fitBounds = new CenteredImageBounds(this);
        }
    }

    /**
     * Returns true after clamping when the image is narrower than cutLength. It returns false
     * when the image is at least that wide or cutLength is 0, leaving the caller to fix overflow.
     */
    private boolean centerHorizontalIfSmall() {
        boolean result = false;
        if (cutLength != 0) {
            if (currentBounds.right - currentBounds.left >= cutLength) {
                return false;
            } else {
                fixHorizontalEdge();
                return true;
            }
        }
        return result;
    }

    /**
     * Vertical counterpart of centerHorizontalIfSmall, using height against cutLength.
     */
    private boolean centerVerticalIfSmall() {
        boolean result = false;
        if (cutLength != 0) {
            if (currentBounds.bottom - currentBounds.top >= cutLength) {
                return false;
            } else {
                fixVerticalEdge();
                return true;
            }
        }
        return result;
    }

    /**
     * Keeps the image inside fitBounds vertically. For example, top 80 against a fit top of 100
     * moves the image 20 down; only one edge is corrected per call.
     */
    private void fixVerticalEdge() {
        if (currentBounds.top < fitBounds.top) {
            imageMatrix.postTranslate(0, fitBounds.top - currentBounds.top);
        } else if (currentBounds.bottom > fitBounds.bottom) {
            imageMatrix.postTranslate(0, fitBounds.bottom - currentBounds.bottom);
        }
    }

    /**
     * Horizontal counterpart of fixVerticalEdge, checking the left edge first.
     */
    private void fixHorizontalEdge() {
        if (currentBounds.left < fitBounds.left) {
            imageMatrix.postTranslate(fitBounds.left - currentBounds.left, 0);
        } else if (currentBounds.right > fitBounds.right) {
            imageMatrix.postTranslate(fitBounds.right - currentBounds.right, 0);
        }
    }

    /**
     * Returns true after clamping when the image is taller than cutLength. With cutLength 0 it
     * returns false, and fitImage falls back to keeping the image inside.
     */
    private boolean fixVerticalOverflow() {
        boolean result = false;
        if (cutLength != 0) {
            if (currentBounds.bottom - currentBounds.top > cutLength) {
                fixVerticalEdgeOverflow();
                return true;
            }
        }
        return result;

    }

    /**
     * Removes a gap for an image larger than the target. For example, top 130 against a fit top of
     * 100 shifts it 30 up; otherwise a bottom above fitBounds.bottom is moved down to meet it.
     */
    private void fixVerticalEdgeOverflow() {
        if (currentBounds.top > fitBounds.top) {
            imageMatrix.postTranslate(0, fitBounds.top - currentBounds.top);
        } else if (currentBounds.bottom < fitBounds.bottom) {
            imageMatrix.postTranslate(0, fitBounds.bottom - currentBounds.bottom);
        }
    }

    /**
     * Horizontal counterpart of fixVerticalOverflow, comparing width with cutLength.
     */
    private boolean fixHorizontalOverflow() {
        boolean result = false;
        if (cutLength != 0) {
            if (currentBounds.right - currentBounds.left > cutLength) {
                fixHorizontalEdgeOverflow();
                return true;
            }
        }
        return result;
    }

    /**
     * Horizontal counterpart of fixVerticalEdgeOverflow, checking the left edge first.
     */
    private void fixHorizontalEdgeOverflow() {
        if (currentBounds.left > fitBounds.left) {
            imageMatrix.postTranslate(fitBounds.left - currentBounds.left, 0);
        } else if (currentBounds.right < fitBounds.right) {
            imageMatrix.postTranslate(fitBounds.right - currentBounds.right, 0);
        }
    }

    public Rect getBitmapRect() {
        return bitmapRect;
    }

    /**
     * Returns a new array on each call, so writing to it leaves imageMatrix unchanged.
     */
    public float[] getMatrixValues() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values;
    }

    public int getCutLength() {
        return cutLength;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hasBitmap) {
            // The first touch adopts the platform's current matrix, so the image does not jump
            // when the scale type switches to MATRIX.
            if (getScaleType() != ScaleType.MATRIX) {
                savedMatrix = new Matrix(getImageMatrix());
                imageMatrix.set(savedMatrix);
                setImageMatrix(imageMatrix);
                setScaleType(ScaleType.MATRIX);
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                ensureBounds();
                // A drag starts only when the finger lands on the mapped bitmap; elsewhere no drag
                // mode is set.
                if (isPointInImage(event.getX(), event.getY())) {
                    startMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    touchMode = 1;
                }
                needsFit = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = getDistance(event);
                // Pinching starts only when the fingers are more than 10 apart, which also keeps
                // the later ratio's divisor away from zero.
                if (oldDistance > 10f) {
                    startMatrix.set(imageMatrix);
                    setMidPoint(midPoint, event);
                    touchMode = 2;
                }
                needsFit = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer ends the gesture, so after one of two fingers lifts, the
                // remaining finger does not drag until a new down.
                touchMode = 0;
                if (this != null) {
                    if (getDrawable() != null) {
                        bitmapRect = getDrawable().getBounds();
                    }
                }
                needsFit = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    imageMatrix.set(startMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    // The drag rebuilds the matrix from startMatrix, so it must be clamped again.
                    needsFit = true;
                } else if (touchMode == 2) {
                    float newDistance = getDistance(event);
                    if (newDistance > 10f) {
                        float[] scaleValues = new float[9];
                        imageMatrix.getValues(scaleValues);
                        // The ratio is taken against the start distance and applied to
                        // startMatrix, so it is absolute for the gesture. For example, fingers 200
                        // apart moving to 300 give 1.5 times the start scale.
                        float scaleRatio = newDistance / oldDistance;
                        if (scaleRatio > 1.0) {
                            // Zooming in is skipped once the current x scale is 3 or more, and the
                            // matrix keeps its last value.
                            if (scaleValues[Matrix.MSCALE_X] >= 3.0) {
                            } else {
                                imageMatrix.set(startMatrix);
                                imageMatrix.postScale(scaleRatio, scaleRatio, midPoint.x, midPoint.y);
                            }
                        } else if (scaleRatio == 1.0) {
                        } else if (scaleRatio < 1.0) {
                            float currentScale = scaleValues[Matrix.MSCALE_X];
                            // When zooming out and the bitmap is wider than cutLength, shrinking
                            // continues while either scaled side stays at or above cutLength.
                            // Otherwise shrinking stops at scale 1.
                            if (bitmapWidth > cutLength) {
                                // With cutLength 0, zooming out to the fit scale or below restores
                                // savedMatrix and returns at once, skipping fitting.
                                if (cutLength == 0 && currentScale <= fitBounds.scale) {
                                    imageMatrix.set(savedMatrix);
                                    setImageMatrix(imageMatrix);
                                    return true;
                                }
                                // For example, with an 800x600 bitmap and cutLength 300, scale 0.4
                                // gives 320 and 240, so shrinking continues. At scale 0.3 both
                                // sides (240 and 180) are below 300, so the matrix is left as it
                                // is.
                                if (bitmapWidth * currentScale >= cutLength || currentScale * bitmapHeight >= cutLength) {
                                    imageMatrix.set(startMatrix);
                                    imageMatrix.postScale(scaleRatio, scaleRatio, midPoint.x, midPoint.y);
                                }

                            } else if (currentScale <= 1.0) {

                            } else {
                                imageMatrix.set(startMatrix);
                                imageMatrix.postScale(scaleRatio, scaleRatio, midPoint.x, midPoint.y);
                            }
                        }
                    }
                }
                // needsFit is set on down, up and every drag move and cleared by fitImage, so
                // clamping runs on each drag move and on the first other single-pointer move after
                // down or up.
                if (event.getPointerCount() == 1) { // 单手指滑动
                    if (needsFit) {
                        fitImage();
                    }
                }
            default:
                break;
            }
            // Applied after every handled action, including down and up.
            setImageMatrix(imageMatrix);
        }
        // Returning true means the later move and up events of the gesture are delivered here.
        return true; // indicate event was handled
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        hasBitmap = true;
        super.setImageBitmap(bitmap);
    }

    /**
     * Takes effect on the next fitting or pinch step; 0 also makes showMiddle skip placement.
     */
    public void setCutLength(int cutLength) {
        this.cutLength = cutLength;
    }

    /**
     * Scales the bitmap to the view width and centres it, and it needs a drawable already set.
     * When cutLength is 0 it only logs. postScale and postTranslate build on whatever imageMatrix
     * already holds.
     */
    public void showMiddle(View anchorView, View middleView, Bitmap bitmap, Display display) {
        int sWidth = this.getWidth();
        int sHeight = this.getHeight();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect = getDrawable().getBounds();

        this.anchorView = anchorView;
        this.middleView = middleView;
        if (cutLength != 0) {
            if (sWidth <= 0 || sHeight <= 0) {
                // view not measured yet: fall back to the display size
                DisplayMetrics metric = new DisplayMetrics();
                display.getMetrics(metric);
                sWidth = metric.widthPixels;
                sHeight = metric.heightPixels - 50 - 16;

            }
            if (sWidth > 0 && sHeight > 0) {
                float scaleX = Float.valueOf(bitmapWidth) / Float.valueOf(sWidth);
                // The scale that makes the bitmap exactly as wide as the view. For example, a 2160
                // px bitmap in a 1080 px view gives 0.5.
                float scaleSize = 1 / scaleX;
                if (scaleSize > 0) {
                    Log.i("FetionImageView", String.format("bWidth=%s,sWidth=%s,bHeight=%s,sHeight=%s,scaleX=%s,scaleY=%s,scaleSize=%s", (float) bitmapWidth,
                            (float) bitmapHeight, sWidth, sHeight, scaleX, "===", scaleSize));
                    imageMatrix.postScale(scaleSize, scaleSize);
                    float sBitmapWidth = scaleSize * bitmapWidth;
                    float sBitmapHeight = scaleSize * bitmapHeight;
                    // The offsets centre the scaled bitmap. For example, a 1080x1920 view with a
                    // 1080x540 scaled image gives 0 and 690, and a scaled image taller than the
                    // view gives a negative vertical offset.
                    float figw = (sWidth - sBitmapWidth) / 2;
                    float figh = (sHeight - sBitmapHeight) / 2;

                    imageMatrix.postTranslate(figw, figh);
                    setImageMatrix(imageMatrix);

                }
            } else {
                Log.i("FetionImageView", "error too;");
            }

        } else {
            Log.i("FetionImageView", "error");
        }

    }
}
