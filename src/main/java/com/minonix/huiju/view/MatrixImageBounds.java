package com.minonix.huiju.view;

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

            // Matrix indices 0 and 4 hold x and y scale, 2 and 5 hold x and y translation; scale 2
            // on a 100 px bitmap gives width 200.
            left = savedValues[2];
            top = imageView.middleView.getHeight() + savedValues[5];
            right = left + savedValues[0] * imageView.bitmapRect.width();
            bottom = top + savedValues[4] * imageView.bitmapRect.height();

            width = (int) (right - left);

        }
    }
}
