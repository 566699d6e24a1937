/*
 * Follows an inspector from the first company's file, through its more-functions menu, to its
 * bound buildings. The inspector edits one building, adds a new one and binds an existing one, and
 * each change is checked in the stub server's store. The menu answers through an activity result
 * that the test hands back to the detail screen by hand. BuildingListActivity serves both as the
 * bound list and, through its tv_r action, as the list of all buildings; the bound list's intent
 * is relaunched at the end to see both buildings.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.BudingInfoActivity;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.home.CompanyPageFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: manage a company's buildings: edit one, add one and bind another. */
public class BuildingsTest extends CustomerCase {

    @Test
    public void inspectorEditsABuildingThenAddsOneAndBindsIt() {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        tapText(fragment(main, CompanyPageFragment.class).getView(), "杭州示例科技有限公司");
        CompanyDetailActivity detail = open(CompanyDetailActivity.class);
        waitFor(() -> shows(detail, "杭州示例科技有限公司"));
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        tapText(menu, "楼栋管理");
        // Once the menu's result is handed back, the detail screen starts the bound building list.
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        BuildingListActivity bound = open(BuildingListActivity.class);
        waitFor(() -> shows(bound, "保俶大厦"));
        assertTrue(shows(bound, "负责人：钱物业-13600000001"));

        // edit: one more floor, another manager
        tapText(bound, "保俶大厦");
        BudingInfoActivity info = open(BudingInfoActivity.class);
        // The form loads the building asynchronously, and a max floor of 12 marks the load as
        // done. One tap of iv_add_max makes it 13, which is what the store then holds as endFloor.
        waitFor(() -> "12".equals(text(info, R.id.et_max)));
        assertEquals("商业", text(info, R.id.ns_type));
        tap(info, R.id.iv_add_max);
        type(info, R.id.et_name, "孙物业");
        tap(info, R.id.btn_save);
        waitFor(info::isFinishing);
        JsonObject b1 = server.store().get("buildings", "b1");
        assertEquals("13", Store.s(b1, "endFloor"));
        assertEquals("孙物业", Store.s(b1, "manager"));
        // The building's divisionId is kept as seeded through the edit.
        assertEquals("111", Store.s(b1, "divisionId"));

        // add: from the bound list to all buildings, then a new one
        tap(bound, R.id.tv_r);
        BuildingListActivity all = open(BuildingListActivity.class);
        assertEquals("请选择建筑物", text(all, R.id.tv_title));
        tap(all, R.id.tv_r);
        BudingInfoActivity add = open(BudingInfoActivity.class);
        // The add form receives the company id c1 as entId. The saved building is later found
        // linked to that company through its buildId.
        assertEquals("c1", add.getIntent().getStringExtra("entId"));
        idle();
        tap(add, R.id.btn_save);
        // Save checks the fields in order and toasts only the first failure: area, then type, then
        // an empty max floor, then a max floor of 0.
        assertEquals("请选择所属区域", toastText());
        // the area: a community under the streets of the server area's district
        tap(add, R.id.tv_area);
        View areas = popup();
        View street = find(areas, "北山街道");
        // The street's expander ll_img sits two levels above the street's text. Tapping it lists
        // the communities under the street, one of which is then picked.
        tap(((View) street.getParent().getParent()).findViewById(R.id.ll_img));
        tapText(areas, "宝石社区");
        // The area field joins the street and the community with a slash.
        assertEquals("北山街道/宝石社区", text(add, R.id.tv_area));
        tap(add, R.id.btn_save);
        assertEquals("请选择建筑类型", toastText());
        choose(add.findViewById(R.id.ns_type), "工业");
        type(add, R.id.et_address, "宝石工坊");
        tap(add, R.id.iv_add_min);
        tap(add, R.id.btn_save);
        assertEquals("请输入最大楼层", toastText());
        type(add, R.id.et_max, "0");
        tap(add, R.id.btn_save);
        assertEquals("楼层数不能为0", toastText());
        type(add, R.id.et_max, "5");
        tap(add, R.id.btn_save);
        waitFor(add::isFinishing);
        JsonObject made = server.store().find("buildings", "name", "宝石工坊");
        assertEquals("111", Store.s(made, "divisionId"));
        assertEquals("3", Store.s(made, "buildType"));
        // A max floor of 5 gives five entries in floors. Saving also writes the new building's id
        // into the company's buildId.
        assertEquals(5, made.getAsJsonArray("floors").size());
        assertEquals(Store.s(made, "id"), Store.s(server.store().get("crms", "c1"), "buildId"));

        // bind: an existing building from the list; the company keeps every building bound to it
        tapText(all, "保俶大厦");
        waitFor(all::isFinishing);
        assertEquals("添加成功", toastText());
        // The bound list is started again from its first intent so that it reloads and shows both
        // the edited and the added building.
        BuildingListActivity again = launch(bound.getIntent());
        waitFor(() -> shows(again, "保俶大厦") && shows(again, "宝石工坊"));
    }

    /**
     * Reads a view's text by id. The TextView cast also covers the edit fields and the type
     * spinner read above.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
