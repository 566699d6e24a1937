/*
 * Runs the login screen: a city and area picker read from a bundled JSON asset, a dropdown of
 * recently used accounts, and a chain of login requests. A login tap checks the phone, the
 * password and the agreement box, then stores the chosen city and area and posts the credentials
 * for a token. On success the tokens are saved and pushToken and getInfo both start. A success in
 * pushToken starts getUserInfo, which stores the profile, moves the account to the top of the
 * recent list and opens MainActivity. Both picker listeners, both save methods and init share
 * index1, index2, dataset1 and dataset2, and dataset2 is kept as the child list of the city at
 * index1.
 */
package com.gardalor.wisdommanage.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.LoginBean;
import com.gardalor.wisdommanage.bean.UserInfo;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.checkbox.SmoothCheckBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class LoginActivity extends AActivity {

    public static final String TAG = LoginActivity.class.getCanonicalName();

    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.et_pass)
    EditText edPass;

    @BindView(R.id.ck_agree)
    SmoothCheckBox ck_agree;

    @BindView(R.id.tv_tiaokuan)
    TextView tvTiaokuan;

    /**
     * Follows the checkbox through the listener set in init, and the login branch refuses to send
     * anything while it is false.
     */
    boolean isCkAgree = false;

    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.rv_area)
    RecyclerView rv_area;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    @BindView(R.id.rv_acount)
    RecyclerView rv_acount;

    @BindView(R.id.activity_login)
    LinearLayout activityLogin;

    @BindView(R.id.iv_user_list)
    ImageView ivUserList;

    @BindView(R.id.iv_area_list)
    ImageView ivAreaList;

    @BindView(R.id.tv_area)
    TextView tv_area;

    @BindView(R.id.ll_area)
    LinearLayout ll_area;

    @BindView(R.id.ll_acount)
    LinearLayout ll_acount;

    /**
     * Recent accounts read from Tools.getList. getUserInfo reloads it before putting the new
     * account in front.
     */
    List<LoginBean> list;

    /**
     * dataset1 holds the cities. dataset2 is the child list of the selected city and is swapped
     * whenever another city is picked.
     */
    List<AreaBean> dataset1;
    List<AreaBean> dataset2;

    /**
     * True means the tap handler hid the matching panel last time, so the next tap shows it again
     * and flips the arrow to login_up.
     */
    boolean isDownAcount = false;
    boolean isDownArea = false;

    /**
     * Positions in dataset1 and dataset2. init restores them from saved settings, the picker
     * listeners change them, and the save methods write them back.
     */
    int index1 = 0 ;
    int index2 = 0 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // dataset1 has to be parsed before the saved indexes are used, because every later step
        // reads dataset1.get(index1).
        dataset1 = getCityArea(Tools.readAssets(activity,"login_area.json"));

        index1 = Tools.getServerCityIndex(activity);

        // The saved city is flagged before the adapters are built, so the first bind already
        // highlights it.
        dataset1.get(index1).setSelectOnly(true);

        dataset2 = dataset1.get(index1).getChildren();

        index2 = Tools.getServerAreaIndex(activity);

        // City and area names are joined with no separator. For example, city "X" and area "Y"
        // show as "XY".
        tv_area.setText(dataset1.get(index1).getName()+dataset2.get(index2).getName());

        // AreaPopup hands dataset1 and dataset2 to its adapters, so both lists must be filled
        // before this call.
        AreaPopup();

        list = new ArrayList<>();

        list = Tools.getList(getApplicationContext());

        // With no saved accounts the dropdown arrow is hidden, which leaves the account list with
        // no toggle to open it.
        if (list.size() == 0) {
            ivUserList.setVisibility(View.GONE);
        } else {
            ivUserList.setVisibility(View.VISIBLE);
        }

        LoginPopup();

        Tools.checkUserAgreement(tvTiaokuan, activity);
        ck_agree.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                isCkAgree = isChecked;
            }
        });

        // The flags are compared for exact equality. Only an intent carrying just these two flags
        // shows the expired-identity toast, and an intent with any extra flag skips it.
        if (getIntent().getFlags() == (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)) {
            showToastFailure("身份过期，请重新登录");
        }
    }

    @OnClick({R.id.btn_login, R.id.iv_area_list, R.id.iv_user_list, R.id.tv_area, R.id.tv_forget})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks run in order: phone, then password, then agreement. The first failure
                // shows a toast and returns, so no request is sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToastFailure("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edPass.getText().toString())) {
                    showToastFailure("密码不能为空");
                    return;
                }

                if (!isCkAgree) {
                    showToastFailure("请先阅读并同意用户协议");
                    return;
                }

                // City and area are stored before Login runs, so the selection is persisted even
                // when the picker was never touched after init.
                saveSelectCity();//保存城市信息

                saveSelectArea();//保存区域信息

                Login();
                break;
            case R.id.iv_area_list://选择城市区域
            case R.id.tv_area:
                //收起键盘
                hideSoftInput();
                // Tapping the arrow or the label toggles the area panel, and the arrow image
                // follows the new state.
                if (isDownArea) {
                    isDownArea = false;
                    ll_area.setVisibility(View.VISIBLE);
                    ivAreaList.setImageResource(R.mipmap.login_up);
                } else {
                    isDownArea = true;
                    ll_area.setVisibility(View.GONE);
                    ivAreaList.setImageResource(R.mipmap.login_down);

                }
                break;
            case R.id.iv_user_list:
                //收起键盘
                hideSoftInput();
                // Same toggle for the saved-account panel, driven by isDownAcount.
                if (isDownAcount) {
                    isDownAcount = false;
                    ll_acount.setVisibility(View.VISIBLE);
                    ivUserList.setImageResource(R.mipmap.login_up);
                } else {
                    isDownAcount = true;
                    ll_acount.setVisibility(View.GONE);
                    ivUserList.setImageResource(R.mipmap.login_down);
                }
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(this, ForgetActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * 保存选择的城市
     */
    private void saveSelectCity() {
        // Stores both the index and the name, so the picker can later be restored by position and
        // the city shown by name.
        Tools.setServerCityIndex(activity,index1);
        Tools.setServerCityName(activity,dataset1.get(index1).getName());
    }

    /**
     * 保存选择的区域
     */
    private void saveSelectArea() {
        Tools.setServerAreaIndex(activity,index2);
        Tools.setServerAreaName(activity,dataset2.get(index2).getName());
        // If reading the attribute value throws, areaValue stays 0 and 0 is stored.
        int areaValue = 0 ;
        try {
            areaValue = dataset2.get(index2).getAttrValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Tools.setServerAreaValue(activity,areaValue);
        // This runs last, after the area index, name and value are all stored.
        Tools.setHttpServer(activity);
    }

    /**
     * json解析城市区域
     */
    public  ArrayList<AreaBean> getCityArea(String jsonString) {

        // If Gson throws, the empty list created here is returned instead.
        ArrayList<AreaBean> AreaBeanList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            //根据Gson生成一个list
            AreaBeanList = gson.fromJson(jsonString, new TypeToken<ArrayList<AreaBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return AreaBeanList;

    }

    /**
     * 城市区域
     */
    public void AreaPopup() {

        // Two separate adapters: the city list is fixed, and the area list gets new data each time
        // a city is picked.
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        AreaAdapter areaAdapter1 = new AreaAdapter(this);
        areaAdapter1.setDatas(dataset1);
        rv_city.setAdapter(areaAdapter1);

        rv_area.setLayoutManager(new LinearLayoutManager(this));
        AreaAdapter areaAdapter2 = new AreaAdapter(this);
        areaAdapter2.setDatas(dataset2);
        rv_area.setAdapter(areaAdapter2);

        areaAdapter1.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                AreaBean nowBean = (AreaBean) data;
                // Picking a city resets the area to the first child and shows that city's
                // children. Nothing is stored until an area is picked or login is pressed.
                index1 = position;
                index2 = 0;

                dataset2 = nowBean.getChildren();

                areaAdapter2.setDatas(dataset2);

                // Every city is cleared before the clicked one is flagged, so exactly one city
                // stays highlighted.
                for (AreaBean areaBean : dataset1) {
                    areaBean.setSelectOnly(false);
                }
                nowBean.setSelectOnly(true);
                areaAdapter1.notifyDataSetChanged();

            }
        });

        areaAdapter2.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                AreaBean areaBean = (AreaBean) data;
                // Picking an area collapses the panel, updates the label and stores both
                // selections right away.
                index2 = position;

                areaAdapter2.notifyDataSetChanged();

                isDownArea = true;
                tv_area.setText(dataset1.get(index1).getName() + areaBean.getName());
                ivAreaList.setImageResource(R.mipmap.login_down);
                ll_area.setVisibility(View.GONE);

                saveSelectCity();//保存城市信息

                saveSelectArea();//保存区域信息

            }
        });

    }

    /**
     * 登录账号列表
     */
    public void LoginPopup() {

        rv_acount.setLayoutManager(new LinearLayoutManager(this));
        final LoginAdapter adapter = new LoginAdapter(this);
        adapter.setDatas(list);
        rv_acount.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                LoginBean loginBean = (LoginBean) data;
                // Only the phone field is filled from the saved account. The password must still
                // be typed.
                etPhone.setText(loginBean.getUser());

                ivUserList.setImageResource(R.mipmap.login_down);
                ll_acount.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 登录
     */
    public void Login() {
        // The dialog stays up through the whole chain. It is closed by any step's error path, by
        // pushToken's failure branches, or by getUserInfo's response.
        showProgressDialog("正在登录...");
        String loginUrl = AppHttpConfig.token;
        // The form fields follow the OAuth 2 password-grant token request: client credentials,
        // grant type and scope, plus the typed phone and password.
        OkHttpUtils.post().url(loginUrl).addParams("client_id", AppHttpConfig.client_id)
                .addParams("client_secret", AppHttpConfig.client_secret)
                .addParams("grant_type", AppHttpConfig.grant_type)
                .addParams("scope", AppHttpConfig.scope)
                .addParams("username", etPhone.getText().toString())
                .addParams("password", edPass.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                Log.e("onError", "访问失败==>>"+e.getMessage());
                // The error is sorted by substring of its message. Hostname-resolution text gives
                // the network toast, "403" gives the wrong-credentials toast, and anything else
                // gives a generic request error.
                if (e.getMessage().contains("No address associated with hostname")) {
                    Tools.showToast(getApplicationContext(), "网络异常，请稍后重试");
                } else if (e.getMessage().contains("403")){
                    Tools.showToast(getApplicationContext(), "账号或者密码错误");
                }else {
                    Tools.showToast(getApplicationContext(), "请求错误");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The four token fields are saved one by one. If any of them is missing,
                    // getString throws and the catch closes the dialog without going further.
                    MySharedPreference.save("access_token", object.getString("access_token"), getApplicationContext());
                    MySharedPreference.save("refresh_token", object.getString("refresh_token"), getApplicationContext());
                    MySharedPreference.save("token_type", object.getString("token_type"), getApplicationContext());
                    MySharedPreference.save("expires_in", object.getString("expires_in"), getApplicationContext());
                    // pushToken and getInfo start side by side. Only pushToken leads on to
                    // getUserInfo and the screen change, while getInfo only fills AppConfig.
                    pushToken(object.getString("access_token"));
                    getInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        });
    }

    //第一步获取令牌到第二步推送token后才登陆成功
    public void pushToken(String token) {
        // The JPush registration ID is saved under "token" and then sent with source "2" under the
        // new bearer token.
        String pushToken = JPushInterface.getRegistrationID(activity);
        MySharedPreference.save("token", pushToken , this);
        Log.i("JpushToken", pushToken);
        OkHttpUtils.post().url(AppHttpConfig.pushToken)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("source", "2")
                .addParams("pushToken", pushToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                if (e.toString().contains("401")) {
                    showToast("请求错误");
                } else {
                    showToast("服务器异常，请稍后重试");
                }

                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject json = new JSONObject(response);

                    // An error_description field is treated as an expired identity and is checked
                    // before code is read.
                    if(json.has("error_description")){
                        dismissProgressDialog();
                        showToast("身份过期，请重新登录");
                        return;
                    }

                    // code is read as a string and compared with "200". If code is missing,
                    // getString throws and the catch closes the dialog.
                    if (json.getString("code").equals("200")) {
                        getUserInfo();
                    } else {
                        Log.i("", "");
                        dismissProgressDialog();
                        showToastFailure("身份过期，请重新登录");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        });
    }

    //第二步到第三步
    public void getUserInfo() {
        // The Authorization header comes from Tools.getAuthor, not from the token passed to
        // pushToken.
        String getUserInfo_Url = AppHttpConfig.getUserInfo;
        OkHttpUtils.post().url(getUserInfo_Url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            showToast("身份过期，请重新登录");
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The dialog is closed at once, so every branch below runs without it.
                        dismissProgressDialog();
                        try {

                            Log.i("response", response);

                            JSONObject object = new JSONObject(response);

                            if(object.has("error_description")){
                                showToast("身份过期，请重新登录");
                                return;
                            }

                            // The recent-list entry is keyed by the trimmed phone text as it is at
                            // response time.
                            LoginBean loginBean = new LoginBean(etPhone.getText().toString().trim());

                            // Without a data object, every profile key is overwritten with an
                            // empty string so values from an earlier user are not kept.
                            if(!object.has("data")){
                                MySharedPreference.save("username","",activity);
                                MySharedPreference.save("userid","",activity);
                                MySharedPreference.save("identityType","",activity);
                                MySharedPreference.save("userphone","",activity);
                                MySharedPreference.save("company","",activity);
                                MySharedPreference.save("unitName","",activity);
                                MySharedPreference.save("unitId","",activity);
                                MySharedPreference.save("divisionName","",activity);
                                MySharedPreference.save("divisionId","",activity);
                                MySharedPreference.save("modelStrategy","",activity);
                            }else{
                                JSONObject json = object.getJSONObject("data");

                                UserInfo userInfo = new Gson().fromJson(json.toString(),UserInfo.class);

                                MySharedPreference.save("username",userInfo.getName(), activity);
                                MySharedPreference.save("userid", userInfo.getId(), activity);
                                MySharedPreference.save("identityType", userInfo.getIdentityType(), activity);
                                // The "" + prefix turns a null value into the text "null". For
                                // example, a missing mobile number is saved as "null".
                                MySharedPreference.save("userphone", "" + userInfo.getMobile(), activity);
                                MySharedPreference.save("company","" + userInfo.getCompany(), activity);
                                MySharedPreference.save("unitName",""+userInfo.getUnitName(), activity);
                                MySharedPreference.save("unitId",""+userInfo.getUnitId(), activity);
                                MySharedPreference.save("divisionName",""+userInfo.getDivisionName(),activity);
                                MySharedPreference.save("divisionId",""+userInfo.getDivisionId(), activity);
                                MySharedPreference.save("modelStrategy",userInfo.getModelStrategy(), activity);
                            }

                            //获得本地列表
                            list = Tools.getList(getApplicationContext());
                            // Moves the account to the front. With list [B, A], logging in as A
                            // finds index 1, removes it and inserts A at 0, giving [A, B]. A new
                            // user C gives [C, A, B].
                            boolean isSame = false;
                            int sameIndex = 0 ;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getUser().equals(loginBean.getUser())) {
                                    isSame = true ;
                                    sameIndex = i ;
                                    break;
                                }
                            }
                            if(isSame){
                                list.remove(sameIndex);
                                list.add(0,loginBean);
                                Log.i("loginlist",isSame + "");
                            }
                            if (!isSame) {
                                list.add(0,loginBean);
                                Log.i("loginlist",isSame + "");
                            }
                            // Only the first two entries are saved. A list of size 3 is cut with
                            // subList(0, 2), so [C, A, B] is stored as [C, A].
                            Log.i("loginlist",list.get(0).getUser());
                            /** 存最近的两个账号 **/
                            MySharedPreference.save("loginlist",
                                    new Gson().toJson(list.subList(0,list.size() > 2 ? 2 : list.size()))
                                    , getApplicationContext());
                            // finish() takes the login screen off the back stack once MainActivity
                            // starts.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }

                    }
                });
    }

    /**
     * Posts with no Authorization header. On code "200" it shows the success toast and copies
     * three URLs from data into static AppConfig fields. Failures are only printed and never touch
     * the dialog.
     */
    public void getInfo() {
        OkHttpUtils.post().url(AppHttpConfig.getInfo)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG + "-getInfo", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        showToast("登录成功");
                        JSONObject data = object.getJSONObject("data");
                        AppConfig.pictureUrl = data.getString("pictureUrl");
                        AppConfig.aboutUrl = data.getString("aboutUrl");
                        AppConfig.service = data.getString("serviceUrl");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same item_login row as LoginAdapter, but its holder always hides the delete button.
     */
    class AreaAdapter extends BaseRecyclerAdapter<AreaBean, AreaAdapter.LoginView> {

        LayoutInflater inflater;

        public AreaAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LoginView onCreateHolder(ViewGroup parent, int viewType) {
            return new LoginView(inflater.inflate(R.layout.item_login, parent, false));
        }

        @Override
        public void onBind(LoginView holder, final int position, final AreaBean data) {

            Log.i("LoginActivity", data.getName());
            holder.tvUser.setText(data.getName());

            // The row's selected state follows data.isSelect(), which the city listener keeps in
            // line through setSelectOnly.
            if (data.isSelect()) {
                holder.tvUser.setSelected(true);
            } else {
                holder.tvUser.setSelected(false);
            }
            // The last row gets no bottom divider, and only the first row turns on the top
            // divider.
            if (position == mDatas.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                holder.v_line_top.setVisibility(View.VISIBLE);
            }

        }

        public class LoginView extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_user)
            TextView tvUser;
            FrameLayout fl_dele;
            View v_line;
            View v_line_top;

            public LoginView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                fl_dele = (FrameLayout) itemView.findViewById(R.id.fl_dele);
                v_line = itemView.findViewById(R.id.v_line);
                v_line_top = itemView.findViewById(R.id.v_line_top);
                // Area rows cannot be deleted, so the delete frame is hidden for every holder.
                fl_dele.setVisibility(View.GONE);
            }
        }
    }

    class LoginAdapter extends BaseRecyclerAdapter<LoginBean, LoginAdapter.LoginView> {

        LayoutInflater inflater;

        public LoginAdapter(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LoginView onCreateHolder(ViewGroup parent, int viewType) {
            return new LoginView(inflater.inflate(R.layout.item_login, parent, false));
        }

        @Override
        public void onBind(LoginView holder, final int realPosition, final LoginBean data) {

            Log.i("LoginActivity", data.getUser());
            holder.tvUser.setText(data.getUser() + "");
            // Deleting removes the entry, stores the remaining list under "loginlist" and hides
            // the arrow when nothing is left.
            holder.fl_dele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSoftInput();
                    // If the removed account is the one typed in the phone field, the dropdown
                    // arrow is hidden too.
                    if (data.getUser().equals(etPhone.getText().toString())) {
                        ivUserList.setVisibility(View.GONE);
                    }
                    mDatas.remove(realPosition);
                    notifyItemRemoved(realPosition);
                    // Rows after the removed one are rebound so their click handlers pick up the
                    // shifted positions. For example, removing 0 from 3 rebinds 2 rows from
                    // position 0.
                    notifyItemRangeChanged(realPosition,mDatas.size() - realPosition);
                    MySharedPreference.save("loginlist", new Gson().toJson(mDatas), getApplicationContext());

                    if (mDatas.size() == 0) {
                        ivUserList.setVisibility(View.GONE);
                    }
                }
            });
            // Only the last row's bottom divider is hidden here, and only the first row's top
            // divider is shown.
            if (realPosition == mDatas.size() - 1) {
                holder.v_line.setVisibility(View.GONE);
            }
            if (realPosition == 0) {
                holder.v_line_top.setVisibility(View.VISIBLE);
            }

        }

        public class LoginView extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_user)
            TextView tvUser;
            FrameLayout fl_dele;
            View v_line;
            View v_line_top;

            public LoginView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                fl_dele = (FrameLayout) itemView.findViewById(R.id.fl_dele);
                v_line = itemView.findViewById(R.id.v_line);
                v_line_top = itemView.findViewById(R.id.v_line_top);
            }
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 means held-key repeats are ignored, so only separate presses count.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // A second press within 2000 ms exits. For example, presses at t and t+1500 exit,
            // while presses at t and t+2500 only show the toast again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                Tools.stopAlarmMusic(activity);
                finish();

                // After finish, the process is killed, and the alarm sound is stopped beforehand.
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        }

        return false;

    }

    @Override
    public int setlayout() {
        return R.layout.activity_login;
    }


}
