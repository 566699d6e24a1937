/*
 * Exercises the hidden-danger screens from the inspector's home and checks the server's store
 * after each save. The main test reports a danger for the first company. It then finds the danger
 * on the unrectified tab, opens its interflow and review screens and passes the review. Finally it
 * sees the danger move to the reviewed tab with its review record. A second test walks the report
 * form's checks and stops the server to see a save fail. The last finds the seeded danger h1 still
 * unrectified after review and gives it a new deadline.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.hide.CompanyListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerPlantNoteActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerReviewActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.gardalor.wisdommanage.ui.hide.HideReviewNoteActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Hidden dangers: report one for a company, then follow it through the list to its review. */
public class HideDangerJobTest extends DangerTestCase {

    @Test
    public void reportADangerAndReviewIt() {
        MainActivity main = home(INSPECTOR);
        CompanyListActivity companies = tile(main, R.id.ll_hideDanger_report, CompanyListActivity.class);
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        row(companies.findViewById(R.id.rv), 0);
        HideDangerSubmitActivity report = follow(HideDangerSubmitActivity.class);
        assertTrue(shows(report, "杭州示例科技有限公司"));
        ViewGroup plants = report.findViewById(R.id.fl_plant);
        // The plant list fills in after loading; three entries are awaited, and tapping the second
        // sets the department asserted below as rd2.
        waitFor(() -> plants.getChildCount() == 3);
        tap(plants.getChildAt(1));
        tap(report, R.id.tv_end);
        pickDate(1);
        type(report, R.id.et_content, "配电房门口堆放纸箱");
        photo(report, (GridView) report.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(report, R.id.btn_next);
        waitFor(report::isFinishing);
        // hide is the stored object itself; the status asserts after the review read it again
        // without refetching, so the server must update this same object.
        JsonObject hide = last("hides");
        assertEquals("c1", s(hide, "unitId"));
        assertEquals("1", s(hide, "unitType"));
        assertEquals("rd2", s(hide, "recDepartment"));
        assertEquals("配电房门口堆放纸箱", s(hide, "content"));
        // The report also writes a record that points back to the danger by its id.
        assertEquals(s(hide, "id"), s(last("hideRecords"), "hideId"));

        // The danger list (unrectified tab) shows it; its detail leads to the review.
        HideDangerListActivity list = tile(main, R.id.ll_hideDanger, HideDangerListActivity.class);
        waitFor(() -> shows(list, "配电房门口堆放纸箱"));
        row(list.findViewById(R.id.rv), 0);
        HideDangerSubmitActivity detail = follow(HideDangerSubmitActivity.class);
        waitFor(() -> shows(detail, "配电房门口堆放纸箱"));
        assertTrue(shows(detail, "应急管理局"));
        tap(detail, R.id.ll_interflow);
        HideDangerPlantNoteActivity plant = follow(HideDangerPlantNoteActivity.class);
        waitFor(() -> shows(plant, "应急管理局"));

        tap(detail, R.id.ll_review);
        HideDangerReviewActivity review = follow(HideDangerReviewActivity.class);
        // The review is saved with lay_normal chosen; the checks after saving expect both status
        // fields to be 2.
        tap(review, R.id.lay_normal);
        type(review, R.id.et_content, "纸箱已清理");
        photo(review, (GridView) review.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) review.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(review, R.id.btn_next);
        waitFor(review::isFinishing);
        assertEquals(2, hide.get("rectifyStatus").getAsInt());
        assertEquals(2, hide.get("reviewStatus").getAsInt());

        // Back on the list the unrectified tab reloads without it (a reply that, were the reviewed
        // tab tapped first, could come after that tab's own); the reviewed tab lists it, and its
        // review records show the review.
        resume(list);
        waitFor(() -> !shows(list, "配电房门口堆放纸箱"));
        tap(list, R.id.lay_checked);
        waitFor(() -> shows(list, "配电房门口堆放纸箱"));
        row(list.findViewById(R.id.rv), 0);
        HideDangerSubmitActivity reviewed = follow(HideDangerSubmitActivity.class);
        waitFor(() -> shows(reviewed, "配电房门口堆放纸箱"));
        tap(reviewed, R.id.ll_reviewList);
        HideReviewNoteActivity notes = follow(HideReviewNoteActivity.class);
        waitFor(() -> shows(notes, "纸箱已清理"));
    }

    @Test
    public void aReportNeedsDeadlineDescriptionAndPhotoAndStaysOpenWhenSavingFails() {
        CompanyListActivity companies = tile(home(INSPECTOR), R.id.ll_hideDanger_report, CompanyListActivity.class);
        row(companies.findViewById(R.id.rv), 0);
        HideDangerSubmitActivity report = follow(HideDangerSubmitActivity.class);
        tap(report, R.id.btn_next);
        assertEquals("请选择整改期限", shown());
        tap(report, R.id.tv_end);
        pickDate(1);
        tap(report, R.id.btn_next);
        assertEquals("请输入隐患描述", shown());
        type(report, R.id.et_content, "灭火器压力不足");
        tap(report, R.id.btn_next);
        assertEquals("请上传隐患照片", shown());
        photo(report, (GridView) report.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        // Counted once the form has passed its checks and before the server stops, so equal counts
        // prove the failed save stored nothing.
        int before = all("hides").size();
        // With the server down, the last tap gets past every check and only the save itself fails.
        stopServer();
        tap(report, R.id.btn_next);
        waitFor(() -> "服务器异常，请稍后重试".equals(shown()));
        // The screen must not finish on a failed save, so what was entered stays on screen.
        assertFalse(report.isFinishing());
        assertEquals(before, all("hides").size());
    }

    @Test
    public void aDangerFoundUnrectifiedStaysOpenWithANewDeadline() {
        HideDangerListActivity list = tile(home(INSPECTOR), R.id.ll_hideDanger, HideDangerListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitFor(() -> shows(list, "3楼消防通道堆放杂物"));
        // The first row's check button opens the review directly, without going through the detail
        // screen.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_check));
        HideDangerReviewActivity review = follow(HideDangerReviewActivity.class);
        JsonObject h1 = server.store().get("hides", "h1");
        // The review starts from the danger's current deadline in the seeded record h1.
        assertEquals(s(h1, "rectifyDeadline"), text(review, R.id.tv_end));
        tap(review, R.id.btn_next);
        assertEquals("请输入情况描述", shown());
        type(review, R.id.et_content, "杂物未清理");
        tap(review, R.id.btn_next);
        assertEquals("请上传现场照片", shown());
        photo(review, (GridView) review.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) review.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        // No deadline message appeared above because this screen starts with a deadline filled in;
        // a new one is picked only now.
        tap(review, R.id.tv_end);
        pickDate(1);
        // Read back from the screen so the comparison with the store does not depend on how
        // pickDate formats a date.
        String deadline = text(review, R.id.tv_end);
        tap(review, R.id.btn_next);
        waitFor(review::isFinishing);
        // rectifyStatus stays at 1 while the stored deadline is replaced by the one just picked.
        assertEquals(1, h1.get("rectifyStatus").getAsInt());
        assertEquals(deadline, s(h1, "rectifyDeadline"));

        // Back on the list it is still unrectified, with the new deadline; none is rectified.
        resume(list);
        waitFor(() -> shows(list, deadline));
        tap(list, R.id.lay_reformed);
        // The rectified tab shows its empty view, since no danger has been rectified.
        waitFor(() -> list.findViewById(R.id.rl_null).isShown());
    }
}
