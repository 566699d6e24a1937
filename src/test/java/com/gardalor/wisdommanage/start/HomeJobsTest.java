/*
 * Robolectric tests of MainActivity's home screen for each role: tiles and badges from server
 * counts, the chart panel, the side menu, location permission and reporting, logout paths and
 * leaving with a double back press. Tests log in either with openApp or through the login screen
 * with startToLogin, then assert on views and on the intents the activity starts. Location tests
 * call the permission callback and the location listener directly, and the store records what the
 * app reports. Static state these tests change is reset in reportingOff after each one.
 */
package com.gardalor.wisdommanage.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.customer.CompanyChartListActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.task.TaskActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Job 4: the home screen by role, its side menu, location reporting and leaving the app. */
public class HomeJobsTest extends StartCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AppConfig.isReportLocation, MainActivity.lastDPoint and the ShadowProcess kill record are
     * static, so clearing them keeps one test's location state and process kill from carrying into
     * the next.
     */
    @After
    public void reportingOff() {
        AppConfig.isReportLocation = false;
        MainActivity.lastDPoint = null;
        ShadowProcess.clearKilledProcesses();
    }

    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void adminHomeShowsTilesBadgesAndCharts() {
        MainActivity main = openApp(ADMIN);
        // Badges from the server's counts of the admin's area (seed: one customer with open alarms,
        // two faulty devices, no pending task).
        assertEquals("1户", text(main, R.id.tv_alarmCount));
        assertEquals("2个", text(main, R.id.tv_errorCount));
        assertEquals("0项", text(main, R.id.tv_taskCount));
        // The red dots follow the counts: with one alarm customer the alarm dot shows, and with
        // zero tasks the task dot stays hidden.
        assertTrue(main.findViewById(R.id.v_ac_red).isShown());
        assertFalse(main.findViewById(R.id.v_tc_red).isShown());
        assertTrue(main.findViewById(R.id.ll_total_data).isShown());
        assertFalse(main.findViewById(R.id.ll_myCrm).isShown());
        assertEquals("西湖区", text(main, R.id.tv_area));
        // Opening the chart panel starts loading, so the texts are awaited until they carry their
        // labels.
        tap(main, R.id.tv_open);
        waitFor(() -> text(main, R.id.tv_levelOne).startsWith("红色："));
        waitFor(() -> text(main, R.id.tv_typeOne).startsWith("智能硬件："));
        assertTrue(main.findViewById(R.id.ll_chart).isShown());
        // The text itself is the failure message; the value must be the label followed by one or
        // more digits.
        assertTrue(text(main, R.id.tv_online), text(main, R.id.tv_online).matches("正常：\\d+"));
        tap(main, R.id.tv_levelOne);
        assertEquals("1", nextIntent(CompanyChartListActivity.class).getStringExtra("dangerLevel"));
        tap(main, R.id.tv_close);
        assertFalse(main.findViewById(R.id.ll_chart).isShown());
        tap(main, R.id.ll_task);
        nextIntent(TaskActivity.class);
    }

    @Test
    public void companyUserSeesOwnCompanyAndNoCustomerTypes() {
        MainActivity main = openApp(COMPANY);
        assertTrue(main.findViewById(R.id.ll_myCrm).isShown());
        assertTrue(main.findViewById(R.id.ll_addCards).isShown());
        assertEquals("隐患", text(main, R.id.tv_hide));
        tap(main, R.id.tv_open);
        waitFor(() -> text(main, R.id.tv_normal).startsWith("正常："));
        assertFalse(main.findViewById(R.id.ll_crm_type).isShown());
        tap(main, R.id.ll_myCrm);
        Intent company = nextIntent(CompanyDetailActivity.class);
        // c1 is the id of the company account's own record in the seeded store.
        assertEquals("c1", company.getStringExtra("id"));
        assertTrue(company.getBooleanExtra("isMy", false));
    }

    @Test
    public void tilesFollowTheGrantedModules() {
        // The second inspector has modules 1,2,3,5,7,8 only: 1 must not match 11, 18 or 19.
        MainActivity main = openApp("13800000004");
        assertTrue(main.findViewById(R.id.ll_scan).isShown());
        assertTrue(main.findViewById(R.id.ll_alarmManage).isShown());
        assertTrue(main.findViewById(R.id.ll_event).isShown());
        assertFalse(main.findViewById(R.id.ll_law).isShown());
        assertFalse(main.findViewById(R.id.ll_total_data).isShown());
        assertFalse(main.findViewById(R.id.ll_reform).isShown());
        assertFalse(main.findViewById(R.id.ll_export).isShown());
        assertFalse(main.findViewById(R.id.tv_zixun).isShown());
        assertEquals("巡检人员", text(main, R.id.tv_check_men));
    }

    @Test
    public void refusedLocationSendsToTheSettings() {
        LoginActivity login = startToLogin();
        // Both location permissions are denied before login, so the request MainActivity makes can
        // be answered with two denials.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        type(login, R.id.et_phone, ADMIN);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        MainActivity main = launch(nextIntent(MainActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The callback is called directly with the request's own code and permission names; after
        // two denials no location client exists.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(null, main.mLocationClient);
        // Confirming the dialog opens the app-details settings screen. Intents started earlier are
        // drained until that one appears, and MainActivity finishes.
        confirm();
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(nextStarted().getAction())) {
            // the permission request comes first
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void fineLocationGrantedAloneStartsLocation() {
        LoginActivity login = startToLogin();
        // Only fine location is denied; answering the request with a single grant is enough for
        // mLocationClient to be created.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        type(login, R.id.et_phone, ADMIN);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        MainActivity main = launch(nextIntent(MainActivity.class));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(main.mLocationClient != null);
    }

    @Test
    public void companyUserWithoutUnitIsSentToRegisterIt() {
        // An empty unitId on the company account makes the home screen send the user on to
        // CustomerAddActivity with isUnit set.
        server.store().find("accounts", "mobile", COMPANY).addProperty("unitId", "");
        LoginActivity login = startToLogin();
        type(login, R.id.et_phone, COMPANY);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        launch(nextIntent(MainActivity.class));
        assertTrue(nextIntent(CustomerAddActivity.class).getBooleanExtra("isUnit", false));
    }

    @Test
    public void sideMenuLogsOutOnConfirm() {
        MainActivity main = openApp(INSPECTOR);
        // The token is read before logging out because logout stores "null" in its place, and the
        // old value is needed to check the server.
        String auth = Tools.getAuthor(app);
        tap(main, R.id.iv_side);
        assertTrue(main.getBroadSide().isOpen());
        assertEquals("李巡查", text(main, R.id.tv_userName));
        tap(main, R.id.btn_exit);
        confirm();
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
        // The server dropped the session.
        waitFor(() -> post("getUserInfo", auth) == 401);
    }

    @Test
    public void tappingTheAreaLogsOutToSwitchArea() {
        MainActivity main = openApp(ADMIN);
        // Tapping the area asks for confirmation and then logs out. The login intent carries
        // NEW_TASK and CLEAR_TOP, as the other logout paths do.
        tap(main, R.id.tv_area);
        confirm();
        Intent login = nextIntent(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
    }

    @Test
    public void locationFixIsSharedAndReportedAfterFiveMetres() {
        MainActivity main = openApp(INSPECTOR);
        // Reporting is switched on after login so that the first location is sent; reportingOff
        // switches it off again.
        AppConfig.isReportLocation = true;
        // The listener is called directly with locations built by the helper below.
        main.mLocationListener.onLocationChanged(fix(30.259000, 120.150000));
        waitFor(() -> server.store().all("locations").size() == 1);
        JsonObject report = server.store().all("locations").get(0);
        // The store keeps lat as a number, so 30.259000 reads back as 30.259, while
        // Tools.getLocation keeps the six-decimal string.
        assertEquals("30.259", report.get("lat").getAsString());
        assertEquals("u2", report.get("userId").getAsString());
        assertEquals("30.259000", Tools.getLocation(app).getLatitude());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast the app sent must carry this action.
        assertEquals("com.system.location.broadcast.action", sent.get(sent.size() - 1).getAction());
        // About 3 m further is not reported; about 50 m is.
        main.mLocationListener.onLocationChanged(fix(30.259027, 120.150000));
        main.mLocationListener.onLocationChanged(fix(30.259450, 120.150000));
        waitFor(() -> server.store().all("locations").size() == 2);
        idle();
        assertEquals("30.25945", server.store().all("locations").get(1).get("lat").getAsString());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = openApp(ADMIN);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same DOWN event twice in a row: the first press only shows the toast, the second
        // finishes the activity and kills the process, which ShadowProcess records.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void expiredSessionSendsBackToLogin() {
        MainActivity main = openApp(INSPECTOR);
        // The session is ended on the server with the current token, so the next request from the
        // messages tab is rejected and the app returns to login.
        post("logout", Tools.getAuthor(app));
        tap(main, R.id.ll_03);
        Intent login = nextIntent(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertTrue(main.isFinishing());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
    }

    private static AMapLocation fix(double lat, double lng) {
        // A gps-provider location stamped with the current time and a set address; only latitude
        // changes between calls in these tests.
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setAddress("杭州市西湖区北山街");
        return location;
    }

    /** A request to the server as another client would send it; returns the HTTP status. */
    private static int post(String name, String auth) {
        // The URL is built by replacing getInfo in AppHttpConfig.getInfo, so it keeps the
        // configured base path; String.replace swaps every occurrence. An empty form body makes
        // the request a POST.
        Request request = new Request.Builder().url(AppHttpConfig.getInfo.replace("getInfo", name))
                .header("Authorization", auth).post(new FormBody.Builder().build()).build();
        try {
            return new OkHttpClient().newCall(request).execute().code();
        } catch (java.io.IOException e) {
            // A network failure is rethrown as AssertionError, so the calling test fails instead
            // of reading a status.
            throw new AssertionError(e);
        }
    }
}
