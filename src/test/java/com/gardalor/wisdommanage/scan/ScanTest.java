/*
 * Drives the QR scan flow from the home screen, through the scanner activity, to whatever screen
 * the scanned text leads to, and checks each outcome against the server's records. Every test logs
 * in with home(INSPECTOR). openScan then taps the scan tile, and scan() answers the scanner
 * request with a generated QR picture. After that, follow, nextStarted and waitFor watch for the
 * next screen or for server state. openScan must come before scan, because scan consumes the
 * CaptureActivity request that opening the scan screen issues.
 */
package com.gardalor.wisdommanage.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.ui.SaoYiSaoActivity;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Scanning a QR code from the home screen and going where the code sends the user. */
public class ScanTest extends ScanTestCase {

    /** The job: each kind of code opens its own screen with the server's record. */
    @Test
    public void eachCodeOpensItsScreen() {
        MainActivity main = home(INSPECTOR);

        SaoYiSaoActivity scan = openScan(main);
        // Both /m/1/ codes in this test are customer codes; the server's record decides whether
        // the company screen (QR0002) or the person screen (QR0001) follows.
        scan(scan, "https://qrcode.example/m/1/QR0002");
        CompanyDetailActivity company = follow(CompanyDetailActivity.class);
        waitFor(() -> shows(company, "杭州示例科技有限公司"));
        // The scan screen finishes itself once it hands off, so each later code reopens it from
        // the home screen.
        assertTrue(scan.isFinishing());

        scan = openScan(main);
        scan(scan, "https://qrcode.example/m/1/QR0001");
        CustomDetailActivity customer = follow(CustomDetailActivity.class);
        waitFor(() -> shows(customer, "赵秀英"));

        scan = openScan(main);
        scan(scan, "https://qrcode.example/nb/s/SN10001");
        DeviceDetailActivity device = follow(DeviceDetailActivity.class);
        waitFor(() -> shows(device, "SN10001"));

        scan = openScan(main);
        scan(scan, "https://qrcode.example/g/1/G0001");
        BindGoodsActivity goods = follow(BindGoodsActivity.class);
        waitFor(() -> shows(goods, "3楼手提式灭火器"));
        assertTrue(shows(goods, "物品详情"));
    }

    /** saveCustomScan's 505: an unbound customer code asks to bind it to a customer. */
    @Test
    public void unboundCustomerCodeGoesToBinding() {
        SaoYiSaoActivity scan = openScan(home(INSPECTOR));
        scan(scan, "https://qrcode.example/m/1/QR0099");
        // nextStarted skips permission-request intents, so this is the first real screen started
        // after the scan.
        Intent next = nextStarted();
        assertEquals(SearchCustomerActivity.class.getName(), next.getComponent().getClassName());
        // Only the serial, without the host and path prefix, travels in the "sn" extra, and isBind
        // marks the search as a binding.
        assertEquals("QR0099", next.getStringExtra("sn"));
        assertTrue(next.getBooleanExtra("isBind", false));
        assertTrue(toastText().contains("请先绑定用户"));
    }

    /** A customer code's query part is logged (area 0) and cut off before the look-up. */
    @Test
    public void customerCodeQueryIsLoggedAndCutOff() {
        SaoYiSaoActivity scan = openScan(home(INSPECTOR));
        // The query part must not reach the look-up: QR0002 still resolves to company id c1, while
        // the trace value t42 ends up in one scanLogs record.
        scan(scan, "https://qrcode.example/m/1/QR0002?qym_trace=t42");
        Intent next = nextStarted();
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("c1", next.getStringExtra("id"));
        // The log record is polled with waitFor rather than read at once after the screen starts.
        waitFor(() -> server.store().all("scanLogs").size() == 1);
        assertEquals("t42", Store.s(server.store().all("scanLogs").get(0), "qym_trace"));
    }

    /** A code of no known host is identified by the server; one it does not know is refused. */
    @Test
    public void unknownCodesAreIdentifiedByTheServer() {
        MainActivity main = home(INSPECTOR);
        SaoYiSaoActivity scan = openScan(main);
        // A bare serial with no URL still goes to the server, which identifies G0002 as goods.
        scan(scan, "G0002");
        Intent goods = nextStarted();
        assertEquals(BindGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G0002", goods.getStringExtra("sn"));

        scan = openScan(main);
        // The host is not a known one, yet the server maps the text to company c2.
        scan(scan, "http://other.example/c2");
        Intent company = nextStarted();
        assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("c2", company.getStringExtra("id"));

        SaoYiSaoActivity last = openScan(main);
        scan(last, "nothing-known");
        // For text the server does not know, the scan screen finishes with a toast and starts no
        // screen, so startedScreen returns null instead of waiting.
        waitFor(last::isFinishing);
        assertTrue(toastText().contains("不识别的二维码"));
        assertEquals(null, startedScreen());
    }

    /** A picture without a code, a cancelled scan and a refused camera each close the screen. */
    @Test
    public void failedScansCloseTheScreen() {
        MainActivity main = home(INSPECTOR);
        SaoYiSaoActivity scan = openScan(main);
        // null makes scan() give the scanner a blank 200x200 picture, so decoding finds no code.
        scan(scan, null);
        assertTrue(toastText().contains("二维码解析错误"));
        assertTrue(scan.isFinishing());

        scan = openScan(main);
        // The scanner request is answered directly with RESULT_CANCELED and no data, instead of
        // going through scan().
        Intent capture = nextStarted();
        shadowOf(scan).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());

        // With the camera denied, the next openScan asks for it with request code 10000, and the
        // denial is delivered by calling onRequestPermissionsResult directly.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        scan = openScan(main);
        assertEquals(10000, shadowOf(scan).getLastRequestedPermission().requestCode);
        scan.onRequestPermissionsResult(10000, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(toastText().contains("权限已被拒绝"));
        assertTrue(scan.isFinishing());
    }

    /** A rejected token sends the user back to log in. */
    @Test
    public void expiredLoginGoesBackToLogin() {
        SaoYiSaoActivity scan = openScan(home(INSPECTOR));
        // The token is overwritten after the scan screen opens, so only the look-up after the scan
        // carries the stale value, and the server's refusal must lead to LoginActivity.
        MySharedPreference.save("access_token", "stale", RuntimeEnvironment.getApplication());
        scan(scan, "https://qrcode.example/m/1/QR0002");
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(shows(scan, "杭州示例科技有限公司"));
    }
}
