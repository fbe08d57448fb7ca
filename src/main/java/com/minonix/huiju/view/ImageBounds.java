/*
 * Base class for computed image rectangles of a HuijuImageView. The constructor stores the view
 * and then calls calculate, so subclasses fill the fields before their own constructors finish.
 */
package com.minonix.huiju.view;

abstract class ImageBounds {
    float left, top, right, bottom, scale;
    int width;

    final HuijuImageView imageView;

    public ImageBounds(HuijuImageView imageView) {
        super();
        this.imageView = imageView;
        calculate();
    }

    abstract void calculate();

}
