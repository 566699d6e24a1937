package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.AppLauncher;
import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

/**
 * Helpers of the task and check tests: the home screen, list rows, photos and the phone's location.
 * A tall screen, so that the lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class TaskTestCase extends AppTestCase {

    /**
     * Logs in and shows the home screen (the app has been started: StartActivity set appStatus, and
     * the user has allowed the camera).
     */
    protected MainActivity home(String phone) {
        AppConfig.appStatus = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity main = launch(login(phone));
        idle();
        return main;
    }

    /** From the home screen's task tile to the detail of the task with this name. */
    protected TaskDetailActivity openTask(MainActivity main, String name) {
        tap(main, R.id.ll_task);
        TaskActivity tasks = follow(TaskActivity.class);
        tapRow(tasks, name);
        return follow(TaskDetailActivity.class);
    }

    /** Scans a code on a screen that opens SaoYiSaoActivity (the camera app answers with the code); returns the scan screen. */
    protected SaoYiSaoActivity scan(String code) {
        SaoYiSaoActivity scan = launch(nextStarted());
        Intent camera = nextStarted();
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        idle();
        return scan;
    }

    /** The user allows location and the phone has this position, which MainActivity's AMap listener then keeps. */
    protected void locate(String lat, String lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppLauncher.locate(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /** The visible view (not a text field) that shows the text, or null. */
    protected static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row (RecyclerView or AdapterView item) that shows the text. */
    protected void tapRow(Activity activity, String text) {
        View view = row(activity, text);
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            idle();
        } else {
            tap(view);
        }
    }

    /** Waits until the screen's loading dialog has gone. */
    protected void loaded() {
        idle();
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Waits until the screen shows the text; prints the screen when it never does. */
    protected void waitShows(Activity activity, String text) {
        try {
            waitFor(() -> shows(activity, text));
        } catch (AssertionError e) {
            dump(activity.getWindow().getDecorView(), "");
            throw new AssertionError("not shown: " + text);
        }
    }

    /** Prints the view tree (for a failing wait). */
    protected static void dump(View view, String indent) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " vis=" + view.getVisibility() + " shown=" + view.isShown()
                + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** The text of the latest toast, the app's MMToast (a toast with its own view) included. */
    protected String message() {
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null) {
            return null;
        }
        if (latest.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // MMToast's view: a success or failure mark, then the message
        ViewGroup box = (ViewGroup) latest.getView();
        return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
    }

    /** All the texts under a view, shown or not. */
    protected static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    protected PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    /** Plays the camera app for the photo the screen just asked for: writes a picture where asked and returns OK. */
    protected void takePhoto(Activity activity) {
        Intent shot = nextStarted();
        assertTrue(String.valueOf(shot.getAction()), MediaStore.ACTION_IMAGE_CAPTURE.equals(shot.getAction()));
        Uri uri = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, uri.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** Taps the item of the latest popup's list that shows the text. */
    protected void pickInPopup(String text) {
        android.widget.ListView list = popup().getContentView().findViewById(R.id.listview);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            all.append(text(item)).append('|');
            if (text(item).contains(text)) {
                list.performItemClick(item, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + all);
    }

    /** Picks a day on the open date picker popup (year, month, day wheels) and confirms. */
    protected void pickDate(LocalDate date) {
        ViewGroup root = (ViewGroup) popup().getContentView();
        ViewGroup bar = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        ((NumberPicker) wheels.getChildAt(0)).setValue(date.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(date.getMonthValue());
        ((NumberPicker) wheels.getChildAt(2)).setValue(date.getDayOfMonth());
        tap(bar.getChildAt(bar.getChildCount() - 1));
    }

    /** The list row (a child of a RecyclerView or AdapterView) that shows the text. */
    protected View row(Activity activity, String text) {
        waitShows(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list page (a fragment of a tabbed screen) given this status in its arguments. */
    protected static Fragment page(FragmentActivity activity, int status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("status") == status) {
                return f;
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** Pulls the list down and lets go, as a user refreshes it. */
    protected void pullDown(View ptrl) {
        long t = SystemClock.uptimeMillis();
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 600, 0));
        ptrl.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 600, 0));
        idle();
    }

    /** Taps the add tile (the last cell) of the screen's photo grid. */
    protected void tapAddPhoto(Activity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        tap(grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid));
    }
}
