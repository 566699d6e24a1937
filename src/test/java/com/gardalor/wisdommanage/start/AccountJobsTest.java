/*
 * Robolectric tests that drive the contacts, messages and account tabs of MainActivity and the
 * activities they open, checking both what the screens show and what records the stub server's
 * Store holds. Each test opens the app as one seeded account with openApp, moves through the UI
 * with the StartCase helpers, and reads server.store() to confirm what the app sent. Network
 * results are awaited with waitFor before asserting. idle() runs pending main-thread work so list
 * rows exist as child views before getChildAt reads them.
 */
package com.gardalor.wisdommanage.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.home.MsgFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.my.OpinionActivity;
import com.gardalor.wisdommanage.ui.my.SetActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.view.RecodeActivity;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import stubserver.Store;

/** Jobs 5-7: find a contact and call, read messages, manage the account and the app. */
public class AccountJobsTest extends StartCase {

    /**
     * The Robolectric application, used for permission shadows, popups, file directories and
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the contacts tab and returns its list once the adapter holds at least one row. Callers
     * read rows with getChildAt, which needs the rows laid out, so idle() follows the wait.
     */
    private ListView contacts(MainActivity main) {
        tap(main, R.id.ll_02);
        ListView list = main.findViewById(R.id.contacts_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        idle();
        return list;
    }

    @Test
    public void findAContactAndCall() {
        MainActivity main = openApp(COMPANY);
        ListView list = contacts(main);
        // A company user has the contacts page only; the rows come in pinyin order with letters.
        assertTrue(shows(main.findViewById(R.id.tab_layout), "联系人"));
        assertFalse(shows(main.findViewById(R.id.tab_layout), "企业"));
        // getChildAt(0) is the top visible row view, so this checks both the sorted order and that
        // the first row carries its section letter.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.contact)).getText().toString().startsWith("陈网格-"));
        assertEquals("C", ((TextView) list.getChildAt(0).findViewById(R.id.tv_letter)).getText().toString());
        // The search takes pinyin initials; three letters narrow the list to a single row.
        type(main, R.id.et_search, "lxc");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(shows(list, "李巡查-北山街道"));
        // The call button starts ACTION_DIAL rather than placing a call, so the number only
        // arrives as a tel: URI for the dialer.
        tap(list.getChildAt(0).findViewById(R.id.tv_call));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:6002", call.getDataString());
    }

    @Test
    public void readMessages() {
        MainActivity main = openApp(INSPECTOR);
        tap(main, R.id.ll_03);
        RecyclerView rv = main.findViewById(R.id.rv);
        // Waiting for a known row's text, not just a count, means the list has been filled from
        // the server before it is counted.
        waitFor(() -> shows(rv, "北山街道第二季度巡查"));
        // The inspector's own message and the one for everybody, newest first.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(shows(rv.getChildAt(0), "欢迎使用"));
        // tv_total shows the server's total, which equals the two rows here.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void manageAccountAndApp() throws IOException {
        // Granted before the app opens, so the recording step later in this test runs with camera
        // access already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = openApp(COMPANY);
        tap(main, R.id.ll_04);
        assertTrue(shows(main, "张企业"));
        assertTrue(shows(main, "杭州示例科技有限公司(企业负责人)"));
        // About us: the server's page.
        tap(main, R.id.rl_about);
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(shows(about, "关于我们"));
        // The WebView must have loaded AppConfig.aboutUrl itself, and that URL must end in the
        // server's about path.
        assertEquals(AppConfig.aboutUrl, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppConfig.aboutUrl.endsWith("/pages/about"));
        // Feedback: a text, a photo from the gallery and a recorded video.
        tap(main, R.id.rl_opinion);
        OpinionActivity opinion = follow(OpinionActivity.class);
        waitFor(() -> shows(opinion, "使用中遇到问题请在此留言"));
        type(opinion, R.id.et_msg, "扫码后偶尔没有反应");
        tap(opinion, R.id.tv_send);
        RecyclerView chat = opinion.findViewById(R.id.rv);
        waitFor(() -> shows(chat, "扫码后偶尔没有反应"));
        // Store.s reads a record field as a string. A text message is stored as type 1; the later
        // steps expect 2 for a picture and 3 for a video.
        assertEquals("1", Store.s(lastOpinion(), "type"));
        // The newest message is the last row, under the greeting and the service's reply.
        assertEquals(3, chat.getAdapter().getItemCount());
        assertTrue(shows(chat.getChildAt(chat.getChildCount() - 1), "扫码后偶尔没有反应"));

        // The photo button opens a popup; BTN_select leads to a gallery pick, whose result is fed
        // back by hand with a file Uri of a JPEG written by picture().
        tap(photoButton(opinion));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.BTN_select));
        Intent pick = nextStarted();
        shadowOf(opinion).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(() -> "2".equals(Store.s(lastOpinion(), "type")));
        // The uploaded picture is stored as a relative path under upload/OpinionActivity/.
        assertTrue(Store.s(lastOpinion(), "content").startsWith("upload/OpinionActivity/"));

        tap(photoButton(opinion));
        // BTN_photo instead starts RecodeActivity, which the test launches itself because
        // Robolectric only records started intents; RecodeActivity then asks for video capture.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.BTN_photo));
        Intent toRecord = nextStarted();
        RecodeActivity recode = launch(toRecord);
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The capture intent names its output as a URI; the file is rebuilt from its last path
        // segment inside the app's external Movies directory.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File video = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), output.getLastPathSegment());
        // The test writes the video file itself, as a camera app would, so RecodeActivity finds a
        // file when RESULT_OK arrives.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // RecodeActivity finishes on the capture result, and its result intent is passed on to
        // OpinionActivity to complete the two-step hand-off.
        shadowOf(recode).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(recode.isFinishing());
        shadowOf(opinion).receiveResult(toRecord, Activity.RESULT_OK, shadowOf(recode).getResultIntent());
        waitFor(() -> "3".equals(Store.s(lastOpinion(), "type")));
        assertTrue(Store.s(lastOpinion(), "content").endsWith(".mp4"));
        // Tapping the video plays it from the server.
        waitFor(() -> chat.getAdapter().getItemCount() == 5);
        idle();
        tap(chat.getChildAt(chat.getChildCount() - 1));
        Intent play = nextIntent(VideoPlayerActivity.class);
        // The player gets the server's picture base URL joined with the stored relative content
        // path.
        assertEquals(AppConfig.pictureUrl + Store.s(lastOpinion(), "content"), play.getStringExtra("url"));
        launch(play);

        // Settings: the version and the update check, then log out from the account tab.
        tap(main, R.id.rl_set);
        SetActivity set = follow(SetActivity.class);
        assertEquals("1.0", ((TextView) set.findViewById(R.id.tv_version)).getText().toString());
        tap(set, R.id.lay_version);
        assertEquals("当前已是最新版本", toast());
        // btn_exit is on the account tab of main, not on SetActivity. After confirming,
        // access_token holds the literal string "null" rather than the empty default.
        tap(main, R.id.btn_exit);
        confirm();
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
    }

    /** The photo button beside the input (the rows of the chat have an iv_photo too). */
    private static View photoButton(OpinionActivity opinion) {
        return ((View) opinion.findViewById(R.id.et_msg).getParent()).findViewById(R.id.iv_photo);
    }

    private JsonObject lastOpinion() {
        // Takes the newest record as the last element of the opinions list; an empty list would
        // make get(-1) throw.
        List<JsonObject> all = server.store().all("opinions");
        return all.get(all.size() - 1);
    }

    private File picture() throws IOException {
        // An 80 by 60 ARGB bitmap compressed to JPEG at quality 90 in the cache directory gives
        // the gallery result a real image file to upload.
        File file = new File(app.getCacheDir(), "door.jpg");
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void contactSearchMatchesNumbersInitialsAndNames() {
        MainActivity main = openApp(INSPECTOR);
        tap(main, R.id.ll_02);
        // The contacts page is the third tab for the other roles.
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(2);
        ListView list = contacts(main);
        // Looking up from the list's grandparent picks the et_search that belongs with this list.
        EditText search = ((View) list.getParent().getParent()).findViewById(R.id.et_search);
        assertEquals(5, list.getAdapter().getCount());
        // setText filters at once, with no idle needed; a phone number matches one contact.
        search.setText("6003");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王管理", ((com.gardalor.wisdommanage.view.sidebar.Contact) list.getAdapter().getItem(0)).getName());
        // The index bar is hidden while a filter is active and shown again once the text is
        // cleared, as checked at the end.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.indexbar).getVisibility());
        search.setText("zhang");
        // Full pinyin matches as well as initials.
        assertEquals("张企业", ((com.gardalor.wisdommanage.view.sidebar.Contact) list.getAdapter().getItem(0)).getName());
        // Narrowing filters the shown rows; deleting back widens from the whole list again.
        search.setText("zhangx");
        assertEquals(0, list.getAdapter().getCount());
        // A letter matches the start of a full pinyin or any initial: 李, 刘 and 王(Wang Guan Li).
        search.setText("l");
        assertEquals(3, list.getAdapter().getCount());
        search.setText("");
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.indexbar).getVisibility());
    }

    @Test
    public void sideBarLetterJumpsToItsContacts() {
        // Twenty accounts sharing a first character, with mobiles 13900001000 to 13900001019, fill
        // the top of the list, so the jump to W has to scroll it.
        for (int i = 0; i < 20; i++) {
            JsonObject account = new JsonObject();
            account.addProperty("name", "安" + i);
            account.addProperty("mobile", "1390000" + (1000 + i));
            server.store().add("accounts", account);
        }
        MainActivity main = openApp(COMPANY);
        ListView list = contacts(main);
        assertEquals(0, list.getFirstVisiblePosition());
        // A touch on the W of the bar (# and A-Z in equal slices) shows 王管理 at the top.
        View bar = main.findViewById(R.id.indexbar);
        // The bar is split into 27 slices, # then A to Z, so W is slice index 23. The touch is at
        // its middle: with a 540-pixel bar, slice is 20 and y is 20 * 23 + 10 = 470.
        int slice = bar.getMeasuredHeight() / 27;
        // DOWN then UP at the same point acts as a tap; idle() lets the resulting scroll run.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, slice * 23 + slice / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, slice * 23 + slice / 2, 0));
        idle();
        assertEquals("王管理", ((com.gardalor.wisdommanage.view.sidebar.Contact)
                list.getAdapter().getItem(list.getFirstVisiblePosition())).getName());
    }

    @Test
    public void messagesPageOnPullAndShowEmpty() {
        // Eleven more messages for u2 on distinct days. With the two the inspector already has,
        // the total is 13, and the first page shows 10.
        for (int i = 0; i < 11; i++) {
            JsonObject msg = new JsonObject();
            msg.addProperty("userId", "u2");
            msg.addProperty("contents", "巡查提醒" + i);
            msg.addProperty("happenDate", "2020-01-" + (10 + i) + " 08:00:00");
            server.store().add("msgs", msg);
        }
        MainActivity main = openApp(INSPECTOR);
        tap(main, R.id.ll_03);
        RecyclerView rv = main.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("13", ((TextView) main.findViewById(R.id.tv_total)).getText().toString());
        // The fragment is found by its canonical class name as tag, and its pull callbacks are
        // called directly with the ptrl view instead of simulating a drag.
        MsgFragment messages = (MsgFragment) main.getSupportFragmentManager().findFragmentByTag(MsgFragment.class.getCanonicalName());
        // Load more appends page 2, the remaining 3, giving 10 + 3 = 13; refresh reloads page 1
        // and drops back to 10.
        messages.onLoadMore(main.findViewById(R.id.ptrl));
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        messages.onRefresh(main.findViewById(R.id.ptrl));
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Shown again after the messages are gone: page 1 reloads empty.
        server.store().all("msgs").clear();
        tap(main, R.id.ll_01);
        tap(main, R.id.ll_03);
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertTrue(main.findViewById(R.id.ll_null).isShown());
    }

    @Test
    public void menusOpenThePagesTheyName() {
        MainActivity main = openApp(ADMIN);
        tap(main, R.id.iv_side);
        // Menu ids, titles and URLs are parallel arrays read by the same index; each tap opens a
        // fresh AboutActivity that is followed.
        int[][] pages = {{R.id.rl_about, 1}, {R.id.rl_law, 2}, {R.id.rl_service, 4}};
        String[] urls = {AppConfig.aboutUrl, AppConfig.lawUrl, AppConfig.service};
        String[] titles = {"关于我们", "隐私政策", "服务协议"};
        for (int i = 0; i < pages.length; i++) {
            tap(main, pages[i][0]);
            AboutActivity about = follow(AboutActivity.class);
            // The title doubles as the failure message, so a failing assertion names the page.
            assertTrue(titles[i], shows(about, titles[i]));
            assertEquals(urls[i], shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        assertTrue(AppConfig.service.endsWith("/pages/service"));
        tap(main, R.id.rl_help);
        HelpActivity help = follow(HelpActivity.class);
        assertTrue(shows(help, "告警处理建议"));
        assertEquals(AppHttpConfig.dealHelpUrl, shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl());
        // The help page is loaded with extra headers; the shadow's last headers must carry an
        // Authorization value starting with Bearer.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastAdditionalHttpHeaders()
                .get("Authorization").startsWith("Bearer "));
        tap(main, R.id.rl_opinion);
        nextIntent(OpinionActivity.class);
        tap(main, R.id.rl_set);
        SetActivity set = follow(SetActivity.class);
        // Logging out in the settings goes back to the login screen as an ended session.
        tap(set, R.id.btn_out);
        Intent login = nextIntent(LoginActivity.class);
        // The login intent carries exactly NEW_TASK and CLEAR_TOP, and the token is replaced with
        // the string "null".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, login.getFlags());
        assertEquals("null", MySharedPreference.get("access_token", "", app));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        MainActivity main = openApp(COMPANY);
        tap(main, R.id.rl_opinion);
        OpinionActivity opinion = follow(OpinionActivity.class);
        waitFor(() -> shows(opinion, "使用中遇到问题请在此留言"));
        // An empty message is refused before any request: the toast is there at once, without
        // waitFor, and the store still holds a single opinion.
        tap(opinion, R.id.tv_send);
        assertEquals("请填写反馈意见", lastToast());
        assertEquals(1, server.store().all("opinions").size());
    }
}
