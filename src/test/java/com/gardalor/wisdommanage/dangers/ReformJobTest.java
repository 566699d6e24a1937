/*
 * Follows rectification orders across inspector, company and admin roles, switching homes within
 * one test and checking the server's store as each step saves. The main test issues an order with
 * two items and both signatures. The company then opens it as a web page and reports it done, and
 * the inspector passes the review. Other tests walk the issue form's checks and fail a review of
 * the seeded order rf1 so it goes back. The last checks which orders each role and area filter
 * shows. get fetches the web view's page so its contents can be checked.
 */
package com.gardalor.wisdommanage.dangers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.ui.reform.AddReformActivity;
import com.gardalor.wisdommanage.ui.reform.ReformActivity;
import com.gardalor.wisdommanage.ui.reform.ReformDealActivity;
import com.gardalor.wisdommanage.ui.reform.ReformDealDetailActivity;
import com.gardalor.wisdommanage.ui.reform.ReformDetailActivity;
import com.gardalor.wisdommanage.ui.reform.ReviewDealActivity;
import com.gardalor.wisdommanage.view.SignActivity;
import com.google.gson.JsonObject;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Rectification orders: an inspector issues one, the company reports it done, the inspector reviews it. */
public class ReformJobTest extends DangerTestCase {

    @Test
    public void issueRectifyAndReviewAnOrder() throws Exception {
        // The inspector issues an order to the company, signed by both sides.
        ReformActivity orders = tile(home(INSPECTOR), R.id.ll_reform, ReformActivity.class);
        waitFor(() -> shows(orders, "ZG0001"));
        tap(orders, R.id.tv_r);
        CompanyListActivity pick = follow(CompanyListActivity.class);
        row(pick.findViewById(R.id.rv), 0);
        // The picked company is handed back to the order list as a result, and the list then
        // starts the add form.
        deliver(orders, pick);
        AddReformActivity add = follow(AddReformActivity.class);
        assertTrue(shows(add, "杭州示例科技有限公司"));
        ViewGroup items = add.findViewById(R.id.ll_list);
        waitFor(() -> items.getChildCount() == 1);
        // Index 2 of the type spinner is what is saved below as rt3.
        choose(items.getChildAt(0).findViewById(R.id.ns_type), 2);
        ((android.widget.EditText) items.getChildAt(0).findViewById(R.id.et_name)).setText("配电箱前堆放杂物");
        // A second row rebuilds the list; the first keeps the type picked for it.
        tap(add, R.id.ll_add);
        assertEquals(2, ((NiceSpinner) items.getChildAt(0).findViewById(R.id.ns_type)).getSelectedIndex());
        ((android.widget.EditText) items.getChildAt(1).findViewById(R.id.et_name)).setText("疏散指示灯不亮");
        tap(add, R.id.tv_end);
        pickDate(1);
        // The unit spinner fills in from the server, so it is chosen only once its text shows it
        // has loaded.
        waitFor(() -> ((NiceSpinner) add.findViewById(R.id.ns_unit)).getText().length() > 0);
        // Index 3 ends up saved as sourceId d3.
        choose(add.findViewById(R.id.ns_unit), 3);
        tap(add, R.id.tv_signWorker);
        SignActivity pad = follow(SignActivity.class);
        sign(pad);
        // Each signature goes back to the form as a result before the next step; both are later
        // checked as non-empty.
        deliver(add, pad);
        tap(add, R.id.tv_signUnit);
        SignActivity pad2 = follow(SignActivity.class);
        sign(pad2);
        deliver(add, pad2);
        tap(add, R.id.btn_next);
        waitFor(add::isFinishing);
        JsonObject order = last("reforms");
        assertEquals("c1", s(order, "unitId"));
        assertEquals("2", s(order, "crmType"));
        assertEquals("d3", s(order, "sourceId"));
        assertEquals(2, order.getAsJsonArray("detailList").size());
        JsonObject item = order.getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals("rt3", s(item, "rectifyType"));
        assertEquals("配电箱前堆放杂物", s(item, "content"));
        // The second row keeps the type its spinner shows, the first one.
        assertEquals("rt1", s(order.getAsJsonArray("detailList").get(1).getAsJsonObject(), "rectifyType"));
        assertTrue(s(order, "signature").length() > 0 && s(order, "unitSignature").length() > 0);

        // The company opens the order (a web page) and reports it rectified.
        ReformActivity mine = tile(home(COMPANY), R.id.ll_reform, ReformActivity.class);
        // The order number is made when the order is saved, so it is read from the stored record
        // rather than written into the test.
        String number = s(order, "rectifyNum");
        waitFor(() -> shows(mine, number));
        row(mine.findViewById(R.id.rv), 0);
        ReformDetailActivity detail = follow(ReformDetailActivity.class);
        WebView web = detail.findViewById(R.id.webview);
        // The web view here only records what it was asked to load, so the test reads the last URL
        // and fetches the page itself.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("getReformDetail?id=" + s(order, "id") + "&readFlag=1"));
        // Fetched with the headers the view sent, so the server answers as it would answer the
        // app.
        String page = get(url, shadowOf(web).getLastAdditionalHttpHeaders());
        assertTrue(page, page.contains(number) && page.contains("配电箱前堆放杂物"));
        // By now the order is marked read, after the detail loaded it with readFlag=1.
        assertEquals(1, order.get("isRead").getAsInt());
        tap(detail, R.id.tv_deal);
        ReformDealActivity deal = follow(ReformDealActivity.class);
        type(deal, R.id.et_content, "杂物已清走");
        mediaPhoto(deal, (GridView) deal.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) deal.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(deal, R.id.btn_next);
        waitFor(deal::isFinishing);
        // The deal screen's result goes back to the detail, which then hides its deal button.
        deliver(detail, deal);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_deal).getVisibility());
        // isDeal moves to 2 on the company's report; the passed review below moves it to 3, while
        // a failed review in a later test sets it back to 1.
        assertEquals(2, order.get("isDeal").getAsInt());
        assertEquals("杂物已清走", s(last("reformDeals"), "dealContent"));

        // The inspector sees the rectification and passes the review.
        ReformActivity again = tile(home(INSPECTOR), R.id.ll_reform, ReformActivity.class);
        waitFor(() -> shows(again, number));
        row(again.findViewById(R.id.rv), 0);
        ReformDealDetailActivity done = follow(ReformDealDetailActivity.class);
        waitFor(() -> shows(done, "杂物已清走"));
        tap(done, R.id.tv_review);
        ReviewDealActivity review = follow(ReviewDealActivity.class);
        type(review, R.id.et_content, "复查合格");
        mediaPhoto(review, (GridView) review.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) review.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        tap(review, R.id.btn_next);
        waitFor(review::isFinishing);
        assertEquals(3, order.get("isDeal").getAsInt());
        // The deal detail reloads on resume, showing the new review record and hiding the review
        // button.
        resume(done);
        waitFor(() -> shows(done, "复查合格"));
        assertEquals(View.GONE, done.findViewById(R.id.tv_review).getVisibility());
    }

    @Test
    public void anOrderNeedsItemsDeadlineUnitAndBothSignatures() {
        ReformActivity orders = tile(home(INSPECTOR), R.id.ll_reform, ReformActivity.class);
        tap(orders, R.id.tv_r);
        CompanyListActivity pick = follow(CompanyListActivity.class);
        row(pick.findViewById(R.id.rv), 0);
        deliver(orders, pick);
        AddReformActivity add = follow(AddReformActivity.class);
        ViewGroup items = add.findViewById(R.id.ll_list);
        waitFor(() -> items.getChildCount() == 1);
        int before = all("reforms").size();
        tap(add, R.id.btn_next);
        assertEquals("请填写整改问题", shown());
        ((EditText) items.getChildAt(0).findViewById(R.id.et_name)).setText("安全出口指示灯不亮");
        tap(add, R.id.btn_next);
        assertEquals("请选择整改期限", shown());
        tap(add, R.id.tv_end);
        pickDate(1);
        tap(add, R.id.btn_next);
        assertEquals("请选择检查机构", shown());
        waitFor(() -> ((NiceSpinner) add.findViewById(R.id.ns_unit)).getText().length() > 0);
        choose(add.findViewById(R.id.ns_unit), 1);
        tap(add, R.id.btn_next);
        assertEquals("请检查人员签名", shown());
        tap(add, R.id.tv_signWorker);
        SignActivity pad = follow(SignActivity.class);
        sign(pad);
        deliver(add, pad);
        assertEquals("已签名", text(add, R.id.tv_signWorker));
        tap(add, R.id.btn_next);
        assertEquals("请被检查单位负责人签名", shown());
        assertEquals(before, all("reforms").size());
    }

    @Test
    public void aFailedReviewSendsTheOrderBackAndNamesTheUnitPushedTo() {
        // The company has reported the seeded order rectified.
        JsonObject order = server.store().get("reforms", "rf1");
        // The store is edited directly to put rf1 into the reported state with one deal record,
        // skipping the company's screens.
        order.addProperty("isDeal", 2);
        JsonObject deal = new JsonObject();
        deal.addProperty("rectifyId", "rf1");
        deal.addProperty("dealUser", "张企业");
        deal.addProperty("dealDate", "2024-05-01 10:00:00");
        deal.addProperty("dealContent", "通道已清理");
        server.store().add("reformDeals", deal);

        ReformActivity orders = tile(home(INSPECTOR), R.id.ll_reform, ReformActivity.class);
        // The seeded order ZG0001 is looked for only after switching to the other tab and picking
        // status index 2.
        tap(orders, R.id.ll_other);
        choose(orders.findViewById(R.id.ns_status), 2);
        waitFor(() -> shows(orders, "ZG0001"));
        row(orders.findViewById(R.id.rv), 0);
        ReformDealDetailActivity detail = follow(ReformDealDetailActivity.class);
        waitFor(() -> shows(detail, "通道已清理"));
        tap(detail, R.id.tv_review);
        ReviewDealActivity review = follow(ReviewDealActivity.class);
        // The push-unit spinner stays hidden until lay_error is picked below.
        assertFalse(review.findViewById(R.id.ns_unit).isShown());
        tap(review, R.id.lay_error);
        type(review, R.id.et_content, "通道仍有杂物");
        mediaPhoto(review, (GridView) review.findViewById(R.id.gridview));
        waitFor(() -> ((GridView) review.findViewById(R.id.gridview)).getAdapter().getCount() == 2);
        waitFor(() -> ((NiceSpinner) review.findViewById(R.id.ns_unit)).getText().length() > 0);
        tap(review, R.id.btn_next);
        // With lay_error picked, the review also needs a unit to push to before it can be sent.
        assertEquals("请选择推送部门", shown());
        choose(review.findViewById(R.id.ns_unit), 1);
        tap(review, R.id.btn_next);
        waitFor(review::isFinishing);
        // The failed review sets isDeal back to 1 and records reviewStatus 1 with the chosen unit
        // d1 on the deal.
        assertEquals(1, order.get("isDeal").getAsInt());
        assertEquals("1", s(deal, "reviewStatus"));
        assertEquals("d1", s(deal, "governmentId"));
        resume(detail);
        // The reloaded detail shows unit d1 by its name and 否 as the deal result.
        waitFor(() -> shows(detail, "西湖区消防救援大队"));
        assertEquals("否", text(detail, R.id.tv_dealResult));
    }

    @Test
    public void ordersAreSeenByTheirCompanyAndWithinTheChosenArea() {
        // A second order for company c2 in division 121 tests both filters: the company sees only
        // its own order, and the admin sees both until an area is chosen.
        JsonObject other = new JsonObject();
        other.addProperty("rectifyNum", "ZG0002");
        other.addProperty("unitId", "c2");
        other.addProperty("divisionId", "121");
        other.addProperty("isDeal", 1);
        server.store().add("reforms", other);

        ReformActivity mine = tile(home(COMPANY), R.id.ll_reform, ReformActivity.class);
        waitFor(() -> shows(mine, "ZG0001"));
        assertEquals(1, rows(mine.findViewById(R.id.rv)));
        // The company role gets no other tab.
        assertFalse(mine.findViewById(R.id.ll_other).isShown());

        ReformActivity all = tile(home(ADMIN), R.id.ll_reform, ReformActivity.class);
        waitFor(() -> rows(all.findViewById(R.id.rv)) == 2);
        tap(all, R.id.ll_other);
        tap(all, R.id.tv_area);
        // The area picker is a popup, so the test waits until one exists and is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        View district = holder(areas, 0).itemView;
        assertEquals("西湖区", ((TextView) district.findViewById(R.id.tv_name)).getText().toString());
        tap(district.findViewById(R.id.ll_img));
        // the district's streets open under it; the user picks 西溪街道
        View street = ((ViewGroup) district.findViewById(R.id.rv)).getChildAt(1);
        assertEquals("西溪街道", ((TextView) street.findViewById(R.id.tv_name)).getText().toString());
        tap(street);
        // Choosing 西溪街道 leaves only ZG0002, so that street covers division 121 and the seeded
        // order lies outside it.
        waitFor(() -> rows(all.findViewById(R.id.rv)) == 1 && shows(all, "ZG0002"));
    }

    /** What the web view shows: the page fetched with the app's headers. */
    static String get(String url, Map<String, String> headers) throws Exception {
        // Opens a plain HTTP connection, copies each recorded header onto it and decodes the body
        // as UTF-8; try-with-resources closes the stream.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        headers.forEach(c::setRequestProperty);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
