/*
 * Shows a paged list of goods records fetched from one of two server list endpoints, filtered by
 * status, danger level, unit id and, in total mode, a stored division id. init reads the filters
 * from the launching Intent, wires the pull-to-refresh layout and adapter, then requests page 1.
 * onRefresh resets pageno to 1 and onLoadMore increments it, and both then call list. list
 * replaces the shared dataList on page 1 and appends on later pages; when a later page fails it
 * moves pageno back by one so the next pull-up asks for the same page again. Tapping a row opens
 * BindGoodsActivity for that item's serial number.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.GoodsAdapter;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*
 * 物品列表，点击条目打开物品绑定详情
 * */
public class GoodsChartsListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;


    /**
     * 1-based page index sent as "current". onLoadMore raises it before the request, and every
     * failure path in list lowers it again.
     */
    public int pageno = 1;
    @BindView(R.id.tv_total)
    TextView tv_total;

    GoodsAdapter adapter;
    /**
     * Request filters sent as form params. init turns a missing dangerLevel or crmId into "", but
     * status keeps whatever getStringExtra returned.
     */
    String dangerLevel = "";
    String status = "";
    String crmId = "";
    /**
     * When true, list uses goodsTotalChartsList with the stored division id; otherwise it uses
     * goodsChartsList with an empty divisionId.
     */
    private boolean isTotal;
    /**
     * The same list instance is handed to the adapter, so list() changes what the adapter shows by
     * clearing and appending here.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("\u7269\u54c1\u5217\u8868");

        status = getIntent().getStringExtra("status");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        dangerLevel = dangerLevel == null ? "" : dangerLevel;

        crmId = getIntent().getStringExtra("crmId");
        crmId = crmId == null ? "" : crmId;

        isTotal = getIntent().getBooleanExtra("isTotal", false);

        ptrl.setPullDownEnable(true);
        // Pull-up starts disabled; list() turns it on only after a page arrives holding at least
        // PAGE_SIZE records.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new GoodsAdapter(activity);
        adapter.setDatas(dataList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object bean) {
                SensorBean sensorBean = (SensorBean) bean;

                Intent intent = new Intent(activity, BindGoodsActivity.class);
                // Passes the tapped item's serial number, with isScan set to false.
                intent.putExtra("sn", sensorBean.getSerialNo());
                intent.putExtra("isScan", false);
                startActivity(intent);

            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this.activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        pageno = 1;

        list();

    }

    /*
     * 列表
     * */
    private void list() {
        String url = AppHttpConfig.goodsChartsList;

        if (isTotal) {
            url = AppHttpConfig.goodsTotalChartsList;
        }
        showProgressDialog();
        // Form POST carrying the stored Authorization header; current is the 1-based page and size
        // is the page length from AppConfig.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", pageno + "")
                .addParams("size", AppConfig.PAGE_SIZE + "")
                .addParams("status", status)
                .addParams("dangerLevel", dangerLevel)
                .addParams("divisionId", isTotal ? Tools.getTotalDateDivisionId(activity) : "")
                .addParams("unitId", crmId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A 401 is recognised only by its text inside the exception message. That case
                // calls reLogin; every other error shows a generic toast.
                if (e.toString().contains("401")) {
                    showToastFailure("error_description");
                    reLogin();
                } else {
                    showToast("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }

                // Undo the onLoadMore increment so the failed page is retried. For example, if
                // page 3 fails, pageno drops to 2 and the next pull-up asks for 3 again. Page 1 is
                // never lowered.
                if (pageno > 1) {
                    pageno--;
                }
                // The view binding's unbind sets ptrl to null, so a callback that arrives after
                // unbinding finds it null.
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);


                try {

                    System.out.println(">>>>>>>>" + response);
                    JSONObject jsonObject = new JSONObject(response);

                    // Any error_description key is handled as an auth failure. It returns early,
                    // so refreshFinish and loadmoreFinish are not called on this path.
                    if (jsonObject.has("error_description")) {
                        showToastFailure(jsonObject.getString("error_description"));
                        dismissProgressDialog();
                        reLogin();
                        return;
                    } else {
                        // On code 200, data.records holds a JSON array. The TypeToken gives Gson
                        // the generic element type, so each entry becomes a SensorBean.
                        if (jsonObject.getInt("code") == 200) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<SensorBean>>() {
                            }.getType();
                            List<SensorBean> data = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);

                            // A short page means no more data. With PAGE_SIZE 10, 7 records
                            // disables pull-up, while exactly 10 keeps it on even if the next page
                            // turns out empty.
                            if (data.size() < AppConfig.PAGE_SIZE) {
                                //不足一页时不再监听上拉加载
                                ptrl.setPullUpEnable(false);

                            } else {
                                ptrl.setPullUpEnable(true);
                            }

                            // Page 1 replaces the list instead of appending, and is the only page
                            // that updates the total count text.
                            if (pageno == 1) {
                                dataList.clear();

                                if (jsonObject.getJSONObject("data").has("total")) {
                                    tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                                }

                            }

                            dataList.addAll(data);

                            adapter.setDatas(dataList);
                            // The empty placeholder shows only when page 1 has no rows; an empty
                            // later page keeps the existing rows visible.
                            if (dataList.size() == 0 && pageno == 1) {
                                ll_null.setVisibility(View.VISIBLE);
                            } else {
                                ll_null.setVisibility(View.GONE);
                            }

                        } else {
                            // A non-200 code shows the server message and rolls back pageno, like
                            // the error paths.
                            showToastFailure(jsonObject.getString("message"));
                            if (pageno > 1) {
                                pageno--;
                            }
                        }

                    }
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    // A parse failure is printed and reported. The progress dialog is still dismissed
                    // below.
                    e.printStackTrace();
                    if (pageno > 1) {
                        pageno--;
                    }
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                    showToast("\u670d\u52a1\u5668\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
                // Reached on every path except the early error_description return, which dismisses
                // the dialog itself.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starting again from page 1 makes list() clear dataList before it adds the fresh rows.
        pageno = 1;

        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }

}
