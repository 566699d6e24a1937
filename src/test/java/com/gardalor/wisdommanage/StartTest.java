/*
 * Drives StartActivity through two starts. In the first, no consent is stored: the privacy popup
 * is accepted, the permission request is answered, and the next started activity is checked. In
 * the second, the stub server is stopped, so the app must toast the server error and finish.
 */
package com.gardalor.wisdommanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The start job: privacy consent on a first start, then on to the next screen. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartAsksConsentAndGoesOn() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // Accepting writes confirm_policy as "1". The other tests save that value directly to skip
        // this popup.
        tap(popup.getContentView().findViewById(R.id.btn_ok));
        assertEquals("1", MySharedPreference.get("confirm_policy", "0", RuntimeEnvironment.getApplication()));
        // A first start asks for the phone permissions; the user answers.
        waitFor(() -> shadowOf(start).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // A fresh int[4] is four zeros, and zero equals PackageManager.PERMISSION_GRANTED, so each
        // answer counts as granted.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[4]);
        Intent next = nextStarted();
        // The seeded server sends guide images, so a first start shows HelloActivity.
        assertEquals("com.gardalor.wisdommanage.ui.HelloActivity", next.getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsToastAndCloses() {
        // The server is stopped before the activity is built, so the very first request it makes
        // fails.
        stopServer();
        MySharedPreference.save("confirm_policy", "1", RuntimeEnvironment.getApplication());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> "服务器请求异常，请联系管理员".equals(toast()));
        waitFor(start::isFinishing);
    }
}
