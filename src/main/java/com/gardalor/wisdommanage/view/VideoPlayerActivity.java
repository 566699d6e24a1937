/*
 * Plays the video whose local path or remote URL arrives in the "url" extra. launch puts that
 * value into the intent that starts this activity, and init reads it back, hands it to the
 * layout's VideoView with a MediaController attached, and starts playback at once.
 */
package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;

/**
 * Describe 视频播放
 * Plays a local file or a remote URL, given as "url", with the standard playback controls.
 */
public class VideoPlayerActivity extends AActivity {

    public static void launch(Activity activity, String url) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void init() {
        setTitle("视频播放");
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(activity));
        // Reads the same "url" key that launch writes, so the two must change together.
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
