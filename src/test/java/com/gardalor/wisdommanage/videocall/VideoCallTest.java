package com.gardalor.wisdommanage.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.KeyEvent;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.videocall.ReciveVideoCallActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** A video call from the command centre: the push rings the call screen; the user answers or refuses. */
public class VideoCallTest extends AppTestCase {

    /** A fresh app process, with a ringtone on the device. */
    @Before
    public void device() {
        ReciveVideoCallActivity.calling = false;
        ringtone();
    }

    /** The device's default ringtone, as the media player finds it. */
    public static void ringtone() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** The command centre places a call to the user and pushes it: the platform's record and the JPush message. */
    private JsonObject ring(String userId, int roomId) {
        JsonObject call = new JsonObject();
        call.addProperty("roomId", roomId);
        call.addProperty("userId", userId);
        call.addProperty("toUserId", "centre1");
        call.addProperty("status", 0);
        server.store().add("videoCalls", call);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"roomId\":" + roomId + ",\"toUserId\":\"centre1\"}"));
        return call;
    }

    @Test
    public void userAnswersTheCall() {
        login(COMPANY);
        JsonObject call = ring("u1", 123456);
        ReciveVideoCallActivity screen = follow(ReciveVideoCallActivity.class);
        idle();
        assertTrue(shows(screen, "指挥部请求连线"));
        tap(screen, R.id.tv_ok);
        waitFor(screen::isFinishing);
        assertEquals(1, Store.i(call, "status"));
        assertEquals("视频通话服务未接入", toast());
    }

    @Test
    public void userRefusesTheCall() {
        login(COMPANY);
        JsonObject call = ring("u1", 234567);
        ReciveVideoCallActivity screen = follow(ReciveVideoCallActivity.class);
        tap(screen, R.id.tv_no);
        waitFor(screen::isFinishing);
        assertEquals(2, Store.i(call, "status"));
    }

    /** Unanswered, the call screen stays through a back press and a second push, and closes after 120 s. */
    @Test
    public void unansweredCallRingsTwoMinutes() {
        login(COMPANY);
        ring("u1", 345678);
        ReciveVideoCallActivity screen = follow(ReciveVideoCallActivity.class);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ring("u1", 456789);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertFalse(screen.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    /** An expired session: answering sends the user back to login. */
    @Test
    public void answerWithExpiredTokenGoesToLogin() {
        login(COMPANY);
        com.gardalor.wisdommanage.utils.MySharedPreference.save("access_token", "expired", RuntimeEnvironment.getApplication());
        ring("u1", 567890);
        ReciveVideoCallActivity screen = follow(ReciveVideoCallActivity.class);
        tap(screen, R.id.tv_ok);
        follow(LoginActivity.class);
        assertTrue(screen.isFinishing());
    }
}
