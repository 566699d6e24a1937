/*
 * Checks core rules that the feature tests depend on. The ID-number and credit-code validators
 * each accept one well-formed value and reject near copies. Picking a login area switches the
 * server base URL and leaves a bearer token. The third test drives LoginActivity through
 * AppTestCase's helpers, so it relies on the stub server that the base class starts before each
 * test.
 */
package com.gardalor.wisdommanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.IDCardValidate;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the core that the jobs rest on: number checks, the login area's server. */
public class CoreRulesTest extends AppTestCase {

    @Test
    public void idCardNumberNeedsARealBirthDateAndItsCheckDigit() {
        assertTrue(IDCardValidate.validate_effective("11010519491231002X"));
        // Identical to the accepted number except for the final character, so only the check digit
        // can reject it.
        assertFalse(IDCardValidate.validate_effective("110105194912310021"));
        // month 13, with the check digit that fits it
        assertFalse(IDCardValidate.validate_effective("110105194913310021"));
    }

    @Test
    public void creditCodeNeedsItsCheckCharacter() {
        assertTrue(Tools.isLicense18("91330106MA2B0XY31X"));
        assertFalse(Tools.isLicense18("91330106MA2B0XY31Y"));
        assertFalse(Tools.isLicense18("91330106MA2B0XYI1X"));
    }

    @Test
    public void pickedLoginAreaPicksItsServerAndTheTokenSignsCalls() {
        MySharedPreference.save("confirm_policy", "1", RuntimeEnvironment.getApplication());
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_area);
        RecyclerView areas = login.findViewById(R.id.rv_area);
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition has
        // bound holders to return. Position 1 is the second area in the list.
        areas.measure(0, 0);
        areas.layout(0, 0, 480, 800);
        tap(areas.findViewHolderForAdapterPosition(1).itemView);
        type(login, R.id.et_phone, INSPECTOR);
        type(login, R.id.et_pass, PASSWORD);
        tap(login, R.id.ck_agree);
        tap(login, R.id.btn_login);
        nextStarted();
        assertTrue(AppHttpConfig.getCustomerList, AppHttpConfig.getCustomerList.startsWith("http://127.0.0.1:8089/gongshu/"));
        assertEquals(1, Tools.getServerAreaValue(login));
        assertTrue(Tools.getAuthor(login).startsWith("Bearer "));
    }
}
