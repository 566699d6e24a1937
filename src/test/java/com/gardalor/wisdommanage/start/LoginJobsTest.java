/*
 * Robolectric tests of start-up and login: the privacy popup in StartActivity, the guide pages in
 * HelloActivity, area choice and login in LoginActivity, remembered accounts, and password reset
 * in ForgetActivity. Activities are built or launched by hand, and each next step is reached by
 * following the intent the previous one started. Server effects such as the stored push id, the
 * SMS code and the new password are read back from the store, and local effects from
 * MySharedPreference.
 */
package com.gardalor.wisdommanage.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.HelloActivity;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.login.ForgetActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

/** Jobs 1-3: start and accept the privacy policy, log in, reset a forgotten password. */
public class LoginJobsTest extends StartCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartAcceptsPolicyShowsGuideThenLogin() {
        // setup() runs the lifecycle through resume; idle() then lets the posted popup appear.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(shows(popup.getContentView(), "《隐私政策》"));
        tap(popup.getContentView().findViewById(R.id.btn_ok));
        assertFalse(popup.isShowing());
        waitFor(() -> shadowOf(start).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // new int[4] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so all four
        // requested permissions count as granted.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[4]);
        // The server's guide images (seed: two) are the guide's pages; the button shows on the last.
        HelloActivity hello = follow(HelloActivity.class);
        ViewPager pages = hello.findViewById(R.id.vp);
        assertEquals(2, pages.getAdapter().getCount());
        View go = hello.findViewById(R.id.v_start);
        // The start button is hidden on the first page and shows once the pager moves to the last
        // page and idles.
        assertFalse(go.isShown());
        pages.setCurrentItem(1);
        idle();
        tap(go);
        launch(nextIntent(MainActivity.class));
        // Nobody is logged in yet, so the home screen hands over to the login screen.
        follow(LoginActivity.class);
    }

    @Test
    public void decliningThePolicyClosesTheApp() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_exit));
        assertTrue(start.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // The preference is read with default "0", so this passes whether the key is absent or
        // saved as "0". The kill record is cleared afterwards so later tests do not see this kill.
        assertEquals("0", MySharedPreference.get("confirm_policy", "0", app));
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void logInInChosenAreaOpensHomeAndRemembersAccount() {
        LoginActivity login = startToLogin();
        // tapRow taps the row that shows the given text. Choosing an area sets the combined label
        // and closes the area panel.
        tapRow(login.findViewById(R.id.rv_city), "湖州市");
        tapRow(login.findViewById(R.id.rv_area), "吴兴区");
        assertEquals("湖州市吴兴区", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        assertFalse(login.findViewById(R.id.ll_area).isShown());
        type(login, R.id.et_phone, INSPECTOR);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        MainActivity main = follow(MainActivity.class);
        assertTrue(login.isFinishing());
        // The area picked the Wuxing server; the push id went to the server; the profile is kept.
        assertTrue(AppHttpConfig.token, AppHttpConfig.token.contains("/wuxing/"));
        JsonObject account = server.store().find("accounts", "mobile", INSPECTOR);
        // The push registration id the app reads from JPush must equal the one the server stored
        // for the account.
        assertEquals(JPushInterface.getRegistrationID(app), Store.s(account, "pushToken"));
        assertEquals("3", MySharedPreference.get("identityType", "", app));
        assertEquals("北山街道(网格员)", MySharedPreference.get("company", "", app));
        assertTrue(shows(main, "李巡查"));
        // Next time the area is kept and the account is offered.
        LoginActivity again = launch(LoginActivity.class);
        assertEquals("湖州市吴兴区", ((TextView) again.findViewById(R.id.tv_area)).getText().toString());
        // The account row from the first login fills the phone field and closes the account panel.
        tapRow(again.findViewById(R.id.rv_acount), INSPECTOR);
        assertEquals(INSPECTOR, ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(again.findViewById(R.id.ll_acount).isShown());
    }

    @Test
    public void anotherCityWithoutAnAreaPickUsesItsFirstArea() {
        LoginActivity login = startToLogin();
        // An area in another city is chosen first, then the picker is reopened and only a city is
        // chosen, so the area must fall back to that city's first entry, whose server path
        // contains /wuxing/.
        tapRow(login.findViewById(R.id.rv_city), "杭州市");
        tapRow(login.findViewById(R.id.rv_area), "拱墅区");
        tap(login, R.id.tv_area);
        tapRow(login.findViewById(R.id.rv_city), "湖州市");
        type(login, R.id.et_phone, INSPECTOR);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        follow(MainActivity.class);
        assertTrue(AppHttpConfig.token, AppHttpConfig.token.contains("/wuxing/"));
    }

    @Test
    public void aSingleGuidePageShowsTheStartButton() {
        // With a single guide image the first page is also the last, so the start button shows at
        // once.
        AppConfig.helloImgUrl = "seed/hello1.png";
        HelloActivity hello = launch(HelloActivity.class);
        assertTrue(hello.findViewById(R.id.v_start).isShown());
        tap(hello, R.id.v_start);
        nextIntent(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        LoginActivity login = startToLogin();
        tap(login, R.id.tv_forget);
        ForgetActivity forget = follow(ForgetActivity.class);
        type(forget, R.id.et_phone, COMPANY);
        tap(forget, R.id.ll_yzm);
        waitFor(() -> "短信已发送请注意查收!".equals(lastToast()));
        idle();
        TextView getCode = forget.findViewById(R.id.tv_yzm);
        // Right after the SMS is sent the button shows a countdown ending in s and is disabled.
        assertTrue(getCode.getText().toString(), getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());
        // The code is read from the store's smsCodes record, as the user would read it from the
        // message.
        String code = Store.s(server.store().find("smsCodes", "mobile", COMPANY), "code");
        type(forget, R.id.et_yzm, code);
        type(forget, R.id.et_pass, "Fire2025ok");
        tap(forget, R.id.btn_next);
        // ForgetActivity finishes only after a successful reset.
        waitFor(forget::isFinishing);
        assertEquals("密码重置成功", lastToast());
        assertEquals("Fire2025ok", Store.s(server.store().find("accounts", "mobile", COMPANY), "password"));
        // The new password logs in.
        type(login, R.id.et_phone, COMPANY);
        type(login, R.id.et_pass, "Fire2025ok");
        tap(login, R.id.btn_login);
        nextIntent(MainActivity.class);
    }

    @Test
    public void loginRefusesMissingFieldsAndWrongPassword() {
        LoginActivity login = startToLogin();
        // The checks run in order: phone, password, agreement, then the server. ck_agree starts
        // checked, so the first tap unchecks it and the second checks it again.
        tap(login, R.id.btn_login);
        assertEquals("手机号不能为空", lastToast());
        type(login, R.id.et_phone, ADMIN);
        tap(login, R.id.btn_login);
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.et_pass, "654321");
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        assertEquals("请先阅读并同意用户协议", lastToast());
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        waitFor(() -> "账号或者密码错误".equals(lastToast()));
        // The default here is "null", so this passes whether the token is absent or stored as
        // "null".
        assertEquals("null", MySharedPreference.get("access_token", "null", app));
        assertFalse(login.isFinishing());
        // A server that cannot be reached.
        stopServer();
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.btn_login);
        waitFor(() -> "请求错误".equals(lastToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void recentAccountsKeepTheLastTwoNewestFirst() {
        // Three logins leave only the two newest accounts on offer.
        login(COMPANY);
        login(INSPECTOR);
        login(ADMIN);
        LoginActivity login = launch(LoginActivity.class);
        View list = login.findViewById(R.id.rv_acount);
        assertTrue(shows(list, ADMIN) && shows(list, INSPECTOR));
        assertFalse(shows(list, COMPANY));
        // Logging in again with an account already listed moves it to the top.
        login(INSPECTOR);
        login = launch(LoginActivity.class);
        list = login.findViewById(R.id.rv_acount);
        // findViewById returns the first match inside the list, which is the top row.
        assertEquals(INSPECTOR, ((TextView) list.findViewById(R.id.tv_user)).getText().toString());
        // Deleting both rows forgets them and hides the account arrow.
        tap(((androidx.recyclerview.widget.RecyclerView) list).getChildAt(0).findViewById(R.id.fl_dele));
        idle();
        tap(((androidx.recyclerview.widget.RecyclerView) list).getChildAt(0).findViewById(R.id.fl_dele));
        idle();
        assertEquals("[]", MySharedPreference.get("loginlist", "", app));
        assertFalse(login.findViewById(R.id.iv_user_list).isShown());
    }

    @Test
    public void resetRefusesBadPhoneWeakPasswordAndWrongCode() {
        ForgetActivity forget = launch(ForgetActivity.class);
        // Seven digits fail the phone check before any request is made.
        type(forget, R.id.et_phone, "1380000");
        tap(forget, R.id.ll_yzm);
        assertEquals("请填写正确的手机号", lastToast());
        type(forget, R.id.et_phone, INSPECTOR);
        type(forget, R.id.et_yzm, "000000");
        // Eight digits only: one kind of character is weak; a strong one under 8 is refused too.
        type(forget, R.id.et_pass, "12345678");
        tap(forget, R.id.btn_next);
        assertEquals("密码强度太弱", lastToast());
        assertTrue(forget.findViewById(R.id.tv_tip).isShown());
        type(forget, R.id.et_pass, "Ab1!");
        tap(forget, R.id.btn_next);
        assertEquals("密码强度太弱", lastToast());
        // A strong password gets through to the server, which rejects 000000 as the code, so the
        // stored password is unchanged.
        type(forget, R.id.et_pass, "Fire2025ok");
        tap(forget, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertFalse(forget.isFinishing());
        assertEquals(PASSWORD, Store.s(server.store().find("accounts", "mobile", INSPECTOR), "password"));
        // A second code is refused while the countdown runs, and offered again after it.
        tap(forget, R.id.ll_yzm);
        waitFor(() -> "短信已发送请注意查收!".equals(lastToast()));
        tap(forget, R.id.ll_yzm);
        assertEquals("请勿重复获取!", lastToast());
        // 61 seconds of main-looper time run the countdown past its end, and the button text
        // returns to its first label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("获取验证码", ((TextView) forget.findViewById(R.id.tv_yzm)).getText().toString());
    }

    @Test
    public void expiredIdentityIsToldOnTheLoginScreen() {
        Intent intent = new Intent(app, LoginActivity.class);
        // Launching with NEW_TASK and CLEAR_TOP, the flags the logout and expiry paths set, is
        // enough for LoginActivity to show the expired-identity toast.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launch(intent);
        assertEquals("身份过期，请重新登录", lastToast());
    }

    @Test
    public void laterStartWithSessionGoesHomeWithoutGuide() {
        login(ADMIN);
        // With a stored session and first_apk set, StartActivity skips the guide and asks for no
        // permissions, going straight to MainActivity.
        MySharedPreference.save("first_apk", "1", app);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        MainActivity main = follow(MainActivity.class);
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getLastRequestedPermission());
        waitFor(() -> shows(main, "王管理"));
    }
}
