package com.minonix.common.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Runnable that shows the soft keyboard for an EditSearchView's editText through the
 * InputMethodManager, passing no flags.
 */
class ShowSoftInputRunnable implements Runnable {

    final EditSearchView searchView;

    ShowSoftInputRunnable(EditSearchView searchView) {
        this.searchView = searchView;
    }



    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) searchView.editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchView.editText, 0);
    }

}
