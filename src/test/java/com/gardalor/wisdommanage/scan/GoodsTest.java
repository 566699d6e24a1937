/*
 * Exercises the goods screen and the pickers it opens, mostly by scanning a goods code through
 * scanGoods as a given user. BindGoodsActivity acts as bind form, detail or edit form, depending
 * on the code's state and how it is opened. Each picker it starts is followed and used, and its
 * result is handed back with answer. Assertions check both the screens and the goods, checkRules
 * and buildings records in the server's store. Private helpers expand tree popup rows, toggle type
 * filters, count spinner entries and press the latest confirm dialog.
 */
package com.gardalor.wisdommanage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleListActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleAddActivity;
import com.gardalor.wisdommanage.ui.check.CheckRuleInfoActivity;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.ui.check.GoodsTypeListActivity;
import com.gardalor.wisdommanage.ui.customer.BudingInfoActivity;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.GoodsListActivity;
import com.gardalor.wisdommanage.view.PhotographActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** Binding and keeping a goods item / inspection point. */
public class GoodsTest extends ScanTestCase {

    /** The job: an unbound goods code is scanned and bound with every field the form asks. */
    @Test
    public void bindsANewGoodsItem() {
        // G0100 has no goods yet, so the scan opens the form under the bind title.
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0100", "绑定物品");

        tap(bind, R.id.tv_type);
        // The type is a category plus a subtype, and the field shows them joined by a slash.
        pickGoodsType("消防器材", "灭火器");
        assertEquals("消防器材/灭火器", text(bind, R.id.tv_type));
        type(bind, R.id.et_name, "2楼灭火器");
        // Dates picked here are stored as yyyy-MM-dd strings, for example 2024-03-05.
        pickDate(bind, R.id.tv_start, 2024, 3, 5);
        pickDate(bind, R.id.tv_end, 2029, 3, 5);
        type(bind, R.id.et_location, "消防通道旁");

        tap(bind, R.id.tv_company);
        CompanyListActivity companies = follow(CompanyListActivity.class);
        waitFor(() -> shows(companies, "杭州示例科技有限公司"));
        tapText(companies, "杭州示例科技有限公司");
        // Choosing the company fills in its building and address on the form.
        answer(bind, companies);
        waitFor(() -> shows(bind, "保俶大厦"));
        assertEquals("保俶路100号", text(bind, R.id.et_addrDetail));
        // Floor index 2 is stored as floor "2".
        pickFromSpinner(bind.findViewById(R.id.ns_floor), 2);

        tap(bind, R.id.tv_checkRule);
        CheckRuleListActivity rules = follow(CheckRuleListActivity.class);
        // The rule list is opened with the chosen subtype's class id gt11, so only that type's
        // rules are offered.
        assertEquals("gt11", rules.getIntent().getStringExtra("classId"));
        waitFor(() -> shows(rules, "灭火器检查规范"));
        tapText(rules, "灭火器检查规范");
        answer(bind, rules);
        // Risk level two is stored as dangerLevel "2".
        tapText(bind, "二级");
        // Two photos is the minimum the form accepts.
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
        // divisionId is set even though no area was picked on this form.
        assertEquals("111", Store.s(g, "divisionId"));
        // imagePath is a comma-separated list with one entry per photo.
        assertEquals(2, Store.s(g, "imagePath").split(",").length);
    }

    /** The camera screen is re-created while the camera app is open: the shot still comes back. */
    @Test
    public void aShotSurvivesTheCameraScreenBeingRecreated() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0100", "绑定物品");
        GridView grid = bind.findViewById(R.id.gridview);
        tap(grid.getAdapter().getView(0, null, grid));
        // The camera screen is built from the started intent so the controller can recreate it
        // mid-capture.
        ActivityController<PhotographActivity> camera = Robolectric.buildActivity(PhotographActivity.class, nextStarted()).setup();
        tap(camera.get(), R.id.btn_take);
        snap(camera.get(), nextStarted());
        camera.recreate();
        // Request code 1 with an empty intent reaches the new instance, and the shot must still
        // arrive in the form's grid.
        shadowOf(camera.get()).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
        // answer hands the camera screen's result back to the bind form.
        answer(bind, camera.get());
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    /** From the company's file: its inspection points, one's detail and rule; an edit is saved and shown. */
    @Test
    public void listedItemIsShownAndEdited() {
        MainActivity main = home(COMPANY);
        tap(main, R.id.ll_myCrm);
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(company, "巡检点位"));
        tapText(company, "巡检点位");
        GoodsListActivity list = follow(GoodsListActivity.class);
        waitFor(() -> shows(list, "3楼手提式灭火器"));
        // tv_total counts the company's goods, two before any filter.
        assertEquals("2", text(list, R.id.tv_total));
        tapText(list, "3楼手提式灭火器");
        BindGoodsActivity detail = follow(BindGoodsActivity.class);
        waitFor(() -> shows(detail, "物品详情"));
        assertTrue(shows(detail, "灭火器检查规范"));
        assertTrue(shows(detail, "保俶大厦3层"));

        tap(detail, R.id.tv_checkRule);
        CheckRuleInfoActivity rule = follow(CheckRuleInfoActivity.class);
        // The rule detail shows the rule's check items once they have loaded.
        waitFor(() -> find(rule.getWindow().getDecorView(), "压力表指针在绿区") != null);
        assertTrue(find(rule.getWindow().getDecorView(), "铅封完好") != null);

        // The edit opens a second BindGoodsActivity, prefilled from g1.
        tap(detail, R.id.tv_modify);
        BindGoodsActivity edit = follow(BindGoodsActivity.class);
        waitFor(() -> "3楼手提式灭火器".equals(text(edit, R.id.et_name)));
        assertTrue(shows(edit, "保俶大厦"));
        type(edit, R.id.et_name, "3楼灭火器(新)");
        type(edit, R.id.et_location, "消防通道");
        takePhoto(edit);
        tap(edit, R.id.tv_bind);
        waitFor(edit::isFinishing);
        // The detail takes the edit's result and shows the new name.
        answer(detail, edit);
        waitFor(() -> "3楼灭火器(新)".equals(text(detail, R.id.et_name)));
        JsonObject g = server.store().get("goods", "g1");
        assertEquals("3楼灭火器(新)", Store.s(g, "name"));
        // Fields left untouched keep their stored values, here the floor and the production date.
        assertEquals("3", Store.s(g, "floor"));
        assertEquals("2023-05-01", Store.s(g, "produceDate"));
        // One new photo beside the stored one gives two image paths.
        assertEquals(2, Store.s(g, "imagePath").split(",").length);
    }

    /** A goods item's code is replaced by a newly scanned one; a code in use is refused. */
    @Test
    public void goodsCodeIsReplaced() {
        MainActivity main = home(INSPECTOR);
        SaoYiSaoActivity scan = openScan(main);
        scan(scan, "https://qrcode.example/g/1/G0002");
        BindGoodsActivity detail = follow(BindGoodsActivity.class);
        waitFor(() -> shows(detail, "物品详情"));

        tap(detail, R.id.tv_change);
        SaoYiSaoActivity rescan = follow(SaoYiSaoActivity.class);
        // This extra tells the scanner it is replacing a code rather than looking one up.
        assertTrue(rescan.getIntent().getBooleanExtra("changeGoodsCode", false));
        scan(rescan, "https://qrcode.example/g/1/G0001");
        // The scanned code goes back to the detail, which asks for confirmation before calling the
        // server.
        answer(detail, rescan);
        confirm();
        // G0001 already belongs to another item, so the change is refused and the detail stays
        // open.
        waitFor(() -> toastText() != null && toastText().contains("新二维码已被使用"));
        assertFalse(detail.isFinishing());

        tap(detail, R.id.tv_change);
        rescan = follow(SaoYiSaoActivity.class);
        scan(rescan, "https://qrcode.example/g/1/G0300");
        answer(detail, rescan);
        confirm();
        waitFor(detail::isFinishing);
        // A free code is written to g2's serialNo, and the detail closes.
        assertEquals("G0300", Store.s(server.store().get("goods", "g2"), "serialNo"));
    }

    /**
     * The goods-type popup's search opens GoodsTypeListActivity; the type picked there is set on
     * the form, and a type that needs no dates hides them and names the item after the type.
     */
    @Test
    public void typeSearchPicksATypeWithoutDates() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0101", "绑定物品");
        tap(bind, R.id.tv_type);
        tapText(popup().getContentView(), "搜索");
        GoodsTypeListActivity types = follow(GoodsTypeListActivity.class);
        // Six types are listed before any search.
        waitFor(() -> "6".equals(text(types, R.id.tv_total)));
        type(types, R.id.et_search, "疏散");
        // Typing narrows the list at once, without a search action.
        assertEquals("1", text(types, R.id.tv_total));
        tapText(types, "疏散指示标志");
        answer(bind, types);

        assertEquals("消防器材/疏散指示标志", text(bind, R.id.tv_type));
        // The name is filled from the type, and the date block ll_info is hidden.
        assertEquals("疏散指示标志", text(bind, R.id.et_name));
        assertFalse(bind.findViewById(R.id.ll_info).isShown());
        // The hidden start field still carries 9999-12-31.
        assertEquals("9999-12-31", text(bind, R.id.tv_start));
        // The type popup closes once a type is set from the search.
        assertFalse(latestPopup().isShowing());

        // The pick is remembered as a history chip.
        tap(bind, R.id.tv_type);
        tapText(popup().getContentView(), "搜索");
        GoodsTypeListActivity again = follow(GoodsTypeListActivity.class);
        // The searched type appears among the history chips on the next search.
        assertTrue(find(again.findViewById(R.id.fl_history), "疏散指示标志") != null);
    }

    /** A new check rule is added from the rule list and can be picked at once. */
    @Test
    public void newCheckRuleIsAddedAndPicked() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0102", "绑定物品");
        tap(bind, R.id.tv_checkRule);
        // The rule list is keyed by goods type, so it will not open before a type is picked.
        assertTrue(toastText().contains("请先选择物品类型"));
        tap(bind, R.id.tv_type);
        pickGoodsType("电气设备", "配电箱");
        tap(bind, R.id.tv_checkRule);
        CheckRuleListActivity rules = follow(CheckRuleListActivity.class);
        // No rule exists yet for this type, so the empty view shows.
        waitFor(() -> rules.findViewById(R.id.rl_null).isShown());

        tap(rules, R.id.tv_r);
        CheckRuleAddActivity add = follow(CheckRuleAddActivity.class);
        tap(add, R.id.tv_r);
        // Saving checks the name first and then requires at least one check item.
        assertTrue(toastText().contains("请输入检查规范名称"));
        type(add, R.id.et_name, "配电箱检查规范");
        tap(add, R.id.tv_r);
        assertTrue(toastText().contains("请输入检查项"));
        tap(add, R.id.tv_addRule);
        // Two item rows are added but only the first is filled; the saved content is just the
        // filled item.
        tap(add, R.id.tv_addRule);

        EditText firstItem = ((ViewGroup) add.findViewById(R.id.ll_list)).getChildAt(0).findViewById(R.id.et_name);
        firstItem.setText("柜门关闭");
        tap(add, R.id.tv_r);
        waitFor(add::isFinishing);
        JsonObject saved = server.store().find("checkRules", "name", "配电箱检查规范");
        // The new rule takes gt21, the class id of the chosen subtype.
        assertEquals("gt21", Store.s(saved, "classId"));
        assertEquals("柜门关闭", Store.s(saved, "content"));

        // Resuming the rule list makes it load again, and the new rule then appears without
        // reopening the list.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(rules);
        waitFor(() -> shows(rules, "配电箱检查规范"));
        tapText(rules, "配电箱检查规范");
        answer(bind, rules);
        assertEquals("配电箱检查规范", text(bind, R.id.tv_checkRule));
    }

    /**
     * The bind form stops at the first missing field; a start date after the end date is
     * refused; a location that names a building or floor sends the user to the buildings; fewer
     * than two photos are refused.
     */
    @Test
    public void bindFormRules() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0103", "绑定物品");
        // Each tap stops at the next missing field, in the order asserted below.
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请选择物品类型"));
        tap(bind, R.id.tv_type);
        pickGoodsType("消防器材", "消防栓");
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请输入物品名称"));
        type(bind, R.id.et_name, "室外消防栓");
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请选择生产日期"));

        // The end is set to 2020 first, so a 2024 start is refused and the start field is cleared.
        pickDate(bind, R.id.tv_end, 2020, 1, 1);
        pickDate(bind, R.id.tv_start, 2024, 1, 1);
        assertTrue(toastText().contains("生产日期不能大于过期日期"));
        assertEquals("", text(bind, R.id.tv_start));
        // A start before the end is accepted.
        pickDate(bind, R.id.tv_start, 2019, 1, 1);
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请输入物品所在位置"));
        type(bind, R.id.et_location, "2号楼东侧");
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请选择所属企业/用户"));

        tap(bind, R.id.tv_company);
        CompanyListActivity companies = follow(CompanyListActivity.class);
        type(companies, R.id.et_search, "西溪");
        ((EditText) companies.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The company search is submitted through the keyboard's search action.
        waitFor(() -> shows(companies, "西溪小厨餐饮店"));
        tapText(companies, "西溪小厨餐饮店");
        answer(bind, companies);
        // The chosen company's building fills in on the form.
        waitFor(() -> shows(bind, "文二商业楼"));
        tap(bind, R.id.tv_bind);
        // The location text names a building, so binding stops at a dialog instead of saving.
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        confirm();
        // The dialog's positive button opens that company's building list with customerId c2
        // rather than binding.
        Intent buildings = nextStarted();
        assertEquals(BuildingListActivity.class.getName(), buildings.getComponent().getClassName());
        assertEquals("c2", buildings.getStringExtra("customerId"));

        // A location that names no building or floor passes this check.
        type(bind, R.id.et_location, "东侧");
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请选择检查规范"));
        tap(bind, R.id.tv_checkRule);
        CheckRuleListActivity rules = follow(CheckRuleListActivity.class);
        waitFor(() -> shows(rules, "消防栓检查规范"));
        tapText(rules, "消防栓检查规范");
        answer(bind, rules);
        tap(bind, R.id.tv_bind);
        assertTrue(toastText().contains("请选择风险等级"));
        tapText(bind, "一级");
        takePhoto(bind);
        tap(bind, R.id.tv_bind);
        // One photo is below the minimum of two, so binding is refused.
        assertTrue(toastText().contains("物品照片至少2张"));
        assertFalse(bind.isFinishing());
        // Despite every refusal above, no goods row exists for G0103.
        assertEquals(null, server.store().find("goods", "serialNo", "G0103"));
    }

    /** Without the edit and scrap modules the detail's buttons refuse. */
    @Test
    public void editAndScrapNeedTheirModules() {
        // This user lacks the edit and scrap modules; the already-bound item G0001 opens on its
        // detail.
        BindGoodsActivity detail = scanGoods("13800000004", "G0001", "物品详情");
        tap(detail, R.id.tv_modify);
        assertTrue(toastText().contains("您没有修改权限"));
        tap(detail, R.id.tv_disabled);
        assertTrue(toastText().contains("您没有报废权限"));
        // Neither button starts another screen.
        assertEquals(null, startedScreen());
        assertFalse(detail.isFinishing());
    }

    /** The inspection-point list narrows by risk level, goods types, check state and floor. */
    @Test
    public void goodsListFilters() {
        MainActivity main = home(COMPANY);
        tap(main, R.id.ll_myCrm);
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(company, "巡检点位"));
        tapText(company, "巡检点位");
        GoodsListActivity list = follow(GoodsListActivity.class);
        // Both of the company's items are listed before any filter.
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));

        // Risk level index 2 leaves one item; index 0 lifts the level filter again.
        pickFromSpinner(list.findViewById(R.id.tv_unit_level), 2);
        waitFor(() -> "1".equals(text(list, R.id.tv_total)));
        assertTrue(shows(list, "3楼手提式灭火器"));
        pickFromSpinner(list.findViewById(R.id.tv_unit_level), 0);
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));

        // Two types at once, then one (a tap toggles a type).
        toggleTypes(list, "灭火器", "消防栓");
        // The chosen types are shown joined by commas.
        assertEquals("灭火器,消防栓", text(list, R.id.tv_unit_type));
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));
        // Tapping the same type again unticks it, leaving only the hydrant.
        toggleTypes(list, "灭火器");
        waitFor(() -> "1".equals(text(list, R.id.tv_total)));
        assertTrue(shows(list, "1楼室内消防栓"));
        toggleTypes(list, "消防栓");
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));

        // A time span alone means "not checked since"; g1 was checked yesterday.
        pickFromSpinner(list.findViewById(R.id.ns_date), 2);
        // Picking a span makes the check-state spinner show the unchecked entry by itself.
        waitFor(() -> "1".equals(text(list, R.id.tv_total)));
        assertEquals("未检查", text(list, R.id.ns_checked));
        assertTrue(shows(list, "1楼室内消防栓"));
        // Check state index 2 turns the result to the item checked within the span.
        pickFromSpinner(list.findViewById(R.id.ns_checked), 2);
        waitFor(() -> shows(list, "3楼手提式灭火器"));
        assertEquals("1", text(list, R.id.tv_total));
        // Resetting the check state also resets the span to no time limit.
        pickFromSpinner(list.findViewById(R.id.ns_checked), 0);
        assertEquals("不限时间", text(list, R.id.ns_date));
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));

        pickFromSpinner(list.findViewById(R.id.ns_build), 1);
        // Building and floor together narrow the list to the third-floor item.
        pickFromSpinner(list.findViewById(R.id.ns_floor), 4);
        waitFor(() -> "1".equals(text(list, R.id.tv_total)));
        assertTrue(shows(list, "3楼手提式灭火器"));
        // Picking the building again drops the floor it had.
        pickFromSpinner(list.findViewById(R.id.ns_build), 1);
        waitFor(() -> "2".equals(text(list, R.id.tv_total)));
    }

    /** The floor list's "修改" opens the building; its new floors show when the user comes back, its area kept. */
    @Test
    public void editedBuildingReloadsOnReturn() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0104", "绑定物品");
        tap(bind, R.id.tv_company);
        CompanyListActivity companies = follow(CompanyListActivity.class);
        type(companies, R.id.et_search, "西溪");
        ((EditText) companies.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shows(companies, "西溪小厨餐饮店"));
        tapText(companies, "西溪小厨餐饮店");
        answer(bind, companies);
        // The chosen company's building loads, along with its floors.
        waitFor(() -> shows(bind, "文二商业楼"));
        // The building's three floors plus the edit entry make four; index 3 is that entry and
        // opens building b2.
        assertEquals(4, spinnerSize(bind.findViewById(R.id.ns_floor)));

        pickFromSpinner(bind.findViewById(R.id.ns_floor), 3);
        BudingInfoActivity building = follow(BudingInfoActivity.class);
        assertEquals("b2", building.getIntent().getStringExtra("id"));
        waitFor(() -> "3".equals(text(building, R.id.et_max)));
        // Two taps raise the top floor from 3 to 5.
        tap(building, R.id.iv_add_max);
        tap(building, R.id.iv_add_max);
        tap(building, R.id.btn_save);
        waitFor(building::isFinishing);
        // opened without the area, the building keeps its own
        assertEquals("古荡社区", Store.s(server.store().get("buildings", "b2"), "divisionName"));

        // Resuming the bind form reloads the floors: five plus the edit entry make six.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(bind);
        waitFor(() -> spinnerSize(bind.findViewById(R.id.ns_floor)) == 6);
    }

    /** How many entries the spinner's list offers. */
    private int spinnerSize(View spinner) {
        // The spinner's list lives in a popup, which is dismissed before returning so later taps
        // reach the form.
        tap(spinner);
        PopupWindow list = popup();
        int n = findList(list.getContentView()).getCount();
        list.dismiss();
        return n;
    }

    /** A company user binds to the own unit: owner and area are fixed, its buildings offered. */
    @Test
    public void companyUserBindsToOwnUnit() {
        // The wait is on the building name, which appears only once the user's own unit has been
        // filled in.
        BindGoodsActivity bind = scanGoods(COMPANY, "G0106", "保俶大厦");
        assertEquals("杭州示例科技有限公司", text(bind, R.id.tv_company));
        // A company user cannot change owner or area; both fields are disabled and prefilled.
        assertFalse(bind.findViewById(R.id.tv_company).isEnabled());
        assertFalse(bind.findViewById(R.id.tv_area).isEnabled());
        assertTrue(text(bind, R.id.tv_area).endsWith("宝石社区"));
        assertEquals("保俶路100号", text(bind, R.id.et_addrDetail));
    }

    /** The area is picked from the area tree, or found through its search (AreaListActivity). */
    @Test
    public void areaIsPickedFromTreeOrSearch() {
        BindGoodsActivity bind = scanGoods(INSPECTOR, "G0105", "绑定物品");
        tap(bind, R.id.tv_area);
        // The street row must be expanded before its community can be tapped.
        expand("北山街道");
        tapText(popup().getContentView(), "葛岭社区");
        assertEquals("北山街道/葛岭社区", text(bind, R.id.tv_area));
        assertFalse(latestPopup().isShowing());

        tap(bind, R.id.tv_area);
        tapText(popup().getContentView(), "搜索");
        AreaListActivity areas = follow(AreaListActivity.class);
        waitFor(() -> shows(areas, "宝石社区"));
        type(areas, R.id.et_search, "宝石");
        tapText(areas, "宝石社区");
        answer(bind, areas);
        // A community found by search still shows with its street prefix.
        assertEquals("北山街道/宝石社区", text(bind, R.id.tv_area));
    }

    /** Logs in, scans the goods code and waits until the goods screen that it opens shows the text. */
    private BindGoodsActivity scanGoods(String phone, String code, String shown) {
        SaoYiSaoActivity scan = openScan(home(phone));
        // The scanned URL ends in the goods code, and the wait text shows which mode the screen
        // opened in.
        scan(scan, "https://qrcode.example/g/1/" + code);
        BindGoodsActivity bind = follow(BindGoodsActivity.class);
        waitFor(() -> shows(bind, shown));
        return bind;
    }

    /** In the showing tree popup, opens the row of the name. */
    private void expand(String name) {
        // Walks up from the label to the first ancestor that holds ll_img, the row's expand
        // control, and taps that.
        View row = find(popup().getContentView(), name);
        while (row.findViewById(R.id.ll_img) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.ll_img));
    }

    /** In the list's goods-type filter: opens 消防器材, taps the types, confirms. */
    private void toggleTypes(GoodsListActivity list, String... names) {
        tap(list, R.id.tv_unit_type);
        expand("消防器材");
        // Each tap toggles one type; nothing is applied until dialog_yes is pressed.
        for (String name : names) {
            tapText(popup().getContentView(), name);
        }
        tap(popup().getContentView().findViewById(R.id.dialog_yes));
    }

    /** Taps the confirm button of the latest confirm dialog. */
    private void confirm() {
        // The latest dialog must be showing before its positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
