package com.minonix.huiju.view;

import android.graphics.Matrix;

/**
 * Screen bounds of the bitmap taken from imageMatrix, shifted down by middleView's height.
 */
class MatrixImageBounds extends ImageBounds {

    public MatrixImageBounds(HuijuImageView imageView) {
        super(imageView);
    }

    // runs from the base constructor, so only the base field is set here
    @Override
    void calculate() {
        // Without bitmapRect every bound stays 0.
        if (imageView.bitmapRect != null) {
            float[] savedValues = new float[9];
            imageView.imageMatrix.getValues(savedValues);

            // Scale 2 on a 100 px bitmap gives width 200.
            left = savedValues[Matrix.MTRANS_X];
            top = imageView.middleView.getHeight() + savedValues[Matrix.MTRANS_Y];
            right = left + savedValues[Matrix.MSCALE_X] * imageView.bitmapRect.width();
            bottom = top + savedValues[Matrix.MSCALE_Y] * imageView.bitmapRect.height();

            width = (int) (right - left);

        }
    }
}
