/*
 * Tests the add-customer form end to end against the stub server. An inspector fills the form and
 * is refused until a door photo and a document exist. They type an ID card by hand after OCR
 * fails, save, and find the customer in the customer list. A company user whose account has no
 * unit registers the company with a typed licence and is sent to login again. They then open the
 * new company from the home page. fillForm sets name, phone, street, community, address and type
 * the same way for both.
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
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerInfoActivity;
import com.gardalor.wisdommanage.ui.customer.PlaceSelectActivity;
import com.gardalor.wisdommanage.ui.customer.UploadIdCardActivity;
import com.gardalor.wisdommanage.ui.customer.UploadLicenseActivity;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: add a customer (and register one's own company). */
public class AddCustomerTest extends CustomerCase {

    @Test
    public void inspectorAddsACustomerWithIdCardAndItShowsInTheList() {
        MainActivity main = openMain(INSPECTOR);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_customer_add));
        CustomerAddActivity add = open(CustomerAddActivity.class);
        idle();
        fillForm(add, "钱多多", "13712345678", "餐饮场所");

        // without a door photo and documents it refuses
        tap(add, R.id.btn_save);
        assertEquals("请上传门头照片", toastText());
        // The checks come in order, door photo first and then a document, so each missing piece is
        // reported on its own. The waitFor holds until the photo has produced one image URL.
        pickPhoto(add, add.findViewById(R.id.iv_doorhead));
        waitFor(() -> Tools.getImageUrls(add).size() == 1);
        tap(add, R.id.btn_save);
        assertEquals("请上传身份证或营业执照", toastText());

        // the ID card: the photo's OCR fails, so the user types it
        tap(add, R.id.ll_statusS);
        UploadIdCardActivity card = open(UploadIdCardActivity.class);
        pickPhoto(card, card.findViewById(R.id.iv_img1));
        waitFor(() -> "识别失败，请确保照片文字清晰".equals(toastText()));
        type(card, R.id.et_name, "钱多多");
        type(card, R.id.et_sex, "男");
        type(card, R.id.et_idcard, "330106199002151234");
        tap(card, R.id.tv_r);
        waitFor(card::isFinishing);
        // The finished card screen's result is delivered to the form by hand, because the host
        // does not route activity results.
        shadowOf(add).receiveResult(new Intent(add, UploadIdCardActivity.class), Activity.RESULT_OK, result(card));
        assertEquals("已上传", text(add, R.id.tv_statusS));

        tap(add, R.id.btn_save);
        CustomerInfoActivity info = open(CustomerInfoActivity.class);
        JsonObject saved = server.store().find("crms", "customerName", "钱多多");
        // The info screen opens with the id the server stored, which ties the save to the new
        // record.
        assertEquals(Store.s(saved, "id"), info.getIntent().getStringExtra("id"));
        assertEquals("111", Store.s(saved, "divisionId"));
        assertEquals("13712345678", Store.s(saved, "phone"));
        // Upload paths start with the uploading screen's class name, so the door photo and the
        // card photo end up under different prefixes.
        assertTrue(Store.s(saved, "doorHeaderPath").startsWith("upload/CustomerAddActivity/"));
        JsonObject idCard = server.store().find("idCards", "customerId", Store.s(saved, "id"));
        assertEquals("330106199002151234", Store.s(idCard, "cardNo"));
        // The typed sex 男 is stored as "1".
        assertEquals("1", Store.s(idCard, "sex"));
        assertTrue(Store.s(idCard, "imagePath").startsWith("upload/UploadIdCardActivity/"));

        // the new customer shows in the contacts' customer list
        tap(main, R.id.ll_02);
        View customers = fragment(main, CustomerPageFragment.class).getView();
        // Searching with just the first character is enough for the new customer to appear.
        search(customers.findViewById(R.id.et_search), "钱");
        waitFor(() -> shows(customers, "钱多多"));
    }

    @Test
    public void companyUserRegistersItsCompanyAndThenOpensIt() {
        // a company user whose company is not registered yet
        server.store().get("accounts", "u1").remove("unitId");
        openMain(COMPANY);
        CustomerAddActivity add = open(CustomerAddActivity.class);
        assertEquals("企业创建", text(add, R.id.tv_title));
        fillForm(add, "西湖茶社", "0571-88001234", "餐饮场所");
        pickPhoto(add, add.findViewById(R.id.iv_doorhead));
        waitFor(() -> Tools.getImageUrls(add).size() == 1);
        tap(add, R.id.btn_save);
        // When registering a company, only a licence is asked for, so the message differs from the
        // inspector's.
        assertEquals("请上传营业执照", toastText());

        // the licence: the OCR fails, the user types it
        tap(add, R.id.ll_statusY);
        UploadLicenseActivity license = open(UploadLicenseActivity.class);
        pickPhoto(license, license.findViewById(R.id.iv_img1));
        waitFor(() -> "识别失败，请确保照片文字清晰".equals(toastText()));
        type(license, R.id.et_name, "王茶");
        type(license, R.id.et_num, "330106000654321");
        type(license, R.id.et_code, "91330106MA2CDEFG11");
        type(license, R.id.et_company, "西湖茶社");
        type(license, R.id.et_address, "杭州市西湖区保俶路88号");
        type(license, R.id.et_date, "2020-01-01至长期");
        tap(license, R.id.tv_r);
        waitFor(license::isFinishing);
        shadowOf(add).receiveResult(new Intent(add, UploadLicenseActivity.class), Activity.RESULT_OK, result(license));

        // saving registers the company and asks for a new login
        tap(add, R.id.btn_save);
        // Here saving does not open the info screen. It starts LoginActivity, and the store shows
        // the new unit linked to account u1.
        Intent relogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        JsonObject unit = server.store().find("crms", "unitName", "西湖茶社");
        assertEquals("company", Store.s(unit, "kind"));
        assertEquals("王茶", Store.s(unit, "legalPerson"));
        assertEquals("330106000654321", Store.s(server.store().find("licenses", "customerId", Store.s(unit, "id")), "licenseNo"));
        assertEquals(Store.s(unit, "id"), Store.s(server.store().get("accounts", "u1"), "unitId"));

        // logged in again, the home page opens the company's file
        MainActivity main = openMain(COMPANY);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_myCrm));
        CompanyDetailActivity mine = open(CompanyDetailActivity.class);
        assertEquals(Store.s(unit, "id"), mine.getIntent().getStringExtra("id"));
        waitFor(() -> shows(mine, "西湖茶社"));
    }

    /** Fills name, phone, street and community, address (on the place picker) and type. */
    private void fillForm(CustomerAddActivity add, String name, String phone, String type) {
        idle();
        type(add, R.id.et_name, name);
        type(add, R.id.et_phone, phone);
        tap(add, R.id.tv_area);
        // The area popup takes two steps: a street picked from its list, then a community in the
        // same popup. The field joins the two with a slash.
        tapItem(popup().findViewById(R.id.listview), "北山街道");
        tapText(popup(), "宝石社区");
        assertEquals("北山街道/宝石社区", text(add, R.id.tv_area));

        tap(add, R.id.tv_location);
        PlaceSelectActivity place = open(PlaceSelectActivity.class);
        type(place, R.id.et_search, "保俶路88号");
        tap(place, R.id.tv_r);
        // The place picker's result is handed back by hand. The district prefix arrives only
        // later, which is why the next check waits instead of asserting at once.
        shadowOf(add).receiveResult(new Intent(add, PlaceSelectActivity.class), Activity.RESULT_OK, result(place));
        // the place's coordinate gives the area
        waitFor(() -> text(add, R.id.tv_area).equals("西湖区/北山街道/宝石社区"));
        assertEquals("保俶路88号", text(add, R.id.tv_location));

        tap(add, R.id.tv_addr_type);
        // type is both the popup entry to tap and the text the field must show afterwards.
        tapText(popup(), type);
        assertEquals(type, text(add, R.id.tv_addr_type));
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView in the activity. The view's current text is returned as a
        // String.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
