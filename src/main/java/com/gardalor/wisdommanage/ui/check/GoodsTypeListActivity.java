/*
 * Lets the user pick a goods type and returns its id to the screen that opened it. init sets up
 * the list adapter, a text watcher and the keyboard search action, then calls getList, which
 * fetches every type in one POST and keeps them in areaList. Each edit runs search, which filters
 * areaList into areaListResoult and hands that to the adapter. setHistory shows earlier picks as
 * tappable chips read through Tools. Picking a list row or a chip records it with
 * Tools.addHistoryGoodsTypes and finishes with RESULT_OK and the id under "classId".
 */
package com.gardalor.wisdommanage.ui.check;

import android.app.Activity;
import android.content.Intent;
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
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AreaListAdapter;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

/**
 * Describe 物品类型列表
 */

public class GoodsTypeListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.iv_l)
    ImageView ivL;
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
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.fl_history)
    FlowLayout fl_history;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    public int setlayout() {
        return R.layout.activity_area_search;
    }

    boolean isAll;

    AreaListAdapter adapter;
    String streetId = "";
    /**
     * Holds the full list from the last successful load. search always filters from this list and
     * never from the filtered one, so deleting characters widens the result again.
     */
    List<AreaBean> areaList = new ArrayList<>();
    /**
     * Holds the current filtered view; each search replaces it with a new list.
     */
    List<AreaBean> areaListResoult = new ArrayList<>();

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("物品类型");
        // Both pull directions are off because the whole list arrives in a single request, which
        // is why onRefresh and onLoadMore are empty.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new AreaListAdapter(activity);
        adapter.setDatas(areaList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The adapter passes the tapped item as an Object; the cast holds because its data
                // is only ever set from AreaBean lists.
                AreaBean bean = (AreaBean) object;
                //设置历史记录
                Tools.addHistoryGoodsTypes(bean, activity);
                Intent intent = new Intent();
                // Callers read the chosen type id from the "classId" extra.
                intent.putExtra("classId", bean.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, so the keyboard search action only repeats the
                // same filter.
                search();//开始搜索
            }
        });

        // getList is asynchronous, so areaList stays empty until its response arrives and any
        // search made before then yields no rows.
        getList();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();//开始搜索
                    return true;
                }
                return false;
            }
        });
        // The history chips are built once at start; every pick finishes this screen, so they
        // never need rebuilding here.
        setHistory();


    }

    /**
     * 获取列表信息
     */
    private void getList() {
        // Every branch of both callbacks below dismisses this dialog.
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getGoodsTypeList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // An error message containing "401" is treated as an expired session and
                        // sends the user to log in again; any other failure only shows a toast and
                        // leaves the list as it was.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getGoodsTypeList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            List<AreaBean> areaBeanList;
                            // The code is compared as a string. Any other value shows the server's
                            // message and keeps the previous list.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<AreaBean>>() {
                                }.getType();
                                areaBeanList = gson.fromJson(object.getString("data"), listType);
                                areaList.clear();
                                // This is the unfiltered count; the next search overwrites it with
                                // the filtered count.
                                tv_total.setText("" + areaBeanList.size());
                                areaList.addAll(areaBeanList);
                                if (areaList.size() == 0) {
                                    rlNull.setVisibility(View.VISIBLE);
                                } else {
                                    rlNull.setVisibility(View.GONE);
                                }
                                // After a reload the adapter shows the full list, not the last
                                // filtered one.
                                adapter.setDatas(areaList);
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                            dismissProgressDialog();
                            ptrl.refreshFinish(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            showToastFailure("获取列表失败");
                        }

                    }
                });
    }

    private void search() {
        // The filter always starts from the full areaList. For example, typing "ab" and then
        // deleting the "b" filters by "a" from the full list again, not from the "ab" result.
        areaListResoult = search(et_search.getText().toString(), areaList);
        if (areaListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        adapter.setDatas(areaListResoult);
        tv_total.setText("" + areaListResoult.size());
    }

    /**
     * Returns a new list of the items whose name contains the keyword as a literal, case-sensitive
     * substring, in their input order, and leaves the input list unchanged. An empty keyword
     * matches every name, so clearing the box restores the full list. For example, "a.b" matches
     * "xa.by" but not "axb", because quoting removes the dot's regex meaning.
     */
    public static List<AreaBean> search(String keyword, List<AreaBean> list) {
        List<AreaBean> result = new ArrayList<AreaBean>();
        // the keyword is matched as plain text
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            Matcher matcher = pattern.matcher(name);
            if (matcher.find()) {
                result.add(list.get(i));
            }

        }
        return result;
    }

    /**
     * 设置历史记录
     */
    private void setHistory() {
        fl_history.removeAllViews();
        List<AreaBean> hotLt = Tools.getHistoryGoodsTypes(activity);
        // With no history, ll_history keeps whatever visibility the layout gives it.
        if (hotLt.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            for (AreaBean d : hotLt) {
                View v = getLayoutInflater().inflate(R.layout.item_history_types, null);
                final TextView tv_text = v.findViewById(R.id.tv_text);
                // The chips show getAllName, while search matches only on getName.
                tv_text.setText(d.getAllName());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip has the same effect as tapping a list row: it records the
                        // pick again and returns its id.
                        Tools.addHistoryGoodsTypes(d, activity);
                        Intent intent = new Intent();
                        intent.putExtra("classId", d.getId());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
                fl_history.addView(v);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
