/*
 * Four independent checks of rules behind the news, notice and schedule screens, each starting
 * from the admin's home screen. The link preview refuses an empty address and then loads the typed
 * one unchanged. A published item is revoked back to the drafts. The notice date pickers refuse
 * past dates and a start after the end. A long press on a schedule starts multi-delete.
 * Server-side effects are asserted through server.store() after each step that calls the server.
 */
package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.news.NewsEditActivity;
import com.gardalor.wisdommanage.ui.news.NewsListActivity;
import com.gardalor.wisdommanage.ui.schedule.ScheduleListActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsEditActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsReceiveListActivity;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.Store;

/** The rules and branches the news, notice and schedule jobs rest on. */
public class NewsRulesTest extends HomeCase {

    @Test
    public void linkedNewsPreviewShowsItsAddress() {
        MainActivity main = home(ADMIN);
        NewsListActivity list = open(main, R.id.ll_news, NewsListActivity.class);
        tap(list, R.id.tv_r);
        NewsEditActivity edit = follow(NewsEditActivity.class);
        tap(edit, R.id.lay_link);
        // With link mode chosen but no address typed, the preview is refused with a message and no
        // page opens.
        tap(edit, R.id.tv_play);
        assertEquals("请输入外链地址", message());
        type(edit, R.id.et_link, "http://127.0.0.1:8089/files/seed/law_l1.png");
        tap(edit, R.id.tv_play);
        AboutActivity page = follow(AboutActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // The preview loads exactly the typed address.
        assertEquals("http://127.0.0.1:8089/files/seed/law_l1.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void revokedNewsGoesBackToTheDrafts() {
        MainActivity main = home(ADMIN);
        NewsListActivity list = open(main, R.id.ll_news, NewsListActivity.class);
        // The drafts tab loads first; a tab tapped before its reply would be overwritten by it.
        waitFor(() -> shows(list, "高层建筑消防安全指南（草稿）"));
        tap(list, R.id.lay_yi);
        waitFor(() -> rowShowing(list, "关于开展夏季消防安全检查的通知") >= 0);
        // The row index is looked up again at the moment of tapping, because the list may have
        // changed since the wait. On the published tab, tv_del is the revoke button.
        tap(row(list, R.id.rv, rowShowing(list, "关于开展夏季消防安全检查的通知")).findViewById(R.id.tv_del));
        confirm();
        waitFor(() -> "撤回成功".equals(message()));
        // Revoking sets l5's reportStatus back to "0", while a published item carries "1".
        assertEquals("0", Store.s(server.store().get("laws", "l5"), "reportStatus"));
        // The row leaves the published tab once the list reloads after the revoke.
        waitFor(() -> rowShowing(list, "关于开展夏季消防安全检查的通知") < 0);
    }

    @Test
    public void noticeDatesStartFromToday() {
        MainActivity main = home(ADMIN);
        TaskNewsReceiveListActivity notices = open(main, R.id.ll_task_news, TaskNewsReceiveListActivity.class);
        tap(notices, R.id.tv_r);
        TaskNewsEditActivity edit = follow(TaskNewsEditActivity.class);
        tap(edit, R.id.tv_start);
        // Yesterday is refused, and the start field stays empty instead of keeping the rejected
        // date.
        pickDate(LocalDate.now().minusDays(1).toString());
        assertEquals("只能选择今天以后的时间", message());
        assertEquals("", text(edit, R.id.tv_start));
        tap(edit, R.id.tv_end);
        pickDate(LocalDate.now().plusDays(3).toString());
        // The end is set first, three days ahead, so a start five days ahead lies after it and is
        // refused.
        tap(edit, R.id.tv_start);
        pickDate(LocalDate.now().plusDays(5).toString());
        assertEquals("开始时间不能大于结束时间", message());
        assertEquals("", text(edit, R.id.tv_start));
    }

    @Test
    public void longPressDeletesSchedules() {
        MainActivity main = home(ADMIN);
        ScheduleListActivity list = open(main, R.id.ll_schedule, ScheduleListActivity.class);
        waitFor(() -> rows(list, R.id.rv) == 2);
        View first = row(list, R.id.rv, 0);
        // A long press starts delete mode with that row already ticked, so the button counts one.
        first.performLongClick();
        idle();
        assertEquals("确认删除1个", text(list, R.id.btn_next));
        tap(list, R.id.btn_next);
        waitFor(() -> rows(list, R.id.rv) == 1);
        // Of the two schedules, one remains on the server, and the title button returns to its add
        // label once the delete is done.
        assertEquals(1, server.store().all("schedules").size());
        assertEquals("添加", text(list, R.id.tv_r));
    }
}
