/*
 * Collects a handwritten signature and hands it back to the caller as the path of an image file.
 * init puts a SignView into fl_sign and wires two buttons: clear wipes the view, and OK checks
 * SignView.signed, then calls save either at once or after an XPopup confirm when needConform is
 * set. SignView owns its bitmap, canvas and path. Touch events draw into the bitmap and onDraw
 * only copies it to the screen, so the bitmap alone is the signature that save writes out.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.utils.Tools;

/**
 * Describe 签名
 * A signature pad. Confirming saves the signature as a JPEG and returns its path as "filePath"
 * with RESULT_OK; with the "needConform" extra the signer confirms first. Clearing starts over.
 */
public class SignActivity extends AActivity {

    SignView signView;

    @Override
    public int setlayout() {
        return R.layout.activity_sign;
    }

    @Override
    public void init() {
        setTitle("签名");
        // The view gets its bitmap in onSizeChanged, once it has been laid out, so it cannot be
        // drawn to or saved before that.
        signView = new SignView(activity);
        ((FrameLayout) findViewById(R.id.fl_sign)).addView(signView);
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // signed stays false until a stroke ends or moves, so a blank pad is never saved.
                if (!signView.signed) {
                    showToast("请先签名");
                } else if (getIntent().getBooleanExtra("needConform", false)) {
                    new XPopup.Builder(activity).asConfirm("提示", "确认签名并提交检查结果？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            save();
                        }
                    }).show();
                } else {
                    save();
                }
            }
        });
    }

    private void save() {
        Intent intent = new Intent();
        // Whatever string the save helper returns is handed back unchecked as filePath.
        intent.putExtra("filePath", Tools.savePicToSdcardNoDate(activity, signView.bitmap));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Draws the finger's path in black on a white bitmap as large as the view.
     */
    static class SignView extends View {
        Bitmap bitmap;
        Canvas canvas;
        Path path = new Path();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * True once anything has been drawn since the last clear.
         */
        boolean signed;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // A size change makes a new blank bitmap, so any drawing made before it is lost.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            clear();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Resetting here keeps earlier strokes from being redrawn; they live on only
                    // in the bitmap.
                    path.reset();
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // A plain tap (DOWN then UP at the same point) still counts as signed and
                    // leaves a round dot.
                    path.lineTo(event.getX(), event.getY());
                    signed = true;
                    break;
            }
            // Each event draws the current stroke onto the bitmap, which keeps the earlier ones.
            canvas.drawPath(path, paint);
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas c) {
            c.drawBitmap(bitmap, 0, 0, null);
        }

        void clear() {
            // A new ARGB_8888 bitmap is transparent, so it is filled white to give the saved image
            // a white background.
            canvas.drawColor(Color.WHITE);
            path.reset();
            signed = false;
            invalidate();
        }
    }
}
