package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        assertTrue(shows(row(units, R.id.rv, rowShowing(units, "西溪街道")), "2"));
        tapRowShowing(units, "西溪街道");
        CheckMenListActivity area = follow(CheckMenListActivity.class);
        waitFor(() -> rowShowing(area, "陈网格-网格员") >= 0 && rowShowing(area, "刘店长-安全员") >= 0);
        assertEquals(2, rows(area, R.id.rv));

        tap(units, R.id.lay_company_pep);
        waitFor(() -> rowShowing(units, "杭州示例科技有限公司") >= 0);
        tapRowShowing(units, "杭州示例科技有限公司");
        CheckMenListActivity staff = follow(CheckMenListActivity.class);
        waitFor(() -> rowShowing(staff, "张企业-企业负责人") >= 0);
        assertEquals(1, rows(staff, R.id.rv));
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
