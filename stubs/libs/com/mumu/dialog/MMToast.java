// Stand-in for mmdialog (com.mumu.dialog): our own code written from the app's calls.
package com.mumu.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for MMToast of the mmdialog library (com.mumu.dialog), which the Maven registry does
 * not serve. A centred short toast with a success or failure mark above the message, made by its
 * {@link Builder}: {@code new MMToast.Builder(ctx).setMessage(..).setSuccess(..).create()}.
 */
public class MMToast {

    /**
     * Wraps a short, centred Android Toast whose custom view is a dark rounded box holding a
     * success or failure mark above the message text; the Builder builds the view, and show and
     * cancel go straight to the wrapped Toast.
     */
    private final Toast toast;

    private MMToast(Toast toast) {
        this.toast = toast;
    }

    public void show() {
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }

    public static class Builder {
        private final Context context;
        private String message = "";
        private boolean success = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public MMToast create() {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad * 2, pad, pad * 2, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#CC000000"));
            background.setCornerRadius(8 * density);
            box.setBackground(background);

            TextView mark = new TextView(context);
            mark.setText(success ? "\u2714" : "\u2716");
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            box.addView(mark);
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            box.addView(text);

            Toast toast = new Toast(context);
            toast.setView(box);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            return new MMToast(toast);
        }
    }
}
