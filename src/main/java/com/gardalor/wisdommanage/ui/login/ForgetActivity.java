/*
 * Runs the reset-password screen: the user enters a phone number, requests an SMS code, types the
 * code and a new password, and submits them to the server. init() attaches a watcher to etPass
 * that rates every edit with Tools.checkPwdSecurityLevel and keeps the result in safeLevel, which
 * onClick later reads to reject weak passwords. A click on ll_yzm validates the phone and calls
 * sendSms(). After a "200" reply, a MyCount timer runs for sixty seconds and keeps issend true, so
 * repeat requests are refused. A click on btn_next validates all three fields and calls
 * checkCode(), which closes the screen on success, and onDestroy cancels any running timer.
 */
package com.gardalor.wisdommanage.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Views are assigned by ForgetActivity_ViewBinding, which writes these fields directly from
 * another class, so they must not become private.
 */
public class ForgetActivity extends AActivity {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.activity_forget)
    RelativeLayout activityForget;

    //倒计时
    MyCount myCount;
    /**
     * True from the first countdown tick until onFinish, and while it is true a click on ll_yzm
     * only shows a toast. It is written only by MyCount, so it turns true only after a successful
     * send has started the timer.
     */
    boolean issend = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    /**
     * Sets the title and installs the strength watcher. Only afterTextChanged does any work; the
     * other two callbacks are required by TextWatcher and left empty.
     */
    @Override
    public void init() {
        setTitle("重置密码");

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The level panel stays hidden until the first edit and then stays visible, even
                // if the field is cleared again.
                if (ll_level.getVisibility() == View.GONE) {
                    ll_level.setVisibility(View.VISIBLE);
                }
                // Rates the whole current text on every change, so once the user has typed,
                // safeLevel reflects the latest input.
                safeLevel = Tools.checkPwdSecurityLevel(etPass.getText().toString());
                // Exactly one of ll_level1..3 is shown for each rating, and ll_levelb is visible
                // for WEAK and AVERAGE but hidden for STRONG. Any other value leaves the views as
                // they were.
                if (safeLevel == Tools.SafeLevel.WEAK) {
                    tv_level.setText("弱");
                    tv_level.setTextColor(getResources().getColor(R.color.red_level));
                    ll_level1.setVisibility(View.VISIBLE);
                    ll_level2.setVisibility(View.GONE);
                    ll_level3.setVisibility(View.GONE);
                    ll_levelb.setVisibility(View.VISIBLE);
                } else if (safeLevel == Tools.SafeLevel.AVERAGE) {
                    tv_level.setText("中");

                    tv_level.setTextColor(getResources().getColor(R.color.orange_level));
                    ll_level1.setVisibility(View.GONE);
                    ll_level2.setVisibility(View.VISIBLE);
                    ll_level3.setVisibility(View.GONE);
                    ll_levelb.setVisibility(View.VISIBLE);
                } else if (safeLevel == Tools.SafeLevel.STRONG) {
                    tv_level.setText("强");

                    tv_level.setTextColor(getResources().getColor(R.color.green_level));
                    ll_level1.setVisibility(View.GONE);
                    ll_level2.setVisibility(View.GONE);
                    ll_level3.setVisibility(View.VISIBLE);
                    ll_levelb.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Both bound views land here and are told apart by id. Each branch returns at the first failed
     * check after a toast, so the network call runs only when every check passes.
     */
    @OnClick({R.id.ll_yzm, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yzm:

                if (issend) {
                    showToastFailure("请勿重复获取!");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToastFailure("手机号不能为空");
                    return;
                }
                if (!Tools.isMobileNO(etPhone.getText().toString())) {

                    showToastFailure("请填写正确的手机号");
                    return;
                }
                sendSms();
                break;
            case R.id.btn_next:
                // The phone is checked again because etPhone may have been edited after the code
                // was sent, and checkCode submits the field's current text.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToastFailure("手机号不能为空");
                    return;
                }
                if (!Tools.isMobileNO(etPhone.getText().toString())) {

                    showToastFailure("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etYzm.getText().toString())) {
                    showToastFailure("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(etPass.getText().toString())) {
                    showToastFailure("新密码不能为空");
                    return;
                }
                // These are two independent limits. A WEAK rating fails even with 8 or more
                // characters, and a 7-character password is refused even when rated AVERAGE or
                // STRONG. This class never hides tv_tip again.
                if (safeLevel == Tools.SafeLevel.WEAK || etPass.getText().length() < 8) {
                    showToastFailure("密码强度太弱");
                    tv_tip.setVisibility(View.VISIBLE);
                    return;
                }
                //向服务器提交验证码和新密码
                checkCode();
                break;
        }
    }

    /**
     * Posts the phone as userName, the typed code, and the new password as form parameters to
     * AppHttpConfig.checkCode. The progress dialog opened here is dismissed first in both
     * callbacks.
     */
    public void checkCode() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.checkCode)
                .addParams("userName", etPhone.getText().toString())
                .addParams("code", etYzm.getText().toString())
                .addParams("passwd", etPass.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Failures are split only by whether the exception text contains "401";
                        // any other exception gets the generic server message.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                        } else {

                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("RegisterActivity", response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // An error_description key takes precedence over code and message.
                            // Android's getString coerces a numeric 200 to "200", so either form
                            // of code matches.
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                return;
                            }
                            if (json.getString("code").equals("200")) {
                                showToastSuccess("密码重置成功");
                                finish();
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发送短信
    public void sendSms() {
        // The phone number goes into the URL path rather than a parameter: the request goes to
        // AppHttpConfig.sendSms, then the number, then "/sms", with no form parameters.
        showProgressDialog();
        String url = AppHttpConfig.sendSms + etPhone.getText().toString() + "/sms";
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                        } else {

                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.has("error_description")) {
                                showToastFailure(json.getString("error_description"));
                                return;
                            }
                            // Only a "200" reply starts the timer, which runs 60 * 1000 ms in 1000
                            // ms steps. Any other reply leaves issend false, so the user may retry
                            // at once.
                            if (json.getString("code").equals("200")) {
                                myCount = new MyCount(60 * 1000, 1000);
                                myCount.start();
                                showToastSuccess("短信已发送请注意查收!");
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the countdown so no tick or finish callback updates tvYzm after destruction. myCount
     * is null if no send has succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null)
            myCount.cancel();
    }

    /**
     * This is an inner class, so it updates tvYzm and issend of the enclosing activity directly.
     */
    public class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 42500 ms remaining shows "42s". Repeating
            // the disable and colour calls on every tick does not change the result.
            tvYzm.setText((millisUntilFinished / 1000) + "s");
            issend = true;
            tvYzm.setEnabled(false);
            tvYzm.setTextColor(activity.getResources().getColor(R.color.white));
            tvYzm.setBackgroundColor(activity.getResources().getColor(R.color.gay));
        }

        @Override
        public void onFinish() {
            // Resets the label and clears issend, so the next ll_yzm click may request a new code.
            tvYzm.setText("获取验证码");//重新获取
            issend = false;
            tvYzm.setEnabled(true);
            tvYzm.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }

    /**
     * These are the strength bars driven by the etPass watcher in init().
     */
    @BindView(R.id.ll_level1)
    View ll_level1;
    @BindView(R.id.ll_level2)
    View ll_level2;
    @BindView(R.id.ll_level3)
    View ll_level3;
    @BindView(R.id.ll_levelb)
    View ll_levelb;
    @BindView(R.id.tv_level)
    TextView tv_level;
    /**
     * Holds the latest rating from the etPass watcher and is null until the field is first edited.
     */
    private Tools.SafeLevel safeLevel;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;

    /**
     * The layout must contain every id bound above, or ForgetActivity_ViewBinding fails on the
     * first one it cannot find.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_forget;
    }
}
