package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.ui.home.SafeDetailActivity;
import com.gardalor.wisdommanage.ui.home.SafeListActivity;
import com.gardalor.wisdommanage.ui.home.SafeSubmitActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Safety supervision (平安督查), shown where AppConfig.SPECIAL switches it on. */
public class SafeJobTest extends DangerTestCase {

    @Before
    public void special() {
        AppConfig.SPECIAL = true;
    }

    @After
    public void plain() {
        AppConfig.SPECIAL = false;
    }

    @Test
    public void registerASupervisionAndReadIt() {
        MainActivity main = home(INSPECTOR);
        SafeListActivity list = tile(main, R.id.ll_safe, SafeListActivity.class);
        waitFor(() -> shows(list, "北山路沿街商铺"));
        tap(list, R.id.tv_r);
        CompanyListActivity pick = follow(CompanyListActivity.class);
        row(pick.findViewById(R.id.rv), 0);
        deliver(list, pick);
        SafeSubmitActivity submit = follow(SafeSubmitActivity.class);
        assertEquals("杭州示例科技有限公司", text(submit, R.id.et_event));
        waitFor(() -> text(submit, R.id.tv_addrName).contains("宝石社区"));
        settle();

        // The place lies in another community: the street, then the community by search.
        tap(submit, R.id.tv_addrName);
        PopupWindow streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView streetList = streets.getContentView().findViewById(R.id.listview);
        streetList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != streets);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search));
        AreaListActivity areas = follow(AreaListActivity.class);
        type(areas, R.id.et_search, "葛岭");
        row(areas.findViewById(R.id.rv), 0);
        deliver(submit, areas);
        assertTrue(text(submit, R.id.tv_addrName).endsWith("/葛岭社区"));

        choose(submit.findViewById(R.id.ns_level), 3);
        tap(submit, R.id.tv_date);
        pickDate(0);
        choose(submit.findViewById(R.id.ns_eventType), 1);
        type(submit, R.id.et_dealContent, "疏散指示灯损坏");
        mediaPhoto(submit, (GridView) submit.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(submit, R.id.tv_save);
        waitFor(submit::isFinishing);
        JsonObject safe = last("safes");
        assertEquals("杭州示例科技有限公司", s(safe, "checkTarget"));
        assertEquals("112", s(safe, "divisionId"));
        assertEquals("3", s(safe, "level"));
        assertEquals("1", s(safe, "safeType"));
        assertEquals("疏散指示灯损坏", s(safe, "question"));
        assertTrue(s(safe, "imagePath").length() > 0);

        // Pulled down, the list shows it; its detail reads it back.
        list.onRefresh(list.findViewById(R.id.ptrl));
        waitFor(() -> shows(list, "杭州示例科技有限公司"));
        row(list.findViewById(R.id.rv), 0);
        SafeDetailActivity detail = follow(SafeDetailActivity.class);
        waitFor(() -> shows(detail, "疏散指示灯损坏"));
        assertTrue(shows(detail, "消防安全"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_dealInfo).getVisibility());
    }
}
