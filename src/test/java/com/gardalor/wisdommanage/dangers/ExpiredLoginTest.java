/*
 * Checks five list screens in turn: with an expired token stored, each must start the login
 * screen, finish itself and leave the token stored as the text "null". Each pass drains earlier
 * starts, plants the token, launches the list and reads the next started intent.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardalor.wisdommanage.ui.errorrecord.ErrorRecordListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.home.EventListActivity;
import com.gardalor.wisdommanage.ui.home.SafeListActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.reform.ReformActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A login the server no longer knows (HTTP 401) sends each of the area's lists back to the login screen. */
public class ExpiredLoginTest extends DangerTestCase {

    @Test
    public void eachListGoesBackToLogin() {
        home(INSPECTOR);
        for (Class<? extends Activity> type : java.util.Arrays.asList(ErrorRecordListActivity.class,
                HideDangerListActivity.class, ReformActivity.class, SafeListActivity.class, EventListActivity.class)) {
            // Earlier starts are drained so nextStarted below sees the start caused by this list,
            // not one left from home or the previous pass.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                idle();
            }
            // Set again on each pass because the previous pass leaves "null" stored.
            MySharedPreference.save("access_token", "expired", RuntimeEnvironment.getApplication());
            Activity list = launch(type);
            Intent next = nextStarted();
            // The class name is the assert message, so a failure names the list that did not
            // redirect.
            assertEquals(type.getSimpleName(), LoginActivity.class.getName(), next.getComponent().getClassName());
            waitFor(list::isFinishing);
            // The token becomes the four-letter text "null", not an empty string.
            assertEquals("null", MySharedPreference.get("access_token", "", RuntimeEnvironment.getApplication()));
        }
    }
}
