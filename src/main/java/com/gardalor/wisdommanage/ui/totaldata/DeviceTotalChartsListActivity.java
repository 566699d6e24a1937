/*
 * Shows a pull-to-refresh list of per-division device counts for one sensor type and status, and
 * opens a per-division device chart list when a row is tapped. init reads both filters and the
 * title from the launching intent, wires the pull layout and adapter, and then calls list once.
 * Each pull-down calls list again. On success list empties and refills the shared dataList, which
 * the adapter holds, then updates the total and toggles the empty placeholder. Pull-up is
 * disabled, so only pull-down refresh reaches list.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.TotalDeviceCountBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TotalDeviceChartListAdapter;
import com.gardalor.wisdommanage.ui.home.DeviceChartsListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class DeviceTotalChartsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    public int setlayout() {
        // The layout must contain iv_r, rv, ptrl, ll_null and tv_total, because the generated
        // binding requires each of those views.
        return R.layout.activity_msg;
    }

    /**
     * Both start empty and are replaced in init by intent extras; list sends them as request
     * parameters and the row click forwards them to the detail screen.
     */
    String sensorType = "";
    String status = "";

    TotalDeviceChartListAdapter adapter;
    /**
     * This one list instance is handed to the adapter; list() clears and refills it in place
     * rather than assigning a new list, so the adapter keeps seeing the same object.
     */
    List<TotalDeviceCountBean> dataList = new ArrayList<>();

    @Override
    public void init() {
        // The screen title comes from the "title" extra supplied by whoever started this activity.
        setTitle(getIntent().getStringExtra("title"));
        ivR.setImageResource(R.mipmap.icon_scan);
        ivR.setVisibility(View.VISIBLE);

        sensorType = getIntent().getStringExtra("sensorType");
        status = getIntent().getStringExtra("status");

        // Only pull-down is enabled, so onRefresh is the sole pull path and onLoadMore is not
        // expected to fire.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new TotalDeviceChartListAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Object object) {
                // The cast holds because the adapter is only ever given dataList, which contains
                // TotalDeviceCountBean rows.
                TotalDeviceCountBean bean = (TotalDeviceCountBean) object;
                Intent intent = new Intent(activity, DeviceChartsListActivity.class);
                // isTotal plus the same status and sensorType, with the tapped row's divisionId,
                // scope the next screen to that one division.
                intent.putExtra("isTotal", true);
                intent.putExtra("status", status);
                intent.putExtra("sensorType", sensorType);
                intent.putExtra("divisionId", bean.getDivisionId());
                startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        // The first load runs straight away, so the list is requested as soon as the screen opens.
        list();
    }

    /**
     * 列表
     */
    private void list() {
        // The dialog is shown on every call, including pull refreshes, and each callback path
        // below dismisses it.
        showProgressDialog();
        String url = AppHttpConfig.statisticsDivisionDeviceList;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("status", status)
                .addParams("sensorType", sensorType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is recognised only from the exception's text. The literal
                        // "error_description" is shown as the toast, not a message from the
                        // server.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        // ptrl is null once the binding's unbind has run, so the check avoids
                        // touching a released view.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // An error_description key is treated as a lost session even on an
                            // HTTP success; reLogin closes the screen, and with it the dialog.
                            if (jsonObject.has("error_description")) {
                                showToastFailure(jsonObject.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (jsonObject.getInt("code") != 200) {
                                Tools.showToast(activity, jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<TotalDeviceCountBean>>() {
                                }.getType();
                                // The data field is read as a string and parsed by Gson. The
                                // anonymous TypeToken subclass keeps the element type, so the list
                                // holds TotalDeviceCountBean objects.
                                List<TotalDeviceCountBean> tempList = gson.fromJson(jsonObject.getString("data"), type);
                                dataList.clear();
                                // The total is the number of rows (divisions), not a sum of their
                                // counts; three rows show "3".
                                tv_total.setText("" + tempList.size());
                                dataList.addAll(tempList);
                                // The refilled list is handed to the adapter again so it picks up
                                // the new contents.
                                adapter.setDatas(dataList);

                                // With zero rows the placeholder is shown; any row hides it again.
                                if (dataList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }

                            // These run for both a 200 and a non-200 code, so the pull indicator
                            // stops either way. A parse exception stops it in the catch.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            // Reached when the body is not JSON, lacks a numeric code, or data
                            // does not parse; the pull indicator is stopped here.
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                            if (ptrl != null) {
                                ptrl.refreshFinish(0);
                            }
                        }
                        dismissProgressDialog();
                    }
                });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
