/*
 * Shows the divisions under one street and filters them locally as the user types. init connects
 * the item click and the text watcher, then getList fetches the whole list in one request into
 * areaList. Each keystroke and each successful load calls search. search filters areaList through
 * GoodsTypeListActivity.search and gives the result to the adapter, while showing or hiding the
 * empty view. areaList is replaced only on a successful response. After a failure it keeps its
 * previous contents, which are empty on the first load, and nothing is filtered.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.AreaListAdapter;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe 区域搜索
 * Flat, searchable list of the divisions under the street id given as "id", opened from the
 * search entry of PopupHomeAreaList for request code 99. A pick returns its id as "divisionId"
 * with RESULT_OK; the host looks it up in its own division tree.
 */
public class AreaListActivity extends AActivity {

    EditText et_search;
    View rl_null;
    AreaListAdapter adapter;
    /**
     * Every division from the server. search() filters it, so clearing the keyword shows all again.
     */
    List<AreaBean> areaList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_area_list;
    }

    @Override
    public void init() {
        setTitle("搜索区域");
        et_search = findViewById(R.id.et_search);
        rl_null = findViewById(R.id.rl_null);
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new AreaListAdapter(activity);
        // The clicked row's bean is cast and used directly. The returned id therefore matches the
        // row that was tapped, even while a filter is active.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                Intent intent = new Intent();
                intent.putExtra("divisionId", ((AreaBean) data).getId());
                // The caller reads "divisionId" from this intent. Backing out instead leaves the
                // default canceled result with no extras.
                setResult(RESULT_OK, intent);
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
                // Runs after every edit, deletions included. Filtering happens in memory and sends
                // no request.
                search();
            }
        });
        getList();
    }

    /**
     * 获取区域列表
     */
    private void getList() {
        showProgressDialog();
        // The street id from the intent is the only parameter. The whole list comes back in one
        // response, with no paging.
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getDivisionList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // The status is only found in the exception text. A message containing
                        // "401" leads to reLogin rather than a toast.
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
                            if (object.getString("code").equals("200")) {
                                // Here data is the array itself, not an object holding records as
                                // in the paged lists.
                                List<AreaBean> list = new Gson().fromJson(object.getString("data"),
                                        new TypeToken<List<AreaBean>>() {
                                        }.getType());
                                // The contents are cleared and refilled in place, so search keeps
                                // reading the same list object.
                                areaList.clear();
                                areaList.addAll(list);
                                // Applies a keyword typed while the list was loading.
                                search();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取区域失败");
                        }
                        // Closes the dialog on success, on a server error and on a parse failure.
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Shows the divisions whose name contains the keyword, with the same match as the goods-type
     * search.
     */
    private void search() {
        // Always filters the full areaList, never the previous result, so deleting characters
        // widens the list again.
        List<AreaBean> result = GoodsTypeListActivity.search(et_search.getText().toString(), areaList);
        // Tests the filtered result, so the empty view also appears when a keyword matches no
        // division.
        rl_null.setVisibility(result.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setDatas(result);
    }
}
