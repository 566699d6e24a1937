package com.gardalor.wisdommanage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.view.PhotographActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the scan and goods jobs: a QR picture for the scanner stand-in, scanning as the user
 * does, tapping by shown text.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScanTestCase extends AppTestCase {

    /** Logs in and shows the home screen (the app was started through StartActivity). */
    protected MainActivity home(String phone) {
        AppConfig.appStatus = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(login(phone));
        idle();
        return main;
    }

    /** The next screen the app asks for; permission requests (answered or not) are passed over. */
    @Override
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = startedScreen()) != null);
        return next[0];
    }

    /** The screen the app has asked for since the last look, or null. */
    protected Intent startedScreen() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** Taps the home screen's scan tile and returns the scan screen. */
    protected SaoYiSaoActivity openScan(MainActivity main) {
        tap(main, R.id.ll_scan);
        return follow(SaoYiSaoActivity.class);
    }

    /** The scan screen asks the scanner; it reads a picture of the code (null: a blank picture); its answer goes back. */
    protected void scan(Activity scanScreen, String text) {
        Intent capture = nextStarted();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        String picture = text == null ? png(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) : qrPicture(text);
        Intent withPicture = new Intent(capture).putExtra("image_path", picture);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, withPicture).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(scanScreen).receiveResult(capture, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        idle();
    }

    /** A PNG file holding the QR code of the text. */
    protected static String qrPicture(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return png(bitmap);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A plain photo-like picture as a PNG file. */
    protected static String png(Bitmap bitmap) {
        try {
            File file = File.createTempFile("pic", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The shown text of a view. */
    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The caller gets the picker's answer, as the system would hand it over. */
    protected void answer(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The latest popup window once it shows, laid out on a phone-sized screen. */
    protected PopupWindow popup() {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow p = latestPopup();
        View v = p.getContentView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return p;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the goods-type popup: opens the group, picks the type. */
    protected void pickGoodsType(String group, String name) {
        tapText(popup().getContentView(), group);
        tapText(popup().getContentView(), name);
    }

    /** Opens the date picker of the field and confirms the date. */
    protected void pickDate(Activity a, int field, int year, int month, int day) {
        tap(a, field);
        View root = popup().getContentView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        tapText(root, "确定");
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Opens the spinner's list and picks the item. */
    protected void pickFromSpinner(View spinner, int position) {
        tap(spinner);
        ListView list = findList(popup().getContentView());
        assertNotNull(list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Adds a photo through the photo grid's add cell: PhotographActivity's shutter opens the
     * camera, which writes a picture where it was told; the shot goes back and is uploaded.
     */
    protected void takePhoto(Activity a) {
        GridView grid = a.findViewById(R.id.gridview);
        int before = grid.getAdapter().getCount();
        tap(grid.getAdapter().getView(before - 1, null, grid));
        PhotographActivity camera = follow(PhotographActivity.class);
        tap(camera, R.id.btn_take);
        shoot(camera);
        answer(a, camera);
        waitFor(() -> grid.getAdapter().getCount() == before + 1);
    }

    /** The camera app the screen asked for takes a picture into the file it was given. */
    protected void shoot(Activity requester) {
        Intent capture = nextStarted();
        snap(requester, capture);
        shadowOf(requester).receiveResult(capture, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The camera app writes a picture into the file that the capture names. */
    protected void snap(Activity requester, Intent capture) {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 60, 40));
        // The FileProvider Uri names a file of the app's external Pictures folder (file_paths.xml).
        Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(requester.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, plain or MMToast (a toast with its own view). */
    protected String toastText() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder b = new StringBuilder();
        texts(t.getView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView) {
            b.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    /** The shown view with the text, or null. */
    protected static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Taps the shown text (or the nearest clickable view around it). */
    protected void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    protected void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }
}
