package com.minonix.huiju.view;

/**
 * Bounds either as a band of height rentLength centred in anchorView, or taken from savedMatrix
 * when rentLength is 0.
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

        if (imageView.rentLength != 0) {

            // With an anchor height of 800 and rentLength 400, top is 200 and bottom is 600, both
            // plus middleView's height.
            int vLen = h - imageView.rentLength;

            left = 0;
            top = (vLen / 2.0f) + imageView.middleView.getHeight();
            right = w;
            bottom = top + imageView.rentLength;

        } else {
            float[] savedValues = new float[9];
            imageView.savedMatrix.getValues(savedValues);

            // Only this branch sets scale; with a nonzero rentLength it stays 0.
            scale = savedValues[0];
            left = savedValues[2];
            top = imageView.middleView.getHeight() + savedValues[5];
            right = left + savedValues[0] * imageView.bitmapRect.width();
            bottom = top + savedValues[4] * imageView.bitmapRect.height();
        }
    }
}
