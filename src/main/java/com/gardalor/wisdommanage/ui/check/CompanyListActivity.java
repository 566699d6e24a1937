/*
 * Lets the user pick a company or a customer from a paged server list and returns the choice to
 * the caller as result extras. init sets up pull-to-refresh and the adapter, then loads the first
 * page. Tab taps, the keyboard search action, pull-down and pull-up all change the shared pageno
 * and isCompany state and then call getList. getList posts the search text and page number to one
 * of two endpoints. Its callback rebuilds areaList on page 1, putting the last saved pick first,
 * or appends to it on later pages. Tapping a row saves it as the last pick and finishes with
 * RESULT_OK.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CompanyBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CompanyAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CompanyListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {


    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_tab)
    LinearLayout ll_tab;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.lay_company)
    LinearLayout lay_company;
    @BindView(R.id.lay_customer)
    LinearLayout lay_customer;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_customer)
    TextView tv_customer;

    CompanyAdapter adapter;
    /**
     * Backs the adapter for the activity's whole life. It is cleared only when page 1 arrives;
     * later pages are appended to it.
     */
    List<CompanyBean> areaList =new ArrayList<>();

    /**
     * Chooses which endpoint getList calls. It starts true to match the company tab that init
     * marks as selected.
     */
    boolean isCompany=true;

    /**
     * 1-based page number sent as "current". onLoadMore raises it before the request, and onError
     * lowers it again if the request fails.
     */
    int pageno=1;
    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    @Override
    public void init() {
        setTitle("企业/用户");
        ll_tab.setVisibility(View.VISIBLE);
        tv_company.setSelected(true);
        lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page, since nothing is known yet about
        // further pages.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CompanyAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                //保存当前选择的企业/用户
                CompanyBean bean = (CompanyBean) o;
                // Saves the picked row so that the next page-1 load shows it first, marked as the
                // last pick.
                Tools.setGoodsLastSelectCrm(bean,activity);
                Intent intent = new Intent();

                intent.putExtra("id",bean.getId());
                // A null unit name marks a customer row. Such a row returns customerName and phone
                // with type "1"; any other row returns unitName and cellTelPhone with type "2".
                intent.putExtra("name", bean.getUnitName()==null ? bean.getCustomerName(): bean.getUnitName());
                intent.putExtra("mobile", bean.getUnitName()==null ? bean.getPhone() : bean.getCellTelPhone());
                intent.putExtra("address", bean.getAddrDetailOnly());
                intent.putExtra("addrName",bean.getAddrName());
                intent.putExtra("divisionId",bean.getDivisionId());
                intent.putExtra("coordinate",bean.getCoordinate());
                intent.putExtra("rgbCode",bean.getRgbCode());

                intent.putExtra("type",bean.getUnitName()==null ? "1" : "2");
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        // The first load runs only after the adapter is attached, so the callback always has a
        // list view to fill.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView arg0,int arg1,KeyEvent arg2){
                // Only the keyboard search action reloads. It resets to page 1 so the results
                // replace the list rather than being appended to it. Other actions return false
                // and keep their default handling.
                if(arg1== EditorInfo.IME_ACTION_SEARCH){
                    pageno=1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    private void getList(){
        showProgressDialog();
        String url;
        if (isCompany)
            url=AppHttpConfig.getCompanyList;//企业
        else url= AppHttpConfig.getCustomerList;//用户

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerName",et_search.getText().toString())
                .addParams("unitName",et_search.getText().toString())
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // The null check on the pull-to-refresh view guards against the callback
                        // running after the views have been unbound.
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // Undoes the step onLoadMore made, so that the next pull-up asks for the
                        // same page. For example, a failed request for page 3 leaves pageno at 2,
                        // and the retry asks for 3 again.
                        if (pageno > 1) pageno -= 1;
                        e.printStackTrace();
                        // An error message containing 401 is treated as an expired login and sends
                        // the user to log in again instead of showing a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();

                                Type type = new TypeToken<List<CompanyBean>>() {}.getType();
                                List<CompanyBean> list =  gson.fromJson(object.getJSONObject("data").getString("records"), type);

                                // Page 1 replaces the list and updates the total label; later
                                // pages leave both the total and the pinned entry alone.
                                if (pageno == 1) {
                                    areaList.clear();
                                    if (object.getJSONObject("data").has("total")){
                                        tv_total.setText(object.getJSONObject("data").getString("total"));
                                    }

                                    //最近选择
                                    CompanyBean lastSelectBean=Tools.getGoodsLastSelectCrm(activity);
                                    // When a pick is saved, the first page shows it as an extra
                                    // row ahead of the server's rows.
                                    if (lastSelectBean != null) {
                                        lastSelectBean.setLast(true);
                                        areaList.add(lastSelectBean);
                                    }

                                }
                                //是否可以加载
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    // A page shorter than PAGE_SIZE means the server has no more
                                    // rows. For example, if PAGE_SIZE were 20 and 13 records came
                                    // back, pull-up would be switched off.
                                    ptrl.setPullUpEnable(false);
                                } else ptrl.setPullUpEnable(true);
                                //添加列表数据
                                areaList.addAll(list);

                                // The empty view appears only when there are no server rows and no
                                // saved pick either.
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else rlNull.setVisibility(View.GONE);

                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(object.getString("message"));
                            }

                            // Both indicators are finished whichever gesture started the request,
                            // because a single callback serves refresh, load-more and plain
                            // reloads.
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
                            showToastFailure("获取列表失败");
                        }
                    }
                });
    }

    /**
     * Switching tabs changes the endpoint and resets to page 1, so the new list replaces the old
     * one. The selected tab gets the highlight colour and the other tab goes back to white.
     */
    @OnClick({R.id.lay_company,R.id.lay_customer})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.lay_company:
                isCompany=true;
                pageno=1;
                tv_company.setSelected(true);
                lay_company.setBackgroundColor(getResources().getColor(R.color.login_backg));
                tv_customer.setSelected(false);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.white));
                getList();
                break;

            case R.id.lay_customer:
                isCompany=false;
                pageno=1;
                tv_company.setSelected(false);
                lay_company.setBackgroundColor(getResources().getColor(R.color.white));
                tv_customer.setSelected(true);
                lay_customer.setBackgroundColor(getResources().getColor(R.color.login_backg));
                getList();
                break;



        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down always reloads from the first page, which also refreshes the pinned last pick
        // and the total.
        pageno = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page is raised before the request. onError lowers it again if the request fails.
        pageno += 1;
        getList();
    }
}
