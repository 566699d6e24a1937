package com.gardalor.wisdommanage.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.mumu.dialog.MMLoading;
import com.mumu.dialog.MMToast;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.MyToast;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import videoroom.VideoRoomActivity;

import org.json.JSONObject;

/**
 * Base of the app's screens. Subclasses supply the layout id and init(); this class sets the
 * layout in portrait, binds views, wires the title bar's back button (iv_l) to finish, and offers
 * loading, toast, re-login and upload-cleanup helpers. The helpers are public because adapters
 * call them through the activity.
 */
public abstract class AActivity extends AppCompatActivity {

    /**
     * This screen, typed AActivity so adapters that take an AActivity can be given it.
     */
    public AActivity activity = this;
    /**
     * With no stored token this holds the literal string "null", not a Java null, as in
     * BaseFragment.
     */
    public String access_token = "null";
    Unbinder unbinder;
    private ProgressDialog progressDialog;
    boolean isShowKeyBoard;

    private MMToast mmToast;
    private MMLoading mmLoading;
    /**
     * The file the camera writes to, as Tools.openCamera returns it or a photo popup reports it.
     * onActivityResult reads the photo back from it, so it is kept when the screen is re-created
     * while the camera is open.
     */
    protected String tmpImage1 = "";

    public abstract int setlayout();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A few chart screens override setRequestedOrientation to keep landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setlayout());
        unbinder = ButterKnife.bind(this);
        // v_title_color, where a layout has it, is sized to the status bar.
        ImmersionBar.with(this).statusBarView(findViewById(R.id.v_title_color)).statusBarDarkFont(true, 0.2f).init();
        access_token = MySharedPreference.get("access_token", "null", this);
        // Set before init, so a screen that handles back itself can replace this listener there.
        View back = findViewById(R.id.iv_l);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tmpImage1", tmpImage1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        tmpImage1 = savedInstanceState.getString("tmpImage1", tmpImage1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mmLoading != null && mmLoading.isShowing()) {
            mmLoading.dismiss();
        }
        // A second unbind throws in the generated binding. Null and EMPTY are therefore skipped,
        // and any exception is only logged.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the title bar's text (tv_title) when the layout has one.
     */
    public void setTitle(String title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showProgressDialog() {
        showProgressDialog(true, "加载中...");
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(true, msg);
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(cancelable, "加载中...");
    }

    /**
     * AppConfig.dialogNewVersion picks MMLoading or ProgressDialog; dismissProgressDialog checks
     * the same flag. The MMLoading is never cancelled by tapping outside it.
     */
    public void showProgressDialog(boolean cancelable, String msg) {
        if (AppConfig.dialogNewVersion) {
            // Each call dismisses and replaces the previous MMLoading, so only one is held.
            if (mmLoading != null) {
                mmLoading.dismiss();
            }
            mmLoading = new MMLoading.Builder(this).setMessage(msg).setCancelable(cancelable).setCancelOutside(false).create();
            mmLoading.show();
        } else {
            // While a ProgressDialog is held, repeat calls do nothing and the first message stays.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(cancelable);
                progressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (AppConfig.dialogNewVersion) {
            // Skipped once the screen is destroyed or finishing.
            if (mmLoading != null && mmLoading.isShowing() && !Tools.isDestory(this) && !isFinishing()) {
                mmLoading.dismiss();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Always cleared, so the next show builds a new dialog.
            progressDialog = null;
        }
    }

    public void showToast(String msg) {
        MyToast.makeText(this, msg);
    }

    public void showToastSuccess(String msg) {
        showMMToast(msg, true);
    }

    public void showToastFailure(String msg) {
        showMMToast(msg, false);
    }

    private void showMMToast(String msg, boolean success) {
        if (AppConfig.dialogNewVersion) {
            // The previous toast is cancelled first, so messages replace each other instead of
            // queueing.
            if (mmToast != null) {
                mmToast.cancel();
            }
            mmToast = new MMToast.Builder(this).setMessage(msg).setSuccess(success).create();
            mmToast.show();
        } else {
            showToast(msg);
        }
    }

    public void hideSoftInput() {
        if ((getCurrentFocus() != null) && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null) {
                isShowKeyBoard = !mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * 授权过期重新登录
     */
    public void reLogin() {
        try {
            // Values are overwritten with the "null" sentinel rather than removed, so reads with a
            // "null" default see them as absent.
            MySharedPreference.save("access_token", "null", this);
            MySharedPreference.save("refresh_token", "null", this);
            MySharedPreference.save("token_type", "null", this);
            MySharedPreference.save("expires_in", "null", this);
            MySharedPreference.save("username", "null", this);
            MySharedPreference.save("userphone", "null", this);
            MySharedPreference.save("company", "null", this);
            Intent intent = new Intent(this, LoginActivity.class);
            // LoginActivity shows "身份过期" when it is started with exactly these flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(intent, CommonConstant.NOT_AUTH_CODE);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除未使用的上传文件
     * Deletes on the server the uploads recorded by Tools.addImageUrl that are not in usedUrls (a
     * comma list, e.g. ",a.jpg,b.jpg"; "" when nothing was kept), then clears the record.
     */
    public void delNoUseImageList(String usedUrls) {
        List<String> used = Arrays.asList(usedUrls.split(","));
        List<String> unused = new ArrayList<>();
        for (String url : Tools.getImageUrls(this)) {
            if (!used.contains(url)) {
                unused.add(url);
            }
        }
        Tools.clearImageUrls(this);
        if (unused.isEmpty()) {
            return;
        }
        // Fire and forget: the result only goes to the log.
        OkHttpUtils.post().url(AppHttpConfig.delNoUseImage)
                .addHeader("Authorization", Tools.getAuthor(this))
                .addParams("paths", TextUtils.join(",", unused))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("delNoUseImage", response);
                    }
                });
    }

    /**
     * 获取视频通话签名
     * type 1 starts a call from a unit's page, type 3 answers a call from toUserId. A granted
     * signature enters its room through the video SDK's call screen; an answered call's ringing
     * screen then closes.
     */
    public void getVideoUserSig(final int type, String toUserId) {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getVideoUserSig)
                .addHeader("Authorization", Tools.getAuthor(this))
                .addParams("type", type + "")
                .addParams("toUserId", toUserId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        Log.i("getVideoUserSig", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") == 200) {
                                JSONObject data = object.getJSONObject("data");
                                VideoRoomActivity.enterRoom(AActivity.this, AppConfig.VIDEO_SDK_APP_ID, data.getString("userId"), data.getInt("roomId"), data.getString("userSig"));
                                if (type == 3) {
                                    finish();
                                }
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 通知平台视频通话状态
     * status 2 declines the call; the ringing screen then closes, whatever the server answers.
     */
    public void sendLiveVideoCallPlatform(int roomId, String toUserId, final int status) {
        OkHttpUtils.post().url(AppHttpConfig.sendLiveVideoCallPlatform)
                .addHeader("Authorization", Tools.getAuthor(this))
                .addParams("roomId", roomId + "")
                .addParams("toUserId", toUserId)
                .addParams("status", status + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (status == 2) {
                            finish();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("sendLiveVideoCall", response);
                        if (status == 2) {
                            finish();
                        }
                    }
                });
    }
}
