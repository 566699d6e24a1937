/*
 * Follows a news item as the admin, from a blank form to reader statistics. The form is first
 * saved empty to trigger the type check, then filled in. Its rich content is written on a separate
 * screen and handed back with returnResult. One inspector and one company are chosen as readers on
 * the people picker. Sending opens the item's page, whose id extra keys the stored laws row
 * checked below. A read is then added straight into the store, and the published tab, the reader
 * list and the company's staff list must each reflect it.
 */
package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.news.NewsEditActivity;
import com.gardalor.wisdommanage.ui.news.NewsListActivity;
import com.gardalor.wisdommanage.ui.news.NewsPeopleListActivity;
import com.gardalor.wisdommanage.ui.news.NewsPeopleSelectActivity;
import com.gardalor.wisdommanage.ui.news.NewsRichEditActivity;
import com.gardalor.wisdommanage.ui.news.UnitMenListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: publish a news item to chosen units and people, then see who read it. */
public class NewsTest extends HomeCase {

    @Test
    public void publishNewsToChosenReadersAndSeeWhoReadIt() {
        MainActivity main = home(ADMIN);
        NewsListActivity list = open(main, R.id.ll_news, NewsListActivity.class);
        // The draft row must appear before anything else on this list is tapped.
        waitFor(() -> shows(list, "高层建筑消防安全指南（草稿）"));
        tap(list, R.id.tv_r);
        NewsEditActivity edit = follow(NewsEditActivity.class);

        tap(edit, R.id.tv_save);
        assertEquals("请选择咨询类型", message());
        choose(edit.findViewById(R.id.ns_type), 5); // 文件通知
        type(edit, R.id.et_name, "关于冬季用电安全的通知");
        type(edit, R.id.et_short, "7");
        type(edit, R.id.et_detail, "冬季用电注意事项");
        tap(edit, R.id.lay_autonomy);
        tap(edit, R.id.ll_edit_content);
        NewsRichEditActivity rich = follow(NewsRichEditActivity.class);
        type(rich, R.id.et_content, "<p>不要私拉电线</p>");
        tap(rich, R.id.tv_r);
        // The rich editor's text reaches the form only through this handed-back result.
        returnResult(edit, rich);

        tap(edit, R.id.lay_send_appoint);
        tap(edit, R.id.ll_appoint);
        NewsPeopleSelectActivity people = follow(NewsPeopleSelectActivity.class);
        waitFor(() -> shows(people, "李巡查"));
        tapRowShowing(people, "李巡查");
        tap(people, R.id.lay_unit);
        waitFor(() -> shows(people, "杭州示例科技有限公司"));
        tapRowShowing(people, "杭州示例科技有限公司");
        // The picker counts choices per kind across both of its tabs: one company and one
        // inspector.
        assertTrue(shows(people, "查看已选：1企业，1网格员"));
        tap(people, R.id.tv_r);
        returnResult(edit, people);
        assertEquals("已选：1企业，1网格员", text(edit, R.id.tv_appoint));

        tap(edit, R.id.tv_send);
        confirm();
        // Sending starts the page screen directly; its type extra is 3, and its id extra names the
        // saved item.
        Intent shown = nextStarted();
        assertEquals(AboutActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(3, shown.getIntExtra("type", 0));
        JsonObject saved = server.store().get("laws", shown.getStringExtra("id"));
        // reportStatus "1" marks the item published. statuteType "5" matches index 5 picked in the
        // type spinner, and userId and unitId hold the two chosen readers.
        assertEquals("1", Store.s(saved, "reportStatus"));
        assertEquals("5", Store.s(saved, "statuteType"));
        assertEquals("<p>不要私拉电线</p>", Store.s(saved, "content"));
        assertEquals("u2", Store.s(saved, "userId"));
        assertEquals("c1", Store.s(saved, "unitId"));

        // The inspector reads it; the publisher sees that on the published tab.
        server.store().add("reads", json("{regId:'" + Store.s(saved, "id") + "',userId:'u2'}"));
        tap(list, R.id.lay_yi);
        waitFor(() -> shows(list, "关于冬季用电安全的通知"));
        // Two readers were chosen and one read was added, so the row shows 1/2.
        assertTrue(shows(row(list, R.id.rv, 0), "已读：1/2"));
        tap(row(list, R.id.rv, 0).findViewById(R.id.tv_man));
        NewsPeopleListActivity readers = follow(NewsPeopleListActivity.class);
        waitFor(() -> shows(readers, "李巡查-网格员") && shows(readers, "已读"));
        tap(readers, R.id.lay_unit);
        // The company side has no read yet, so it shows 0/1 while the inspector row shows read.
        waitFor(() -> shows(readers, "杭州示例科技有限公司") && shows(readers, "已读：0/1"));
        tapRowShowing(readers, "杭州示例科技有限公司");
        UnitMenListActivity staff = follow(UnitMenListActivity.class);
        // Opening the company lists its staff, still unread.
        waitFor(() -> shows(staff, "张企业") && shows(staff, "未读"));
    }
}
