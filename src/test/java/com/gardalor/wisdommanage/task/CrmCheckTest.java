/*
 * Exercises the report form for a whole task customer, reached from that customer's row once all
 * its items are checked. It covers an anomaly report with rule picks, deadline, photos and
 * signature, paging of the anomaly list, the form's validation messages, a normal report for the
 * customer 赵秀英, and the customer-check tile. checkItems seeds the missing normal checks so that
 * the task shows full progress, and openReport opens the form. addPhoto adds one camera photo and
 * waits for the grid to grow. Outcomes are judged from the records the form leaves in the store.
 */
package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.check.CheckDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CheckCrmListActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.task.CheckRuleSelectActivity;
import com.gardalor.wisdommanage.ui.task.CrmErrorCheckListActivity;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.view.SignActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

/** Checking a whole customer of a task once all its items are checked: anomalies, rules, photos, signature. */
public class CrmCheckTest extends TaskTestCase {

    /** Normal checks of a customer's unchecked items, as the inspector would have made them. */
    private void checkItems(String crmId, String... targets) {
        // Each target gets one normal check (status 1) on task tk1 with taskDetailId tk1_<target>,
        // so s3 becomes tk1_s3, and a target given twice adds two checks.
        for (String target : targets) {
            JsonObject c = new JsonObject();
            c.addProperty("taskId", "tk1");
            c.addProperty("taskDetailId", "tk1_" + target);
            c.addProperty("targetId", target);
            c.addProperty("crmId", crmId);
            c.addProperty("status", 1);
            c.addProperty("userId", "u2");
            // The check date is fixed and in the past, so these checks never fall on the day of
            // the run.
            c.addProperty("checkDate", "2024-06-01 10:00:00");
            server.store().add("checks", c);
        }
    }

    /** The report form of a task customer whose items are all checked. */
    private TaskCrmCheckSubmitActivity openReport(String customer, String progress) {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        // Waiting for the progress text makes sure the seeded checks are counted before the row's
        // report button is used.
        waitShows(detail, progress);
        tap(row(detail, customer).findViewById(R.id.tv_report));
        TaskCrmCheckSubmitActivity submit = follow(TaskCrmCheckSubmitActivity.class);
        loaded();
        return submit;
    }

    private void addPhoto(TaskCrmCheckSubmitActivity submit) {
        // The count is read before the photo is added, so the wait works whatever size the grid
        // starts at, and two calls add two photos.
        int count = ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount();
        tapAddPhoto(submit, R.id.gridview);
        takePhoto(submit);
        waitFor(() -> ((GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == count + 1);
    }

    @Test
    public void reportCustomerWithAnomaliesAndSignature() {
        // Checking s3 and g2 completes c1's items, and the progress then reads 4/4.
        checkItems("c1", "s3", "g2");
        TaskCrmCheckSubmitActivity submit = openReport("杭州示例科技有限公司", "进度：4/4");
        // The customer has one abnormal item, so the report is an anomaly report.
        assertTrue(shows(submit, "1个"));
        tap(submit, R.id.ll_error);
        CrmErrorCheckListActivity errors = follow(CrmErrorCheckListActivity.class);
        tapRow(errors, "压力表指针在红区");
        CheckDetailActivity errorDetail = follow(CheckDetailActivity.class);
        waitShows(errorDetail, "G0001");

        tap(submit, R.id.ll_checkRule);
        Intent ruleIntent = nextStarted();
        // The rule screen is launched from the captured intent so its result can be returned to
        // the form afterwards.
        CheckRuleSelectActivity rules = launch(ruleIntent);
        View item = row(rules, "疏散通道堆放杂物");
        tap(item.findViewById(R.id.ll_text));
        EditText remark = row(rules, "疏散通道堆放杂物").findViewById(R.id.et_remark);
        // The remark is written into the row of the picked item, which later shows up in
        // checkItemContent.
        remark.setText("三楼通道堆放纸箱");
        tap(rules, R.id.tv_r);
        assertTrue(rules.isFinishing());
        // Robolectric does not return the result itself, so the picks are handed to the form here.
        shadowOf(submit).receiveResult(ruleIntent, shadowOf(rules).getResultCode(), shadowOf(rules).getResultIntent());
        assertTrue(shows(submit, "已选1项"));

        tap(submit, R.id.tv_end);
        // A deadline seven days ahead is accepted and is later stored as rectifyDeadline.
        pickDate(LocalDate.now().plusDays(7));
        type(submit, R.id.et_content, "消防通道堵塞");
        addPhoto(submit);
        addPhoto(submit);

        tap(submit, R.id.tv_signUnit);
        Intent signIntent = nextStarted();
        SignActivity sign = launch(signIntent);
        idle();
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_sign)).getChildAt(0);
        // The three events share the down time t and move 10 ms apart, so the pad, the first child
        // of fl_sign, receives a single stroke.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 50, 0));
        tap(sign, R.id.btn_ok);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The signature is saved only after the confirmation dialog's positive button.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(sign.isFinishing());
        shadowOf(submit).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertTrue(shows(submit, "已签名"));

        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        // Type 3 on c1 and tk1 also matches the seeded patrol check, so taking the newest by
        // checkDate picks the report just sent.
        JsonObject check = server.store().q("checks").eq("type", "3").eq("crmId", "c1").eq("taskId", "tk1").desc("checkDate").first();
        assertEquals("2", check.get("status").getAsString());
        assertEquals("cr111", check.get("checkItems").getAsString());
        assertTrue(check.get("checkItemContent").getAsString().contains("疏散通道堆放杂物"));
        assertTrue(check.get("signUrl").getAsString().startsWith("upload/"));
        // Two photos give two comma-separated paths.
        assertEquals(2, check.get("path").getAsString().split(",").length);
        assertEquals(LocalDate.now().plusDays(7).toString(), check.get("rectifyDeadline").getAsString());
        // The anomaly opens a hidden danger of the unit.
        assertTrue(server.store().get("hides", check.get("dangerId").getAsString()) != null);
    }

    /** More anomalies than a page: pulling up adds the next page, not the first again. */
    @Test
    public void anomalyListLoadsItsNextPage() {
        // Copies of ck2 with new ids push the anomalies past one page.
        for (int n = 0; n < AppConfig.PAGE_SIZE; n++) {
            JsonObject copy = server.store().get("checks", "ck2").deepCopy();
            copy.addProperty("id", "ck2_" + n);
            server.store().add("checks", copy);
        }
        checkItems("c1", "s3", "g2");
        TaskCrmCheckSubmitActivity submit = openReport("杭州示例科技有限公司", "进度：4/4");
        tap(submit, R.id.ll_error);
        CrmErrorCheckListActivity errors = follow(CrmErrorCheckListActivity.class);
        RecyclerView list = errors.findViewById(R.id.rv);
        // The first load has to stop at PAGE_SIZE rows.
        waitFor(() -> list.getAdapter().getItemCount() == AppConfig.PAGE_SIZE);
        // onLoadMore is called directly instead of through a pull-up gesture.
        errors.onLoadMore(errors.findViewById(R.id.ptrl));
        // The next page adds exactly two rows, whereas appending page one again would give twice
        // PAGE_SIZE.
        waitFor(() -> list.getAdapter().getItemCount() == AppConfig.PAGE_SIZE + 2);
    }

    @Test
    public void anomalyReportNeedsADeadlineAndTwoPhotos() {
        checkItems("c1", "s3", "g2");
        TaskCrmCheckSubmitActivity submit = openReport("杭州示例科技有限公司", "进度：4/4");
        tap(submit, R.id.btn_next);
        assertEquals("请选择整改期限", message());
        tap(submit, R.id.tv_end);
        // A past date is refused and leaves no deadline set, so the next submit asks for one
        // again.
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("只能选择今天以后的时间", message());
        tap(submit, R.id.btn_next);
        assertEquals("请选择整改期限", message());
        tap(submit, R.id.tv_end);
        // Today is accepted as a deadline.
        pickDate(LocalDate.now());
        addPhoto(submit);
        tap(submit, R.id.btn_next);
        // One photo is short of the two the anomaly report requires.
        assertEquals("请上传照片(至少两张：隐患照片、纸质检查记录照片)", message());
        // A picked anomaly item needs its description.
        tap(submit, R.id.ll_checkRule);
        CheckRuleSelectActivity rules = launch(nextStarted());
        tap(row(rules, "安全出口上锁或封堵").findViewById(R.id.ll_text));
        tap(rules, R.id.tv_r);
        // A picked item with no remark stops the rule screen from closing.
        assertEquals("请输入异常项情况描述", message());
        assertTrue(!rules.isFinishing());
        // Nothing was sent: the seeded patrol check is still the only one.
        assertEquals(1, server.store().q("checks").eq("type", "3").eq("taskId", "tk1").count());
    }

    @Test
    public void normalReportNeedsTheRecordPhotoAndOpensNoDanger() {
        // Checking s4 and s6 completes c3's two items, and the progress reads 2/2.
        checkItems("c3", "s4", "s6");
        TaskCrmCheckSubmitActivity submit = openReport("赵秀英", "进度：2/2");
        assertTrue(shows(submit, "用户"));
        // Switched to anomalies, a report needs a deadline and what is wrong.
        tap(submit, R.id.lay_error);
        tap(submit, R.id.tv_end);
        pickDate(LocalDate.now().plusDays(3));
        tap(submit, R.id.btn_next);
        assertEquals("请选择异常检查项或描述异常情况", message());
        // Back in normal mode, the only requirement left is the record photo.
        tap(submit, R.id.lay_normal);
        tap(submit, R.id.btn_next);
        assertEquals("请上传纸质检查记录照片", message());
        addPhoto(submit);
        // The number of hidden dangers is taken just before the submit, so an unchanged count
        // afterwards shows a normal report opens none.
        int dangers = server.store().all("hides").size();
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        JsonObject check = server.store().q("checks").eq("type", "3").eq("crmId", "c3").first();
        assertEquals("1", check.get("status").getAsString());
        // The customer shown as 用户 is stored with unitType 2.
        assertEquals("2", check.get("unitType").getAsString());
        assertEquals(dangers, server.store().all("hides").size());
    }

    @Test
    public void customerCheckTileListsCustomersToOpen() {
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_crmCheck);
        CheckCrmListActivity customers = follow(CheckCrmListActivity.class);
        waitShows(customers, "赵秀英");
        EditText search = customers.findViewById(R.id.et_search);
        search.setText("孙建国");
        // The search runs on the keyboard's search action, and setText alone is not relied on to
        // filter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(customers, "赵秀英"));
        tapRow(customers, "孙建国");
        CustomDetailActivity file = follow(CustomDetailActivity.class);
        waitShows(file, "左家新村12幢301");
    }
}
