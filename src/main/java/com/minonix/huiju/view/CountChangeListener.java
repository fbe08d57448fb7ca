/*
 * Callback through which GoodsCountDialog reports a confirmed new count as entered text.
 */
package com.minonix.huiju.view;

public interface CountChangeListener {
    
    void onCountChanged(String newCount);

}
