// Stand-in for XPopup (com.lxj.xpopup): our own code written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Stand-in for XPopup of the XPopup library (com.lxj.xpopup), which the Maven registry does not
 * serve. The app only builds confirm popups: {@code new XPopup.Builder(ctx).asConfirm(...).show()}.
 */
public class XPopup {

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A popup with a title, a message, a cancel button that only closes it and a confirm
         * button that closes it and calls the listener.
         */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener) {
            return new ConfirmPopupView(context, title, content, confirmListener);
        }
    }
}
