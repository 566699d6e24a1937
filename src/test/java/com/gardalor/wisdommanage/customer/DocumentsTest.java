/*
 * End-to-end Robolectric tests for a customer's document screens, run against a stub server; each
 * check reads either the screen, a toast or the record the stub store saved. An inspector opens a
 * customer from the contacts tab, corrects the stored ID card, then enters a licence by hand after
 * the photo's text recognition fails. A company user adds a certificate from the home tile, then
 * opens its own file to see the unit's and the staff's certificates. Every document screen is
 * reached through the file's more-functions menu by way of the `more` helper.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.customer.AddCardsActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyCardActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyUserCardActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.customer.UploadIdCardActivity;
import com.gardalor.wisdommanage.ui.customer.UploadLicenseActivity;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Store;

/** Job: keep a customer's documents: ID card, licence, unit and staff certificates. */
public class DocumentsTest extends CustomerCase {

    @Test
    public void inspectorUpdatesTheIdCardAndUploadsALicence() {
        MainActivity main = openMain(INSPECTOR);
        // ll_02 is the contacts tab, the same tap openCustomer in the customer edit tests uses.
        tap(main, R.id.ll_02);
        tapText(fragment(main, CustomerPageFragment.class).getView(), "赵秀英");
        CustomDetailActivity detail = open(CustomDetailActivity.class);
        // The detail screen fills in asynchronously, so the test waits for the name before it
        // opens the menu.
        waitFor(() -> shows(detail, "赵秀英"));

        // the stored ID card loads; the user corrects the address and saves
        UploadIdCardActivity card = (UploadIdCardActivity) more(detail, "身份证", UploadIdCardActivity.class);
        waitFor(() -> shows(card, "33010619450101002X"));
        assertEquals("女", text(card, R.id.et_sex));
        type(card, R.id.et_address, "杭州市西湖区北山路5弄3号");
        tap(card, R.id.tv_r);
        waitFor(card::isFinishing);
        // c3 is the customer opened from the list, so its card is looked up by customerId.
        JsonObject idCard = server.store().find("idCards", "customerId", "c3");
        assertEquals("杭州市西湖区北山路5弄3号", Store.s(idCard, "address"));
        assertEquals("2", Store.s(idCard, "sex"));

        // no licence yet: the photo is taken, OCR fails, the fields are typed
        UploadLicenseActivity license = (UploadLicenseActivity) more(detail, "营业执照", UploadLicenseActivity.class);
        // With no licence stored, the screen reports this on load, and save is refused until a
        // photo exists.
        waitFor(() -> "未获取到营业执照信息,请上传".equals(toastText()));
        tap(license, R.id.tv_r);
        assertEquals("请拍摄营业执照", toastText());
        // The picked photo yields no text, so every field is typed by hand below.
        pickPhoto(license, license.findViewById(R.id.iv_img1));
        waitFor(() -> "识别失败，请确保照片文字清晰".equals(toastText()));
        type(license, R.id.et_name, "赵秀英");
        type(license, R.id.et_num, "330106000111222");
        // The credit code is cleared on purpose, to reach the rule checked after the first save
        // tap.
        type(license, R.id.et_code, "");
        type(license, R.id.et_company, "赵记小卖部");
        type(license, R.id.et_address, "北山路5弄2号");
        type(license, R.id.et_date, "长期");
        tap(license, R.id.tv_r);
        // an empty credit code is filled with 无 first
        assertEquals("无", text(license, R.id.et_code));
        tap(license, R.id.tv_r);
        waitFor(license::isFinishing);
        JsonObject saved = server.store().find("licenses", "customerId", "c3");
        assertEquals("330106000111222", Store.s(saved, "licenseNo"));
        // The image path starts with the uploading screen's class name, which shows the photo went
        // up from the licence screen.
        assertTrue(Store.s(saved, "imagePath").startsWith("upload/UploadLicenseActivity/"));
    }

    @Test
    public void companyUserAddsACertificateAndSeesItsUnitsAndStaffsCertificates() {
        MainActivity main = openMain(COMPANY);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_addCards));
        AddCardsActivity add = open(AddCardsActivity.class);
        // The add screen is started with the company user's customer id, and the saved card
        // carries it as unitId.
        assertEquals("c1", add.getIntent().getStringExtra("crmId"));
        idle();
        // Next reports the first missing input in a fixed order: type, expiry date, then photo.
        // Each assertion therefore needs the inputs before it already filled.
        tap(add, R.id.btn_next);
        assertEquals("请选择证件类型", toastText());
        choose(add.findViewById(R.id.ns_type), "消防设施操作员证");
        tap(add, R.id.btn_next);
        assertEquals("请选择证件到期时间", toastText());
        tap(add, R.id.tv_end);
        // The date popup is confirmed without turning any wheel, so its default date is accepted.
        tapText(popup(), "确定");
        tap(add, R.id.btn_next);
        assertEquals("请拍摄证件照片", toastText());
        GridView photos = add.findViewById(R.id.gridview);
        // The last grid child is the add tile, as in the photo helper of the danger tests.
        tap(photos.getChildAt(photos.getChildCount() - 1));
        takePhoto(add);
        type(add, R.id.et_name, "李安全");
        type(add, R.id.et_detail, "CZY-2024-7");
        // The photo upload finishes asynchronously; submitting before one image URL is recorded
        // would send the card without it.
        waitFor(() -> Tools.getImageUrls(add).size() == 1);
        tap(add, R.id.btn_next);
        waitFor(add::isFinishing);
        JsonObject card = server.store().find("cards", "number", "CZY-2024-7");
        assertEquals("c1", Store.s(card, "unitId"));
        assertEquals("消防设施操作员证", Store.s(card, "type"));
        assertTrue(Store.s(card, "imagePath").startsWith("upload/AddCardsActivity/"));

        // my company's file: the unit's certificates, then the staff's
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_myCrm));
        CompanyDetailActivity mine = open(CompanyDetailActivity.class);
        waitFor(() -> shows(mine, "杭州示例科技有限公司"));
        CompanyCardActivity cards = (CompanyCardActivity) more(mine, "单位证件", CompanyCardActivity.class);
        // The new card is listed next to one already seeded in the store.
        waitFor(() -> shows(cards, "证件编号：CZY-2024-7"));
        assertTrue(shows(cards, "证件编号：XF2023-0001"));
        CompanyUserCardActivity staff = (CompanyUserCardActivity) more(mine, "人员证件", CompanyUserCardActivity.class);
        waitFor(() -> shows(staff, "张企业"));
        search(staff.findViewById(R.id.et_search), "330106000000000000");
        // The staff list is filtered by the search text, and the seeded staff row drops out for
        // this number.
        waitFor(() -> !shows(staff, "张企业"));
    }

    /** Opens an entry of the file's more-functions menu. */
    private Activity more(Activity detail, String entry, Class<? extends Activity> screen) {
        // The menu is reached through the "更多" entry inside fl_menu.
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        tapText(menu, entry);
        // Robolectric does not route a finished screen's result back to its caller, so the menu's
        // result is handed to the detail screen here. The detail screen then starts the chosen
        // screen, which open picks up.
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        return open(screen);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
