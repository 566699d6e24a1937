package com.gardalor.wisdommanage.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.view.KeyEvent;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.videocall.ReciveVideoCallActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;
import videoroom.VideoRoomActivity;

/** Video calls: a push from the command centre rings the call screen, which the user answers or refuses; a company calls from its page. */
public class VideoCallTest extends HomeCase {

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
        assertEntersRoom(call);
    }

    @Test
    public void companyCallsFromItsPage() {
        // A company whose devices are all normal: its page offers the call.
        server.store().all("sensors").removeIf(sensor -> "c1".equals(Store.s(sensor, "crmId")));
        CompanyDetailActivity company = open(home(COMPANY), R.id.ll_myCrm, CompanyDetailActivity.class);
        waitFor(() -> "正常".equals(text(company, R.id.tv_status)));
        assertTrue(company.findViewById(R.id.tv_video).isShown());
        tap(company, R.id.tv_video);
        waitFor(() -> server.store().q("videoCalls").eq("type", "1").first() != null);
        JsonObject call = server.store().q("videoCalls").eq("type", "1").first();
        assertEquals("u1", Store.s(call, "userId"));
        assertEntersRoom(call);
    }

    /** The app enters the room that the server granted, as the user it granted it to. */
    private void assertEntersRoom(JsonObject call) {
        VideoRoomActivity room = follow(VideoRoomActivity.class);
        Intent granted = room.getIntent();
        assertEquals(AppConfig.VIDEO_SDK_APP_ID, granted.getIntExtra(VideoRoomActivity.EXTRA_SDK_APP_ID, -1));
        assertEquals(Store.s(call, "userId"), granted.getStringExtra(VideoRoomActivity.EXTRA_USER_ID));
        assertEquals(Store.i(call, "roomId"), granted.getIntExtra(VideoRoomActivity.EXTRA_ROOM_ID, 0));
        assertEquals(Store.s(call, "userSig"), granted.getStringExtra(VideoRoomActivity.EXTRA_USER_SIG));
        assertTrue(shows(room, "房间 " + Store.i(call, "roomId")));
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

    /** A ringtone that cannot be played: the call still comes in and is refused, the player never misused. */
    @Test
    public void callWithoutAPlayableRingtone() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new IOException("no ringtone"));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        login(COMPANY);
        JsonObject call = ring("u1", 567890);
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
