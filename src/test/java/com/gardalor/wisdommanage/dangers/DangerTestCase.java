package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.view.ViewGroup;

import org.angmarch.views.NiceSpinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.view.SignActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.junit.Before;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/** Helpers shared by the danger-area job tests: the home screen, list rows, photos, the store. */
public abstract class DangerTestCase extends AppTestCase {

    /**
     * FileProvider keeps the roots it read in a static cache, while each test has its own files
     * folder: a test starts with it empty, as a fresh app process does.
     */
    @Before
    public void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Starts the app from its launcher (consent given earlier, location allowed, signed out), logs
     * in as the user and opens the home screen.
     */
    protected MainActivity home(String phone) {
        // screens left over from an earlier user's session are not followed
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MySharedPreference.save("confirm_policy", "1", RuntimeEnvironment.getApplication());
        MySharedPreference.save("first_apk", "1", RuntimeEnvironment.getApplication());
        MySharedPreference.save("access_token", "null", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(StartActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        idle();
        return main;
    }

    /** Taps the home tile and starts the screen it opens. */
    protected <T extends Activity> T tile(MainActivity main, int id, Class<T> type) {
        tap(main, id);
        return follow(type);
    }

    /** Waits for the list to hold rows, then taps row i as the user would. */
    protected void row(RecyclerView rv, int i) {
        tap(holder(rv, i).itemView);
    }

    /** Row i of the list, once it holds that many, laid out (as scrolled into view). */
    protected RecyclerView.ViewHolder holder(RecyclerView rv, int i) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, holder);
        return holder;
    }

    /** Rows of a RecyclerView, laid out. */
    protected int rows(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Takes a photo through the grid's add tile: the camera app answers with a picture. */
    protected void photo(Activity activity, AdapterView<? extends Adapter> grid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Adapter adapter = grid.getAdapter();
        tap(adapter.getView(adapter.getCount() - 1, null, grid));
        camera(activity);
    }

    /** Takes a photo through the grid's add tile and the photo/video popup's camera button. */
    protected void mediaPhoto(Activity activity, AdapterView<? extends Adapter> grid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Adapter adapter = grid.getAdapter();
        tap(adapter.getView(adapter.getCount() - 1, null, grid));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.BTN_camera));
        camera(activity);
    }

    /** Signs on the signature pad with a stroke and confirms. */
    protected void sign(SignActivity pad) {
        View view = ((ViewGroup) pad.findViewById(R.id.fl_sign)).getChildAt(0);
        waitFor(() -> view.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
        tap(pad, R.id.btn_ok);
    }

    /** Answers the camera intent the activity started with a small picture. */
    protected void camera(Activity activity) {
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File file = new File(dir, out.getLastPathSegment());
        try (FileOutputStream os = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** Delivers what a screen finished with to the screen that started it for a result. */
    protected void deliver(Activity caller, Activity done) {
        Intent started;
        do {
            started = shadowOf(caller).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(done.getClass().getName()));
        assertTrue(done.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Lets the screen's pending replies arrive (about a second). */
    protected void settle() {
        for (int k = 0; k < 25; k++) {
            idle();
        }
    }

    /** The user comes back to the screen (as after closing the one above it). */
    protected void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Turns the date popup's year wheel on by some years and confirms. */
    protected void pickDate(int addYears) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup root = (ViewGroup) popup.getContentView();
        NumberPicker year = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() + addYears);
        tap(((ViewGroup) root.getChildAt(0)).getChildAt(2));
    }

    /** Opens the spinner's list and picks item i. */
    protected void choose(NiceSpinner spinner, int i) {
        tap(spinner);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        list.performItemClick(null, i, i);
        idle();
    }

    /** The first view of the type under the root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                T found = find(((ViewGroup) root).getChildAt(k), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or the app's MMToast with its own view. */
    protected String shown() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof ViewGroup) {
            ViewGroup box = (ViewGroup) toast.getView();
            return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
        }
        return toast();
    }

    protected List<JsonObject> all(String col) {
        return server.store().all(col);
    }

    protected JsonObject last(String col) {
        List<JsonObject> list = all(col);
        return list.get(list.size() - 1);
    }

    protected static String s(JsonObject o, String field) {
        return o.has(field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : "";
    }
}
