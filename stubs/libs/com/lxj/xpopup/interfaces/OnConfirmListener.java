// Stand-in for XPopup (com.lxj.xpopup): our own code written from the app's calls.
package com.lxj.xpopup.interfaces;

/**
 * Stand-in for OnConfirmListener of the XPopup library (com.lxj.xpopup.interfaces), which the
 * Maven registry does not serve. Called when the confirm button of a confirm popup is pressed.
 */
public interface OnConfirmListener {
    void onConfirm();
}
