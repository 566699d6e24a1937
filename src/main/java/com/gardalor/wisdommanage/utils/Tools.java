package com.gardalor.wisdommanage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.bean.LoginBean;
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 公共工具方法
 * Everything the screens share: the stored session and settings (all through MySharedPreference,
 * so in its "text" preferences file), local drafts and caches kept there as JSON, dates,
 * validators, photos, permissions and intents to other apps.
 */
public class Tools {

    /**
     * 密码强度
     */
    public enum SafeLevel {
        WEAK, AVERAGE, STRONG
    }

    private static final Gson gson = new Gson();

    /**
     * Request codes of the permission dialogs started here; no screen handles their results.
     */
    private static final int REQUEST_STORAGE = 11;
    private static final int REQUEST_CAMERA = 12;
    private static final int REQUEST_LOCATION = 13;

    /**
     * Module ids in the user's modelStrategy behind the getappUserIs* flags. HomeFragment's tiles
     * use 1-3, 5, 7, 8, 11, 13, 15-19, 21, 23, 24, 28-30 and 33-36; these use free ids.
     */
    private static final String MODULE_ADD_CARDS = "4";
    private static final String MODULE_ADD_SCHEDULE = "6";
    private static final String MODULE_ADD_TASK_NEWS = "9";
    private static final String MODULE_DISABLE_GOODS = "10";
    private static final String MODULE_GROUP = "12";
    private static final String MODULE_MODIFY_GOODS = "14";
    private static final String MODULE_RESEND_NEWS_TASK = "20";
    private static final String MODULE_REPORT_HIDE = "22";
    private static final String MODULE_SEND_REFORM = "25";
    private static final String MODULE_SITE = "26";
    private static final String MODULE_UNBIND_CRM_QR_CODE = "27";

    /**
     * The alarm sound, when one plays; stopAlarmMusic releases it.
     */
    private static MediaPlayer alarmPlayer;

    // ---------------------------------------------------------------- session and user

    /**
     * Authorization header value, e.g. "Bearer 1f2e...": the stored token_type with a capital
     * first letter, a space and the access_token that LoginActivity saved.
     */
    public static String getAuthor(Context context) {
        String type = MySharedPreference.get("token_type", "", context);
        if (type.length() > 0) {
            type = type.substring(0, 1).toUpperCase() + type.substring(1);
        }
        return type + " " + MySharedPreference.get("access_token", "", context);
    }

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 当前用户id
     */
    public static String getappUser(Context context) {
        return MySharedPreference.get("userid", "", context);
    }

    public static String getUserName(Context context) {
        return MySharedPreference.get("username", "", context);
    }

    public static String getPhone(Context context) {
        return MySharedPreference.get("userphone", "", context);
    }

    public static String getUnitId(Context context) {
        return MySharedPreference.get("unitId", "", context);
    }

    public static String getUnitName(Context context) {
        return MySharedPreference.get("unitName", "", context);
    }

    public static String getDivisionId(Context context) {
        return MySharedPreference.get("divisionId", "", context);
    }

    public static String getDivisionName(Context context) {
        return MySharedPreference.get("divisionName", "", context);
    }

    /**
     * Comma list of the module ids granted to the user, "" when none.
     */
    public static String getModelStrategy(Context context) {
        return MySharedPreference.get("modelStrategy", "", context);
    }

    /**
     * 是否企业用户（identityType 6）
     */
    public static boolean getAppUserIsCompany(Context context) {
        return "6".equals(MySharedPreference.get("identityType", "", context));
    }

    /**
     * True when modelStrategy holds the whole id, as HomeFragment matches it: "1,11" has 11, not 2.
     */
    private static boolean hasModule(Context context, String id) {
        return ("," + getModelStrategy(context) + ",").contains("," + id + ",");
    }

    /**
     * 可添加企业证件
     */
    public static boolean getappUserIsAddCards(Context context) {
        return hasModule(context, MODULE_ADD_CARDS);
    }

    /**
     * 可排班（添加、修改、删除）
     */
    public static boolean getappUserIsAddSchedule(Context context) {
        return hasModule(context, MODULE_ADD_SCHEDULE);
    }

    /**
     * 可发布任务通知
     */
    public static boolean getappUserIsAddTaskNews(Context context) {
        return hasModule(context, MODULE_ADD_TASK_NEWS);
    }

    /**
     * 可报废物品
     */
    public static boolean getappUserIsDisableGoods(Context context) {
        return hasModule(context, MODULE_DISABLE_GOODS);
    }

    /**
     * 集团用户
     */
    public static boolean getappUserIsGroup(Context context) {
        return hasModule(context, MODULE_GROUP);
    }

    /**
     * 可修改物品
     */
    public static boolean getappUserIsModifyGoods(Context context) {
        return hasModule(context, MODULE_MODIFY_GOODS);
    }

    /**
     * 可转发任务通知
     */
    public static boolean getappUserIsReSendNewsTask(Context context) {
        return hasModule(context, MODULE_RESEND_NEWS_TASK);
    }

    /**
     * 可上报隐患
     */
    public static boolean getappUserIsReportHide(Context context) {
        return hasModule(context, MODULE_REPORT_HIDE);
    }

    /**
     * 可下发整改
     */
    public static boolean getappUserIsSendReform(Context context) {
        return hasModule(context, MODULE_SEND_REFORM);
    }

    /**
     * 站点人员
     */
    public static boolean getappUserIsSite(Context context) {
        return hasModule(context, MODULE_SITE);
    }

    /**
     * 可解绑客户安全码
     */
    public static boolean getappUserIsUnbindCrmQrCode(Context context) {
        return hasModule(context, MODULE_UNBIND_CRM_QR_CODE);
    }

    /**
     * Opens MainActivity when a token is stored, LoginActivity otherwise, and closes the caller.
     */
    public static void verifyLoginAndGoHome(Activity activity) {
        String token = MySharedPreference.get("access_token", "null", activity);
        Class<?> target = isStringEmpty(token) ? LoginActivity.class : MainActivity.class;
        activity.startActivity(new Intent(activity, target));
        activity.finish();
    }

    /**
     * 退出登录
     * Tells the server (the reply is not awaited), clears the session keys as MainActivity's side
     * menu does, opens LoginActivity and closes the caller.
     */
    public static void logout(Activity activity) {
        OkHttpUtils.post().url(AppHttpConfig.logout)
                .addHeader("Authorization", getAuthor(activity))
                .addParams("userName", getPhone(activity))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
        Context context = activity.getApplicationContext();
        MySharedPreference.save("access_token", "null", context);
        MySharedPreference.save("refresh_token", "null", context);
        MySharedPreference.save("token_type", "null", context);
        MySharedPreference.save("expires_in", "null", context);
        MySharedPreference.save("username", "null", context);
        MySharedPreference.save("userphone", "null", context);
        MySharedPreference.save("userimg", "null", context);
        MySharedPreference.save("equipmentId", "null", context);
        MySharedPreference.save("equipmentSn", "null", context);
        MySharedPreference.save("equipmentType", "null", context);
        MySharedPreference.save("tishi", "1", context);
        MySharedPreference.save("zhengdong", "1", context);
        MySharedPreference.saveInt("ring", 0, context);
        MySharedPreference.save("myGoodsLastSelectCrm", "", context);
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * 最近登录的账号（最多两个，最新的在前）；never null.
     */
    public static List<LoginBean> getList(Context context) {
        List<LoginBean> list = fromPref(context, "loginlist", new TypeToken<List<LoginBean>>() {
        }.getType());
        return list == null ? new ArrayList<LoginBean>() : list;
    }

    /**
     * Makes 《服务协议》 (AboutActivity type 4) and 《隐私政策》 (type 2) in the view's text clickable.
     */
    public static void checkUserAgreement(TextView textView, Activity activity) {
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        setAgreementSpan(spannable, text, "《服务协议》", 4, activity);
        setAgreementSpan(spannable, text, "《隐私政策》", 2, activity);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static void setAgreementSpan(SpannableString spannable, String text, String name, final int type,
                                         final Activity activity) {
        for (int start = text.indexOf(name); start >= 0; start = text.indexOf(name, start + name.length())) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, AboutActivity.class);
                    intent.putExtra("type", type);
                    activity.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(activity.getResources().getColor(R.color.blue));
                    ds.setUnderlineText(false);
                }
            }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * versionName of the app, "" if the package cannot be read.
     */
    public static String getVersion() {
        MyApplication app = MyApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 导出用的邮箱
     */
    public static String getUserEmail(Context context) {
        return MySharedPreference.get("userEmail", "", context);
    }

    public static void saveUserEmail(Context context, String email) {
        MySharedPreference.save("userEmail", email, context);
    }

    // ---------------------------------------------------------------- login area and server

    public static int getServerCityIndex(Context context) {
        return MySharedPreference.getInt("serverCityIndex", 0, context);
    }

    public static void setServerCityIndex(Context context, int index) {
        MySharedPreference.saveInt("serverCityIndex", index, context);
    }

    public static void setServerCityName(Context context, String name) {
        MySharedPreference.save("serverCityName", name, context);
    }

    public static int getServerAreaIndex(Context context) {
        return MySharedPreference.getInt("serverAreaIndex", 0, context);
    }

    public static void setServerAreaIndex(Context context, int index) {
        MySharedPreference.saveInt("serverAreaIndex", index, context);
    }

    public static String getServerAreaName(Context context) {
        return MySharedPreference.get("serverAreaName", "", context);
    }

    public static void setServerAreaName(Context context, String name) {
        MySharedPreference.save("serverAreaName", name, context);
    }

    /**
     * The chosen area's attrValue from login_area.json: the index of its server in
     * R.array.server_urls (0 by default).
     */
    public static int getServerAreaValue(Context context) {
        return MySharedPreference.getInt("serverAreaValue", 0, context);
    }

    public static void setServerAreaValue(Context context, int value) {
        MySharedPreference.saveInt("serverAreaValue", value, context);
    }

    /**
     * Points every AppHttpConfig URL at the server of the chosen login area.
     */
    public static void setHttpServer(Context context) {
        String url = context.getResources().getStringArray(R.array.server_urls)[getServerAreaValue(context)];
        AppHttpConfig.setBaseUrl(url);
    }

    /**
     * The text of an asset file, e.g. "login_area.json"; "" if it cannot be read.
     */
    public static String readAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------- stored choices and caches

    /**
     * 统计页选择的区域id，"" 表示本人区域
     */
    public static String getTotalDateDivisionId(Context context) {
        return MySharedPreference.get("totalDateDivisionId", "", context);
    }

    public static void saveTotalDateDivisionId(Context context, String id) {
        MySharedPreference.save("totalDateDivisionId", id, context);
    }

    /**
     * parentIds of the division chosen on the statistics screens.
     */
    public static String getTotalDateDivisionPId(Context context) {
        return MySharedPreference.get("totalDateDivisionPId", "", context);
    }

    public static void saveTotalDateDivisionPId(Context context, String parentIds) {
        MySharedPreference.save("totalDateDivisionPId", parentIds, context);
    }

    /**
     * 传感器类型名称（HomeFragment 加载字典时保存），"" if unknown.
     */
    public static String getSensorTypeName(Context context, String typeId) {
        return MySharedPreference.get("sensorType_" + typeId, "", context);
    }

    public static void saveSensorTypeName(Context context, String typeId, String name) {
        MySharedPreference.save("sensorType_" + typeId, name, context);
    }

    /**
     * 拍照水印使用的地址；"" resets it.
     */
    public static void setUserAddress(Context context, String address) {
        MySharedPreference.save("userAddress", address, context);
    }

    /**
     * The last fix cached by MainActivity while it is still valid, else the in-memory
     * LocationInfo; never null.
     */
    public static LocationInfo getLocation(Context context) {
        String json = ACache.get(context).getAsString("location_cache_key");
        if (!StringUtils.isEmpty(json)) {
            return GsonUtils.fromJson(json, LocationInfo.class);
        }
        return LocationInfo.getInstance();
    }

    /**
     * Writes the distance from the current location to "lng,lat" into the view, e.g. "距离1.5km";
     * "" when either point is unknown.
     */
    public static void calcDistance(Context context, String lngLat, TextView textView) {
        LocationInfo location = getLocation(context);
        String[] target = lngLat == null ? new String[0] : lngLat.split(",");
        if (target.length < 2 || isStringEmpty(location.getLatitude()) || isStringEmpty(location.getLongitude())) {
            textView.setText("");
            return;
        }
        try {
            float[] result = new float[1];
            Location.distanceBetween(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()),
                    Double.parseDouble(target[1]), Double.parseDouble(target[0]), result);
            float distance = result[0];
            textView.setText(String.format("距离%.1f%s", distance > 1000 ? distance / 1000 : distance, distance > 1000 ? "km" : "m"));
        } catch (NumberFormatException e) {
            textView.setText("");
        }
    }

    /**
     * 上传后待清理的图片
     * Records uploaded paths (one or a comma list) so AActivity.delNoUseImageList can delete the
     * ones a screen did not end up saving.
     */
    public static void addImageUrl(String url, Context context) {
        if (isStringEmpty(url)) {
            return;
        }
        List<String> list = getImageUrls(context);
        for (String path : url.split(",")) {
            if (path.length() > 0 && !list.contains(path)) {
                list.add(path);
            }
        }
        MySharedPreference.save("noUseImageList", gson.toJson(list), context);
    }

    /**
     * The paths recorded by addImageUrl; never null.
     */
    public static List<String> getImageUrls(Context context) {
        List<String> list = fromPref(context, "noUseImageList", new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static void clearImageUrls(Context context) {
        MySharedPreference.save("noUseImageList", "", context);
    }

    /**
     * 离线检查记录（LocalCheckBean 列表，按 sn 区分）；never null.
     */
    public static List<LocalCheckBean> getCheckInfos(Context context) {
        List<LocalCheckBean> list = fromPref(context, "localCheckList", new TypeToken<List<LocalCheckBean>>() {
        }.getType());
        return list == null ? new ArrayList<LocalCheckBean>() : list;
    }

    public static int getCheckInfoSize(Context context) {
        return getCheckInfos(context).size();
    }

    /**
     * The saved record of this sn, or an empty LocalCheckBean when there is none.
     */
    public static LocalCheckBean getCheckInfoBySn(String sn, Context context) {
        for (LocalCheckBean bean : getCheckInfos(context)) {
            if (bean.getSn().equals(sn)) {
                return bean;
            }
        }
        return new LocalCheckBean();
    }

    /**
     * Saves the record, replacing an earlier one with the same sn.
     */
    public static void addCheckInfo(LocalCheckBean bean, Context context) {
        List<LocalCheckBean> list = removeSn(getCheckInfos(context), bean.getSn());
        list.add(0, bean);
        MySharedPreference.save("localCheckList", gson.toJson(list), context);
    }

    /**
     * Removes the record with the same sn as bean.
     */
    public static void delCheckInfoBySn(LocalCheckBean bean, Context context) {
        List<LocalCheckBean> list = removeSn(getCheckInfos(context), bean.getSn());
        MySharedPreference.save("localCheckList", gson.toJson(list), context);
    }

    private static List<LocalCheckBean> removeSn(List<LocalCheckBean> list, String sn) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getSn().equals(sn)) {
                list.remove(i);
            }
        }
        return list;
    }

    /**
     * 本地保存的告警处理模板，按传感器类型取；never null.
     */
    public static List<Records> getTempListBySensorType(String sensorType, Context context) {
        List<Records> result = new ArrayList<>();
        for (Records records : getSensorTemps(context)) {
            if (String.valueOf(sensorType).equals(records.getSensorType())) {
                result.add(records);
            }
        }
        return result;
    }

    /**
     * Saves a template, replacing the stored one of the same sensor type that equals it.
     */
    public static void addSensorTemp(Records records, Context context) {
        List<Records> list = getSensorTemps(context);
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            Records old = list.get(i);
            if (old.equals(records) && String.valueOf(old.getSensorType()).equals(String.valueOf(records.getSensorType()))) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            list.set(index, records);
        } else {
            list.add(records);
        }
        MySharedPreference.save("sensorTempList", gson.toJson(list), context);
    }

    private static List<Records> getSensorTemps(Context context) {
        List<Records> list = fromPref(context, "sensorTempList", new TypeToken<List<Records>>() {
        }.getType());
        return list == null ? new ArrayList<Records>() : list;
    }

    /**
     * 最近选择的物品类型（最多10个，最新的在前）；never null.
     */
    public static List<AreaBean> getHistoryGoodsTypes(Context context) {
        List<AreaBean> list = fromPref(context, "historyGoodsTypes", new TypeToken<List<AreaBean>>() {
        }.getType());
        return list == null ? new ArrayList<AreaBean>() : list;
    }

    /**
     * Puts the type first in the history (an older entry with its id is dropped). It is stored
     * with its full name and without its children.
     */
    public static void addHistoryGoodsTypes(AreaBean bean, Context context) {
        List<AreaBean> list = getHistoryGoodsTypes(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId().equals(bean.getId())) {
                list.remove(i);
            }
        }
        list.add(0, bean);
        JsonArray array = new JsonArray();
        for (int i = 0; i < list.size() && i < 10; i++) {
            AreaBean item = list.get(i);
            // getAllName fills the stored full name while the parent link is still there.
            item.getAllName();
            JsonObject object = gson.toJsonTree(item).getAsJsonObject();
            object.remove("children");
            array.add(object);
        }
        MySharedPreference.save("historyGoodsTypes", array.toString(), context);
    }

    /**
     * 物品绑定时最近选择的企业/用户，null when none.
     */
    public static CompanyBean getGoodsLastSelectCrm(Context context) {
        return fromPref(context, "myGoodsLastSelectCrm", CompanyBean.class);
    }

    public static void setGoodsLastSelectCrm(CompanyBean bean, Context context) {
        MySharedPreference.save("myGoodsLastSelectCrm", gson.toJson(bean), context);
    }

    /**
     * The JSON stored under key, parsed; null when it is missing, empty or unreadable.
     */
    private static <T> T fromPref(Context context, String key, Type type) {
        String json = MySharedPreference.get(key, "", context);
        if (isStringEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 区域/类型树
     * Links a flat list into a tree through parentId and returns the nodes that have no parent in
     * the list. Example: A, B (parent A), C (parent B) gives [A] with A→B→C, and getAllName of C
     * is "A/B/C".
     */
    public static List<AreaBean> setArea(List<AreaBean> list) {
        for (AreaBean areaBean : list) {
            areaBean.setChildren(areaChild(list, areaBean));
        }
        List<AreaBean> roots = new ArrayList<>();
        for (AreaBean areaBean : list) {
            if (!areaBean.isHasParent()) {
                roots.add(areaBean);
            }
        }
        return roots;
    }

    private static List<AreaBean> areaChild(List<AreaBean> list, AreaBean parent) {
        List<AreaBean> children = new ArrayList<>();
        for (AreaBean area : list) {
            if (parent.getId().equals(area.getParentId())) {
                area.setHasParent(true);
                area.setParent(parent);
                area.setChildren(areaChild(list, area));
                children.add(area);
            }
        }
        return children;
    }

    // ---------------------------------------------------------------- text and dates

    /**
     * 楼层名称：3 → "3层"，-2 → "负2层"
     */
    public static String getFloorName(int floor) {
        return (floor < 0 ? "负" : "") + Math.abs(floor) + "层";
    }

    /**
     * 时间戳（毫秒）转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String toTime(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(millis)));
    }

    /**
     * "yyyy-MM-dd" of today plus dayOffset days (-1 yesterday, -7 a week ago).
     */
    public static String getMD(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * True when date1 is later than date2.
     */
    public static boolean isDateOneBigger(Date date1, Date date2) {
        return date1.getTime() > date2.getTime();
    }

    /**
     * True when day date1 is later than day date2, both "yyyy-MM-dd" (anything after the day is
     * ignored); false if either cannot be read.
     */
    public static boolean isDateOneBigger(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return isDateOneBigger(format.parse(date1), format.parse(date2));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Friendly time of a "yyyy-MM-dd HH:mm:ss" date: 刚刚, N分钟前, N小时前, N天前, then the day itself.
     * Text that is not such a date is returned unchanged.
     */
    public static String getStandardDate(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * The value of a query parameter of url, "" if it is absent: ("a?x=1&qym_trace=abc",
     * "qym_trace") gives "abc".
     */
    public static String getValueByName(String url, String name) {
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return "";
    }

    /**
     * 密码强度：one kind of character (digits, lower case, upper case, other) is weak, two are
     * average, three or four are strong. Length is checked by the caller.
     */
    public static SafeLevel checkPwdSecurityLevel(String pwd) {
        int kinds = 0;
        if (pwd.matches(".*[0-9].*")) {
            kinds++;
        }
        if (pwd.matches(".*[a-z].*")) {
            kinds++;
        }
        if (pwd.matches(".*[A-Z].*")) {
            kinds++;
        }
        if (pwd.matches(".*[^0-9a-zA-Z].*")) {
            kinds++;
        }
        if (kinds >= 3) {
            return SafeLevel.STRONG;
        }
        return kinds == 2 ? SafeLevel.AVERAGE : SafeLevel.WEAK;
    }

    /**
     * 手机号：11 digits starting 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 手机号或固定电话（区号可带“-”，如 0571-88888888）
     */
    public static boolean isTelPhone(String phone) {
        return isMobileNO(phone) || (phone != null && phone.matches("0\\d{2,3}-?\\d{7,8}"));
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    /**
     * 15位营业执照注册号
     */
    public static boolean isLicense15(String license) {
        return license != null && license.matches("\\d{15}");
    }

    /**
     * 18位统一社会信用代码 (GB 32100): 17 characters of 0-9 and A-Y without I, O, S, V, Z, then
     * the check character 31 - (weighted sum mod 31) from the same set (31 counts as 0).
     */
    public static boolean isLicense18(String code) {
        String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int[] weights = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        if (code == null || code.length() != 18) {
            return false;
        }
        code = code.toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int value = chars.indexOf(code.charAt(i));
            if (value < 0) {
                return false;
            }
            sum += value * weights[i];
        }
        return chars.charAt((31 - sum % 31) % 31) == code.charAt(17);
    }

    /**
     * Stops emoji from being typed or pasted into the field; other filters it has are kept.
     */
    public static void setProhibitEmoji(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                boolean removed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // Emoji are surrogate pairs, the symbol and dingbat blocks, or the emoji
                    // variation selector.
                    if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                        removed = true;
                    } else {
                        kept.append(c);
                    }
                }
                return removed ? kept.toString() : null;
            }
        };
        editText.setFilters(filters);
    }

    public static void showToast(Context context, String msg) {
        MyToast.makeText(context, msg);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the activity is null or already destroyed.
     */
    public static boolean isDestory(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    /**
     * Makes a GridView inside a scrolling layout as tall as all its rows.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = Math.max(gridView.getNumColumns(), 1);
        int rows = (adapter.getCount() + columns - 1) / columns;
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }

    // ---------------------------------------------------------------- photos and media

    /**
     * Starts the camera for a result; the photo is written to the returned file path (app
     * pictures folder, shared through the FileProvider "<package>.fileprovider"). Without the
     * CAMERA permission it asks for it instead, and the user taps again.
     */
    public static String openCamera(Activity activity, int requestCode) {
        File file = new File(getPictureDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return file.getAbsolutePath();
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * Decodes the image scaled down by a power of two while it stays at least reqWidth x
     * reqHeight (a 4000x3000 photo with 1000x1000 gives 2000x1500); null if it cannot be read.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Saves the photo as JPEG with the time and the address stamped at its bottom left, and
     * returns the file path ("" when there is no bitmap). The address is the one set through
     * setUserAddress, else the cached location's.
     */
    public static String savePicToSdcard(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String address = MySharedPreference.get("userAddress", "", context);
        if (isStringEmpty(address)) {
            address = getLocation(context).getAddress();
        }
        Bitmap stamped = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(stamped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(stamped.getWidth() / 25f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        // Lines that fit the width, the time first; the address wraps over as many as it needs.
        List<String> lines = new ArrayList<>();
        lines.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String rest = address == null ? "" : address;
        while (rest.length() > 0) {
            int count = Math.max(paint.breakText(rest, true, stamped.getWidth() - 2 * margin, null), 1);
            lines.add(rest.substring(0, count));
            rest = rest.substring(count);
        }
        float lineHeight = paint.getTextSize() * 1.3f;
        float y = stamped.getHeight() - margin - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return saveJpeg(context, stamped);
    }

    /**
     * Saves the photo as JPEG without a stamp (licences, ID cards) and returns the file path
     * ("" when there is no bitmap).
     */
    public static String savePicToSdcardNoDate(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        return saveJpeg(context, bitmap);
    }

    private static String saveJpeg(Context context, Bitmap bitmap) {
        File file = new File(getPictureDir(context), "PIC_" + System.currentTimeMillis() + ".jpg");
        try {
            OutputStream out = new FileOutputStream(file);
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            if (!saved) {
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }

    /**
     * The app's own pictures folder (no storage permission needed).
     */
    private static File getPictureDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * A readable file path for a picked image Uri. When the gallery gives no usable path, the
     * image is copied into the app's pictures folder and that path is returned.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (cursor.moveToFirst() && index > -1) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        File file = new File(getPictureDir(context), "PICK_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * A frame of a local or http(s) video scaled to width x height; null if it cannot be read.
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
    }

    /**
     * Stops and releases the alarm sound if one is playing.
     */
    public static void stopAlarmMusic(Context context) {
        if (alarmPlayer != null) {
            alarmPlayer.stop();
            alarmPlayer.release();
            alarmPlayer = null;
        }
    }

    // ---------------------------------------------------------------- permissions and other apps

    /**
     * Asks for storage access where reading picked images needs it (below Android 10).
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    public static void getCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /**
     * With GPS on, asks for the location permission if it is missing; with GPS off, says so and
     * opens the system location settings.
     */
    public static void showGPSContacts(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
        } else {
            showToast(activity, "系统检测到未开启GPS定位服务,请开启");
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 导航：searches the address in the AMap app, or on the AMap web page without the app.
     */
    public static void toDaoHang(Context context, String address) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://poi?sourceApplication="
                + context.getPackageName() + "&keywords=" + Uri.encode(address) + "&dev=0"));
        startMap(context, app, "https://uri.amap.com/search?keyword=" + Uri.encode(address));
    }

    /**
     * 导航：plans a drive to the point (AMap coordinates) in the AMap app, or on the AMap web page
     * without the app.
     */
    public static void toDaoHang(Context context, String address, double lat, double lng) {
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0"));
        startMap(context, app, "https://uri.amap.com/navigation?to=" + lng + "," + lat + "," + Uri.encode(address)
                + "&mode=car&callnative=1");
    }

    private static void startMap(Context context, Intent app, String webUrl) {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        app.setPackage("com.autonavi.minimap");
        if (!(context instanceof Activity)) {
            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(app);
        } catch (ActivityNotFoundException e) {
            context.startActivity(web);
        }
    }
}
