// Stand-in for zxing-lite (com.king.zxing): our own code written from the app's calls.
package com.king.zxing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for CaptureActivity of zxing-lite (com.king.zxing), which the Maven registry does not
 * serve in a usable form. Instead of a live camera it reads a picture: the Intent's data Uri, or a
 * file path in the {@link #EXTRA_IMAGE_PATH} extra, or else one the user picks with
 * ACTION_GET_CONTENT. The code is decoded with zxing core and returned with RESULT_OK and the text
 * in the {@link #KEY_RESULT} extra ("" when the picture holds no readable code). Picking nothing
 * returns RESULT_CANCELED. Needs a manifest entry.
 */
public class CaptureActivity extends Activity {

    public static final String KEY_RESULT = "SCAN_RESULT";
    public static final String EXTRA_IMAGE_PATH = "image_path";

    private static final int PICK_IMAGE = 1;
    /**
     * Pictures are scaled down until both sides are at most this many pixels.
     */
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String path = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (uri != null || path != null) {
            finishWith(decode(uri, path));
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText("请选择含二维码的图片");
        hint.setGravity(Gravity.CENTER);
        Button pick = new Button(this);
        pick.setText("选择图片");
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        root.addView(hint);
        root.addView(pick);
        setContentView(root);

        if (savedInstanceState == null) {
            pickImage();
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(intent, PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            finishWith(decode(data.getData(), null));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWith(String text) {
        Intent result = new Intent();
        result.putExtra(KEY_RESULT, text);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * The text of the code in the picture at the Uri (or, with no Uri, the file path), or "".
     */
    private String decode(Uri uri, String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(uri, path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > MAX_SIDE
                    || options.outHeight / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open(uri, path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return "";
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            bitmap.recycle();

            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (IOException | ReaderException e) {
            return "";
        }
    }

    private InputStream open(Uri uri, String path) throws IOException {
        if (uri != null) {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }
        return new FileInputStream(path);
    }
}
