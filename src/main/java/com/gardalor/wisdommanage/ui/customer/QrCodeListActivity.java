/*
 * Shows the security-code entries bound to one customer, fetched in a single POST, and filters
 * them locally by serial number as the user types. init wires the list, search box and adapter,
 * then getList fills dateList, which stays the full copy. search builds dateListResoult from that
 * copy and hands the result to the adapter instead. unbindCrmQrCode posts one serial number and,
 * on success, calls getList again so the list and count are rebuilt from the server.
 * Pull-to-refresh is switched off in both directions, so the OnPullListener callbacks are left
 * empty.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.QrCodeBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.QrCodeListAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 安全码列表
 */

public class QrCodeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;

    QrCodeListAdapter adapter;
    /**
     * Read from the "id" extra; if the extra is missing it becomes null, and the string
     * concatenation in getList then sends the text "null" as customerId.
     */
    String customerId = "";

    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Full list from the last successful load; search never changes it, so clearing the search box
     * shows every entry again.
     */
    List<QrCodeBean> dateList = new ArrayList<>();
    /**
     * Latest filter result, replaced on every search call.
     */
    List<QrCodeBean> dateListResoult = new ArrayList<>();
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("安全码列表");
        customerId = getIntent().getStringExtra("id");
        boolean isScan = getIntent().getBooleanExtra("isScan",false);
        boolean appUserIsUnbindCrmQrCode = Tools.getappUserIsUnbindCrmQrCode(activity);
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        boolean canUnbind;
        // Unbinding is offered only when the screen was opened from a scan and the stored user
        // setting allows it; if either is false it stays off.
        if (isScan&&appUserIsUnbindCrmQrCode) {
            canUnbind = true;
        } else {
            canUnbind = false;
        }
        adapter = new QrCodeListAdapter(activity,canUnbind);
        // The adapter starts on the empty dateList, which getList later fills in place.
        adapter.setDatas(dateList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so the filter is reapplied per keystroke without a network
                // call.
                search();
            }
        });
        // The watcher is attached before this load, but no text is set here, so it does not fire
        // before data exists.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key reruns the same filter and consumes the action; any
                // other action returns false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    search();
                    return true;
                }
                return false;
            }
        });
    }




    private void getList() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getCrmQrCodeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customerId+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A 401 in the error message sends the user to log in again; any other
                        // failure only shows a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }else
                            showToastFailure("获取列表失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success means the code field reads "200"; a missing code throws and
                            // lands in the catch, which closes the dialog without a toast.
                            if (jsonObject.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<QrCodeBean>>() {
                                }.getType();
                                 List<QrCodeBean>list = gson.fromJson(jsonObject.getString("data"),type);
                                // Cleared and refilled in place because the adapter holds this
                                // same object; the count shows the server total, not any active
                                // filter.
                                dateList.clear();
                                tv_total.setText(""+list.size());
                                dateList.addAll(list);
                                if (dateList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                // This shows the full list even while the search box holds text,
                                // until the next edit filters again.
                                adapter.setDatas(dateList);

                            } else {

                                showToastFailure(jsonObject.getString("message"));
                            }
                            dismissProgressDialog();
                            ptrl.refreshFinish(0);
                        } catch (Exception e) {
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void unbindCrmQrCode(String serialNo) {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.unbindCrmQrCode)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("serialNo", serialNo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        }else
                            showToastFailure("解绑失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            // The dialog is closed before parsing, so a malformed response cannot
                            // leave it on screen.
                            dismissProgressDialog();
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                showToastSuccess("解绑成功");
                                // Reloads so the unbound code drops out and the total is
                                // recounted; getList opens its own progress dialog.
                                getList();
                            } else {
                                showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Empty because both pull directions are disabled in init.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    private void search() {
        // Always filters from the full dateList, so deleting characters widens the result again.
        dateListResoult = search(et_search.getText().toString(), dateList);
        if (dateListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        adapter.setDatas(dateListResoult);
        tv_total.setText(""+dateListResoult.size());
    }

    /**
     * Returns a new list of the entries whose serial number contains str, keeping their order.
     * Matching is case-sensitive and an empty str matches every entry. Example: "12" keeps serial
     * "A0123" and drops "A0213".
     */
    public static List<QrCodeBean> search(String str, List<QrCodeBean> list) {
        List<QrCodeBean> matches = new ArrayList<>();
        // the typed text is matched literally, not as a regex
        Pattern pattern = Pattern.compile(Pattern.quote(str));
        for (int i = 0; i < list.size(); i++) {
            Matcher matcher = pattern.matcher(list.get(i).getSerialNo());
            // find looks for the text anywhere in the serial, not only at its start.
            if (matcher.find()) {
                matches.add(list.get(i));
            }
        }
        return matches;
    }
}
