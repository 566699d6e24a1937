/*
 * Checks the people lookup for two roles. An inspector gets the inspector title and a list of
 * areas with counts. An area lists only its inspectors, and the company tab lists the companies of
 * the user's area. A company whose only staff member is disabled shows the empty view. A company
 * user instead goes straight to its site staff list, under different titles.
 */
package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.users.CheckMenListActivity;
import com.gardalor.wisdommanage.ui.users.UsersUnitListActivity;

import org.junit.Test;

/** Job: look up the inspectors of an area or a company's staff. */
public class PeopleTest extends HomeCase {

    @Test
    public void inspectorLooksUpPeopleByAreaAndCompany() {
        MainActivity main = home("13800000004"); // a grid inspector without site/group modules
        assertEquals("巡检人员", text(main, R.id.tv_check_men));
        UsersUnitListActivity units = open(main, R.id.ll_check_men, UsersUnitListActivity.class);
        waitFor(() -> rowShowing(units, "西溪街道") >= 0 && rowShowing(units, "古荡社区") >= 0);
        // The area row shows a count of 1, matching the single inspector listed below.
        assertTrue(shows(row(units, R.id.rv, rowShowing(units, "西溪街道")), "1"));
        tapRowShowing(units, "西溪街道");
        CheckMenListActivity area = follow(CheckMenListActivity.class);
        waitFor(() -> rowShowing(area, "陈网格-网格员") >= 0);
        // Exactly one row is listed, so company staff of the same area are not counted as
        // inspectors.
        assertEquals(1, rows(area, R.id.rv)); // not the company's 刘店长

        // the companies of the user's area; the only staff of this one is disabled
        tap(units, R.id.lay_company_pep);
        waitFor(() -> rowShowing(units, "西溪小厨餐饮店") >= 0);
        assertEquals(1, rows(units, R.id.rv));
        tapRowShowing(units, "西溪小厨餐饮店");
        CheckMenListActivity staff = follow(CheckMenListActivity.class);
        // The empty view shows and the list keeps zero rows, since the disabled staff member is
        // not listed.
        waitFor(() -> staff.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(staff, R.id.rv));
    }

    @Test
    public void companyUserSeesItsSiteStaff() {
        MainActivity main = home(COMPANY);
        assertEquals("站点人员", text(main, R.id.tv_check_men));
        CheckMenListActivity staff = open(main, R.id.ll_check_men, CheckMenListActivity.class);
        assertEquals("站点人员列表", text(staff, R.id.tv_title));
        waitFor(() -> rowShowing(staff, "张企业-企业负责人") >= 0);
    }
}
