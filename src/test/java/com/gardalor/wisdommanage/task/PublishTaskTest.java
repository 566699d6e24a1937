/*
 * Drives the admin's add-task form: a batch and an inspector are chosen on picker screens, then a
 * start and an end date, and the form is submitted. The first test checks the stored task and that
 * the inspector then sees it in his task list. The second walks the form's refusal messages in the
 * order it asks. Each picker is launched from the intent the form started, and its result is
 * handed back to the form by hand.
 */
package com.gardalor.wisdommanage.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.task.AddTaskActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.ui.task.TaskGroupListActivity;
import com.gardalor.wisdommanage.ui.task.TaskUserListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;

/** Publishing an inspection task: batch, inspector, dates; the task then shows in the inspector's list. */
public class PublishTaskTest extends TaskTestCase {

    /** Picks the batch and then the inspector through their picker screens. */
    private void pickBatchAndUser(AddTaskActivity add, String user) {
        tap(add, R.id.tv_group);
        // The tap starts the picker for a result. Taking that same intent and launching it lets
        // receiveResult below match the answer to the form's request.
        Intent groupIntent = nextStarted();
        TaskGroupListActivity groups = launch(groupIntent);
        tapRow(groups, "2024年度消防安全检查");
        // Robolectric does not return the picker's result on its own, so its result code and
        // intent are fed to the form here.
        shadowOf(add).receiveResult(groupIntent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        tap(add, R.id.tv_user);
        Intent userIntent = nextStarted();
        // The user picker is narrowed to the batch just chosen, whose division id is "1".
        assertEquals("1", userIntent.getStringExtra("divisionId"));
        TaskUserListActivity users = launch(userIntent);
        tapRow(users, user);
        shadowOf(add).receiveResult(userIntent, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
    }

    @Test
    public void adminPublishesTaskToInspector() {
        MainActivity main = home(ADMIN);
        tap(main, R.id.ll_task_add);
        AddTaskActivity add = follow(AddTaskActivity.class);
        pickBatchAndUser(add, "陈网格");
        assertTrue(shows(add, "2024年度消防安全检查"));
        tap(add, R.id.tv_start);
        pickDate(LocalDate.now());
        tap(add, R.id.tv_end);
        pickDate(LocalDate.now().plusDays(10));
        tap(add, R.id.btn_next);
        waitFor(add::isFinishing);
        // The task is found by its inspector (u4) and today's start date, so a stored task with
        // another start date would not match.
        JsonObject task = server.store().q("tasks").eq("userId", "u4").eq("startDate", LocalDate.now().toString()).first();
        assertEquals("2024年度消防安全检查", task.get("name").getAsString());
        assertEquals(LocalDate.now().plusDays(10).toString(), task.get("cutOffDate").getAsString());
        // The task keeps the same division id that the user picker was given.
        assertEquals("1", task.get("divisionId").getAsString());

        // The inspector finds it among his unfinished tasks.
        MainActivity inspector = home("13800000004");
        tap(inspector, R.id.ll_task);
        TaskActivity tasks = follow(TaskActivity.class);
        waitShows(tasks, "2024年度消防安全检查");
    }

    @Test
    public void formAsksInOrderAndKeepsDatesInOrder() {
        MainActivity main = home(ADMIN);
        tap(main, R.id.ll_task_add);
        AddTaskActivity add = follow(AddTaskActivity.class);
        tap(add, R.id.tv_user);
        // Choosing the inspector before a batch is refused.
        assertEquals("请先选择任务批次", message());
        tap(add, R.id.btn_next);
        // Submitting an empty form asks for the batch first.
        assertEquals("请选择任务批次", message());
        pickBatchAndUser(add, "李巡查");
        // Choosing the batch again drops the inspector, who may not belong to it.
        tap(add, R.id.tv_group);
        // The same batch is picked a second time. The next submit shows that the inspector chosen
        // earlier has been dropped.
        Intent groupIntent = nextStarted();
        TaskGroupListActivity groups = launch(groupIntent);
        tapRow(groups, "2024年度消防安全检查");
        shadowOf(add).receiveResult(groupIntent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        tap(add, R.id.btn_next);
        assertEquals("请选择执行人员", message());
        pickBatchAndUser(add, "李巡查");
        tap(add, R.id.btn_next);
        assertEquals("请选择任务开始时间", message());
        tap(add, R.id.tv_start);
        // Yesterday is refused.
        pickDate(LocalDate.now().minusDays(1));
        assertEquals("只能选择今天以后的时间", message());
        // The end is set to day +5 first, so that a start of day +6 breaks the order.
        tap(add, R.id.tv_end);
        pickDate(LocalDate.now().plusDays(5));
        tap(add, R.id.tv_start);
        pickDate(LocalDate.now().plusDays(6));
        assertEquals("开始时间不能大于结束时间", message());
        // Both refused starts left the start empty, so the form asks for it again.
        tap(add, R.id.btn_next);
        assertEquals("请选择任务开始时间", message());
        // The tasks collection still counts 2, so none of the refused submits stored a task.
        assertEquals(2, server.store().all("tasks").size());
    }
}
