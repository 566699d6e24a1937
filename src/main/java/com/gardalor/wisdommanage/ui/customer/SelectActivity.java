/*
 * Lets the user pick one or more customer types from a list fetched from the server, then either
 * hands the choice back to the calling screen or saves it for a given customer. init reads the
 * "id" extra and calls getList, which loads the type records into areaList and makes each list tap
 * toggle that bean's selected flag. The tv_r confirm button gathers the selected beans into
 * comma-joined id and name strings. With no id they go back through setResult; otherwise
 * updateType posts them to the server. Both requests send the Authorization header and call
 * reLogin when the error message contains "401".
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AddrTypeBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.StreetAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectActivity extends AActivity {
    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.tv_r)
    TextView tvR;

    StreetAdapter adapter;

    /**
     * Customer id from the launching intent. onClick passes it to Tools.isStringEmpty to choose
     * between returning the selection and posting it.
     */
    String id = "";

    @Override
    public int setlayout() {
        return R.layout.activity_select;
    }

    @Override
    public void init() {
        setTitle("请选择用户类型");
        tvR.setText("确定");
        tvR.setVisibility(View.VISIBLE);
        id = getIntent().getStringExtra("id");
        getList();
    }

    /**
     * The list the adapter shows and the item listener toggles. The selection lives only in each
     * bean's selected flag, which onClick reads back.
     */
    List<AddrTypeBean> areaList=new ArrayList<>();

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                // Each selected bean adds a leading comma, so beans 3 and 7 give ",3,7". The
                // substring(1) calls below turn that into "3,7". A length of 0 means nothing was
                // selected.
                String ids = "";
                String names = "";
                for (AddrTypeBean bean:areaList){
                    if (bean.isSelected()){
                        ids+=","+bean.getId();
                        names+=","+bean.getName();
                    }
                }
                if (ids.length()==0){
                    showToastFailure("请至少选择一个");
                    return;
                }
                if (Tools.isStringEmpty(id)) {
                    //在客户详情新增时在本页面获取后传回添加页语
                    Intent intent = new Intent();
                    // The picked ids and names go back to the caller as two parallel
                    // comma-separated strings.
                    intent.putExtra("ids", ids.substring(1));
                    intent.putExtra("names", names.substring(1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    updateType(ids.substring(1));
                }
                break;

        }
    }

    private void updateType(String typeIds) {
        showProgressDialog("正在提交...");
        // Sends customerId with the joined typeIds. A "200" code shows success and closes the
        // screen. Any other code shows the server's message and keeps the screen open so the user
        // can retry.
        OkHttpUtils.post().url(AppHttpConfig.updateCustomerPepType)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", id + "")
                .addParams("typeIds", typeIds)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else
                    showToastFailure("请求失败");
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        showToastSuccess("修改成功");
                        finish();
                    } else {
                        showToastFailure(object.getString("message"));
                        dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastFailure("请求失败");
                    dismissProgressDialog();
                }
            }
        });
    }


    private void getList() {
        showProgressDialog();
        // Asks only for page 1 with size 50, so at most one page of types is requested.
        OkHttpUtils.post().url(AppHttpConfig.getCustomerTypePage)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("current", "1").addParams("size", "50")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

                dismissProgressDialog();
                e.printStackTrace();
                if (e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else
                    showToastFailure("获取列表失败");
            }

            @Override
            public void onResponse(String response, int i) {
                Log.i("getDivisionList", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("code").equals("200")) {
                        Gson gson=new Gson();
                        Type type=new TypeToken<List<AddrTypeBean>>(){}.getType();
                        // The types are read from data.records. TypeToken supplies the generic
                        // List type that Gson needs.
                        List<AddrTypeBean> list=gson.fromJson(object.getJSONObject("data")
                                .getString("records"),type);
                        // Clearing and refilling keeps the same list instance that the adapter and
                        // click listener use.
                        areaList.clear();
                        areaList.addAll(list);
                        adapter=new StreetAdapter(activity,areaList);
                        listview.setAdapter(adapter);
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Flips the tapped bean's flag. notifyDataSetChanged redraws the
                                // rows to show the new state.
                                if (areaList.get(i).isSelected())
                                    areaList.get(i).setSelected(false);
                                else
                                    areaList.get(i).setSelected(true);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        showToastFailure(object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToastFailure("获取列表失败");
                }
                // Runs after the success, server-error and parse-failure paths alike, so the
                // dialog always closes once a response arrives.
                dismissProgressDialog();
            }
        });
    }
}
