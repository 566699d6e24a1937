package com.gardalor.wisdommanage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleListActivity;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;

import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Binding and keeping a goods item / inspection point. */
public class GoodsTest extends ScanTestCase {

    /** The job: an unbound goods code is scanned and bound with every field the form asks. */
    @Test
    public void bindsANewGoodsItem() {
        SaoYiSaoActivity scan = openScan(home(INSPECTOR));
        scan(scan, "https://qrcode.example/g/1/G0100");
        BindGoodsActivity bind = follow(BindGoodsActivity.class);
        waitFor(() -> shows(bind, "绑定物品"));

        tap(bind, R.id.tv_type);
        pickGoodsType("消防器材", "灭火器");
        assertEquals("消防器材/灭火器", text(bind, R.id.tv_type));
        type(bind, R.id.et_name, "2楼灭火器");
        pickDate(bind, R.id.tv_start, 2024, 3, 5);
        pickDate(bind, R.id.tv_end, 2029, 3, 5);
        type(bind, R.id.et_location, "消防通道旁");

        tap(bind, R.id.tv_company);
        CompanyListActivity companies = follow(CompanyListActivity.class);
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        tapText(companies, "杭州示例科技有限公司");
        answer(bind, companies);
        waitFor(() -> shows(bind, "保俶大厦"));
        assertEquals("保俶路100号", text(bind, R.id.et_addrDetail));
        pickFromSpinner(bind.findViewById(R.id.ns_floor), 2);

        tap(bind, R.id.tv_checkRule);
        CheckRuleListActivity rules = follow(CheckRuleListActivity.class);
        assertEquals("gt11", rules.getIntent().getStringExtra("classId"));
        waitFor(() -> shows(rules, "灭火器检查规范"));
        tapText(rules, "灭火器检查规范");
        answer(bind, rules);
        tapText(bind, "二级");
        takePhoto(bind);
        takePhoto(bind);

        tap(bind, R.id.tv_bind);
        waitFor(bind::isFinishing);
        assertTrue(toastText().contains("操作成功"));
        JsonObject g = server.store().find("goods", "serialNo", "G0100");
        assertEquals("2楼灭火器", Store.s(g, "name"));
        assertEquals("gt11", Store.s(g, "classId"));
        assertEquals("2024-03-05", Store.s(g, "produceDate"));
        assertEquals("2029-03-05", Store.s(g, "expireDate"));
        assertEquals("c1", Store.s(g, "crmId"));
        assertEquals("b1", Store.s(g, "buildId"));
        assertEquals("2", Store.s(g, "floor"));
        assertEquals("r1", Store.s(g, "ruleId"));
        assertEquals("2", Store.s(g, "dangerLevel"));
        assertEquals("111", Store.s(g, "divisionId"));
        assertEquals(2, Store.s(g, "imagePath").split(",").length);
    }
}
