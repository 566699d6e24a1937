/*
 * Splash screen that decides where the app goes after launch. onCreate records whether this is the
 * first launch and closes duplicate launches. After layout it shows the privacy-policy popup, or
 * calls init() if the policy is already confirmed. init() queues GO_HOME and fetches server
 * settings with getInfo(). The handler keeps polling until getInfo() sets isGetInfo, then goHome()
 * either asks for runtime permissions (first launch, API 23+) or moves on to HelloActivity or
 * Tools.verifyLoginAndGoHome. If the settings request fails, the pending GO_HOME is removed and
 * the activity closes after 3 seconds.
 */
package com.gardalor.wisdommanage.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseActivity;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.PopupPrivacyPolicy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Description: 启动页
 * 功能：判断网络是否正常，以及隐私政策
 */


public class StartActivity extends BaseActivity {

    /**
     * Message codes for mhandler; both end in goHome(), but only GO_HOME waits for the server
     * settings first.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    StartActivity activity = this;
    /**
     * True only on the launch that finds "first_apk" still "0"; it decides whether permissions are
     * requested and whether HelloActivity is shown.
     */
    boolean isFirstIn = false;
    /**
     * Set by getInfo's onResponse, on success and on a parse failure alike; GO_HOME will not
     * navigate until it is true.
     */
    boolean isGetInfo = false;
    /**
     * Minimum time the splash stays up before the first GO_HOME check.
     */
    private long SPLASH_DELAY_MILLIS = 3000;
    @BindView(R.id.v_title_color)
    View vTitleColor;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_content)
    ImageView iv_content;

    /**
     * Handler:跳转至不同页面
     */

    private final Handler mhandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // GO_HOME re-queues itself every 100 ms until isGetInfo is true; for example, if the
            // response arrives 3.25 s after init(), navigation happens at the 3.3 s check. On a
            // request error isGetInfo stays false, so polling only stops when onError removes the
            // message.
            switch (msg.what) {
                case GO_HOME:
                    if (isGetInfo) {
                        goHome();
                    } else {
                        mhandler.sendEmptyMessageDelayed(GO_HOME,100);
                    }
                    break;
                case GO_GUIDE:

                    goHome();
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Tools.setHttpServer(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // The flag is written back as "1" at once, so every later launch sees isFirstIn as false.
        if (MySharedPreference.get("first_apk", "0", getApplicationContext()).equals("0")) {
            isFirstIn = true;
            MySharedPreference.save("first_apk", "1", getApplicationContext());
        }
        // When this activity is not the root of its task, the app is already running below it, so
        // this extra splash closes without showing anything.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Posting to the view defers the check until the layout is attached, so the popup has a
        // window to show in; while the policy is unconfirmed, init() is not called from here.
        iv_content.post(new Runnable() {
            @Override
            public void run() {
                if (MySharedPreference.get("confirm_policy", "0", getApplicationContext()).equals("0")) {
                    new PopupPrivacyPolicy(activity);
                } else {
                    init();
                }
            }
        });
        // Global marker that the app is running, kept in AppConfig.
        AppConfig.appStatus = 1;//程序在运行中

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化并延时跳转
     * 同时获取服务器配置
     */
    public void init() {
        // Order matters: GO_HOME is queued before the request starts, and the request's callback
        // is what lets GO_HOME proceed.
        MyApplication.getInstance().init();
        mhandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        getInfo();
    }

    /**
     * 跳转至欢迎页或首页
     * 首次启动时先申请权限
     */
    private void goHome() {
        // Runtime permissions exist only above API 22; older devices go straight to navigation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {//运行时权限
            // Permissions are asked for only on first launch and only if at least one of the four
            // is missing; navigation then continues in onRequestPermissionsResult through doNext.
            if (isFirstIn&&(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED||
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.DISABLE_KEYGUARD) != PackageManager.PERMISSION_GRANTED)){
                ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE,
                                Manifest.permission.WAKE_LOCK, Manifest.permission.DISABLE_KEYGUARD},
                        READ_PHONE_STATE_OK);
                // Saved when the request is made, not when permission is granted.
                MySharedPreference.save("READ_PHONE_STATE","1",activity);
            } else {
                // HelloActivity is shown only on first launch and only if the server sent a
                // non-empty helloImgUrl; every other case goes to the login check.
                if (isFirstIn && AppConfig.helloImgUrl.length() > 0) {
                    startActivity(new Intent(this, HelloActivity.class));
                    finish();
                } else {
                    Tools.verifyLoginAndGoHome(this);
                }
            }
        } else {
            if (isFirstIn && AppConfig.helloImgUrl.length() > 0) {
                startActivity(new Intent(this, HelloActivity.class));
                finish();
            } else {
                Tools.verifyLoginAndGoHome(this);
            }
        }

    }

    /**
     * Request code passed to requestPermissions and matched in doNext.
     */
    int READ_PHONE_STATE_OK =17;


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    /**
     * grantResults is not read, so navigation continues the same way whether permissions were
     * granted or denied.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == READ_PHONE_STATE_OK) {
            if (isFirstIn && AppConfig.helloImgUrl.length() > 0) {
                startActivity(new Intent(this, HelloActivity.class));
                finish();
            } else {
                Tools.verifyLoginAndGoHome(this);
            }
        }
    }

    /**
     * Posts to the settings endpoint; the callbacks update the AppConfig statics and release the
     * GO_HOME poll.
     */
    public void getInfo() {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After the toast, a 3-second delay cancels the queued GO_HOME and closes
                        // the splash, so the app does not navigate without settings.
                        dismissProgressDialog();
                        Log.i("startActivity-getInfo", String.valueOf(e.getMessage()));
                        showToast("服务器请求异常，请联系管理员");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mhandler.removeMessages(GO_HOME);
                                finish();
                            }
                        }, 3 * 1000);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getInfo", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code is compared as the string "200"; a missing field makes
                            // getString throw, which lands in the catch and still sets isGetInfo.
                            if (object.getString("code").equals("200")){
                                JSONObject jsonObject = object.getJSONObject("data");
                                AppConfig.pictureUrl = jsonObject.getString("pictureUrl");
                                AppConfig.aboutUrl = jsonObject.getString("aboutUrl");
                                AppConfig.service = jsonObject.getString("serviceUrl");

                                if (jsonObject.has("helloImgUrl")){
                                    AppConfig.helloImgUrl = jsonObject.getString("helloImgUrl");
                                }

                                if (jsonObject.has("originImgUrl")){
                                    // A comma-separated list: the first name goes to the
                                    // background image and the second to the content image, each
                                    // prefixed with pictureUrl. For example, "a.png,b.png" loads
                                    // pictureUrl+"a.png" into iv_bg and pictureUrl+"b.png" into
                                    // iv_content.
                                    String [] str = jsonObject.getString("originImgUrl").split(",");
                                    if (str.length > 0){
                                        Glide.with(activity).load(AppConfig.pictureUrl+str[0]).into(iv_bg);
                                    }
                                    if (str.length > 1){

                                        Glide.with(activity).load(AppConfig.pictureUrl+str[1]).into(iv_content);
                                    }
                                }
                            }
                            // Set after any response, whatever its code or content (here or in
                            // the catch), so GO_HOME can proceed.
                            isGetInfo = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed response still unblocks navigation, using whatever
                            // AppConfig values were set before the failure.
                            isGetInfo = true;
                        }
                    }
                });

    }
}
