/*
 * Tests the safety-supervision screens, which appear only when AppConfig.SPECIAL is on. That field
 * is static and shared, so it is set before each test and reset after. One test registers a
 * supervision for a company, moves it to another community through two popups and a search, saves
 * it and reads it back. Others walk the form's checks and confirm the home tile is absent without
 * the flag. The last opens the special-user screen directly by its code.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;
import com.gardalor.wisdommanage.ui.customer.CustomSpecialDetailActivity;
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
        // Switched on before each test so the home screen built inside it shows the supervision
        // tile.
        AppConfig.SPECIAL = true;
    }

    @After
    public void plain() {
        // Reset so the static flag does not carry into other tests run in the same process.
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
        // The address starts from the picked company, a path containing 宝石社区, which the steps
        // below replace.
        waitFor(() -> text(submit, R.id.tv_addrName).contains("宝石社区"));
        settle();

        // The place lies in another community: the street, then the community by search.
        tap(submit, R.id.tv_addrName);
        PopupWindow streets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView streetList = streets.getContentView().findViewById(R.id.listview);
        // Picking the first street replaces the popup with a community popup; the wait compares
        // against the street popup object to notice the new one.
        streetList.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != streets);
        // The community is found through the search screen rather than picked from the popup's
        // list.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_search));
        AreaListActivity areas = follow(AreaListActivity.class);
        type(areas, R.id.et_search, "葛岭");
        row(areas.findViewById(R.id.rv), 0);
        deliver(submit, areas);
        // The chosen community is appended after the street, separated by a slash.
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
        // 葛岭社区 is saved as division 112.
        assertEquals("112", s(safe, "divisionId"));
        // The chosen indexes come back unchanged: level index 3 as "3" and type index 1 as "1".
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
        // A new supervision has no deal info yet, so that section is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_dealInfo).getVisibility());
    }

    @Test
    public void aSupervisionNeedsLevelDateTargetTypeAndQuestion() {
        SafeListActivity list = tile(home(INSPECTOR), R.id.ll_safe, SafeListActivity.class);
        tap(list, R.id.tv_r);
        CompanyListActivity pick = follow(CompanyListActivity.class);
        row(pick.findViewById(R.id.rv), 0);
        deliver(list, pick);
        SafeSubmitActivity submit = follow(SafeSubmitActivity.class);
        // Counted before the refused saves, so the last assert proves none of them stored a
        // supervision.
        int before = all("safes").size();
        tap(submit, R.id.tv_save);
        assertEquals("请选择督查级别", shown());
        choose(submit.findViewById(R.id.ns_level), 1);
        tap(submit, R.id.tv_save);
        assertEquals("请选择督查日期", shown());
        tap(submit, R.id.tv_date);
        pickDate(0);
        // The target was filled from the picked company, so it is emptied to reach the target
        // check.
        type(submit, R.id.et_event, "");
        tap(submit, R.id.tv_save);
        assertEquals("请输入被查单位", shown());
        type(submit, R.id.et_event, "保俶大厦");
        tap(submit, R.id.tv_save);
        assertEquals("请选择安全类型", shown());
        choose(submit.findViewById(R.id.ns_eventType), 2);
        tap(submit, R.id.tv_save);
        assertEquals("请输入问题描述", shown());
        assertEquals(before, all("safes").size());
    }

    @Test
    public void withoutSpecialTheHomeScreenHasNoSupervision() {
        // Cleared again here because the @Before method has just switched it on.
        AppConfig.SPECIAL = false;
        MainActivity main = home(INSPECTOR);
        // Waiting for the event tile ensures the home screen has built its tiles before the
        // supervision tile's absence is checked.
        waitFor(() -> main.findViewById(R.id.ll_event).isShown());
        assertFalse(main.findViewById(R.id.ll_safe).isShown());
    }

    /**
     * The special-user screen, which nothing in the app starts (left registered), as a scanned
     * customer code would open it: it shows the customer, checks an event form, summarises it and
     * leads to a supervision of the customer.
     */
    @Test
    public void specialUserDetailSummarisesAnEventAndLeadsToSupervision() {
        home(INSPECTOR);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomSpecialDetailActivity.class);
        // The screen gets only the code in the sn extra and loads the customer from it.
        open.putExtra("sn", "QR0001");
        CustomSpecialDetailActivity detail = launch(open);
        waitFor(() -> shows(detail, "赵秀英"));
        assertTrue(shows(detail, "北山路5弄2号"));
        tap(detail, R.id.tv_save);
        assertEquals("请输入事件标题", shown());
        type(detail, R.id.et_event, "独居老人家中燃气味");
        tap(detail, R.id.tv_save);
        assertEquals("请选择事件类型", shown());
        choose(detail.findViewById(R.id.ns_eventType), 4);
        tap(detail, R.id.tv_save);
        assertEquals("请输入事件内容", shown());
        type(detail, R.id.et_dealContent, "已关闭燃气阀门");
        // ll_yes sets the option that the summary later shows as 是 in tv_more.
        tap(detail, R.id.ll_yes);
        tap(detail, R.id.tv_save);
        // Saving opens a second copy of the same screen as the summary, while the first stays open
        // and still leads on to the supervision.
        CustomSpecialDetailActivity summary = follow(CustomSpecialDetailActivity.class);
        waitFor(() -> shows(summary, "赵秀英"));
        assertTrue(shows(summary, "独居老人家中燃气味") && shows(summary, "便民服务") && shows(summary, "已关闭燃气阀门"));
        assertEquals("是", text(summary, R.id.tv_more));

        // Tapped on the first copy; the customer's name carries over as the target being
        // supervised.
        tap(detail, R.id.tv_safe);
        SafeSubmitActivity submit = follow(SafeSubmitActivity.class);
        assertEquals("赵秀英", text(submit, R.id.et_event));
    }
}
