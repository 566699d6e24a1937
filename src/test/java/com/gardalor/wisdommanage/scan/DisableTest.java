/*
 * Tests scrapping a goods item as the company user, starting each time from a code scanned through
 * scanGoods. The main test first submits an empty scrap form. It then fills in the form, adds a
 * photo through the camera flow and submits. It checks the goods status and the disables record,
 * and rescans to reach the read-only scrap record and its history link. Two more tests cover the
 * form being recreated while the camera is out, and a submit that fails because the server
 * stopped.
 */
package com.gardalor.wisdommanage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.CheckHistoryActivity;
import com.gardalor.wisdommanage.ui.check.DisableDetailActivity;
import com.gardalor.wisdommanage.ui.check.DisableSubmitActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

/** Scrapping a goods item and reading the scrap record. */
public class DisableTest extends ScanTestCase {

    /** The job: the item is scrapped with a description and a photo; scanning it again shows the record. */
    @Test
    public void scrapsAGoodsItem() {
        MainActivity main = home(COMPANY);
        // G0002 is not scrapped yet, so the scan lands on the goods detail.
        BindGoodsActivity detail = scanGoods(main, "G0002");
        tap(detail, R.id.tv_disabled);
        DisableSubmitActivity submit = follow(DisableSubmitActivity.class);
        // The detail screen finishes as the scrap form opens.
        assertTrue(detail.isFinishing());
        assertTrue(shows(submit, "1楼室内消防栓"));
        assertTrue(shows(submit, "G0002"));
        assertTrue(shows(submit, "三级"));

        tap(submit, R.id.btn_next);
        // An empty description stops the submit before anything is sent.
        assertTrue(toastText().contains("请输入情况描述"));
        type(submit, R.id.et_content, "箱体锈穿，无法修复");
        GridView grid = submit.findViewById(R.id.gridview);
        // Cell 0 of the photo grid is the add cell, and the grid holds two cells once one photo is
        // added.
        tap(grid.getAdapter().getView(0, null, grid));
        shoot(submit);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        tap(submit, R.id.btn_next);
        waitFor(submit::isFinishing);
        assertTrue(toastText().contains("操作成功"));
        JsonObject g = server.store().get("goods", "g2");
        // Scrapping sets g2's status to "2" and writes a disables record, found by depositId g2,
        // whose imagePath holds exactly one path.
        assertEquals("2", Store.s(g, "status"));
        JsonObject record = server.store().find("disables", "depositId", "g2");
        assertEquals("箱体锈穿，无法修复", Store.s(record, "content"));
        assertEquals("G0002", Store.s(record, "serialNo"));
        assertEquals(1, Store.s(record, "imagePath").split(",").length);

        BindGoodsActivity again = scanGoods(main, "G0002");
        // Once the item is scrapped, the same scan opens the scrap record instead, and the detail
        // finishes.
        DisableDetailActivity scrapped = follow(DisableDetailActivity.class);
        assertTrue(again.isFinishing());
        waitFor(() -> shows(scrapped, "箱体锈穿，无法修复"));
        assertTrue(shows(scrapped, "张企业"));
        assertTrue(scrapped.findViewById(R.id.ll_img).isShown());
        tap(scrapped, R.id.tv_r);
        Intent history = nextStarted();
        assertEquals(CheckHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The record's title button starts the check history with the item's id g2.
        assertEquals("g2", history.getStringExtra("id"));
    }

    /** The scrap form is re-created while the camera app is open: the shot is still added. */
    @Test
    public void aShotSurvivesTheFormBeingRecreated() {
        BindGoodsActivity detail = scanGoods(home(COMPANY), "G0002");
        tap(detail, R.id.tv_disabled);
        // The form is built by hand from the started intent so the controller can recreate it.
        ActivityController<DisableSubmitActivity> submit = Robolectric.buildActivity(DisableSubmitActivity.class, nextStarted()).setup();
        GridView before = submit.get().findViewById(R.id.gridview);
        tap(before.getAdapter().getView(0, null, before));
        // The camera intent started by the add cell is answered before the form is recreated.
        snap(submit.get(), nextStarted());
        submit.recreate();
        // The result reaches the recreated instance with an empty intent, so the shot that appears
        // cannot come from the result's data.
        shadowOf(submit.get()).callOnActivityResult(DisableSubmitActivity.PHOTO_PICKER_RESULT, Activity.RESULT_OK, new Intent());
        GridView grid = submit.get().findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    /** A failed scrap call keeps the form and saves nothing. */
    @Test
    public void failedScrapKeepsTheForm() {
        BindGoodsActivity detail = scanGoods(home(COMPANY), "G0001");
        tap(detail, R.id.tv_disabled);
        DisableSubmitActivity submit = follow(DisableSubmitActivity.class);
        type(submit, R.id.et_content, "损坏");
        // Stopping the server after the description is typed makes only the submit call fail.
        stopServer();
        tap(submit, R.id.btn_next);
        waitFor(() -> toastText() != null && toastText().contains("服务器异常"));
        // On failure the form stays open with what was typed.
        assertFalse(submit.isFinishing());
    }

    private BindGoodsActivity scanGoods(MainActivity main, String sn) {
        scan(openScan(main), "https://qrcode.example/g/1/" + sn);
        BindGoodsActivity detail = follow(BindGoodsActivity.class);
        // The wait ends on either the detail title or the detail finishing, since a scrapped
        // item's detail closes and forwards to the scrap record.
        waitFor(() -> detail.isFinishing() || shows(detail, "物品详情"));
        return detail;
    }
}
