/*
 * Scans a QR code with CaptureActivity, asking for camera permission first when needed, and routes
 * the decoded text to a screen chosen by its kind. onAnalyzeSuccess sets the shared fields type
 * and result from fixed path markers in the text, and setDeal turns them into an Intent. Codes
 * without a known marker are classified by the server in getUnKnowCodeType, which then also calls
 * setDeal. Customer codes are resolved by a further server call. A non-null taskId switches each
 * kind to its task variant. Most routes end with finish(), so this activity does not stay in the
 * back stack.
 */
package com.gardalor.wisdommanage.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CompanyDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomDetailActivity;
import com.gardalor.wisdommanage.ui.customer.SearchCustomerActivity;
import com.gardalor.wisdommanage.ui.home.SafeSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.ui.task.TaskDeviceListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SaoYiSaoActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;

    int type;//1温感探头二维码，2烟感探头二维码，3客户二维码，4商品二维码,5po单二维码,6生产批次号二维码
    /**
     * Null when the caller passed no "taskId" extra. setDeal and the customer calls branch on null
     * to choose between the task flow and the plain flow.
     */
    String taskId = "";
    /**
     * Holds the last path segment of the scan, or the id the server returned for an unmarked code.
     * setDeal passes it on as the code.
     */
    String result = "";
    /**
     * When true, a scanned goods code is handed back to the caller instead of opening a screen.
     */
    private boolean changeGoodsCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setlayout() {
        return R.layout.activity_scan;
    }

    @Override
    public void init() {
        // Below Android M the permission is granted at install, so the scanner starts directly.
        // Otherwise request code 10000 ties the answer to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10000);
        } else {
            startActivityForResult(new Intent(activity, CaptureActivity.class), 0);
        }
        // These extras are read after the scanner is launched, but the scan result only arrives
        // later in onActivityResult, so both are set by then.
        changeGoodsCode = getIntent().getBooleanExtra("changeGoodsCode", false);
        taskId = getIntent().getStringExtra("taskId");

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only the request made in init is handled. An empty grantResults, as with an interrupted
        // request, counts as a denial and closes the screen.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setClass(activity, CaptureActivity.class);
                startActivityForResult(intent, 0);
            } else {
                showToastFailure("权限已被拒绝");
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent result) {
        super.onActivityResult(reqCode, resultCode, result);
        // Request 0 is the scanner. A cancelled scan or missing data closes this activity.
        if (reqCode == 0 && resultCode == RESULT_OK && result != null) {
            String s = result.getStringExtra("SCAN_RESULT");
            if (s.length() == 0) {
                onAnalyzeFailed();
            } else {
                onAnalyzeSuccess(s);
            }
        } else finish();
    }


    public void onAnalyzeSuccess(String str) {
        String afterStr = "";
        // Markers are tested in this order and the first match wins. Text with no marker goes to
        // the server for classification.
        if (str.contains("qrcode.example/nb/d/")) {
            type = 1;
        } else if (str.contains("qrcode.example/nb/s/")) {
            type = 2;
        } else if (str.contains("qrcode.example/m/1/")) {
            type = 3;
        } else if (str.contains("qrcode.example/g/1/")) {
            type = 4;
        } else {
            getUnKnowCodeType(str);
            return;
        }
        // Keeps the last path segment as the code: "a/b/AB12" gives "AB12", and because split
        // drops trailing empty strings, "a/b/AB12/" gives the same.
        if (str.contains("/")) {
            String[] strings = str.split("/");
            afterStr = strings[strings.length - 1];
        } else {
            afterStr = str;
        }
        result = afterStr;
        setDeal();
    }

    /**
     * 根据类型处理不同的二维码
     */
    private void setDeal() {
        // intent stays null only for types that return early. Types 1, 2 and 4 fall through to the
        // shared ending, which adds "sn", starts the screen and finishes.
        Intent intent = null;
        if (type == 1) {
            // With a task, device scans go to the task check screen with taskDeviceType "1";
            // without one they go to the device detail screen with isScan set.
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "1");
                intent.putExtra("taskDeviceType", "1");
            } else {
                intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("isScan", true);
                intent.putExtra("deviceType", "1");
            }
        } else if (type == 2) {
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "2");
                intent.putExtra("taskDeviceType", "1");
            } else {
                intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("isScan", true);
                intent.putExtra("deviceType", "2");
            }
        } else if (type == 3) {
            // The log call gets the code with its query string still attached, because it reads
            // the qym_trace parameter from it. The query is cut afterwards, so "AB12?qym_trace=x"
            // is sent on as "AB12".
            postQymLog(result);
            if (result.contains("?")) {
                int index = result.indexOf("?");
                result = result.substring(0, index);
            }
            if (taskId != null) {
                saveCustomScanForTask(result);
            } else {
                saveCustomScan(result);
            }
            return;
        } else if (type == 4) {
            // Callers that only want a goods code get it back as "sn" with RESULT_OK, and no
            // screen opens.
            if (changeGoodsCode) {
                Intent intent2 = new Intent();
                intent2.putExtra("sn", result);
                setResult(RESULT_OK, intent2);
                finish();
                return;
            }
            // Goods scanned in a task use taskDeviceType "2" and an empty deviceType; outside a
            // task they open the goods binding screen.
            if (taskId != null) {
                intent = new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("taskId", taskId);
                intent.putExtra("deviceType", "");
                intent.putExtra("taskDeviceType", "2");
            } else {
                intent = new Intent(activity, BindGoodsActivity.class);
                intent.putExtra("isScan", true);
            }
        } else if (type == 5) {
            Intent intent2 = new Intent(activity, CustomDetailActivity.class);
            intent2.putExtra("id", result);
            intent2.putExtra("isScan", true);
            startActivity(intent2);
            finish();
            return;
        } else if (type == 6) {
            Intent intent2 = new Intent(activity, CompanyDetailActivity.class);
            intent2.putExtra("id", result);
            intent2.putExtra("isScan", true);
            startActivity(intent2);
            finish();
            return;
        } else {
            return;
        }
        intent.putExtra("sn", result);
        startActivity(intent);
        finish();
    }

    /**
     * Called from getUnKnowCodeType only when the server gave no id. The else branch covers any
     * type outside the listed ones.
     */
    private void newDeal(JSONObject data) throws JSONException {
        Gson gson = new Gson();
        if (type == 1) {//温感
        } else if (type == 2) {//烟感

        } else if (type == 4) {//商品

        } else if (type == 5) {//Po单

        } else if (type == 6) {//生产批次

        } else {
            showToastFailure("不识别的二维码");
            finish();
        }
    }

    /**
     * The parameter shadows the field of the same name. postQymLog below therefore gets the
     * scanned text, while the server's id goes to SaoYiSaoActivity.this.result.
     */
    private void getUnKnowCodeType(String result) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getUnKnowCodeType)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("qrCode", result)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A login failure is recognised only by "401" appearing in the exception
                        // text. In either case the activity closes.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        SaoYiSaoActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            Log.i("SaoYiSaoActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // This local also shadows the field, hence the qualified writes in
                                // the switch. Server kinds map to local ones as 1 to 1, 2 to 2, 3
                                // to 4, 4 to 5 and 5 to 6. Anything else, including a missing
                                // "type" that stays 0, ends with a toast and finish.
                                int type = 0;
                                if (data.has("type")) {
                                    type = data.getInt("type");
                                }
                                if (data.has("id")) {
                                    SaoYiSaoActivity.this.result = data.getString("id");
                                } else SaoYiSaoActivity.this.result = "";
                                switch (type) {
                                    case 2://烟感
                                        SaoYiSaoActivity.this.type = 2;
                                        break;
                                    case 1://温感
                                        SaoYiSaoActivity.this.type = 1;
                                        break;
                                    case 3://商品
                                        SaoYiSaoActivity.this.type = 4;//商品
                                        break;
                                    case 4://po单
                                        SaoYiSaoActivity.this.type = 5;//po单
                                        SaoYiSaoActivity.this.postQymLog(result);
                                        break;
                                    case 5://生产批次
                                        SaoYiSaoActivity.this.type = 6;//生产批次
                                        SaoYiSaoActivity.this.postQymLog(result);
                                        break;
                                    default:
                                        showToastFailure("不识别的二维码");
                                        SaoYiSaoActivity.this.finish();
                                        return;
                                }
                                // An empty id leaves nothing to pass on as the code, so newDeal
                                // gets the data instead of setDeal.
                                if (SaoYiSaoActivity.this.result.length() == 0) {
                                    newDeal(data);
                                } else {
                                    setDeal();
                                }
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                SaoYiSaoActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("不识别的二维码");
                            SaoYiSaoActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * The caller receives RESULT_OK with an Intent that carries no "sn" extra.
     */
    public void onAnalyzeFailed() {
        Intent intent = new Intent();
        showToastFailure("二维码解析错误");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取扫码用户信息
     *
     * @param result 客户码
     */
    private void saveCustomScan(final String result) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.saveCustomScan)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("base64Code", result)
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
                        SaoYiSaoActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            Log.i("SaoYiSaoActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                Intent intent = null;
                                // A non-blank "data" is taken as a company id and opens the
                                // company screen. Otherwise the customer screen opens with the
                                // scanned code as "sn".
                                if (jsonObject.has("data") && jsonObject.getString("data").trim().length() > 0) {
                                    intent = new Intent(activity, CompanyDetailActivity.class);
                                    intent.putExtra("id", jsonObject.getString("data").trim());
                                    intent.putExtra("isScan", true);
                                } else {
                                    intent = new Intent(activity, CustomDetailActivity.class);
                                    intent.putExtra("sn", result);
                                    intent.putExtra("isScan", true);
                                }
                                // putExtras copies only the extras of intent, so
                                // SafeSubmitActivity receives id or sn and isScan, but not the
                                // chosen target class.
                                if (AppConfig.SPECIAL) {
                                    Intent intent2 = new Intent(activity, SafeSubmitActivity.class);
                                    intent2.putExtras(intent);
                                    startActivity(intent2);
                                } else {
                                    startActivity(intent);
                                }
                                finish();
                            } else if (code.equals("505")) {
                                showToastFailure("请先绑定用户");
                                Intent intent = new Intent(activity, SearchCustomerActivity.class);
                                intent.putExtra("sn", result);
                                intent.putExtra("isBind", true);
                                startActivity(intent);
                                finish();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                SaoYiSaoActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the "qym_trace" parameter of the code to the log service, but only for the Xihu area
     * server. It does not wait for a reply and does not change navigation.
     */
    private void postQymLog(String qr_code) {
        if (Tools.getServerAreaValue(activity) != AppConfig.AREA_XIHU) {
            return;
        }
        // Reads the parameter from the full scanned text, which is why setDeal calls this before
        // cutting off the query.
        final String qymTrace = Tools.getValueByName(qr_code, "qym_trace");
        Log.i("postQymLog", qymTrace);
        OkHttpUtils
                .post()
                .url(AppHttpConfig.Http_url_qymLog)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("pageUrl", "SaoYiSaoActivity")
                .addParams("pageName", "扫一扫")
                .addParams("userInfo", Tools.getPhone(activity))
                .addParams("qym_trace", qymTrace)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("postQymLog", response);
                    }
                });
    }

    /**
     * 任务中扫描客户码
     *
     * @param qr_code 客户码
     */
    private void saveCustomScanForTask(final String qr_code) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.scanTaskCustomer + qr_code)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("taskId", taskId)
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
                        SaoYiSaoActivity.this.finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        try {
                            Log.i("SaoYiSaoActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if (code.equals("200")) {
                                // When the caller already shows this customer, only RESULT_OK is
                                // returned. The empty check stops a missing "customerId" extra
                                // from being compared.
                                String oldCustomerId = getIntent().getStringExtra("customerId");
                                String nowCustomerId = jsonObject.getJSONObject("data").getString("customerId");
                                if (!Tools.isStringEmpty(oldCustomerId) && oldCustomerId.equals(nowCustomerId)) {
                                    SaoYiSaoActivity.this.setResult(RESULT_OK);
                                } else {
                                    // Otherwise the task device list opens for the scanned
                                    // customer. rgbCode and dangerLevel are added only when the
                                    // response contains them.
                                    Intent intent = new Intent(activity, TaskDeviceListActivity.class);
                                    intent.putExtra("sn", qr_code);
                                    intent.putExtra("taskId", taskId);
                                    intent.putExtra("customerId", nowCustomerId);
                                    intent.putExtra("name", jsonObject.getJSONObject("data").getString("customerName"));
                                    intent.putExtra("address", jsonObject.getJSONObject("data").getString("customerAddr"));
                                    if (jsonObject.getJSONObject("data").has("rgbCode"))
                                        intent.putExtra("rgbCode", jsonObject.getJSONObject("data").getString("rgbCode"));
                                    if (jsonObject.getJSONObject("data").has("dangerLevel"))
                                        intent.putExtra("dangerLevel", jsonObject.getJSONObject("data").getString("dangerLevel"));

                                    startActivity(intent);
                                }
                                finish();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                                SaoYiSaoActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
