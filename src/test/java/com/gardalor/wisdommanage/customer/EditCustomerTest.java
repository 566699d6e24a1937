/*
 * Tests for editing a customer's file and its crowd types, for binding an unbound QR code to a
 * chosen customer, and for unbinding a safety code on site. Each flow is driven through the
 * screens with the shared customer helpers and checked against the stub store's crms and qrcodes
 * records. Where one screen was started for another's result, the result is passed back by hand
 * with receiveResult, since Robolectric does not deliver it itself.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerInfoActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.customer.QrCodeListActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.customer.SelectActivity;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: edit a customer and bind a customer QR code; manage the safety codes. */
public class EditCustomerTest extends CustomerCase {

    @Test
    public void inspectorEditsTheCustomerAndItsCrowdTypes() {
        CustomDetailActivity detail = openCustomer("赵秀英");
        // Tapping the name on the file opens the info editor.
        tap(detail, R.id.tv_name);
        CustomerInfoActivity info = open(CustomerInfoActivity.class);
        waitFor(() -> shows(info, "西湖区/北山街道/葛岭社区"));
        assertTrue(shows(info, "独居住户"));
        // A seven-digit number fails the phone check with a toast and leaves the screen open, so
        // the full number is typed next.
        type(info, R.id.et_phone, "1370000");
        tap(info, R.id.btn_save);
        assertEquals("请输入正确的客户手机号", toastText());
        type(info, R.id.et_phone, "13700000099");
        type(info, R.id.et_remarks, "子女每周探望");
        tap(info, R.id.btn_save);
        // no building: the user confirms saving without one
        confirm("确定不需要记录建筑物吗？");
        waitFor(info::isFinishing);
        JsonObject c3 = server.store().get("crms", "c3");
        assertEquals("13700000099", Store.s(c3, "phone"));
        assertEquals("子女每周探望", Store.s(c3, "remarks"));
        // The division shown on load is saved back unchanged.
        assertEquals("112", Store.s(c3, "divisionId"));

        // the crowd types, from the file's types row
        tap(detail, R.id.ll_types);
        SelectActivity select = open(SelectActivity.class);
        tap(select, R.id.tv_r);
        // The list starts with nothing ticked even though the customer already has a type, so an
        // immediate confirm is refused.
        assertEquals("请至少选择一个", toastText());
        tapItem(select.findViewById(R.id.listview), "残疾人");
        tap(select, R.id.tv_r);
        waitFor(select::isFinishing);
        // The saved ids and names hold only the one ticked type, replacing the one shown before.
        assertEquals("ct2", Store.s(c3, "peopleTypeIds"));
        assertEquals("残疾人", Store.s(c3, "customerTypes"));
    }

    @Test
    public void anUnboundCodeIsBoundToTheCustomerPicked() {
        MainActivity main = openMain(INSPECTOR);
        // The code's serial is the URL's last path segment, which reaches the search screen as the
        // sn extra.
        scan(main, "https://qrcode.example/m/1/QR0099");
        waitFor(() -> "请先绑定用户".equals(toastText()));
        SearchCustomerActivity search = open(SearchCustomerActivity.class);
        assertEquals("QR0099", search.getIntent().getStringExtra("sn"));
        waitFor(() -> shows(search, "孙建国"));
        // Each customer row shows how many codes it already has bound.
        assertTrue(shows(search, "已绑定1个二维码"));
        tapText(search, "孙建国");
        CustomerInfoActivity info = open(CustomerInfoActivity.class);
        waitFor(() -> shows(info, "孙建国"));
        tap(info, R.id.tv_r);
        // Saving is refused until a door photo exists.
        assertEquals("请上传门头照片", toastText());
        // the door photo is saved to the customer at once
        pickPhoto(info, info.findViewById(R.id.iv_doorhead));
        // The door photo is written to the customer as soon as it is picked, before any save,
        // under a path named after the info screen.
        waitFor(() -> Store.s(server.store().get("crms", "c4"), "doorHeaderPath").startsWith("upload/CustomerInfoActivity/"));
        // the crowd types are picked again for the binding
        assertEquals("出租房住户", ((TextView) info.findViewById(R.id.tv_crm_type)).getText().toString());
        tap(info, R.id.tv_crm_type);
        SelectActivity select = open(SelectActivity.class);
        tapItem(select.findViewById(R.id.listview), "出租房住户");
        tapItem(select.findViewById(R.id.listview), "残疾人");
        tap(select, R.id.tv_r);
        shadowOf(info).receiveResult(new Intent(info, SelectActivity.class), Activity.RESULT_OK, result(select));
        assertEquals("残疾人,出租房住户", ((TextView) info.findViewById(R.id.tv_crm_type)).getText().toString());

        tap(info, R.id.tv_r);
        confirm("确定不需要记录建筑物吗？");
        // Binding asks two confirmations in turn: no building, then that the details are correct.
        confirm("确定客户信息核实无误吗？");
        waitFor(info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        JsonObject code = server.store().find("qrcodes", "serialNo", "QR0099");
        assertEquals("c4", Store.s(code, "customerId"));
        // The binding records the logged-in inspector's phone.
        assertEquals(INSPECTOR, Store.s(code, "bindPhone"));
        assertEquals("ct2,ct3", Store.s(server.store().get("crms", "c4"), "peopleTypeIds"));
        // Once the info screen returns RESULT_OK, the search screen closes too.
        shadowOf(search).receiveResult(new Intent(search, CustomerInfoActivity.class), Activity.RESULT_OK, null);
        assertTrue(search.isFinishing());
    }

    @Test
    public void onSiteASafetyCodeIsUnbound() {
        MainActivity main = openMain(INSPECTOR);
        scan(main, "https://qrcode.example/m/1/QR0001");
        CustomDetailActivity detail = open(CustomDetailActivity.class);
        // A file reached by scanning is started with isScan set.
        assertTrue(detail.getIntent().getBooleanExtra("isScan", false));
        waitFor(() -> shows(detail, "赵秀英"));
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        tapText(menu, "安全码");
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        QrCodeListActivity codes = open(QrCodeListActivity.class);
        waitFor(() -> shows(codes, "QR0001"));
        tapText(codes, "解绑");
        confirm("确定要将该安全码解绑吗？");
        // rl_null is the empty view, shown once the only bound code is gone.
        waitFor(() -> codes.findViewById(R.id.rl_null).isShown());
        // Unbinding deletes the code's record instead of clearing its customer.
        assertNull(server.store().find("qrcodes", "serialNo", "QR0001"));
    }

    /** Opens a customer's file from the contacts tab. */
    private CustomDetailActivity openCustomer(String name) {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        tapText(fragment(main, CustomerPageFragment.class).getView(), name);
        return open(CustomDetailActivity.class);
    }
}
