package com.gardalor.wisdommanage;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the job tests: a fresh server stand-in per test, and the host's part of running the app
 * (starting the activities it asks for, letting its HTTP replies arrive on the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String COMPANY = "13800000001";
    public static final String INSPECTOR = "13800000002";
    public static final String ADMIN = "13800000003";
    public static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // FileProvider keeps each authority's roots for the life of the JVM, but every test has
        // its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StubServer.stop();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Runs the main looper, with the clock going on, until the condition holds (at most 30 s). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    protected void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the app starts an activity and returns its intent. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the next activity the app asks for and checks its type. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return launch(intent);
    }

    /** Logs in on LoginActivity as a user would; returns the MainActivity intent it starts. */
    protected Intent login(String phone) {
        MySharedPreference.save("confirm_policy", "1", RuntimeEnvironment.getApplication());
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        Intent main = nextStarted();
        assertTrue(main.getComponent().getClassName().endsWith(".MainActivity"));
        return main;
    }

    protected void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
    }

    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        tap(view);
    }

    /** A tap; the clock moves on first so that the double-click guard lets it through. */
    protected void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether some visible TextView under the view shows the text. */
    protected static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
