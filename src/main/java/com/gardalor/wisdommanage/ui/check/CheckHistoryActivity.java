/*
 * Shows a paged list of check records for one target id, which the launching intent passes as
 * "id". init sets up pull-to-refresh (pull-down only at first), the adapter and its click handler,
 * then loads page one. onRefresh resets pageIndex to 1 and onLoadMore advances it; both go through
 * getList, which posts the page request and merges the reply into heartList. Tapping a record
 * opens CheckDetailActivity with that record's ids, device type, color code and danger level.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.CheckAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckHistoryActivity extends AActivity implements PullToRefreshLayout.OnPullListener{

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    /**
     * Sent as targetId. getStringExtra sets it to null when the intent carries no "id" extra.
     */
    String id = "";
    CheckAdapter adapter;
    /**
     * Backing list shared with the adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    List<CheckBean> heartList = new ArrayList<>();
    /**
     * One-based number of the last requested page. onError rolls it back when a later page fails.
     */
    int pageIndex = 1;

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    public void init() {
        setTitle("检查记录");

        id = getIntent().getStringExtra("id");
        ptrl.setPullDownEnable(true);
        // Pull-up stays off until a full page arrives, so a short first page never offers load
        // more.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CheckAdapter(activity);
        adapter.setDatas(heartList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                CheckBean item = (CheckBean) itemData;
                Intent intent=new Intent(activity,CheckDetailActivity.class);
                intent.putExtra("taskId",item.getTaskId());
                intent.putExtra("taskDetailId",item.getTaskDetailId());
                intent.putExtra("taskDeviceType",item.getDeviceType());
                // isError is true only for records whose status is 2. No separate status extra is
                // sent from this screen.
                intent.putExtra("isError",item.getStatus()==2);
                intent.putExtra("rgbCode",item.getRgbCode());
                intent.putExtra("dangerLevel",item.getDangerLevel());
                startActivity(intent);
            }
        });
        getList();
    }
    /**
     * Sends the current pageIndex and the page size; on success the reply's data.records array
     * becomes the next page. Each call shows the progress dialog, and both callback paths dismiss
     * it.
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.checkHistoryList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", id)
                .addParams("current", pageIndex+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                e.printStackTrace();
                // A failed load more returns to the last page that was loaded.
                if (pageIndex > 1)
                    pageIndex--;
                // A 401 in the error message sends the user back to login; any other failure only
                // ends the refresh and load more states.
                if(e != null && e.getMessage() != null && e.getMessage().contains("401"))
                    reLogin();
                else if (ptrl != null) {
                    ptrl.refreshFinish(1);
                    ptrl.loadmoreFinish(1);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("getSensorList",response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The code is compared as a string, and getString converts a number, so both
                    // 200 and "200" in the JSON pass.
                    if (object.getString("code").equals("200")) {
                        //解析结果集
                        Gson gson = new Gson();
                        // The TypeToken keeps the List<CheckBean> element type, so Gson builds
                        // CheckBean objects instead of maps.
                        Type type = new TypeToken<List<CheckBean>>(){}.getType();
                        List<CheckBean> list = gson.fromJson(object.getJSONObject("data").getString("records"),type);
                        // The total count is read only with page 1, so it follows the latest
                        // refresh; a reply without total leaves the old text in place.
                        if (pageIndex == 1){
                            heartList.clear();
                            if(object.getJSONObject("data").has("total"))
                                tv_total.setText(object.getJSONObject("data").getString("total"));
                        }
                        heartList.addAll(list);
                        // A page shorter than PAGE_SIZE is taken as the last one. With a page size
                        // of 10, a reply of 7 records turns load more off, while 10 records keep
                        // it on even if nothing follows.
                        if(list.size() < AppConfig.PAGE_SIZE)
                            ptrl.setPullUpEnable(false);
                        else ptrl.setPullUpEnable(true);
                        // The empty state depends on the whole list, so it shows only when no
                        // loaded page has returned any record.
                        if (heartList.size()==0){
                            ll_null.setVisibility(View.VISIBLE);
                        }
                        else {
                            ll_null.setVisibility(View.GONE);
                        }
                        adapter.setDatas(heartList);
                    } else {
                        // A non-200 reply shows its message and leaves the list as it was;
                        // pageIndex keeps its advanced value on this path.
                        showToastFailure(object.getString("message"));
                    }
                    // Both pull states are finished with 0 after any parsed reply, whether or not
                    // the server accepted it.
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (ptrl != null) {
                        ptrl.refreshFinish(1);
                        ptrl.loadmoreFinish(1);
                    }
                }

                // Runs after either branch, since the catch block does not return.
                dismissProgressDialog();
            }

        });
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts at page 1, which clears the list when the reply arrives.
        pageIndex = 1;
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageIndex++;
        getList();
    }
}
