/*
 * Drives the contacts tab, the home page's chart slices and the alarm tab's customer search, each
 * test starting from MainActivity logged in as a seeded user and checking what the list screens
 * show against the stub server's seed data. The CustomerCase helpers do the work: tap and tapText
 * act on shown views, waitFor polls until asynchronous loads land, and open or nextStarted pick up
 * the activity the app launched. Each journey ends by checking that a tapped row starts the right
 * detail screen with the seeded id in its "id" extra.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.alarm.AlarmCustomerFragment;
import com.gardalor.wisdommanage.ui.alarm.DealAlarmActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyChartListActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.home.CompanyPageFragment;
import com.gardalor.wisdommanage.ui.home.CrmTypeChartActivity;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;

import org.junit.Test;

/** Job: browse and search companies and customers on the contacts tab, with their filters. */
public class BrowseCustomersTest extends CustomerCase {

    @Test
    public void contactsTabSearchesAndFiltersCompaniesAndCustomers() {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        // ll_02 switches MainActivity to the contacts tab. The fragment is then found by class,
        // including in child fragment managers, so it must already be attached when the lookup
        // runs.
        View companies = fragment(main, CompanyPageFragment.class).getView();
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        // The total counter reads 3 before any filter. The filter steps below are checked by how
        // it changes: 3 to 1 after the area pick, and back to 3 when the panel folds.
        assertEquals("3", ((TextView) companies.findViewById(R.id.tv_total)).getText().toString());

        // search by name
        search(companies.findViewById(R.id.et_search), "西溪");
        // The search runs on the keyboard's search action, not on typing. The empty search that
        // follows restores the full list before the filters are tried.
        waitFor(() -> shows(companies, "西溪小厨餐饮店") && !shows(companies, "杭州示例科技有限公司"));
        search(companies.findViewById(R.id.et_search), "");

        // the filters: area from the popup tree, then unit type, then a building picked on its list
        tap(companies.findViewById(R.id.ll_other));
        // ll_other opens the filter panel, and the area field inside it is tapped next.
        tap(companies.findViewById(R.id.tv_area));
        View areas = popup();
        tapText(areas, "北山街道");
        // Picking the street narrows the list to a single company and writes the street's name
        // into the area field.
        waitFor(() -> "1".equals(((TextView) companies.findViewById(R.id.tv_total)).getText().toString()));
        assertEquals("北山街道", ((TextView) companies.findViewById(R.id.tv_area)).getText().toString());

        tap(companies.findViewById(R.id.tv_unit_type));
        View types = popup();
        tapText(types, "居住场所");
        // The unit-type popup applies only after its confirm button. The field's text is then the
        // comma-joined list the popup produced, so the assertion expects the whole string.
        tap(types.findViewById(R.id.dialog_yes));
        assertEquals("居住场所,出租房,独居住户", ((TextView) companies.findViewById(R.id.tv_unit_type)).getText().toString());
        // Either the empty-state text or the first company's absence is accepted, since the
        // combined area and type filters may leave no rows at all.
        waitFor(() -> shows(companies, "暂无") || !shows(companies, "杭州示例科技有限公司"));

        // folding the filters away clears them all
        tap(companies.findViewById(R.id.ll_other));
        // Folding the panel resets every filter, which shows as the total returning to 3.
        waitFor(() -> "3".equals(((TextView) companies.findViewById(R.id.tv_total)).getText().toString()));

        tap(companies.findViewById(R.id.ll_other));
        tap(companies.findViewById(R.id.tv_building));
        // The building list is its own activity and returns the picked row as its result. The test
        // hands that result to MainActivity through receiveResult, which is what makes the company
        // list refilter.
        BuildingListActivity buildings = open(BuildingListActivity.class);
        tapText(buildings, "文二商业楼");
        Intent picked = result(buildings);
        shadowOf(main).receiveResult(new Intent(main, BuildingListActivity.class), Activity.RESULT_OK, picked);
        waitFor(() -> shows(companies, "西溪小厨餐饮店") && !shows(companies, "杭州示例科技有限公司"));

        // a row opens the company's file
        tapText(companies, "西溪小厨餐饮店");
        Intent detail = nextStarted();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // c2 is the seeded id of the company left after the building filter, passed as the "id"
        // extra.
        assertEquals("c2", detail.getStringExtra("id"));

        // the customers page: search, and a row opens the customer's file
        View customers = fragment(main, CustomerPageFragment.class).getView();
        // The customers page is another fragment of the same activity, so no further tab switch
        // comes before its lookup.
        waitFor(() -> shows(customers, "赵秀英"));
        search(customers.findViewById(R.id.et_search), "孙");
        waitFor(() -> shows(customers, "孙建国") && !shows(customers, "赵秀英"));
        tapText(customers, "孙建国");
        detail = nextStarted();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c4", detail.getStringExtra("id"));
    }

    @Test
    public void homeChartSlicesListTheirCustomersAndCompanies() {
        MainActivity main = openMain(ADMIN);
        View home = fragment(main, HomeFragment.class).getView();
        // tv_open is tapped and the looper drained before the slice labels are used.
        tap(home.findViewById(R.id.tv_open));
        idle();

        // a service-type slice: the customers of that type, with the type preselected
        tap(home.findViewById(R.id.tv_typeOne));
        CrmTypeChartActivity byType = open(CrmTypeChartActivity.class);
        waitFor(() -> shows(byType, "赵秀英"));
        // A service-type slice lists only customers of that type, so the other seeded customer
        // must be absent.
        assertFalse(shows(byType, "孙建国"));
        tapText(byType, "赵秀英");
        Intent detail = nextStarted();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c3", detail.getStringExtra("id"));

        // a danger-level slice: companies of that level, then the customers' tab
        tap(home.findViewById(R.id.tv_levelOne));
        CompanyChartListActivity byLevel = open(CompanyChartListActivity.class);
        waitFor(() -> shows(byLevel, "西溪小厨餐饮店"));
        assertFalse(shows(byLevel, "杭州示例科技有限公司"));
        tap(byLevel, R.id.lay_customer);
        // On the customers tab of this level, the empty view rl_null shows. The test switches back
        // to the companies tab before tapping the company row.
        waitFor(() -> byLevel.findViewById(R.id.rl_null).isShown());
        tap(byLevel, R.id.lay_company);
        tapText(byLevel, "西溪小厨餐饮店");
        detail = nextStarted();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c2", detail.getStringExtra("id"));
    }

    @Test
    public void searchFromTheAlarmTabOpensTheCustomer() {
        MainActivity main = openMain(INSPECTOR);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_alarmManage));
        DealAlarmActivity alarms = open(DealAlarmActivity.class);
        tap(fragment(alarms, AlarmCustomerFragment.class).getView().findViewById(R.id.tv_search));
        SearchCustomerActivity search = open(SearchCustomerActivity.class);
        // The search screen lists customers before any query is typed.
        waitFor(() -> shows(search, "孙建国"));
        type(search, R.id.et_search, "赵");
        waitFor(() -> shows(search, "赵秀英") && !shows(search, "孙建国"));
        // The remaining row also shows the customer's status text.
        assertTrue(shows(search, "正常"));
        tapText(search, "赵秀英");
        Intent detail = nextStarted();
        assertEquals(CustomDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c3", detail.getStringExtra("id"));
    }
}
