/*
 * Shows a multi-select list of unit types, goods types or divisions, loaded from the server, and
 * returns the chosen ids and names to the caller. init reads the intent extras, sets up the title
 * bar, adapter and search box, then calls getList; the response handler fills areaList, marks the
 * items whose ids were passed in, and hands a tree built from that list to the adapter. Searching
 * filters areaList by name and shows a tree built from the matches. Pressing the confirm button
 * collects the selections from areaTreeList and finishes with RESULT_OK.
 */
package com.gardalor.wisdommanage.ui.tasknews;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.UnitTypeAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectTypeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Created in init with isEdit, so it must not be used before init runs; the data it shows is
     * replaced on each load and search.
     */
    UnitTypeAdapter adapter;
    boolean isEdit;

    /**
     * The three strings come from the intent extras id, attrIds and ids; ids holds the
     * comma-joined ids already selected.
     */
    String streetId = "";
    String attrIds = "";
    String ids = "";
    /**
     * areaList is the flat server list that search filters, and areaTreeList is the tree built
     * from it, which the confirm button reads.
     */
    List<AreaBean> areaList = new ArrayList<>();
    List<AreaBean> areaTreeList = new ArrayList<>();
    List<AreaBean> areaTreeListResoult = new ArrayList<>();
    List<AreaBean> areaListResoult = new ArrayList<>();
    int dataType;//1=单位类型，2=物品类型

    @Override
    public int setlayout() {
        return R.layout.activity_list;
    }

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        tvR.setTextColor(getResources().getColor(R.color.blue2));
        tvTitle.setText("区域列表");

        // Any value other than 1 or 2, including the default 0, keeps the area-list title and, in
        // getList, the division-list URL.
        dataType = getIntent().getIntExtra("dataType", 0);
        if (dataType == 1) {
            tvTitle.setText("单位类型（多选）");
        } else if (dataType == 2) {
            tvTitle.setText("物品类型（多选）");
        }
        streetId = getIntent().getStringExtra("id");
        attrIds = getIntent().getStringExtra("attrIds");
        ids = getIntent().getStringExtra("ids");
        // The default is true, so a caller that passes no extra gets an editable list.
        isEdit = getIntent().getBooleanExtra("isEdit", true);//是否可编辑，否=只展示已有多选的列表
        if (!isEdit) {
            tvR.setVisibility(View.GONE);
            tvTitle.setText("已选列表");
        }

        // Both pull gestures are turned off, so the empty onRefresh and onLoadMore are not driven
        // by the user.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new UnitTypeAdapter(activity, isEdit);
        adapter.setDatas(areaList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击确定，取出选择的数据
                String ids = "";
                String names = "";
                // Each top-level item supplies its own selected names and ids, and the pieces are
                // concatenated in tree order.
                for (AreaBean b : areaTreeList) {
                    names += b.getSelectNames();
                    ids += b.getSelectIds();
                }
                // The first character of the joined ids is dropped; if nothing is selected the
                // string is empty, so a toast is shown and the screen stays open.
                if (ids.length() > 0) {
                    ids = ids.substring(1);
                } else {
                    showToastFailure("请至少选择一个");
                    return;
                }
                if (names.length() > 0) {
                    names = names.substring(1);
                }
                // Long labels are cut to 30 characters plus an ellipsis, so 45 characters of names
                // return 31 characters; the ids are never shortened.
                if (names.length() > 30) {
                    names = names.substring(0, 30) + "…";
                }
                Intent it = new Intent();
                it.putExtra("ids", ids);
                it.putExtra("names", names);
                setResult(RESULT_OK, it);
                finish();
            }
        });
        getList();
        //搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers filtering and consumes the event; other
                // editor actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索键，跟换为树结构（父子数据展示）
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    //从服务器获取列表
    private void getList() {
        showProgressDialog();
        String url = AppHttpConfig.getTaskDivisionList;
        // dataType picks the endpoint: 1 uses the unit-type list, 2 the goods-type list, anything
        // else the division list.
        if (dataType == 1) {
            url = AppHttpConfig.getUnitTypeList;
        } else if (dataType == 2) {
            url = AppHttpConfig.getGoodsTypeList;
        }
        // divisionId is sent empty for unit types, and attrIds is sent only for goods types; in
        // every other case both parameters are sent as empty strings.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("divisionId", (dataType == 1 ? "" : streetId + ""))
                .addParams("attrIds", (dataType != 2 ? "" : attrIds + ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                dismissProgressDialog();
                e.printStackTrace();
                // A failure whose message contains 401 sends the user to log in again instead of
                // showing the generic failure toast.
                if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                    reLogin();
                } else {
                    showToastFailure("获取列表失败");
                }
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("getDivisionList", s);
                try {
                    JSONObject jo = new JSONObject(s);
                    // code is compared as a string, so a response without a code field or data
                    // field throws and lands in the catch block, which shows the failure toast.
                    if (jo.getString("code").equals("200")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AreaBean>>() {
                        }.getType();
                        List<AreaBean> list = gson.fromJson(jo.getString("data"), type);
                        areaList.clear();
                        areaList.addAll(list);
                        if (areaList.size() == 0) {
                            rlNull.setVisibility(View.VISIBLE);
                        } else {
                            rlNull.setVisibility(View.GONE);
                        }
                        //标记已选项，并收集到list中
                        list.clear();
                        for (AreaBean b : areaList) {
                            if (ids.length() > 0) {
                                ids = "," + ids + ",";
                                // Commas are wrapped around both sides of each candidate id before
                                // the containment check, so an id of 1 does not match inside 12 or
                                // 21.
                                if (ids.contains("," + b.getId() + ",")) {
                                    b.setSelect(true);
                                    list.add(b);
                                }
                            }
                        }
                        // In read-only mode the list is cut down to the preselected items only.
                        if (!isEdit) {
                            areaList.clear();
                            areaList.addAll(list);
                        }
                        areaTreeList = Tools.setArea(areaList);
                        // After the tree is built, each flat item's hasParent flag is set to
                        // false, so the items that search later filters all carry false.
                        for (AreaBean b : areaList) {
                            b.setHasParent(false);
                        }
                        adapter.setDatas(areaTreeList);
                    } else {
                        showToastFailure(jo.getString("message"));
                    }
                    // Reached on both the success and the server-error branch, so the refresh
                    // state and the progress dialog are always cleared once a response arrives.
                    ptrl.refreshFinish(0);
                    dismissProgressDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    showToastFailure("获取列表失败");
                }
            }
        });
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    //点击搜索键，跟换为树结构（父子数据展示）
    private void search() {
        // Filters the flat areaList, not the tree; an empty query matches every item, because an
        // empty pattern is found in any name.
        areaListResoult = search(et_search.getText().toString(), areaList);
        if (areaListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        areaTreeListResoult = Tools.setArea(areaListResoult);
        adapter.setDatas(areaTreeListResoult);
    }

    //按名称筛选出包含搜索内容的列表
    public static List<AreaBean> search(String des, List<AreaBean> list) {
        List<AreaBean> rList = new ArrayList<>();
        Pattern pattern = Pattern.compile(Pattern.quote(des));
        for (int i = 0; i < list.size(); i++) {
            if (pattern.matcher(list.get(i).getName()).find()) {//匹配参数1（Pattern compile）
                rList.add(list.get(i));
            }
        }
        return rList;
    }
}
