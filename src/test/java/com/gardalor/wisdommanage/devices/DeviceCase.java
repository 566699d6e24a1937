package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;

/** Helpers of the device and alarm job tests: start at home, tap what shows a text. */
public abstract class DeviceCase extends AppTestCase {

    /** Logs in and shows the home screen, as after a normal app start. */
    protected MainActivity home(String phone) {
        AppConfig.appStatus = 1; // as StartActivity leaves it
        MainActivity main = launch(login(phone));
        idle();
        return main;
    }

    /** Contacts tab, 用户 page, then the customer's detail screen. */
    protected CustomDetailActivity customer(MainActivity main, String name) {
        tap(main, R.id.ll_02);
        tapText(main, "用户");
        waitFor(() -> shows(main, name));
        tapText(main, name);
        return follow(CustomDetailActivity.class);
    }

    /** The first visible view under root showing the text, or null. */
    protected static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text (or the nearest clickable parent, e.g. a list row). */
    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    protected void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && !view.isClickable()) view = (View) view.getParent();
        tap(view);
    }

    /** The row (a direct child of the list) that shows the text. */
    protected static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Delivers a result to the activity that asked for it, as the system does on return. */
    protected void answer(Activity caller, Activity callee) {
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
