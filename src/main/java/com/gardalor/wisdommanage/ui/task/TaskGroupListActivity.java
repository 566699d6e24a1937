/*
 * Shows a pageable list of task groups that can be filtered by area and by a batch-name search,
 * and hands the tapped group back to the screen that opened it. init wires the views, then fires
 * getList and getDivision. getDivision fills the area spinner. Picking an area, submitting a
 * search, refreshing or loading more all change the shared state (pageno, divisionId, the search
 * text) and call getList again. getList appends or replaces rows in areaList, which the adapter
 * displays.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.TaskGroupBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.TaskGroupAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

public class TaskGroupListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_area)
    LinearLayout ll_area;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ns_area)
    NiceSpinner ns_area;
    @BindView(R.id.tv_total)
    TextView tv_total;

    /**
     * Backing list shared with the adapter. getList clears it on page 1 and appends to it on later
     * pages.
     */
    List<TaskGroupBean> areaList = new ArrayList<>();
    TaskGroupAdapter adapter;
    /**
     * One-based page index sent as "current". It is raised before a load-more request and lowered
     * again if that request fails, so a failed page is asked for again next time.
     */
    public int pageno = 1;
    /**
     * Areas in the same order as the spinner entries, so a spinner position indexes straight into
     * this list.
     */
    List<AreaBean> hoseAreaList;
    /**
     * Stays empty until an area is picked, so the first getList call sends an empty divisionId.
     */
    String divisionId = "";


    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("任务组列表");
        ll_area.setVisibility(View.VISIBLE);
        // Both pull gestures start off. getList turns load-more on only after a full page arrives.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new TaskGroupAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // Returns the tapped group's batch, rainbow and division ids to the caller as
                // RESULT_OK extras, then closes this screen.
                TaskGroupBean bean = (TaskGroupBean) object;
                Intent intent = new Intent();
                intent.putExtra("batchName", bean.getBatchName());
                intent.putExtra("batchId", bean.getBatchId());
                intent.putExtra("rainbowId", bean.getRainBowId());
                intent.putExtra("divisionId", bean.getDivisionId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        ns_area.setPadding(30, 2, 10, 2);
        ns_area.setBackgroundResource(R.color.transparent);
        // The list request goes out before the area request, so rows can appear before the spinner
        // has entries.
        getList();
        getDivision();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action re-queries from page 1 with the current text
                // as batchName. Other editor actions return false and are left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 获取区域
     */
    private void getDivision() {
        // Loads the areas for the spinner. A failure other than an authorization error closes the
        // screen, because there is nothing to filter by.
        OkHttpUtils.post().url(AppHttpConfig.getTaskDivisionList).addHeader("Authorization", Tools.getAuthor(activity)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                // An authorization failure is detected only by "401" appearing in the exception
                // message, and it leads to reLogin instead of the failure toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取区域失败");
                    finish();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's code field is compared as a string, so "200" and only "200"
                    // counts as success.
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        hoseAreaList = gson.fromJson(jsonObject.getString("data"), listType);
                        List<String> areaStrings = new ArrayList<>();
                        // Builds the display names in list order, so spinner position n maps to
                        // hoseAreaList.get(n).
                        for (AreaBean areaBean : hoseAreaList) {
                            areaStrings.add(areaBean.getName());
                        }
                        ns_area.attachDataSource(areaStrings);
                        ns_area.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Choosing an area replaces the filter and restarts from page 1,
                                // discarding the rows already loaded.
                                divisionId = hoseAreaList.get(position).getId();
                                pageno = 1;
                                getList();
                            }
                        });

                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取列表
     */
    private void getList() {
        // Sends the current division, page, page size and search text. The same request serves
        // first loads, searches, area changes and load-more.
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.taskGroupList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", "" + divisionId)
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("batchName", "" + et_search.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
                // Undoes the increment made by onLoadMore. For example, if page 3 fails, pageno
                // goes back to 2, so the next load-more asks for 3 again.
                if (pageno > 1) {
                    pageno--;
                }
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TaskGroupBean>>() {
                        }.getType();
                        // Rows are read from data.records, while the total count, if present, is
                        // read from data.total.
                        List<TaskGroupBean> dividendBeanList = gson.fromJson(jsonObject.getJSONObject("data").getString("records"), listType);
                        // A short page is taken to be the last one. Fewer rows than
                        // AppConfig.PAGE_SIZE turn load-more off, and a full page turns it on.
                        if (dividendBeanList.size() < AppConfig.PAGE_SIZE) {
                            ptrl.setPullUpEnable(false);
                        } else {
                            ptrl.setPullUpEnable(true);
                        }

                        // Page 1 replaces the old rows and refreshes the total label. Later pages
                        // keep the existing rows and append to them.
                        if (pageno == 1) {
                            areaList.clear();
                            if (jsonObject.getJSONObject("data").has("total"))
                                tv_total.setText(jsonObject.getJSONObject("data").getString("total"));
                        }

                        areaList.addAll(dividendBeanList);
                        // The empty placeholder shows only when page 1 returned nothing. An empty
                        // later page leaves the already loaded rows visible.
                        if (areaList.size() == 0 && pageno == 1) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        adapter.setDatas(areaList);

                    } else {
                        showToastFailure(jsonObject.getString("message"));
                        if (pageno > 1) {
                            pageno--;
                        }
                    }
                    // The progress dialog and both pull animations are closed on the success,
                    // error-code and exception paths alike.
                    dismissProgressDialog();
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    if (ptrl != null) {
                        ptrl.refreshFinish(0);
                        ptrl.loadmoreFinish(0);
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the next page. The failure paths in getList roll this increment back.
        pageno++;
        getList();
    }


}
