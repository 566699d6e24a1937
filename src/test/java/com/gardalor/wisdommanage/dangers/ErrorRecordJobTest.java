/*
 * Tests the error and omission record screens, starting each time by logging in through home() and
 * opening the list from its home tile. A new record is built by picking a customer, then a reason,
 * a device, a reminder date and a description, and is checked in the stub store's errorRecords. An
 * open record is marked as handled and then opens read-only among the finished ones. Screens are
 * picked up with follow, and the device picker's result is passed back with deliver. resume stands
 * in for returning to the list, so it loads again.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.errorrecord.CustomerSelectListActivity;
import com.gardalor.wisdommanage.ui.errorrecord.DeviceSelectListActivity;
import com.gardalor.wisdommanage.ui.errorrecord.ErrorDealNoteActivity;
import com.gardalor.wisdommanage.ui.errorrecord.ErrorRecordListActivity;
import com.gardalor.wisdommanage.ui.errorrecord.ErrorRecordSubmitActivity;
import com.google.gson.JsonObject;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;

/** Error and omission records (错漏记录): record one for a customer's device, then follow it. */
public class ErrorRecordJobTest extends DangerTestCase {

    @Test
    public void recordAnErrorThenFollowIt() {
        MainActivity main = home(INSPECTOR);
        ErrorRecordListActivity list = tile(main, R.id.ll_errorRecord, ErrorRecordListActivity.class);
        // The list opens with a seeded open record.
        waitFor(() -> shows(list, "赵秀英"));

        // tv_r on the list starts a new record with the customer picker.
        tap(list, R.id.tv_r);
        CustomerSelectListActivity customers = follow(CustomerSelectListActivity.class);
        RecyclerView crms = customers.findViewById(R.id.rv);
        waitFor(() -> shows(customers, "杭州示例科技有限公司"));
        row(crms, 0);
        ErrorRecordSubmitActivity submit = follow(ErrorRecordSubmitActivity.class);
        assertTrue(shows(submit, "杭州示例科技有限公司"));
        // The reason spinner fills from a reply, so choosing before it has text would find an
        // empty list.
        waitFor(() -> ((NiceSpinner) submit.findViewById(R.id.ns_reason)).getText().length() > 0);
        choose(submit.findViewById(R.id.ns_reason), 1);

        // The device picker is started for a result; deliver matches its started intent by class
        // and hands back the row picked.
        tap(submit, R.id.ll_select);
        DeviceSelectListActivity devices = follow(DeviceSelectListActivity.class);
        waitFor(() -> shows(devices, "SN10001"));
        row(devices.findViewById(R.id.rv), 0);
        deliver(submit, devices);
        assertTrue(shows(submit, "SN10001"));

        tap(submit, R.id.tv_end);
        // Turns the reminder date's year one past the popup's default.
        pickDate(1);
        type(submit, R.id.et_content, "烟感装在空调出风口旁");
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        JsonObject saved = last("errorRecords");
        assertEquals("c1", s(saved, "customerId"));
        // s1 is the id of the device shown as SN10001; picking reason item 1 is stored as type
        // "2".
        assertEquals("s1", s(saved, "sensorId"));
        assertEquals("2", s(saved, "type"));
        assertEquals("烟感装在空调出风口旁", s(saved, "message"));

        // Back on the list the new record shows; open it and its handling records.
        resume(list);
        waitFor(() -> shows(list, "杭州示例科技有限公司"));
        row(list.findViewById(R.id.rv), 0);
        ErrorRecordSubmitActivity detail = follow(ErrorRecordSubmitActivity.class);
        waitFor(() -> shows(detail, "SN10001"));
        // tv_r on an existing record opens its handling notes, which include the description just
        // sent.
        tap(detail, R.id.tv_r);
        ErrorDealNoteActivity notes = follow(ErrorDealNoteActivity.class);
        waitFor(() -> shows(notes, "烟感装在空调出风口旁"));
    }

    @Test
    public void anOpenRecordIsHandledThenOnlyReadable() {
        ErrorRecordListActivity list = tile(home(INSPECTOR), R.id.ll_errorRecord, ErrorRecordListActivity.class);
        waitFor(() -> shows(list, "赵秀英"));
        row(list.findViewById(R.id.rv), 0);
        ErrorRecordSubmitActivity edit = follow(ErrorRecordSubmitActivity.class);
        waitFor(() -> shows(edit, "SN10004"));
        assertEquals("信号弱", ((NiceSpinner) edit.findViewById(R.id.ns_reason)).getText().toString());
        assertTrue(shows(edit, "设备离线，疑似信号弱"));
        // The status row shows only while an open record is being handled; it is hidden for a new
        // record and for a finished one.
        assertTrue(edit.findViewById(R.id.ll_status).isShown());

        tap(edit, R.id.btn_next);
        assertEquals("请输入问题描述", shown());
        type(edit, R.id.et_content, "已移到窗边，信号恢复");
        // Marking it dealt is saved as status "2", while its type stays "1" and the message is
        // replaced.
        tap(edit, R.id.lay_dealt);
        tap(edit, R.id.btn_next);
        waitFor(edit::isFinishing);
        JsonObject e1 = server.store().get("errorRecords", "e1");
        assertEquals("2", s(e1, "status"));
        assertEquals("1", s(e1, "type"));
        assertEquals("已移到窗边，信号恢复", s(e1, "message"));

        // Among the finished records it now opens read-only.
        resume(list);
        // Area item 3 lists the finished records. Waiting for exactly one row skips the list as it
        // stood before the reload.
        choose(list.findViewById(R.id.ns_area), 3);
        waitFor(() -> shows(list, "赵秀英") && rows(list.findViewById(R.id.rv)) == 1);
        row(list.findViewById(R.id.rv), 0);
        ErrorRecordSubmitActivity read = follow(ErrorRecordSubmitActivity.class);
        waitFor(() -> shows(read, "已移到窗边，信号恢复"));
        assertFalse(read.findViewById(R.id.ll_status).isShown());
        assertFalse(read.findViewById(R.id.lay_next).isShown());
        // A finished record shows no status row and no next button, and its reason cannot be
        // changed.
        assertFalse(read.findViewById(R.id.ns_reason).isEnabled());
    }

    @Test
    public void aNewRecordNeedsItsDateAndDescription() {
        ErrorRecordListActivity list = tile(home(INSPECTOR), R.id.ll_errorRecord, ErrorRecordListActivity.class);
        tap(list, R.id.tv_r);
        CustomerSelectListActivity customers = follow(CustomerSelectListActivity.class);
        // Row 2 of the customer picker is the customer with the seeded record.
        row(customers.findViewById(R.id.rv), 2);
        ErrorRecordSubmitActivity submit = follow(ErrorRecordSubmitActivity.class);
        assertTrue(shows(submit, "赵秀英"));
        assertFalse(submit.findViewById(R.id.ll_status).isShown());
        int before = all("errorRecords").size();
        tap(submit, R.id.btn_next);
        // The date is checked before the description, and no record is added while either check
        // fails.
        assertEquals("请选择超时提醒时间", shown());
        tap(submit, R.id.tv_end);
        pickDate(1);
        tap(submit, R.id.btn_next);
        assertEquals("请输入问题描述", shown());
        assertEquals(before, all("errorRecords").size());
    }
}
