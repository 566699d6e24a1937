/*
 * Covers inspection notices end to end, as admin and as inspector. Publishing fills the edit form
 * through fillNotice and pickTypes, which visit the area popup, the type pickers, the date picker
 * and the unit picker, handing each result back with returnResult. The stored taskNews row is then
 * checked, and a read is put into the store to drive the read statistics down from areas to
 * companies to staff. Forwarding, a server outage while the notice types load, and a draft whose
 * receivers are cleared by new types are tested separately. The taskNews store is read by position
 * and count, relying on it holding two rows before each test.
 */
package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.tasknews.SelectTypeListActivity;
import com.gardalor.wisdommanage.ui.tasknews.SelectUnitActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsEditActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsReceiveListActivity;
import com.gardalor.wisdommanage.ui.tasknews.UnitReadListActivity;
import com.gardalor.wisdommanage.ui.tasknews.UnitUserReadListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Store;
import stubserver.StubServer;

/** Job: publish an inspection notice to units, forward a received one, and see who read them. */
public class TaskNoticeTest extends HomeCase {

    @Test
    public void publishNoticeToUnitsAndSeeWhoReadIt() {
        MainActivity main = home(ADMIN);
        TaskNewsReceiveListActivity notices = open(main, R.id.ll_task_news, TaskNewsReceiveListActivity.class);
        tap(notices, R.id.tv_r);
        TaskNewsEditActivity edit = follow(TaskNewsEditActivity.class);
        // The first notice type showing means the type spinner has its entries before index 1 is
        // chosen.
        waitFor(() -> shows(edit, "检查通知"));
        choose(edit.findViewById(R.id.ns_type), 1); // 整改通知
        type(edit, R.id.et_detail, "请整改消防通道堆放杂物问题");
        tap(edit, R.id.tv_send);
        confirm();
        // Sending with only a type and content stops at the first missing field, the check area,
        // after the confirm dialog.
        assertEquals("请选择检查区域", message());

        fillNotice(edit);
        tap(edit, R.id.tv_send);
        confirm();
        waitFor(edit::isFinishing);

        // Index 2 is the third taskNews row, the one just sent, after the two already stored.
        JsonObject sent = server.store().all("taskNews").get(2);
        // A sent notice stores publishStatus "2". Unit receivers store recType "2" (the forward to
        // a person below stores "3"), and unitIds holds the one picked unit.
        assertEquals("2", Store.s(sent, "publishStatus"));
        assertEquals("c1", Store.s(sent, "unitIds"));
        assertEquals("2", Store.s(sent, "recType"));
        assertEquals("请整改消防通道堆放杂物问题", Store.s(sent, "content"));

        // The company's user reads it; the publisher follows the reading on the published tab.
        server.store().add("reads", json("{regId:'" + Store.s(sent, "id") + "',userId:'u1'}"));
        tap(notices, R.id.lay_nodeal);
        // One unit received the notice and its user read it, so the row shows 1/1.
        waitFor(() -> shows(notices, "整改通知") && shows(notices, "已读：1/1"));
        tapRowShowing(notices, "整改通知");
        TaskNewsEditActivity shown = follow(TaskNewsEditActivity.class);
        waitFor(() -> shows(shown, "请整改消防通道堆放杂物问题"));
        // ll_receive opens the read statistics, grouped first by area.
        tap(shown, R.id.ll_receive);
        UnitReadListActivity areas = follow(UnitReadListActivity.class);
        waitFor(() -> shows(areas, "北山街道") && shows(areas, "已读：1/1"));
        tapRowShowing(areas, "北山街道");
        UnitUserReadListActivity companies = follow(UnitUserReadListActivity.class);
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        tapRowShowing(companies, "杭州示例科技有限公司");
        // The same screen class opens again one level down, now listing the company's staff with
        // their read state.
        UnitUserReadListActivity staff = follow(UnitUserReadListActivity.class);
        waitFor(() -> shows(staff, "张企业-企业负责人") && shows(staff, "已读"));
    }

    @Test
    public void inspectorReadsAndForwardsANotice() {
        MainActivity main = home(INSPECTOR);
        TaskNewsReceiveListActivity notices = open(main, R.id.ll_task_news, TaskNewsReceiveListActivity.class);
        waitFor(() -> shows(notices, "检查通知") && shows(notices, "未读"));
        tapRowShowing(notices, "检查通知");
        TaskNewsEditActivity notice = follow(TaskNewsEditActivity.class);
        waitFor(() -> shows(notice, "请各网格于本月底前完成辖区沿街商铺灭火器检查。"));
        // Opening a received notice records a read for u2 on tn1, exactly once.
        assertEquals(1, server.store().q("reads").eq("regId", "tn1").eq("userId", "u2").count());

        // Resend is tapped both before and after choosing person mode; with nobody chosen, it asks
        // for receivers.
        tap(notice, R.id.tv_resend);
        tap(notice, R.id.lay_user);
        tap(notice, R.id.tv_resend);
        assertEquals("请选择接收人员", message());
        tap(notice, R.id.ll_select);
        // The tasknews package has its own SelectUserActivity, separate from the schedule one
        // imported elsewhere, hence the full name.
        com.gardalor.wisdommanage.ui.tasknews.SelectUserActivity users = follow(com.gardalor.wisdommanage.ui.tasknews.SelectUserActivity.class);
        waitFor(() -> rowShowing(users, "陈网格") >= 0);
        tapRowShowing(users, "陈网格");
        assertTrue(shows(users, "已选：1人员"));
        tap(users, R.id.tv_r);
        returnResult(notice, users);
        assertEquals("已选择：1人员", text(notice, R.id.tv_select));
        tap(notice, R.id.tv_resend);
        confirm();
        waitFor(notice::isFinishing);

        // The forward is a new taskNews row linked to tn1 by noticeId. It stores recType "3", the
        // chosen user u4 and the forwarding inspector u2 as createBy.
        JsonObject forwarded = server.store().q("taskNews").eq("noticeId", "tn1").first();
        assertEquals("3", Store.s(forwarded, "recType"));
        assertEquals("u4", Store.s(forwarded, "userIds"));
        assertEquals("u2", Store.s(forwarded, "createBy"));
    }

    /** The area, unit and goods types, dates and one receiving unit of a new notice. */
    private void fillNotice(TaskNewsEditActivity edit) {
        // The area is picked from a popup, not from a screen, so tapInPopup is used.
        tap(edit, R.id.tv_area);
        tapInPopup("西湖区");
        pickTypes(edit);
        tap(edit, R.id.tv_start);
        // A start tomorrow and an end ten days out pass both date rules: not before today, and
        // start not after end.
        pickDate(LocalDate.now().plusDays(1).toString());
        tap(edit, R.id.tv_end);
        pickDate(LocalDate.now().plusDays(10).toString());

        // Unit mode must be chosen before ll_select, which then opens the unit picker.
        tap(edit, R.id.lay_unit);
        tap(edit, R.id.ll_select);
        SelectUnitActivity units = follow(SelectUnitActivity.class);
        waitFor(() -> shows(units, "杭州示例科技有限公司"));
        tapRowShowing(units, "杭州示例科技有限公司");
        tap(units, R.id.tv_r);
        returnResult(edit, units);
        assertEquals("已选择：1单位", text(edit, R.id.tv_select));
    }

    /**
     * Both type pickers share SelectTypeListActivity. Each pick is handed back before the next
     * picker opens, and the goods list is checked to lack the electrical category.
     */
    private void pickTypes(TaskNewsEditActivity edit) {
        tap(edit, R.id.tv_crm);
        SelectTypeListActivity unitTypes = follow(SelectTypeListActivity.class);
        waitFor(() -> shows(unitTypes, "商业场所"));
        tapText(unitTypes, "商业场所");
        tap(unitTypes, R.id.tv_r);
        returnResult(edit, unitTypes);
        tap(edit, R.id.tv_goods);
        SelectTypeListActivity goodsTypes = follow(SelectTypeListActivity.class);
        waitFor(() -> shows(goodsTypes, "消防器材"));
        assertFalse(shows(goodsTypes, "电气设备"));
        tapText(goodsTypes, "消防器材");
        tap(goodsTypes, R.id.tv_r);
        returnResult(edit, goodsTypes);
    }

    /** The notice types could not be loaded: saving asks to try again, loads them again, and then saves. */
    @Test
    public void savingWithoutTheNoticeTypesLoadsThemAgain() {
        MainActivity main = home(ADMIN);
        TaskNewsReceiveListActivity notices = open(main, R.id.ll_task_news, TaskNewsReceiveListActivity.class);
        // The server stops after the list has opened, so only the edit form's type load fails.
        stopServer();
        tap(notices, R.id.tv_r);
        TaskNewsEditActivity edit = follow(TaskNewsEditActivity.class);
        waitFor(() -> toasted("服务器异常，请稍后重试"));
        // A new StubServer replaces the stopped one, and the admin logs in again before the form
        // is filled.
        server = StubServer.start();
        login(ADMIN);
        type(edit, R.id.et_detail, "请检查灭火器");
        fillNotice(edit);
        tap(edit, R.id.tv_save);
        // Saving without loaded types is refused with the error message and stores nothing. The
        // types then load again, which the wait below looks for.
        assertEquals("服务器异常，请稍后重试", message());
        assertEquals(2, server.store().all("taskNews").size());
        waitFor(() -> shows(edit, "检查通知"));
        tap(edit, R.id.tv_save);
        // With the types loaded, the second save stores the notice as the third row.
        waitFor(() -> server.store().all("taskNews").size() == 3);
    }

    /** A draft's receivers are cleared by new unit types, so it is not saved until they are picked again. */
    @Test
    public void aDraftWithClearedReceiversAsksForThem() {
        MainActivity main = home(ADMIN);
        TaskNewsReceiveListActivity notices = open(main, R.id.ll_task_news, TaskNewsReceiveListActivity.class);
        tap(notices, R.id.lay_nodeal);
        waitFor(() -> shows(notices, "培训通知"));
        tapRowShowing(notices, "培训通知");
        TaskNewsEditActivity draft = follow(TaskNewsEditActivity.class);
        // The draft opens showing its two stored receivers.
        waitFor(() -> "已选择：2人员".equals(text(draft, R.id.tv_select)));
        pickTypes(draft);
        // New unit and goods types reset the receiver label to its prompt.
        assertEquals("请选择", text(draft, R.id.tv_select));
        tap(draft, R.id.tv_save);
        assertEquals("请选择接收人员", message());
        // The refused save leaves tn2's stored receivers u1,u2 as they were.
        assertEquals("u1,u2", Store.s(server.store().get("taskNews", "tn2"), "userIds"));
    }
}
