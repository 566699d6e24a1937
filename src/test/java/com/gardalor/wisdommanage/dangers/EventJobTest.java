package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
        assertEquals("北山路5号", text(report, R.id.tv_address));

        tap(report, R.id.lay_street);
        type(report, R.id.et_content, "北山路沿街商铺冒烟");
        mediaPhoto(report, (GridView) report.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(report, R.id.btn_next);
        waitFor(report::isFinishing);
        JsonObject saved = last("eventReports");
        assertEquals(",1,2", s(saved, "reportType"));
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

        int msgs = all("msgs").size();
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_send));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "发送成功".equals(shown()));
        assertEquals(1, server.store().get("events", "ev1").get("status").getAsInt());
        assertEquals(msgs + 2, all("msgs").size());
    }

    static AMapLocation fix(double lat, double lng, String address) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAddress(address);
        location.setErrorCode(0);
        return location;
    }
}
