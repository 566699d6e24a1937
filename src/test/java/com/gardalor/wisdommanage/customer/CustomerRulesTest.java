/*
 * Checks the error and guard paths behind the customer screens: files that fail to load, an
 * expired login, the add form's checks, document number checks, the door-code requirement for
 * on-site actions, the camera entry, and binding a building of the customer's area. Detail screens
 * are launched directly with an intent carrying the id, and the stub server's store is read
 * afterwards to see what was saved. The more helper drives the more-functions menu and returns
 * either the opened screen or the started intent.
 */
package com.gardalor.wisdommanage.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.camera.CameraListActivity;
import com.gardalor.wisdommanage.ui.customer.BuildingListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerMenuActivity;
import com.gardalor.wisdommanage.ui.customer.PlaceSelectActivity;
import com.gardalor.wisdommanage.ui.customer.QrCodeListActivity;
import com.gardalor.wisdommanage.ui.customer.UploadIdCardActivity;
import com.gardalor.wisdommanage.ui.customer.UploadLicenseActivity;
import com.gardalor.wisdommanage.ui.home.CustomerPageFragment;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.task.TaskCrmCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/** The rules and error paths the customer jobs rest on. */
public class CustomerRulesTest extends CustomerCase {

    @Test
    public void aFileThatCannotLoadCloses() {
        // openMain only logs in here; the files themselves are launched directly by intent.
        MainActivity main = openMain(INSPECTOR);
        // a customer the server does not know: its message, then the file closes
        CustomDetailActivity unknown = launch(detail(CustomDetailActivity.class, "c404"));
        waitFor(unknown::isFinishing);
        // For an unknown id, the server's message is toasted and the screen closes. The customer
        // screen and the company screen each show their own message.
        assertEquals("没有该用户", toastText());
        CompanyDetailActivity noUnit = launch(detail(CompanyDetailActivity.class, "c404"));
        waitFor(noUnit::isFinishing);
        assertEquals("单位不存在", toastText());
        // the server unreachable
        StubServer.stop();
        CustomDetailActivity offline = launch(detail(CustomDetailActivity.class, "c3"));
        waitFor(offline::isFinishing);
        assertEquals("获取信息失败", toastText());
    }

    @Test
    public void anExpiredLoginSendsTheUserBackToLogin() {
        openMain(INSPECTOR);
        // Replacing the stored token makes the next request answer as an expired login.
        MySharedPreference.save("access_token", "expired", RuntimeEnvironment.getApplication());
        CustomDetailActivity detail = launch(detail(CustomDetailActivity.class, "c3"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started as a new task that clears the activities above it, and the
        // detail screen closes. The stored token then reads as the text "null".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertTrue(detail.isFinishing());
        assertEquals("null", MySharedPreference.get("access_token", "", RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theAddFormChecksItsFieldsInTurnAndWarnsOfSimilarCustomers() {
        MainActivity main = openMain(INSPECTOR);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_customer_add));
        CustomerAddActivity add = open(CustomerAddActivity.class);
        // idle lets the form finish its start-up loading before save is first tapped.
        idle();
        tap(add, R.id.btn_save);
        // Save toasts only the first failing field, in order: name, phone, phone format, area,
        // then address.
        assertEquals("请输入客户名称", toastText());
        type(add, R.id.et_name, "赵秀英");
        tap(add, R.id.btn_save);
        assertEquals("请输入客户手机号", toastText());
        type(add, R.id.et_phone, "1371234");
        tap(add, R.id.btn_save);
        assertEquals("请输入正确的客户手机号", toastText());
        // A seven-digit number fails the format check, while a landline with area code and hyphen
        // passes. The check therefore accepts more than mobile numbers.
        type(add, R.id.et_phone, "0571-88001234");
        tap(add, R.id.btn_save);
        assertEquals("请选择所属区域", toastText());
        tap(add, R.id.tv_building);
        // The building picker refuses to open until an area is chosen.
        assertEquals("请先选择区域", toastText());
        tap(add, R.id.tv_area);
        // The area popup lists streets in a ListView. Picking one shows its communities, which are
        // then tapped by text.
        tapItem(popup().findViewById(R.id.listview), "北山街道");
        tapText(popup(), "葛岭社区");
        tap(add, R.id.btn_save);
        assertEquals("请输入详细地址", toastText());

        // with name, area and place set, a customer of that name is found
        tap(add, R.id.tv_location);
        PlaceSelectActivity place = open(PlaceSelectActivity.class);
        type(place, R.id.et_search, "北山路5弄2号");
        tap(place, R.id.tv_r);
        // The place screen returns the typed place as its result, handed back to the form by hand.
        shadowOf(add).receiveResult(new Intent(add, PlaceSelectActivity.class), Activity.RESULT_OK, result(place));
        waitFor(() -> add.findViewById(R.id.tv_tip).isShown());
        // With name, area and place set, the form looks up similar customers and shows their count
        // in tv_tip. Tapping the tip lists them in a popup.
        assertEquals("检测到1个相似客户,请勿重复添加，点此查看", ((TextView) add.findViewById(R.id.tv_tip)).getText().toString());
        tap(add, R.id.tv_tip);
        waitFor(() -> shows(popup(), "北山路5弄2号"));
        assertTrue(shows(popup(), "赵秀英"));
        // The popup is dismissed so that the next save reaches the form's following check, the
        // customer attribute.
        latestPopup().dismiss();
        tap(add, R.id.btn_save);
        assertEquals("请选择客户属性", toastText());
    }

    @Test
    public void documentNumbersAreChecked() {
        CustomDetailActivity detail = openFile("赵秀英");
        UploadIdCardActivity card = (UploadIdCardActivity) more(detail, "身份证", UploadIdCardActivity.class);
        waitFor(() -> shows(card, "33010619450101002X"));
        // A number that differs from the seeded one only in its last character is refused, so the
        // check covers more than length and format.
        type(card, R.id.et_idcard, "330106194501010022");
        tap(card, R.id.tv_r);
        assertEquals("请输入正确的身份证号", toastText());
        type(card, R.id.et_name, "");
        tap(card, R.id.tv_r);
        // The number typed above is still invalid, yet the name message wins, so the name is
        // checked before the number.
        assertEquals("请输入姓名", toastText());

        // the seeded licence of the company passes as it is; wrong numbers do not
        UploadLicenseActivity license = launch(new Intent(RuntimeEnvironment.getApplication(), UploadLicenseActivity.class).putExtra("id", "c1"));
        waitFor(() -> shows(license, "91330106MA2ABCDE1G"));
        // A credit code that differs from the seeded one only in its last character is refused.
        type(license, R.id.et_code, "91330106MA2ABCDE1H");
        tap(license, R.id.tv_r);
        assertEquals("请输入正确的18位社会信用代码", toastText());
        type(license, R.id.et_num, "33010600012345A");
        tap(license, R.id.tv_r);
        assertEquals("请输入正确的证件编号", toastText());
        type(license, R.id.et_num, "1234");
        type(license, R.id.et_code, "1234");
        tap(license, R.id.tv_r);
        // The message depends on what the fields hold: a bad full-length code, a bad licence
        // number, and two short values each get a different message.
        assertEquals("请输入18位社会信用代码或正确的证件编号", toastText());
        type(license, R.id.et_num, "330106000123456");
        // With a valid number and the seeded code, the save succeeds and the screen closes. The
        // stored licence keeps the seeded legal person.
        type(license, R.id.et_code, "91330106MA2ABCDE1G");
        tap(license, R.id.tv_r);
        waitFor(license::isFinishing);
        assertEquals("张三", Store.s(server.store().find("licenses", "customerId", "c1"), "legalPerson"));
    }

    @Test
    public void onSiteActionsNeedTheDoorCodeScanned() {
        CustomDetailActivity detail = openFile("赵秀英");
        tapText(detail.findViewById(R.id.fl_menu), "日常检查");
        assertEquals("请先扫描门牌二维码", toastText());
        QrCodeListActivity codes = (QrCodeListActivity) more(detail, "安全码", QrCodeListActivity.class);
        waitFor(() -> shows(codes, "QR0001"));
        // Before any scan, the daily check is refused with a toast. The codes list shows the
        // customer's code without an unbind entry.
        assertFalse(shows(codes, "解绑"));

        // A fresh MainActivity scans the door code. Its file, opened by the scan, allows the daily
        // check, which starts the check screen with crmId c3.
        MainActivity main = openMain(INSPECTOR);
        scan(main, "https://qrcode.example/m/1/QR0001");
        CustomDetailActivity scanned = open(CustomDetailActivity.class);
        waitFor(() -> shows(scanned, "赵秀英"));
        tapText(scanned.findViewById(R.id.fl_menu), "日常检查");
        Intent check = nextStarted();
        assertEquals(TaskCrmCheckSubmitActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("c3", check.getStringExtra("crmId"));
    }

    @Test
    public void onlyTheUsersOwnCompanyOffersItsCameras() {
        MainActivity main = openMain(COMPANY);
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.ll_myCrm));
        CompanyDetailActivity mine = open(CompanyDetailActivity.class);
        waitFor(() -> shows(mine, "杭州示例科技有限公司"));
        // With null as the screen, more returns the intent that the menu entry started.
        Intent cameras = more(mine, "视频监控", null);
        assertEquals(CameraListActivity.class.getName(), cameras.getComponent().getClassName());
    }

    @Test
    public void aBuildingOfTheAreaIsBoundToTheCustomer() {
        CustomDetailActivity detail = openFile("赵秀英");
        BuildingListActivity bound = (BuildingListActivity) more(detail, "楼栋管理", BuildingListActivity.class);
        // rl_null shows while no building is bound. The all-buildings list offers the building of
        // the customer's area but not the one bound to the company in BuildingsTest.
        waitFor(() -> bound.findViewById(R.id.rl_null).getVisibility() == View.VISIBLE); // none bound yet
        assertFalse(shows(bound, "葛岭公寓"));
        tap(bound, R.id.tv_r);
        BuildingListActivity all = open(BuildingListActivity.class);
        waitFor(() -> shows(all, "葛岭公寓"));
        assertFalse(shows(all, "保俶大厦"));
        tapText(all, "葛岭公寓");
        waitFor(all::isFinishing);
        assertEquals("添加成功", toastText());
        // Picking a row binds it at once: the list closes, a toast confirms, and the customer's
        // buildId becomes b3.
        assertEquals("b3", Store.s(server.store().get("crms", "c3"), "buildId"));
    }

    /**
     * Builds the intent that a detail screen reads its id from, so it can be launched without
     * going through a list.
     */
    private static Intent detail(Class<? extends Activity> screen, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id);
    }

    /**
     * Logs in as INSPECTOR, opens the contacts tab and taps the named customer. It returns the
     * file once the name shows.
     */
    private CustomDetailActivity openFile(String name) {
        MainActivity main = openMain(INSPECTOR);
        tap(main, R.id.ll_02);
        View customers = fragment(main, CustomerPageFragment.class).getView();
        tapText(customers, name);
        CustomDetailActivity detail = open(CustomDetailActivity.class);
        waitFor(() -> shows(detail, name));
        return detail;
    }

    /**
     * Opens an entry of the file's more-functions menu: the screen it starts (or, without a type,
     * the intent of what it starts).
     */
    private <T> T more(Activity detail, String entry, Class<? extends Activity> screen) {
        tapText(detail.findViewById(R.id.fl_menu), "更多");
        CustomerMenuActivity menu = open(CustomerMenuActivity.class);
        tapText(menu, entry);
        // The menu's result is delivered to the detail by hand, and the detail then starts the
        // entry's screen.
        shadowOf(detail).receiveResult(new Intent(detail, CustomerMenuActivity.class), Activity.RESULT_OK, result(menu));
        @SuppressWarnings("unchecked")
        T next = (T) (screen == null ? nextStarted() : open(screen));
        return next;
    }
}
