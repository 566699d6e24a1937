package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.king.zxing.CaptureActivity;
import com.gardalor.wisdommanage.config.AppConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * Helpers of the customer-area job tests: the app's start, finding rows by text, popups. A tall
 * screen, so that long forms and lists below their filter panels show whole.
 */
@Config(qualifiers = "w360dp-h1600dp")
abstract class CustomerCase extends AppTestCase {

    /**
     * Logs in as the user and starts MainActivity, as the app does after its splash screen (which
     * marks the app running and starts the SDKs once the privacy policy is accepted).
     */
    protected MainActivity openMain(String phone) {
        AppConfig.appStatus = 1;
        MyApplication.getInstance().init();
        // the phone's location is on, and the user has allowed location, storage and camera
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // a location fix near 宝石社区, as MainActivity's location listener keeps it
        LocationInfo.getInstance().setLatitude("30.270000");
        LocationInfo.getInstance().setLongitude("120.148000");
        MainActivity main = launch(login(phone));
        idle();
        return main;
    }

    /**
     * Picks a photo from the gallery through the app's photo menu (popup_photo): taps the view,
     * then 从相册选择 and answers the chooser with a picture file.
     */
    protected void pickPhoto(Activity activity, View photo) {
        tap(photo);
        tapText(popup(), "从相册选择");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idle();
    }

    /** Answers the app's camera request: the camera writes a picture where the app asked. */
    protected void takePhoto(Activity activity) {
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the app's FileProvider uri names a file of its pictures folder
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), target.getLastPathSegment());
        try {
            Files.copy(picture().toPath(), file.toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    /** A small PNG picture in the app's files. */
    protected static File picture() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try {
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Scans a code from the home page: the scanner answers with the code's text. */
    protected SaoYiSaoActivity scan(MainActivity main, String code) {
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_scan));
        SaoYiSaoActivity scan = open(SaoYiSaoActivity.class);
        Intent scanner = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(scan).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        return scan;
    }

    /** Confirms the dialog that asks the question. */
    protected void confirm(String question) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && question.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first shown view under root whose text equals the text (null when none). */
    protected static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text (or the nearest clickable view holding it), once it shows. */
    protected void tapText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row of a ListView that shows the text. */
    protected void tapItem(ListView list, String text) {
        waitFor(() -> find(list, text) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
        }
    }

    /** Picks the entry with the text from a spinner's list (NiceSpinner opens a ListPopupWindow). */
    protected void choose(View spinner, String text) {
        tap(spinner);
        ListView list = (ListView) get(() -> {
            View content = popup();
            return content instanceof ListView ? content : content.findViewById(android.R.id.list);
        });
        tapItem(list, text);
    }

    /** The text of the latest toast, a plain one or an MMToast (its message is the view's last text). */
    protected static String toastText() {
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null || latest.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        ViewGroup box = (ViewGroup) latest.getView();
        return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
    }

    /** Types into the search box and presses the keyboard's search key. */
    protected void search(EditText edit, String text) {
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The content of the popup window shown last (waits for one). */
    protected View popup() {
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup().getContentView();
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A fragment of the activity's fragment manager by its class, searching child managers. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    /** Waits until the app starts an activity of this type, then starts it. */
    protected <T extends Activity> T open(Class<T> type) {
        return follow(type);
    }

    /** The activity's result once it has finished. */
    protected static Intent result(Activity activity) {
        assertNotNull(shadowOf(activity).getResultIntent());
        return shadowOf(activity).getResultIntent();
    }

    protected static <T> T get(Supplier<T> s) {
        return s.get();
    }
}
