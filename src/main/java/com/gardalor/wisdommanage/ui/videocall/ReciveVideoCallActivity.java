/*
 * Presents an incoming video call prompt that can appear over the lock screen and wake the
 * display. On start it reads roomId and toUserId from the intent and starts a 120-second
 * countdown. The countdown animates the prompt text and closes the screen when it runs out. Rings
 * or vibrates according to the ringer mode. Accepting passes toUserId to getVideoUserSig, and
 * declining passes roomId and toUserId to sendLiveVideoCallPlatform; both silence the alerts
 * first.
 */
package com.gardalor.wisdommanage.ui.videocall;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;

import java.io.IOException;

public class ReciveVideoCallActivity extends AActivity {


    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_text)
    TextView tv_text;
    private Vibrator mVibrator; // 声明一个振动器对象;
    private MediaPlayer mMediaPlayer;
    private CountDownTimer downTimer;
    private int roomId;
    private String toUserId ;
    /**
     * Set in init and cleared in onDestroy; being static, one value is shared by every instance of
     * this screen.
     */
    public static boolean calling = false;

    @Override
    public int setlayout() {
        // These flags show the window over the keyguard, turn the screen on, keep it on and
        // dismiss a non-secure keyguard, so the prompt is visible on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        return R.layout.activity_recive_call;
    }

    @Override
    public void init() {
        calling = true;
        rlTitle.setVisibility(View.GONE);
        // A missing roomId becomes 0. A missing toUserId becomes an empty string, so the call
        // methods never receive null.
        roomId = getIntent().getIntExtra("roomId", 0);
        toUserId = getIntent().getStringExtra("toUserId");
        if (toUserId == null) {
            toUserId="";
        }
        // The countdown and alerts started here are stopped in onClick, onFinish or onDestroy.
        initCountDownTimer();
        continuedVibratorAndMediaPlayer();
    }


    @OnClick({R.id.tv_ok, R.id.tv_no})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                mVibrator.cancel();
                if (mMediaPlayer != null)
                    mMediaPlayer.stop();
                getVideoUserSig(3,toUserId);
                break;
            case R.id.tv_no:
                mVibrator.cancel();
                if (mMediaPlayer != null)
                    mMediaPlayer.stop();
                sendLiveVideoCallPlatform(roomId,toUserId,2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        calling = false;
        if (mMediaPlayer != null)
            mMediaPlayer.stop();
        mVibrator.cancel();
        downTimer.cancel();
    }

    private void initCountDownTimer() {
        // Ticks every 500 ms for 120 seconds; when time runs out, onFinish silences the alerts and
        // closes the screen.
        downTimer = new CountDownTimer(120 * 1000, 500) {
            @Override
            public void onTick(long l) {
                // The tick count modulo 4 selects 0 to 3 trailing dots. l = 119500 gives 239 % 4 =
                // 3 and no dots, while l = 118000 gives 236 % 4 = 0 and three dots. The dots grow
                // and restart every two seconds.
                int time = (int) (l / 500) % 4;
                time = 3 - time;
                String times = "指挥部请求连线";
                while (time > 0) {
                    times = times + ".";
                    time--;
                }
                tv_text.setText(times);
            }

            @Override
            public void onFinish() {
                mVibrator.cancel();
                if (mMediaPlayer != null)
                    mMediaPlayer.stop();
                finish();
            }
        }.start();
    }

    /**
     * The player is prepared in every ringer mode and started only in normal mode. The stop()
     * calls run whether or not it started, and are skipped when it could not be prepared.
     */
    private void continuedVibratorAndMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            mMediaPlayer.setDataSource(ReciveVideoCallActivity.this, uri);
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A ringtone that cannot be prepared leaves no player to start or stop.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Silent mode starts neither alert, normal mode loops the ringtone, and vibrate mode
            // vibrates.
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setLooping(true);
                    }
                    break;
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    // Repeat index 0 replays the pattern from its start until cancel is called.
                    if (mVibrator != null) {
                        //第一个是等待,第二个是振动,第三个是再等待,第四个是再振动..
                        mVibrator.vibrate(new long[]{1000, 1000}, 0);
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes a first Back press so Back does not close the prompt; every other key event
        // reports unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
