package com.gardalor.wisdommanage.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;

import java.io.File;

/**
 * Describe 录制视频
 * Records one video with the camera app into the app's movies folder and returns its path as
 * "data" with RESULT_OK. A cancelled recording, or a refused camera permission, closes the screen
 * with no result. The permission is asked for first: a capture intent fails without it when the
 * app declares CAMERA.
 */
public class RecodeActivity extends AActivity {

    private static final int RECORD_VIDEO = 1;
    File videoFile;

    @Override
    public int setlayout() {
        return R.layout.activity_recode;
    }

    @Override
    public void init() {
        setTitle("录制视频");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, RECORD_VIDEO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            finish();
        }
    }

    private void record() {
        videoFile = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_" + System.currentTimeMillis() + ".mp4");
        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, RECORD_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("data", videoFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
