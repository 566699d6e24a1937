package com.gardalor.wisdommanage.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Helpers of the start/login/home/account job tests: the app from its launcher to the home screen,
 * rows, confirm dialogs and the text of the app's own (MMToast) toasts.
 */
public abstract class StartCase extends AppTestCase {

    /**
     * FileProvider keeps its roots per authority in a static cache; each test has its own files
     * folder, so roots cached by an earlier test in this JVM would refuse this test's files.
     */
    @Before
    public void freshFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A later start (consent given, location allowed, not the first run): the splash opens login. */
    protected LoginActivity startToLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MySharedPreference.save("confirm_policy", "1", RuntimeEnvironment.getApplication());
        MySharedPreference.save("first_apk", "1", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(StartActivity.class).setup();
        // The splash stays at least 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = follow(LoginActivity.class);
        tap(login, R.id.ck_agree);
        return login;
    }

    /** From the launcher through the login screen to the loaded home tab. */
    protected MainActivity openApp(String phone) {
        LoginActivity login = startToLogin();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        waitFor(() -> homeLoaded(main));
        return main;
    }

    private static boolean homeLoaded(MainActivity main) {
        TextView count = main.findViewById(R.id.tv_alarmCount);
        return count != null && count.getText().toString().endsWith("户");
    }

    /** Taps the row of a list (any view under root) that shows the text. */
    protected void tapRow(View root, String text) {
        View row = find(root, text);
        assertNotNull("no row " + text, row);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        tap(row);
    }

    /** The innermost visible view under root that shows the text. */
    protected static View find(View root, String text) {
        if (!shows(root, text)) {
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View inner = find(((ViewGroup) root).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return root;
    }

    /** Confirms the latest confirm dialog (XPopup's asConfirm). */
    protected void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text of the latest toast, plain or the app's MMToast with its own view. */
    protected String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof ViewGroup) {
            ViewGroup box = (ViewGroup) toast.getView();
            return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app asks for, checked by type (its intent, without starting it). */
    protected Intent nextIntent(Class<? extends Activity> type) {
        Intent intent = nextStarted();
        assertTrue(intent.toString(), intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }
}
