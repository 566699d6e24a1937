package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDetailActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.gardalor.wisdommanage.ui.task.TaskPeopleSelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Carrying out an inspection task: task list, task detail, the customer's items, checking one. */
public class TaskCheckTest extends TaskTestCase {

    @Test
    public void checkOneGoodsItemOfATask() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tapRow(detail, "杭州示例科技有限公司");
        TaskDeviceListActivity items = follow(TaskDeviceListActivity.class);
        waitShows(items, "G0002");
        // On site the inspector scans the customer's door code first.
        tap(items, R.id.ll_tip);
        Intent scanIntent = shadowOf(items).peekNextStartedActivityForResult().intent;
        SaoYiSaoActivity scan = scan("https://qrcode.example/m/1/QR0002");
        waitFor(scan::isFinishing);
        shadowOf(items).receiveResult(scanIntent, shadowOf(scan).getResultCode(), null);
        waitFor(() -> !items.findViewById(R.id.ll_tip).isShown());

        tapRow(items, "G0002");
        TaskCheckSubmitActivity submit = follow(TaskCheckSubmitActivity.class);
        waitShows(submit, "水带水枪齐全");
        RecyclerView rules = submit.findViewById(R.id.rv);
        for (int i = 0; i < rules.getChildCount(); i++) {
            tap(rules.getChildAt(i).findViewById(R.id.ll_yes));
        }
        tapAddPhoto(submit, R.id.gridview);
        tap(popup().getContentView().findViewById(R.id.BTN_camera));
        takePhoto(submit);
        waitFor(() -> ((android.widget.GridView) submit.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(submit, R.id.ll_ok);
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        assertTrue(message(), message().contains("提交成功"));

        JsonObject check = server.store().find("checks", "taskDetailId", "tk1_g2");
        assertEquals("1", check.get("status").getAsString());
        assertEquals("正常", check.get("feedback").getAsString());
        assertEquals("u2", check.get("userId").getAsString());
        assertTrue(check.get("path").getAsString().length() > 0);
    }

    @Test
    public void ownerChoosesCollaborators() {
        locate("30.265000", "120.148000");
        TaskDetailActivity detail = openTask(home(INSPECTOR), "北山街道第二季度巡查");
        tap(detail, R.id.tv_help);
        TaskPeopleSelectActivity people = follow(TaskPeopleSelectActivity.class);
        tapRow(people, "陈网格");
        tap(people, R.id.tv_r);
        waitFor(people::isFinishing);
        assertEquals("u2,u4", server.store().get("tasks", "tk1").get("userId").getAsString());
    }
}
