package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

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
        waitFor(() -> plants.getChildCount() == 3);
        tap(plants.getChildAt(1));
        tap(report, R.id.tv_end);
        pickDate(1);
        type(report, R.id.et_content, "配电房门口堆放纸箱");
        photo(report, (GridView) report.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) report.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(report, R.id.btn_next);
        waitFor(report::isFinishing);
        JsonObject hide = last("hides");
        assertEquals("c1", s(hide, "unitId"));
        assertEquals("1", s(hide, "unitType"));
        assertEquals("rd2", s(hide, "recDepartment"));
        assertEquals("配电房门口堆放纸箱", s(hide, "content"));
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
        tap(review, R.id.lay_normal);
        type(review, R.id.et_content, "纸箱已清理");
        photo(review, (GridView) review.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) review.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(review, R.id.btn_next);
        waitFor(review::isFinishing);
        assertEquals(2, hide.get("rectifyStatus").getAsInt());
        assertEquals(2, hide.get("reviewStatus").getAsInt());

        // The reviewed tab lists it, and its review records show the review.
        resume(list);
        tap(list, R.id.lay_checked);
        waitFor(() -> shows(list, "配电房门口堆放纸箱"));
        row(list.findViewById(R.id.rv), 0);
        HideDangerSubmitActivity reviewed = follow(HideDangerSubmitActivity.class);
        waitFor(() -> shows(reviewed, "配电房门口堆放纸箱"));
        tap(reviewed, R.id.ll_reviewList);
        HideReviewNoteActivity notes = follow(HideReviewNoteActivity.class);
        waitFor(() -> shows(notes, "纸箱已清理"));
    }
}
