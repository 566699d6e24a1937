/*
 * Tests the camera path from a company user's home page to a live view, the camera list's paging
 * and offline rows, and its failure handling, all against the stub server. Activities are chained
 * by hand: follow takes the intent the app started and builds that activity, and results go back
 * through receiveResult. The helpers find a visible TextView by exact text, climb to the nearest
 * ancestor with a click listener and tap it, play a pull-up gesture, and read the latest toast's
 * message.
 */
package com.gardalor.wisdommanage.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.camera.CameraListActivity;
import com.gardalor.wisdommanage.ui.camera.EZRealPlayActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Watching a company's cameras: my company → 更多 → 视频监控 → a channel's live view. */
public class CameraTest extends AppTestCase {

    @Test
    public void companyUserWatchesACamera() {
        AppConfig.appStatus = 1; // started through StartActivity
        MainActivity main = launch(login(COMPANY));
        nextStarted(); // the permission request of MainActivity
        tap(main, R.id.ll_myCrm);
        CompanyDetailActivity detail = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(detail, "杭州示例科技有限公司"));
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = follow(CustomerMenuActivity.class);
        waitFor(() -> shows(menu, "视频监控"));
        tapText(menu.getWindow().getDecorView(), "视频监控");
        // The host does not route results between activities, so the menu's result intent is
        // delivered to the detail screen by hand. The next started activity must then be
        // CameraListActivity.
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK,
                shadowOf(menu).getResultIntent());
        CameraListActivity cameras = follow(CameraListActivity.class);
        waitFor(() -> shows(cameras, "大厅摄像头"));
        assertTrue(shows(cameras, "在线"));
        assertTrue(shows(cameras, "唯一标识：D12345678"));
        assertTrue(shows(cameras, "所在位置：1楼大厅"));
        // tapText climbs from the channel label to its nearest clickable ancestor, so the tap
        // reaches the row's own listener.
        tapText(cameras.getWindow().getDecorView(), "通道1");
        EZRealPlayActivity play = follow(EZRealPlayActivity.class);
        assertEquals("大厅摄像头", ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shows(play, "通道1  唯一标识：D12345678"));
        waitFor(() -> shows(play, "实时预览中"));
        waitFor(() -> shows(play, "实时预览中"));
    }

    /** A full page lets the user pull up for the next one; an offline device shows when it went off and no channels. */
    @Test
    public void pagesAndOfflineDevices() {
        // Adds ten offline cameras, serials E01 through E010, each with one channel. The list then
        // has more rows than the first load shows: ten arrive first, and a later pull brings the
        // eleventh.
        for (int i = 1; i <= 10; i++) {
            JsonObject camera = JsonParser.parseString("{\"unitId\":\"c1\",\"serial\":\"E0" + i + "\",\"deviceName\":\"仓库" + i
                    + "\",\"onlineStatus\":0,\"offlineTime\":\"2024-05-01 10:00:00\",\"cameraDtoList\":[{\"serial\":\"E0" + i
                    + "\",\"channelNo\":1}]}").getAsJsonObject();
            server.store().add("cameras", camera);
        }
        login(COMPANY);
        CameraListActivity cameras = launch(CameraListActivity.class);
        RecyclerView rv = cameras.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        View offline = rv.getLayoutManager().findViewByPosition(1);
        assertTrue(shows(offline, "仓库1"));
        assertTrue(shows(offline, "离线时间：2024-05-01 10:00:00"));
        assertFalse(shows(offline, "通道1"));
        // Puts the list at its last loaded row before the pull-up gestures below.
        rv.scrollToPosition(9);
        idle();
        // A page that fails to load is asked for again by the next pull.
        JsonObject tenth = server.store().find("cameras", "serial", "E010");
        // Turning this camera's channel list into a plain string makes the next load end with the
        // list-failure toast. The removed array is kept so that it can be put back before the
        // retry.
        JsonElement channels = tenth.remove("cameraDtoList");
        tenth.addProperty("cameraDtoList", "none");
        pullUp(cameras.findViewById(R.id.ptrl));
        waitFor(() -> "获取列表失败".equals(toastText()));
        tenth.add("cameraDtoList", channels);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(cameras.findViewById(R.id.ptrl));
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(cameras.findViewById(R.id.rl_null).getVisibility() != View.VISIBLE);
    }

    /** A failed load says so; an expired session goes back to login. */
    @Test
    public void failedLoads() {
        login(COMPANY);
        // The server rejects this token. The test expects the app to answer by starting
        // LoginActivity and finishing the list.
        MySharedPreference.save("access_token", "expired", RuntimeEnvironment.getApplication());
        CameraListActivity cameras = launch(CameraListActivity.class);
        follow(LoginActivity.class);
        assertTrue(cameras.isFinishing());
        // With the server gone, the same screen cannot reach it. It must show the list-failure
        // toast rather than go to login.
        stopServer();
        launch(CameraListActivity.class);
        waitFor(() -> "获取列表失败".equals(toastText()));
    }

    /** A pull-up gesture on the pull-to-refresh layout. */
    static void pullUp(View ptrl) {
        // All four events share one timestamp. The finger goes down at y 400, moves up by 20 px
        // and then by 180 px more, and lifts at y 200: a 200 px upward drag at x 100.
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 380, 200};
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[2], 0));
    }

    /** Taps the clickable view that holds the text. */
    protected void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // The tap lands on the row or button that owns the label, not on the label itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The latest toast's message: a plain toast's text or the last line of the app's MMToast. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view is a plain text toast, read from Robolectric's record. A
        // toast with a view is the app's styled toast.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        ViewGroup box = (ViewGroup) toast.getView();
        return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // Matches the whole text exactly, unlike AppTestCase.shows, which accepts any TextView
        // containing it. Hidden subtrees are skipped, so only on-screen labels are found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
