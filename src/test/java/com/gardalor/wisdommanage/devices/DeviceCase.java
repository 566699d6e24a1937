package com.gardalor.wisdommanage.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the device and alarm job tests: start at home, tap what shows a text. */
public abstract class DeviceCase extends AppTestCase {

    /**
     * A later app start (consent given, permissions granted, not the first run): splash, login,
     * then the home screen.
     */
    protected MainActivity home(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        allow();
        MySharedPreference.save("confirm_policy", "1", app);
        MySharedPreference.save("first_apk", "1", app);
        Robolectric.buildActivity(StartActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        idle();
        return main;
    }

    /** The permissions the user granted on an earlier run. */
    protected static void allow() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logged in (permissions granted), for tests that open one screen as its caller does. */
    protected void signIn(String phone) {
        allow();
        login(phone);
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

    /** The text of the latest toast, plain or the app's MMToast (its message is its last view). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof ViewGroup) {
            ViewGroup box = (ViewGroup) toast.getView();
            return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The add tile, the camera entry of the popup, and the camera app's picture. */
    protected void addPhoto(Activity submit) throws Exception {
        GridView grid = submit.findViewById(R.id.gridview);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.BTN_camera));
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = submit.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(submit).receiveResult(camera, Activity.RESULT_OK, null);
        int before = grid.getAdapter().getCount();
        waitFor(() -> grid.getAdapter().getCount() > before);
    }

    /** Delivers a result to the activity that asked for it, as the system does on return. */
    protected void answer(Activity caller, Activity callee) {
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
