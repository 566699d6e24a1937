/*
 * Shows a paged, pull-to-refresh list of rectification orders in one of two modes chosen once in
 * init. Company mode (the user is a company and no "crmId" extra was passed) loads from
 * reformCrmList with only paging and the search text, into ReformCrmAdapter. Admin mode loads from
 * reformAdminList with status, area and unit filters, into ReformAdminAdapter. Both modes share
 * msgList, pageno and the pull layout: refresh, search and filter changes reset to page 1 and
 * replace the list, while load-more appends the next page. Area choices arrive through
 * setDivisionId, and the "新增" button goes through a company picker result before AddReformActivity
 * opens.
 */
package com.gardalor.wisdommanage.ui.reform;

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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.bean.ReformBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.ReformAdminAdapter;
import com.gardalor.wisdommanage.ui.adapter.ReformCrmAdapter;
import com.gardalor.wisdommanage.ui.check.CompanyListActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.IPopupCallBackArea;
import com.gardalor.wisdommanage.view.PopupHomeAreaList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.json.JSONObject;

/**
 * 整改单
 */
public class ReformActivity extends AActivity implements PullToRefreshLayout.OnPullListener, IPopupCallBackArea {
    /**
     * Request code for the company picker opened by tv_r; onActivityResult tells its result apart
     * from the area list's result by this value.
     */
    public static final int COMPANY_LIST_REQUEST_CODE = 0x0f;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.ll_shaix)
    LinearLayout ll_shaix;
    @BindView(R.id.ns_status)
    NiceSpinner ns_status;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_r)
    TextView tv_R;

    /**
     * One-based page number sent as "current". Load-more increments it, refresh, search and filter
     * changes reset it to 1, and a failed load of a later page steps it back so the next load-more
     * asks for the same page again.
     */
    public int pageno = 1;
    /**
     * Filters sent to the admin endpoint, where an empty string means no filter; crmId comes from
     * the "crmId" extra and, when set, limits the admin list to that unit through "unitId".
     */
    String divisionId = "", status = "", crmId = "";
    /**
     * Single backing list handed to whichever adapter is active; a page-1 response clears it and
     * later pages are appended to it.
     */
    List<ReformBean> msgList = new ArrayList<ReformBean>();
    ReformAdminAdapter adapterAdmin;
    ReformCrmAdapter adapterCrm;
    /**
     * Spinner labels; position 0 means no status filter, and positions 1 to 3 are sent as isDeal
     * "1" to "3".
     */
    String[] statusArr = new String[]{"全部", "待整改", "待复查", "已复查"};
    /**
     * True only for a company user opened without a crmId; every reload path reads it to choose
     * the endpoint and the adapter.
     */
    boolean isCompany;
    PopupHomeAreaList popupHomeAreaList;
    /**
     * Area tree built by Tools.setArea from the division response; while it is empty, tapping the
     * area field fetches it instead of opening the popup.
     */
    List<AreaBean> hoseAreaList = new ArrayList<>();

    public void init() {
        setTitle("整改单");
        // A missing extra is turned into "" so the length checks below treat it as "no unit
        // given".
        crmId = getIntent().getStringExtra("crmId");
        crmId = crmId == null ? "" : crmId;
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a response returns a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Opening with a crmId forces admin mode even for a company user, so the list is the admin
        // view of that one unit.
        isCompany = Tools.getAppUserIsCompany(activity) && crmId.length() <= 0;

        // The add button appears only for users allowed to send orders, and only on the unscoped
        // list.
        if (Tools.getappUserIsSendReform(activity) && crmId.length() == 0) {
            tv_R.setText("新增");
            tv_R.setVisibility(View.VISIBLE);
            tv_R.setTextColor(getResources().getColor(R.color.blue2));
        }
        if (isCompany && crmId.length() <= 0) {//是企业
            adapterCrm = new ReformCrmAdapter(activity);
            adapterCrm.setDatas(msgList);
            adapterCrm.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                public void onItemClick(int position, Object o) {
                    ReformBean bean = (ReformBean) o;
                    // isDeal 1 opens ReformDetailActivity with status and isRead; any other value
                    // opens ReformDealDetailActivity with isDeal.
                    if (bean.getIsDeal() == 1) {
                        Intent intent = new Intent(activity, ReformDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("status", bean.getIsDeal());
                        intent.putExtra("isRead", bean.getIsRead());
                        startActivity(intent);
                    } else if (bean.getIsDeal() != 1) {
                        Intent intent = new Intent(activity, ReformDealDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("isDeal", bean.getIsDeal());
                        startActivity(intent);
                    }
                }
            });
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapterCrm);
            rv.setItemAnimator(new DefaultItemAnimator());
            getCompanyList();
        } else {
            adapterAdmin = new ReformAdminAdapter(activity);
            adapterAdmin.setDatas(msgList);
            adapterAdmin.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                public void onItemClick(int position, Object o) {
                    ReformBean bean = (ReformBean) o;
                    if (bean.getIsDeal() ==1) {
                        Intent intent = new Intent(activity, ReformDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("status", bean.getIsDeal());
                        intent.putExtra("isRead", bean.getIsRead());
                        startActivity(intent);
                    } else if (bean.getIsDeal() !=1) {
                        Intent intent = new Intent(activity, ReformDealDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("isDeal", bean.getIsDeal());
                        startActivity(intent);
                    }
                }
            });
            rv.setAdapter(adapterAdmin);
            getAdmianList();
        }
        // The filter row (status spinner and area) is offered only in unscoped admin mode, because
        // only the admin request sends those filters; in the other cases the search hint also
        // drops the company name.
        if (!isCompany && crmId.length() <= 0) {
            ll_other.setVisibility(View.VISIBLE);
            setStatusNS();
            et_search.setHint("请输入整改单号或企业名称搜索");
        } else {
            ll_other.setVisibility(View.GONE);
            ll_shaix.setVisibility(View.GONE);
            et_search.setHint("请输入整改单号搜索");
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action reloads page 1 with the current text as "rectifyNum";
                // other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageno = 1;
                    if (isCompany) {
                        getCompanyList();
                    } else {
                        getAdmianList();
                    }
                    return true;
                }
                return false;
            }
        });
        // Resets to page 1 and loads the list for the chosen mode.
        pageno = 1;
        if (isCompany) {
            getCompanyList();
        } else {
            getAdmianList();
        }
    }


    protected void onResume() {
        super.onResume();
    }


    /**
     * tv_r opens the company picker for a result, ll_other shows or hides the filter panel and
     * mirrors that state in tv_other's selection, and tv_area opens the area popup.
     */
    @OnClick({R.id.ll_other, R.id.tv_area, R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity, CompanyListActivity.class);
                activity.startActivityForResult(intent, COMPANY_LIST_REQUEST_CODE);
                break;
            case R.id.ll_other:
                if (ll_shaix.getVisibility() == View.VISIBLE) {
                    ll_shaix.setVisibility(View.GONE);
                    tv_other.setSelected(false);
                } else {
                    ll_shaix.setVisibility(View.VISIBLE);
                    tv_other.setSelected(true);
                }
                break;
            case R.id.tv_area:
                // On the first tap the area tree is fetched, and getDivision builds the popup once
                // the response arrives; after that a new popup is built from the cached tree, and
                // the reference is kept so setDivisionId can dismiss it.
                if (hoseAreaList.size() == 0) {
                    getDivision();
                } else {
                    popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", this);
                }

                break;
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers leave the screen unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The company-list request code must differ from the area list's. A division id is
            // looked up in the cached area tree.
            if (requestCode == PopupHomeAreaList.AREA_LIST_REQUST_CODE) {
                String divisionId = data.getStringExtra("divisionId");
                searchAndSetDivision(divisionId, hoseAreaList);
            }else  if (requestCode == COMPANY_LIST_REQUEST_CODE) {
                // The picker's "type" of "2" becomes the isCompany flag passed on; any other
                // value, or none, gives false.
                boolean isCompany2 = "2".equals(data.getStringExtra("type"));
                Intent intent = new Intent(activity, AddReformActivity.class);
                intent.putExtra("crmId", data.getStringExtra("id"));
                intent.putExtra("isCompany", isCompany2);
                intent.putExtra("name", data.getStringExtra("name"));
                // Joins the two address parts with a slash, for example "A/B" from addrName "A"
                // and address "B"; a missing extra appears as the text "null" in its part.
                intent.putExtra("address", data.getStringExtra("addrName") + "/" + data.getStringExtra("address"));
                intent.putExtra("rgbCode", data.getStringExtra("rgbCode"));
                intent.putExtra("mobile", data.getStringExtra("mobile"));
                intent.putExtra("divisionId", data.getStringExtra("divisionId"));
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        pageno = 1;
        if (isCompany) {
            getCompanyList();
        } else {
            getAdmianList();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        if (isCompany) {
            getCompanyList();
        } else {
            getAdmianList();
        }
    }

    @Override
    public void setDivisionId(String divisionId, String name) {
        this.divisionId = divisionId;
        this.tv_area.setText(name);
        pageno = 1;
        getAdmianList();
        if (popupHomeAreaList != null) {
            popupHomeAreaList.dismiss();
        }
    }

    /**
     * Posts the admin query with page, page size, search text, status, division and unit. It then
     * merges the "data.records" page into msgList and updates the pull layout and the empty view.
     */
    private void getAdmianList() {
        String url = AppHttpConfig.reformAdminList;
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("rectifyNum", et_search.getText().toString())
                .addParams("isDeal", "" + status)
                .addParams("divisionId", "" + divisionId)
                .addParams("unitId", "" + crmId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Steps back the page that failed to load; page 1 is never stepped below
                        // 1.
                        if (pageno > 1) {
                            pageno--;
                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        // An unauthorized response is recognised from the exception text
                        // containing "401", which leads to re-login instead of the generic
                        // server-error toast.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            // A body carrying "error_description" is handled as an auth failure:
                            // it shows the message and re-logs in, returning before the list or
                            // the pull layout is touched.
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                Tools.showToast(activity, object.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ReformBean>>() {
                                }.getType();
                                List<ReformBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                // A short page means there is nothing more to load. For example,
                                // with PAGE_SIZE 10, 7 records turn pull-up off, and exactly 10
                                // keep it on, even if the next page turns out empty.
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (pageno == 1) {
                                    msgList.clear();
                                }
                                msgList.addAll(list);
                                adapterAdmin.setDatas(msgList);
                                // The empty view shows only when page 1 itself came back empty; an
                                // empty later page keeps the rows already loaded.
                                if (msgList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            // Both pull indicators are stopped after a valid response, whatever
                            // its code, so the layout does not stay in a loading state.
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Company-mode counterpart of getAdmianList. It sends only page, page size and search text,
     * and feeds adapterCrm with the same paging, error and empty-view handling.
     */
    private void getCompanyList() {
        String url = AppHttpConfig.reformCrmList;
        showProgressDialog();
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "" + pageno)
                .addParams("size", "" + AppConfig.PAGE_SIZE)
                .addParams("rectifyNum", et_search.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (pageno > 1) {
                            pageno--;
                        }
                        if (ptrl != null) {
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        }
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                showToastFailure(object.getString("error_description"));
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                Tools.showToast(activity, object.getString("message"));
                                if (pageno > 1) {
                                    pageno--;
                                }
                            } else {

                                Gson gson = new Gson();
                                Type type = new TypeToken<List<ReformBean>>() {
                                }.getType();
                                List<ReformBean> list = gson.fromJson(object.getJSONObject("data").getString("records"), type);
                                if (list.size() < AppConfig.PAGE_SIZE) {
                                    ptrl.setPullUpEnable(false);
                                } else {
                                    ptrl.setPullUpEnable(true);
                                }
                                if (pageno == 1) {
                                    msgList.clear();
                                }
                                msgList.addAll(list);
                                adapterCrm.setDatas(msgList);
                                if (msgList.size() == 0 && pageno == 1) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            ptrl.refreshFinish(0);
                            ptrl.loadmoreFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Fetches the full division list, converts it into the cached area tree, and then builds the
     * area popup. On a non-200 code only the server message is shown.
     */
    private void getDivision() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Here the 401 check uses the exception message, with null guards, and
                        // re-logs in without a toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {

                            showToastFailure("获取区域失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The code is compared as a string here, so both a numeric and a
                            // string 200 in the body pass.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<AreaBean>>() {
                                }.getType();

                                List<AreaBean> list = gson.fromJson(object.getString("data"), type);
                                hoseAreaList = Tools.setArea(list);

                                popupHomeAreaList = new PopupHomeAreaList(activity, hoseAreaList, "", ReformActivity.this);
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 搜索区域 并进行设置
     *
     * @param id       查找的 区域id
     * @param dataList 区域数据源
     * @return 是否找到
     */
    private boolean searchAndSetDivision(String id, List<AreaBean> dataList) {
        String name = "";
        for (AreaBean areaBean : dataList) {
            Log.i("searchAndSetDivision", id+":"+areaBean.getId()+" "+areaBean.getAllName());
            // Each node is tested before its children, so the search is depth-first and the first
            // match wins. A null id never equals a node id, and an empty or unloaded tree returns
            // false, leaving the filter unchanged.
            if (areaBean.getId().equals(id)) {
                name = areaBean.getAllName();
                setDivisionId(id, name);
                return true;
            }
            if (areaBean.getChildren() != null && areaBean.getChildren().size() > 0) {
                // A match deep in the tree returns true up through every level, which stops the
                // loops of all enclosing calls.
                if (searchAndSetDivision(id, areaBean.getChildren())) {
                    return true;
                }
            }

        }
        return false;
    }
    private void setStatusNS() {
        List<String> dataset = new ArrayList<>();
        for (String ns : statusArr) {
            dataset.add(ns);
        }
        ns_status.attachDataSource(dataset);
        // Pixel padding and a background applied after attaching the data.
        ns_status.setPadding(40, 0, 20, 0);
        ns_status.setBackgroundResource(R.drawable.shape_waite_blue);
        // Maps the picked position to the isDeal filter; for example, "待复查" at position 2 sends
        // "2", and "全部" clears it. Either way the admin list reloads from page 1.
        ns_status.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                status = "";
                if (position != 0) {
                    status = "" + position;
                }
                pageno = 1;
                getAdmianList();
            }
        });
    }

    /**
     * Layout that must contain every id looked up in ReformActivity_ViewBinding, since each lookup
     * there is required.
     */
    @Override
    public int setlayout() {
        return R.layout.activity_reform;
    }

}
