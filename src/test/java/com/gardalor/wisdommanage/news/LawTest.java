/*
 * Drives the law and case screens as the inspector and checks read tracking against the server's
 * store. The test waits for the home counters and then opens the laws screen. It reaches each
 * tab's list through the tab helper and opens an unread item, then confirms that exactly one read
 * was logged. It then goes back to the main screen's case entry and opens a case. The page helper
 * replays the WebView's last URL and headers over HttpURLConnection, so the assertions see the
 * HTML the server returns rather than only the URL the screen chose.
 */
package com.gardalor.wisdommanage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.stats.HomeCase;
import com.gardalor.wisdommanage.ui.home.LawActivity;
import com.gardalor.wisdommanage.ui.home.LawListActivity;
import com.gardalor.wisdommanage.ui.home.LawListFragment;
import com.gardalor.wisdommanage.ui.my.AboutActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Job: read laws, must-know knowledge and cases; what one opens counts as read. */
public class LawTest extends HomeCase {

    @Test
    public void readLawsAndCasesOnTheServersPages() throws Exception {
        MainActivity main = home(INSPECTOR);
        // Both counters must show 1 before the law entry is opened; reading them earlier would
        // catch the screen before its reply arrived.
        waitFor(() -> "1".equals(text(main, R.id.tv_count_law)) && "1".equals(text(main, R.id.tv_count_case)));

        LawActivity laws = open(main, R.id.ll_law, LawActivity.class);
        // Tab 0 is the fragment with statuteType "1". It may not be attached yet, so the null
        // guard comes first, and the item must be the first row.
        waitFor(() -> tab(laws, 0) != null && rowShowing(tab(laws, 0), "中华人民共和国消防法") == 0);
        assertTrue(!shows(row((RecyclerView) tab(laws, 0).findViewById(R.id.rv), 0), "未读")); // read before
        tapText(laws, "应知应会");
        // Switching tabs brings up the statuteType "2" fragment, hence the same null-guarded wait.
        waitFor(() -> tab(laws, 1) != null && rowShowing(tab(laws, 1), "灭火器的正确使用方法") == 0);
        assertTrue(shows(row((RecyclerView) tab(laws, 1).findViewById(R.id.rv), 0), "未读"));
        tapRowShowing(tab(laws, 1), "灭火器的正确使用方法");
        AboutActivity page = follow(AboutActivity.class);
        assertEquals("应知应会", text(page, R.id.tv_title));
        assertTrue(page(page).contains("一拔二握三瞄四压"));
        // Opening the page is what records the read: exactly one reads row for item l2 and user u2
        // must appear, so a second write would fail this count as well.
        waitFor(() -> server.store().q("reads").eq("regId", "l2").eq("userId", "u2").count() == 1);

        // The main screen is still alive under the law screens, so its case entry can be tapped
        // directly.
        tap(main, R.id.ll_case);
        LawListActivity cases = follow(LawListActivity.class);
        waitFor(() -> shows(cases, "电动车室内充电引发火灾案例") && shows(cases, "未读"));
        tapRowShowing(cases, "电动车室内充电引发火灾案例");
        AboutActivity casePage = follow(AboutActivity.class);
        assertEquals("警示案例", text(casePage, R.id.tv_title));
        assertTrue(page(casePage).contains("电动车室内充电引发火灾案例"));
    }

    /** The list of the tab with statuteType i + 1. */
    private static View tab(LawActivity laws, int i) {
        // Fragments are matched by their statuteType argument rather than by position, so tab i
        // maps to the string i + 1. A null result means that tab's fragment is not attached yet,
        // which the callers' waits treat as not ready.
        for (Fragment f : laws.getSupportFragmentManager().getFragments()) {
            if (f instanceof LawListFragment && String.valueOf(i + 1).equals(f.getArguments().getString("statuteType"))) return f.getView();
        }
        return null;
    }

    /** The page the screen's WebView loads, fetched with the same headers. */
    private String page(AboutActivity about) throws Exception {
        WebView web = about.findViewById(R.id.webview);
        // Robolectric's WebView shadow only records what was asked to load. Opening that URL here
        // with the same headers gives the body the screen would have received.
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : shadowOf(web).getLastAdditionalHttpHeaders().entrySet()) {
            http.setRequestProperty(h.getKey(), h.getValue());
        }
        // Any status other than 200 fails here, before the body is read.
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            // The body is decoded as UTF-8 so the Chinese phrases in the assertions match.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
