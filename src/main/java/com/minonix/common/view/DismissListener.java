/*
 * Callback that OptionDialog.dismiss invokes at the end of every call.
 */
package com.minonix.common.view;

public interface DismissListener {
    void onDismiss();
}
