/*
 * Runs the app's main screen: four bottom tabs whose fragments are swapped by hide and show, a
 * sliding side drawer with the signed-in user's details and menu links, and a one-shot AMap
 * location fix after location permission is granted. onCreate builds the layout, may redirect to
 * StartActivity, tags each tab label with its fragment class name and calls getPermission, which
 * starts location directly or through onRequestPermissionsResult. onResume picks tab 0 the first
 * time and refreshes the drawer. The stored token string "null" means logged out, and changeTab
 * and onClick then send the user to LoginActivity. Each location fix is stored, cached, broadcast
 * inside the app and, when enabled, posted to the server.
 */
package com.gardalor.wisdommanage;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.ServiceSettings;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mumu.dialog.MMAlertDialog;
import com.gardalor.wisdommanage.base.BaseActivity;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.StartActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.home.ContactFragment;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.ui.home.HomeFragment;
import com.gardalor.wisdommanage.ui.home.MsgFragment;
import com.gardalor.wisdommanage.ui.home.MyInfoFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.my.OpinionActivity;
import com.gardalor.wisdommanage.ui.my.SetActivity;
import com.gardalor.wisdommanage.utils.ACache;
import com.gardalor.wisdommanage.utils.GsonUtils;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.StringUtils;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.BroadSideView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission-result callback so that the request made in getPermission with
 * permissionCode comes back to onRequestPermissionsResult.
 */
public class MainActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_ll)
    LinearLayout llLl;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.rl_opinion)
    RelativeLayout rlOpinion;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.btn_exit)
    RelativeLayout btnExit;

    Unbinder unbinder;

    /**
     * Tab index 0 to 3. changeTab sets it, and onResume resets it to 0 when no fragment is showing
     * yet.
     */
    int currentTabIndex = 0;

    View lastSeclct;

    /**
     * Assigned in onCreate, so it holds the most recently created instance of this activity.
     */
    public static MainActivity instance;

    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.iv_04)
    ImageView iv_04;

    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_01)
    TextView tv_01;
    @BindView(R.id.tv_02)
    TextView tv_02;
    @BindView(R.id.tv_03)
    TextView tv_03;
    @BindView(R.id.tv_04)
    TextView tv_04;

    /**
     * The same object as this, kept so anonymous listeners and dialogs can use it as their
     * Context.
     */
    Activity activity;

    //定位信息广播
    public Intent broadcastIntent;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always exceeds the 2000 ms window.
     */
    long exitTime;
    //当前展示的fragment
    Fragment currentFragment;
    //侧边页
    BroadSideView broadSideView;

    /**
     * Request code for the location permission request. onRequestPermissionsResult ignores results
     * with any other code.
     */
    int permissionCode = 1;

    /**
     * The literal string "null" marks a logged-out user. It matches the default passed to
     * MySharedPreference.get and the value saved on logout, so checks use equals("null") rather
     * than a null test.
     */
    public String access_token = "null";

    /**
     * Last reported position. It is static, so it outlives any single instance in the process. A
     * new fix closer than 5 m to it is not reported.
     */
    public static DPoint lastDPoint = null;

    /**
     * Created in startLocationMonitor and released and nulled by stopLocation. The logout callback
     * stops and destroys it but leaves the reference set.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 高德定位监听
     */
    public AMapLocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content view is set, and setlayout sets it
        // below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        activity = this;
        instance = this;
        //实例化广播对象
        broadcastIntent = new Intent();
        access_token = MySharedPreference.get("access_token", "null", this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setlayout must run before ButterKnife.bind. Binding searches the content view, which
        // holds both the tab layout and the drawer layout, so fields from both layouts resolve.
        setlayout();
        unbinder = ButterKnife.bind(this);
        // FLAG_TRANSLUCENT_STATUS exists from KITKAT on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Window window = getWindow();
            //设置透明状态栏,这样才能让 ContentView 向上
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Redirects to StartActivity when appStatus is 0. The return skips the tag setup and the
        // permission request. Because finish() is called inside onCreate, the system goes straight
        // to onDestroy and never runs onResume with the tags unset.
        if (AppConfig.appStatus == 0) {
            Intent intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        // Each tag is a fully qualified fragment class name. freshTab reads it, and
        // getFragmentByTabView uses it both as the fragment-manager tag and to instantiate the
        // class by reflection.
        tv_01.setTag(HomeFragment.class.getCanonicalName());
        tv_02.setTag(ContactFragment.class.getCanonicalName());
        tv_03.setTag(MsgFragment.class.getCanonicalName());
        tv_04.setTag(MyInfoFragment.class.getCanonicalName());

        //如果是企业用户，并且单位id为空，跳转到添加单位
        if (Tools.getAppUserIsCompany(activity) && Tools.isStringEmpty(Tools.getUnitId(activity))) {
            Intent intent = new Intent(activity, CustomerAddActivity.class);
            intent.putExtra("isUnit", true);
            startActivity(intent);
        }

        //android6.0 权限检查
        getPermission(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //企业用户且单位id为空时，不刷新页面
        if (Tools.getAppUserIsCompany(activity) && Tools.isStringEmpty(Tools.getUnitId(activity))) {
            Log.i("getAppUserIsCompany", "当前用户是企业用户");
        } else {
            // An already shown fragment gets onHiddenChanged(false) on each resume so it can
            // refresh. Otherwise the first resume selects tab 0, which may redirect to login when
            // the token is "null".
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(false);
            } else {
                currentTabIndex = 0;
                changeTab(0);
            }
            // Runs on every resume, so the drawer text picks up preference changes made by other
            // screens. The listeners are set again each time and replace the earlier ones.
            initSideView();//初始化侧边栏

            // Closes the drawer if it was left open when one of its menu screens was launched.
            if (broadSideView.isOpen()) {
                broadSideView.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // stopLocation checks for a null client, so this also works when location never started.
        super.onDestroy();
        stopLocation();
    }

    public void setlayout() {
        // One BroadSideView holds the main layout and the drawer layout and becomes the whole
        // content view. Both are inflated without a parent.
        broadSideView = new BroadSideView(this, LayoutInflater.from(this).inflate(R.layout.activity_main, null), LayoutInflater.from(this).inflate(R.layout.mybroadside_view, null));
        setContentView(broadSideView);
    }

    private void initSideView() {
        // Re-reads the token because login or logout may have changed it. The name, phone and
        // company fields are filled, and the exit row is made visible, only when logged in;
        // otherwise the layout defaults stay.
        access_token = MySharedPreference.get("access_token", "null", this);
        if (!access_token.equals("null")) {
            Log.i("Mine", MySharedPreference.get("username", "null", this));
            tv_userName.setText(MySharedPreference.get("username", "null", this));
            tv_phone.setText(MySharedPreference.get("userphone", "null", this));
            tv_company.setText(MySharedPreference.get("company", "null", this));
            btnExit.setVisibility(View.VISIBLE);
        }
        // Passes every touch on the drawer rows to broadSideView so a drag over them moves the
        // drawer. Returning false still lets each view handle its own click.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                broadSideView.onTouchEvent(event);
                return false;
            }
        };
        // A long-clickable layout consumes ACTION_DOWN and so receives the rest of the gesture,
        // and the listener sees the moves as well.
        llUserInfo.setLongClickable(true);
        llUserInfo.setOnTouchListener(onTouchListener);
        llLl.setLongClickable(true);
        llLl.setOnTouchListener(onTouchListener);
        rlAbout.setOnTouchListener(onTouchListener);
        rlOpinion.setOnTouchListener(onTouchListener);
        rlSet.setOnTouchListener(onTouchListener);
        btnExit.setOnTouchListener(onTouchListener);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout and the data wipe run only after the user confirms in this dialog.
                new XPopup.Builder(activity)
                        .asConfirm("提示", "您确定要退出登录吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // logout() only queues the request. The stored values
                                        // below are overwritten at once, without waiting for its
                                        // reply.
                                        logout();
                                        //清空数据 并跳转登录
                                        MySharedPreference.save("access_token", "null", getApplicationContext());
                                        MySharedPreference.save("refresh_token", "null", getApplicationContext());
                                        MySharedPreference.save("token_type", "null", getApplicationContext());
                                        MySharedPreference.save("expires_in", "null", getApplicationContext());
                                        MySharedPreference.save("username", "null", getApplicationContext());
                                        MySharedPreference.save("userphone", "null", getApplicationContext());
                                        MySharedPreference.save("userimg", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentId", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentSn", "null", getApplicationContext());
                                        MySharedPreference.save("equipmentType", "null", getApplicationContext());
                                        MySharedPreference.save("tishi", "1", getApplicationContext());
                                        MySharedPreference.save("zhengdong", "1", getApplicationContext());
                                        MySharedPreference.saveInt("ring", 0, getApplicationContext());
                                        MySharedPreference.save("myGoodsLastSelectCrm", "", getApplicationContext());
                                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        Log.i("logout", access_token);
        // Posts the user name with the Authorization header. Errors are ignored. A successful
        // reply stops and destroys the location client if one exists.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.logout)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("userName", Tools.getPhone(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        //关闭定位
                        if (mLocationClient != null) {
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                        }
                    }
                });
    }

    /**
     * 选项卡切换
     *
     * @param index
     */
    public void changeTab(int index) {
        // The index is stored first, even when the missing token sends the user to login. Each
        // case shows the tab's fragment, selects its icon and label, clears the other three, then
        // sets the status bar font. An index outside 0 to 3 changes only currentTabIndex.
        currentTabIndex = index;
        if (access_token.equals("null")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        switch (index) {
            case 0:
                freshTab(tv_01);
                setSelected(iv_01);
                setSelected(tv_01);

                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                // Tab 0 uses light status-bar text (statusBarDarkFont(false)). Tabs 1 to 3 use
                // dark text with 0.2f as the second argument.
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .init();
                break;
            case 1:
                freshTab(tv_02);
                setSelected(iv_02);
                setSelected(tv_02);

                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                break;
            case 2:
                freshTab(tv_03);
                setSelected(iv_03);
                setSelected(tv_03);

                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_04);
                setNoSelected(tv_04);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                break;
            case 3:
                freshTab(tv_04);
                setSelected(iv_04);
                setSelected(tv_04);

                setNoSelected(iv_01);
                setNoSelected(tv_01);
                setNoSelected(iv_02);
                setNoSelected(tv_02);
                setNoSelected(iv_03);
                setNoSelected(tv_03);
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
                break;
            default:
                break;
        }
    }

    /**
     * Every click first checks the token and goes to login when logged out. ll_01 to ll_04 map to
     * tabs 0 to 3. AboutActivity receives a type extra that picks its page, and HelpActivity
     * receives webType 3.
     */
    @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04, R.id.rl_about,
            R.id.rl_service, R.id.rl_law, R.id.rl_opinion, R.id.rl_help, R.id.rl_set,
    })
    public void onClick(View view) {
        if (access_token.equals("null")) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_01:
                changeTab(0);
                break;
            case R.id.ll_02:
                changeTab(1);
                break;
            case R.id.ll_03:
                changeTab(2);
                break;
            case R.id.ll_04:
                changeTab(3);
                break;
            case R.id.rl_about://关于本产品
                Intent intent4 = new Intent(activity, AboutActivity.class);
                intent4.putExtra("type", 1);
                startActivity(intent4);
                break;
            case R.id.rl_service://服务条款
                Intent intent7 = new Intent(activity, AboutActivity.class);
                intent7.putExtra("type", 4);
                activity.startActivity(intent7);
                break;
            case R.id.rl_law://隐私政策
                Intent intent5 = new Intent(activity, AboutActivity.class);
                intent5.putExtra("type", 2);
                activity.startActivity(intent5);
                break;
            case R.id.rl_opinion://我的反馈
                startActivity(new Intent(activity, OpinionActivity.class));
                break;
            case R.id.rl_help://帮助中心
                Intent intent2 = new Intent(activity, HelpActivity.class);
                intent2.putExtra("webType", 3);
                startActivity(intent2);
                break;
            case R.id.rl_set://设置
                Intent intent3 = new Intent(activity, SetActivity.class);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * Gives callers the drawer view created in setlayout.
     */
    public BroadSideView getBroadSide() {
        return broadSideView;
    }

    public void setSelected(View view) {
        view.setSelected(true);
    }

    public void setNoSelected(View view) {
        view.setSelected(false);
    }

    /**
     * The tag is the class name set in onCreate. A fresh transaction is opened each time, and
     * addOrShowFragment commits it or, for the current fragment, drops it.
     */
    public void freshTab(View v) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getFragmentByTabView((String) v.getTag());
        addOrShowFragment(ft, fragment);
    }

    /**
     * Returns early when the fragment is already current, leaving the transaction uncommitted. The
     * first call only adds; later calls hide the current fragment and add or show the new one.
     * commitAllowingStateLoss avoids the exception a plain commit throws after state has been
     * saved, and currentFragment is updated in every branch past the early return.
     */
    private void addOrShowFragment(FragmentTransaction transaction, Fragment fragment) {
        if (currentFragment == fragment) return;
        if (currentFragment == null) {
            if (!fragment.isAdded()) { // 判断fragment是否添加过
                transaction.add(R.id.fl_fragment, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
            }
        } else {
            if (!fragment.isAdded()) { // 判断fragment是否添加过
                transaction.hide(currentFragment)
                        .add(R.id.fl_fragment, fragment, fragment.getClass().getCanonicalName()).commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment)
                        .show(fragment).commitAllowingStateLoss();
            }
        }
        currentFragment = fragment;
    }

    /**
     * Looks up the tag first, so an instance already in the fragment manager is reused. Otherwise
     * it calls the class's no-argument constructor by reflection. It returns null when the class
     * cannot be loaded or instantiated, after printing the stack trace.
     */
    private Fragment getFragmentByTabView(String className) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(className);
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(className).newInstance();
            } catch (ClassNotFoundException | InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }

    /**
     * 双击退出函数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press (repeat count 0) is handled. Example: exitTime 0,
        // press at 10000 ms: 10000 > 2000, so the toast shows and exitTime becomes 10000. Next
        // press at 11500 ms: 1500 ≤ 2000, so the alarm stops, the activity finishes and the
        // process is killed. No key event reaches the superclass onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Tools.stopAlarmMusic(this);
                this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
            return false;
        }
        return false;
    }


    /**
     * 权限检查结果回调方法
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("onRequest-permissions", Arrays.toString(permissions));
        Log.i("onRequest-grantResults", Arrays.toString(grantResults));
        // The permission names are joined into one comma-separated string only to test for
        // emptiness and for a location permission.
        if (requestCode == permissionCode) {
            //将权限名拼接为逗号分隔的字符串
            StringBuffer stringBuffer = new StringBuffer();
            for (String string : permissions) {
                stringBuffer.append(string).append(",");
            }
            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            String permissionsString = stringBuffer.toString();
            // An interrupted request yields empty arrays, which end here with no dialog.
            if (StringUtils.isEmpty(permissionsString)) {
                return;
            }
            // Results are handled when either location permission appears in the result.
            // Anything else returns without starting location.
            if (!(permissionsString.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissionsString.contains(Manifest.permission.ACCESS_FINE_LOCATION))) {
                return;
            }
            int cl = StringUtils.printArrayIndex(permissions, Manifest.permission.ACCESS_COARSE_LOCATION);
            int fl = StringUtils.printArrayIndex(permissions, Manifest.permission.ACCESS_FINE_LOCATION);
            // -1 means the permission is absent from the array. Its current grant state is then
            // read instead of indexing grantResults.
            if (cl == -1 && fl == -1) {
                return;
            }
            // Example: coarse was already granted, so only fine was requested. Then permissions is
            // [FINE], cl is -1 and coarseGranted comes from the current grant state, while
            // fineGranted comes from grantResults[0].
            boolean coarseGranted = cl == -1 ? ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED : grantResults[cl] == PackageManager.PERMISSION_GRANTED;
            boolean fineGranted = fl == -1 ? ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED : grantResults[fl] == PackageManager.PERMISSION_GRANTED;
            //首次使用应用开启检查权限
            if (coarseGranted && fineGranted) {
                Log.i("AmapLocation", "首次开启权限之后，再启动定位监听");
                startLocationMonitor();
            } else {
                // On denial the user is sent to this app's settings page and this activity
                // finishes.
                MMAlertDialog.showDialog(activity, "提示", "请打开定位权限，否则无法正常使用！", null, "确定", false, null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 开启定位监听
     */
    public void startLocationMonitor() {
        // The two privacy calls run before the client is built. If any of these steps throws, the
        // method logs and returns without a listener or a started request, and mLocationClient
        // keeps its earlier value.
        Log.i("zc-startLocationMonitor", "-------------------开启定位监听-------------------");
        try {
            //开启高德定位隐私政策合规接口
            ServiceSettings.updatePrivacyShow(this, true, true);
            ServiceSettings.updatePrivacyAgree(this, true);
            //定位sdk合规
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            Log.d("", e.toString());
            return;
        }

        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A successful fix is formatted to 6 decimals (30.1234567 becomes "30.123457") and
                // stored in the LocationInfo singleton. It is saved as the user address and cached
                // under location_cache_key for LOCATION_EFFECTIVE_TIME, then broadcast as JSON.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        LocationInfo locationInfo = LocationInfo.getInstance();
                        locationInfo.setLatitude(String.format("%.6f", aMapLocation.getLatitude()));//纬度
                        locationInfo.setLongitude(String.format("%.6f", aMapLocation.getLongitude()));//经度
                        // A null address becomes "", so the singleton, the cache and the log never
                        // receive null.
                        String address = aMapLocation.getAddress() == null ? "" : aMapLocation.getAddress();
                        locationInfo.setAddress(address);
                        Log.i("zc-AmapLocation", "latitude:" + locationInfo.getLatitude() + ",longitude:" + locationInfo.getLongitude() + "，详细地址：" + address);
                        ACache aCache = ACache.get(activity);
                        Tools.setUserAddress(activity, address);
                        aCache.put("location_cache_key", GsonUtils.toJson(locationInfo), LocationInfo.LOCATION_EFFECTIVE_TIME);
                        //将位置信息通过广播发送出去
                        broadcastIntent.setAction("com.system.location.broadcast.action");
                        broadcastIntent.setPackage(getPackageName());
                        broadcastIntent.putExtra("content", GsonUtils.toJson(locationInfo));
                        sendBroadcast(broadcastIntent);

                        //如果允许上报位置
                        if (AppConfig.isReportLocation) {
                            double latitude = aMapLocation.getLatitude();//纬度
                            double longitude = aMapLocation.getLongitude();//经度
                            double angle = aMapLocation.getBearing();//方向
                            long time = aMapLocation.getTime();//获取定位时间
                            double speed = aMapLocation.getSpeed();//获取速度
                            DPoint dPoint;
                            if (lastDPoint == null) {
                                dPoint = new DPoint(latitude, longitude);
                            } else {
                                //移动长度小于X米，不上报位置
                                dPoint = new DPoint(latitude, longitude);
                                float minLength = 5;
                                float allLen = CoordinateConverter.calculateLineDistance(dPoint, lastDPoint);
                                if (allLen < minLength) {
                                    return;
                                }
                            }
                            lastDPoint = dPoint;
                            reportLocation(latitude + "", longitude + "", angle + "", time + "", speed + "");
                        }
                    } else {
                        //定位失败的时候，可以通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
            }
        };

        mLocationClient.setLocationListener(mLocationListener);
        // High-accuracy mode with address lookup. Once-location is combined with the latest-fix
        // option and the cache is disabled, so each startLocation call asks for a single fresh
        // fix, and the listener handles that one result.
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回逆地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiScan(true);

        // 设置是否使用模拟位置,默认是false，不允许模拟位置。
        mLocationOption.setMockEnable(false);

        //single模式下是否启用缓存策略
        mLocationOption.setLocationCacheEnable(false);

        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * android6.0权限检查
     *
     * @param activity
     */
    public void getPermission(Activity activity) {
        // Lists only the missing location permissions and requests just those. Example: coarse
        // granted and fine missing gives [FINE], isPermission false, and start-up waits for the
        // callback. When both are already granted, nothing is requested and location starts here.
        List<String> permissionList = new ArrayList<String>();
        //两项定位权限都已授予时才直接开启监听
        boolean isPermission = true;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            isPermission = false;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            isPermission = false;
        }
        if (permissionList.size() > 0) {
            String[] strings = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(activity, strings, permissionCode);
        }
        if (isPermission) {
            // 如果已开启定位权限，正常执行下面的操作，如果没开启，则走上面的开启权限过程，再启动定位监听
            Log.i("AmapLocation", "已具备定位权限，现在开启监听...");
            startLocationMonitor();
        }
    }

    /**
     * 停止定位监听
     */
    public void stopLocation() {
        // Nulling the client after onDestroy makes repeated calls do nothing, and a later start
        // builds a new client.
        Log.i("stopLocation", "停止定位监听");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * All values are sent as form strings, with time converted by Tools.toTime. The reply is
     * parsed as JSON, and code is compared as the string "200"; org.json's getString also turns a
     * numeric code into text. Non-JSON or a missing code only prints the JSONException, and a
     * failure is only logged.
     */
    public void reportLocation(String latitude, String longitude, String angle, String time, String speed) {
        OkHttpUtils
                .post()
                .url(AppHttpConfig.reportLocation)
                .addHeader("Authorization", Tools.getAuthor(getApplicationContext()))
                .addParams("lat", latitude)
                .addParams("lng", longitude)
                .addParams("angle", angle)
                .addParams("gatherDate", Tools.toTime(time))
                .addParams("speed", speed)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                Log.i("reportLocation", "-----------位置上报成功-----------");
                            } else {
                                Log.e("reportLocation", "-----------位置上报失败-----------");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
