/*
 * Follows the customer form's area picker from the street popup into the division search screen.
 * It filters the divisions by typed text and sends the chosen one back to the form through a
 * result handed over by hand.
 */
package com.gardalor.wisdommanage.task;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.AreaListActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Searching the division list from the area popup of the customer form (ui.check.AreaListActivity). */
public class AreaSearchTest extends TaskTestCase {

    @Test
    public void searchedDivisionFillsTheForm() {
        locate("30.265000", "120.148000");
        MainActivity main = home(INSPECTOR);
        tap(main, R.id.ll_customer_add);
        CustomerAddActivity add = follow(CustomerAddActivity.class);
        loaded();
        tap(add, R.id.tv_area);
        PopupWindow streets = popup();
        pickInPopup("北山街道");
        // The street's division popup opens as soon as its divisions arrive.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != streets);
        PopupWindow areas = popup();
        tap(areas.getContentView().findViewById(R.id.tv_search));
        Intent searchIntent = nextStarted();
        // The search screen is launched from the captured intent so that its result can be paired
        // with that intent afterwards.
        AreaListActivity search = launch(searchIntent);
        waitShows(search, "宝石社区");
        type(search, R.id.et_search, "葛岭");
        // Once the filter applies, 宝石社区 is gone.
        waitFor(() -> !shows(search, "宝石社区"));
        tapRow(search, "葛岭社区");
        // Robolectric does not pass results between activities by itself, so the search screen's
        // result code and intent go to the form here.
        shadowOf(add).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitShows(add, "葛岭社区");
    }
}
