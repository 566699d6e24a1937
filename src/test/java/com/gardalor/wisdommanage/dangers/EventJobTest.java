/*
 * Drives the event screens as an inspector would, starting each test from a home-screen tile and
 * checking both the widgets shown and the records in the server's store. One test fills in a
 * report and reads back the saved record. One opens the event list and its people, then sends a
 * notice. One walks the report form's checks, and one searches by name. fix builds the location
 * objects fed to the main activity's listener.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.home.EventListActivity;
import com.gardalor.wisdommanage.ui.home.EventReportActivity;
import com.gardalor.wisdommanage.ui.home.EventUserListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Emergency events: report one from where the user stands, then notify and follow the listed events. */
public class EventJobTest extends DangerTestCase {

    @Test
    public void reportAnEventWithItsPlace() {
        MainActivity main = home(INSPECTOR);
        EventReportActivity report = tile(main, R.id.ll_report, EventReportActivity.class);
        // A location fix arrives while the form is open.
        main.mLocationListener.onLocationChanged(fix(30.2601, 120.1402, "北山路5号"));
        idle();
        // The fix reached the listener after the report screen opened, so the form must follow
        // later fixes and not only one present when it starts.
        assertEquals("北山路5号", text(report, R.id.tv_address));

        tap(report, R.id.lay_street);
        type(report, R.id.et_content, "北山路沿街商铺冒烟");
        mediaPhoto(report, (GridView) report.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(report, R.id.btn_next);
        waitFor(report::isFinishing);
        JsonObject saved = last("eventReports");
        // reportType is compared as the exact stored string, leading comma included, so any change
        // in how the form joins its choices fails here.
        assertEquals(",1,2", s(saved, "reportType"));
        // The coordinates come back with six decimals: 30.2601 is stored as 30.260100, so the form
        // formats them as text rather than storing the raw doubles.
        assertEquals("30.260100", s(saved, "lat"));
        assertEquals("120.140200", s(saved, "lng"));
        assertEquals("北山路沿街商铺冒烟", s(saved, "content"));
        assertTrue(s(saved, "path").length() > 0);
    }

    @Test
    public void notifyAnEventAndSeeItsPeople() {
        MainActivity main = home(INSPECTOR);
        EventListActivity events = tile(main, R.id.ll_event, EventListActivity.class);
        RecyclerView rv = events.findViewById(R.id.rv);
        waitFor(() -> shows(events, "夏季用电安全专项行动"));
        row(rv, 0);
        EventUserListActivity people = follow(EventUserListActivity.class);
        waitFor(() -> shows(people, "陈网格"));
        assertTrue(shows(people, "13800000004"));

        // Counted before sending so the final check measures only what this one send added.
        int msgs = all("msgs").size();
        // The send button lives inside the first row's view, so it is reached through that row's
        // view holder rather than by id on the activity.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "发送成功".equals(shown()));
        assertEquals(1, server.store().get("events", "ev1").get("status").getAsInt());
        // One confirmed send is expected to add exactly two messages to the store.
        assertEquals(msgs + 2, all("msgs").size());
    }

    @Test
    public void aReportStartsFromTheLastFixAndNeedsALevelADescriptionAndMedia() {
        MainActivity main = home(INSPECTOR);
        // Unlike the first test, the fix arrives before the report screen opens, so the form must
        // start from the last fix already known.
        main.mLocationListener.onLocationChanged(fix(30.2701, 120.1485, "保俶路100号"));
        EventReportActivity report = tile(main, R.id.ll_report, EventReportActivity.class);
        assertEquals("保俶路100号", text(report, R.id.tv_address));
        // Counted before the refused taps, so the last assert proves that none of them saved a
        // report.
        int before = all("eventReports").size();
        tap(report, R.id.lay_area);
        tap(report, R.id.btn_next);
        // With the area level picked the form still asks for a level; only the center level,
        // picked next, gets past this check.
        assertEquals("请选择上报层级", shown());
        tap(report, R.id.lay_center);
        tap(report, R.id.btn_next);
        assertEquals("请输入情况描述", shown());
        type(report, R.id.et_content, "电瓶车楼道充电");
        tap(report, R.id.btn_next);
        // A level and a description are not enough: without media the form stops at its last
        // check.
        assertEquals("请上传处理现场照片或视频", shown());
        assertEquals(before, all("eventReports").size());
    }

    @Test
    public void eventsAreFoundByName() {
        EventListActivity events = tile(home(INSPECTOR), R.id.ll_event, EventListActivity.class);
        // Two events are listed before the search, so a drop to one shows the filter took effect.
        waitFor(() -> rows(events.findViewById(R.id.rv)) == 2);
        EditText search = events.findViewById(R.id.et_search);
        search.setText("演练");
        // The search is run through the keyboard's search action on the field.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(events.findViewById(R.id.rv)) == 1);
        assertTrue(shows(events, "宝石社区消防演练"));
    }

    /**
     * Builds a fix marked successful by error code 0, with provider gps and the given coordinates
     * and address.
     */
    static AMapLocation fix(double lat, double lng, String address) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAddress(address);
        location.setErrorCode(0);
        return location;
    }
}
