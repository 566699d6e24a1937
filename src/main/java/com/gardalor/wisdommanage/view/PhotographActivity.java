package com.gardalor.wisdommanage.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.utils.Tools;

/**
 * Describe 拍照
 * Takes one photo for BindGoodsActivity. It shows the framing tip ("tip") and a square frame whose
 * side is "proportion" of the screen width, i.e. how much of the picture the goods should fill;
 * without the extras there is no tip and the frame spans the width. The shutter opens the camera
 * through Tools.openCamera, and a taken photo is returned with RESULT_OK as "maximgPath".
 */
public class PhotographActivity extends AActivity {

    private static final int TAKE_PHOTO = 1;

    @Override
    public int setlayout() {
        return R.layout.activity_photograph;
    }

    @Override
    public void init() {
        setTitle("拍照");
        TextView tv_tip = findViewById(R.id.tv_tip);
        tv_tip.setText(getIntent().getStringExtra("tip"));
        View v_frame = findViewById(R.id.v_frame);
        int size = (int) (getResources().getDisplayMetrics().widthPixels * getIntent().getDoubleExtra("proportion", 1));
        v_frame.getLayoutParams().width = size;
        v_frame.getLayoutParams().height = size;
        findViewById(R.id.btn_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tmpImage1 = Tools.openCamera(activity, TAKE_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot keeps the screen open for another try.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("maximgPath", tmpImage1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
