/*
 * Drives the export form as an administrator: it picks a company and an inspector in their own
 * picker screens, hands each picker's result back with returnResult, chooses a status, and checks
 * the e-mail validation messages in order. Then it reads the record the stub server stored for the
 * request and checks that each field matches what the form showed or was given.
 */
package com.gardalor.wisdommanage.stats;

import static org.junit.Assert.assertEquals;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.ui.home.ExportActivity;
import com.gardalor.wisdommanage.ui.users.CheckMenListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: export a company's inspection records by one inspector to an e-mail address. */
public class ExportTest extends HomeCase {

    @Test
    public void exportRequestReachesTheServerForTheAddress() {
        MainActivity main = home(ADMIN);
        ExportActivity export = open(main, R.id.ll_export, ExportActivity.class);
        assertEquals("西湖区", text(export, R.id.tv_area));

        tap(export, R.id.tv_crm);
        CompanyListActivity companies = follow(CompanyListActivity.class);
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        tapRowShowing(companies, "杭州示例科技有限公司");
        // The picker's result reaches the form only through this call, so the tv_crm check below
        // depends on it.
        returnResult(export, companies);
        assertEquals("杭州示例科技有限公司", text(export, R.id.tv_crm));

        tap(export, R.id.tv_user);
        CheckMenListActivity men = follow(CheckMenListActivity.class);
        waitFor(() -> shows(men, "李巡查"));
        tapRowShowing(men, "李巡查");
        returnResult(export, men);
        assertEquals("李巡查-网格员", text(export, R.id.tv_user));
        choose(export.findViewById(R.id.ns_checked), 2); // 异常

        type(export, R.id.et_email, "");
        tap(export, R.id.btn_next);
        // An empty address and a malformed one are expected to be refused with two different
        // messages before a valid one is sent.
        assertEquals("请填写接收表格的邮箱", message());
        type(export, R.id.et_email, "wang@example");
        tap(export, R.id.btn_next);
        assertEquals("请填写正确的邮箱地址", message());
        type(export, R.id.et_email, "wang@example.com");
        tap(export, R.id.btn_next);
        waitFor(() -> "导出请求已提交，结果将发送至 wang@example.com".equals(message()));

        JsonObject sent = server.store().all("exports").get(0);
        assertEquals("wang@example.com", Store.s(sent, "email"));
        assertEquals("c1", Store.s(sent, "customerId"));
        assertEquals("u2", Store.s(sent, "userId"));
        // The status sent is "2", the position picked in the ns_checked spinner above.
        assertEquals("2", Store.s(sent, "status"));
        assertEquals(text(export, R.id.tv_start), Store.s(sent, "filterTimeStart"));
    }
}
