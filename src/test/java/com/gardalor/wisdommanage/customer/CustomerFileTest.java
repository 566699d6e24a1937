/*
 * Opens a customer's file and a company's file from the contacts tab as an inspector. It checks
 * the shown fields, the dial and navigation intents, and the screens the more-functions menu leads
 * to. The menu is an activity whose result the test hands back to the detail screen, which then
 * starts the chosen screen with the file's id. nextStarted reads each started intent without
 * running its activity.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.CompanyCardActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.customer.QrCodeListActivity;
import com.gardalor.wisdommanage.ui.hide.HideDangerListActivity;
import com.gardalor.wisdommanage.ui.home.CompanyPageFragment;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;

import org.junit.Test;

/** Job: open a customer's or a company's file and act on it. */
public class CustomerFileTest extends CustomerCase {

    @Test
    public void customerFileShowsInfoCallsNavigatesAndOpensMoreFunctions() {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        View customers = fragment(main, CustomerPageFragment.class).getView();
        tapText(customers, "赵秀英");
        CustomDetailActivity detail = open(CustomDetailActivity.class);
        // The file loads asynchronously, so the name shows only after the wait. The address shows
        // as the area path and the street joined by slashes.
        waitFor(() -> shows(detail, "赵秀英"));
        assertTrue(shows(detail, "西湖区/北山街道/葛岭社区/北山路5弄2号"));
        assertTrue(shows(detail, "独居老人"));
        assertTrue(shows(detail, "设备序号："));

        tap(detail, R.id.iv_call);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL opens the dialer with the number in a tel: uri rather than placing the call.
        assertEquals("tel:13700000003", call.getDataString());
        tap(detail, R.id.tv_go);
        // The navigation intent's data carries the customer's seeded coordinates as dlat and dlon.
        assertTrue(nextStarted().getDataString().contains("dlat=30.2615&dlon=120.1425"));

        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        // A customer's menu offers no video-monitoring entry. CustomerRulesTest shows the entry
        // for a company user's own company.
        assertFalse(shows(menu, "视频监控"));
        tapText(menu, "安全码");
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        Intent codes = nextStarted();
        assertEquals(QrCodeListActivity.class.getName(), codes.getComponent().getClassName());
        // The codes screen receives the customer's id c3 as "id".
        assertEquals("c3", codes.getStringExtra("id"));
    }

    @Test
    public void companyFileShowsInfoAndOpensItsCertificates() {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        tapText(fragment(main, CompanyPageFragment.class).getView(), "杭州示例科技有限公司");
        CompanyDetailActivity detail = open(CompanyDetailActivity.class);
        waitFor(() -> shows(detail, "杭州示例科技有限公司"));
        assertTrue(shows(detail, "张三"));
        assertTrue(shows(detail, "李安全-13900000001"));
        assertTrue(shows(detail, "办公场所"));
        // the pies count the company's hidden dangers, checks and devices
        waitFor(() -> shows(detail, "待整改：1"));
        waitFor(() -> shows(detail, "异常未处理：2"));
        waitFor(() -> shows(detail, "正常：2"));
        tap(detail, R.id.tv_waite_pie);
        Intent dangers = nextStarted();
        assertEquals(HideDangerListActivity.class.getName(), dangers.getComponent().getClassName());
        // The pending pie opens the hidden-danger list with the company's id in "unitId", not in
        // "id".
        assertEquals("c1", dangers.getStringExtra("unitId"));
        tap(detail, R.id.iv_call);
        assertEquals("tel:13800000002", nextStarted().getDataString());

        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        tapText(menu, "单位证件");
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        Intent cards = nextStarted();
        assertEquals(CompanyCardActivity.class.getName(), cards.getComponent().getClassName());
        // The certificates screen receives the company's id as "id", like the other menu entries.
        assertEquals("c1", cards.getStringExtra("id"));
    }
}
