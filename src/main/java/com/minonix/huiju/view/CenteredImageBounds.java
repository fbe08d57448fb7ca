package com.minonix.huiju.view;

import android.graphics.Matrix;

/**
 * Bounds either as a band of height cutLength centred in anchorView, or taken from savedMatrix
 * when cutLength is 0.
 */
class CenteredImageBounds extends ImageBounds {

    public CenteredImageBounds(HuijuImageView imageView) {
        super(imageView);
    }

    // runs from the base constructor, so only the base field is set here
    @Override
    void calculate() {
        int w = imageView.anchorView.getWidth();
        int h = imageView.anchorView.getHeight();

        if (imageView.cutLength != 0) {

            // With an anchor height of 800 and cutLength 400, top is 200 and bottom is 600, both
            // plus middleView's height.
            int vLen = h - imageView.cutLength;

            left = 0;
            top = (vLen / 2.0f) + imageView.middleView.getHeight();
            right = w;
            bottom = top + imageView.cutLength;

        } else {
            float[] savedValues = new float[9];
            imageView.savedMatrix.getValues(savedValues);

            // Only this branch sets scale; with a nonzero cutLength it stays 0.
            scale = savedValues[Matrix.MSCALE_X];
            left = savedValues[Matrix.MTRANS_X];
            top = imageView.middleView.getHeight() + savedValues[Matrix.MTRANS_Y];
            right = left + savedValues[Matrix.MSCALE_X] * imageView.bitmapRect.width();
            bottom = top + savedValues[Matrix.MSCALE_Y] * imageView.bitmapRect.height();
        }
    }
}
