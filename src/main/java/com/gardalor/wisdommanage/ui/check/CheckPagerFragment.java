/*
 * Shows a paged list of abnormal check records, filtered by the status integer from the fragment's
 * arguments, which is sent to the server as "type". findViews hides the title row and sets up
 * pull-to-refresh and the adapter. configViews reads the status and loads page one, and the
 * fragment reloads page one when it becomes visible again, provided access_token is not the string
 * "null". onRefresh and onLoadMore move pageno and call list, which posts the request and merges
 * data.records into msgList. Tapping a record opens CheckDetailActivity with the record's ids and
 * the fragment's status, and the record is always marked as an error.
 */
package com.gardalor.wisdommanage.ui.check;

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
import com.gardalor.wisdommanage.base.BaseFragment;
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

public class CheckPagerFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_page;
    }

    /**
     * One-based number of the last requested page. It is public, so code that holds the fragment
     * can read or reset it.
     */
    public int pageno = 1;
    /**
     * Filter value. The default of 1 applies only until configViews overwrites it from the
     * arguments.
     */
    int status=1;

    CheckAdapter adapter;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * Backing list shared with the adapter. Page 1 replaces its contents and later pages append.
     */
    List<CheckBean> msgList = new ArrayList<>();

    @Override
    protected void findViews() {
        this.ll_title.setVisibility(View.GONE);
        ptrl.setPullDownEnable(true);
        // Pull-up starts off and is switched on only when list receives a full page.
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new CheckAdapter(getContext());
        adapter.setDatas(msgList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object itemData) {
                CheckBean taskBeans=(CheckBean)itemData;
                Intent intent=new Intent(getActivity(),CheckDetailActivity.class);
                // Unlike the history screen, this also sends the record id as abnormalId and the
                // list's status, and it sets isError to true for every record.
                intent.putExtra("abnormalId",taskBeans.getId());
                intent.putExtra("taskDetailId",taskBeans.getTaskDetailId());
                intent.putExtra("taskId",taskBeans.getTaskId());
                intent.putExtra("taskDeviceType",taskBeans.getDeviceType());
                intent.putExtra("rgbCode",taskBeans.getRgbCode());
                intent.putExtra("dangerLevel",taskBeans.getDangerLevel());
                intent.putExtra("status",status);
                intent.putExtra("isError",true);
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void configViews() {
        // getInt returns 0 when the arguments lack "status", and a fragment created without
        // arguments fails here.
        status = getArguments().getInt("status");
        // Loading starts only when access_token is not the literal string "null"; otherwise
        // nothing is requested here.
        if (!access_token.equals("null")) {
            pageno = 1;
            list();
        }
    }

    /**
     * Requests page pageno, with PAGE_SIZE records, for the current status. It uses ptrl, the
     * adapter and the bound views set up in findViews, so it must not run before findViews.
     */
    private void list() {
        String URL = AppHttpConfig.checkErrorList;
        showProgressDialog();
        OkHttpUtils.post().url(URL).addHeader("Authorization", Tools.getAuthor(getContext()))
                .addParams("current", pageno+"")
                .addParams("size", AppConfig.PAGE_SIZE+"")
                .addParams("type",status+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // The 401 check looks at the whole exception string, which includes both the class
                // name and the message.
                if (e.toString().contains("401")) {
                    showToastFailure("error_description");
                    reLogin();
                }
                else
                    showToast("服务器异常，请稍后重试");
                // A failed later page rolls pageno back, so the next load more asks for the same
                // page again. For example, a failure on page 3 leaves pageno at 2, and the next
                // pull-up requests page 3.
                if (pageno > 1) pageno--;
                dismissProgressDialog();
                if (ptrl != null) {
                    ptrl.refreshFinish(0);
                    ptrl.loadmoreFinish(0);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("MsgFragment", response);
                try {
                    System.out.println(">>>>>>>>" + response);
                    JSONObject object = new JSONObject(response);
                    // An error_description key sends the user to login, and nothing else in this
                    // reply is handled.
                    if (object.has("error_description")) {
                        showToastFailure(object.getString("error_description"));
                        reLogin();
                        return;
                    }
                    // getInt accepts the code as a number or a numeric string. A non-200 code
                    // rolls back a later page and shows the server's message.
                    if (object.getInt("code") != 200) {
                        if (pageno > 1) pageno--;
                        showToast(object.getString("message"));
                    }
                    else {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<CheckBean>>(){}.getType();
                        List<CheckBean> list = gson.fromJson(object.getJSONObject("data").getString("records"),type);
                        // A page shorter than PAGE_SIZE turns load more off. A full page turns it
                        // on, even if it happens to be the last.
                        if(list.size() < AppConfig.PAGE_SIZE)
                            ptrl.setPullUpEnable(false);
                        else ptrl.setPullUpEnable(true);

                        // Only page 1 clears the list and refreshes the total count.
                        if (pageno == 1){
                            msgList.clear();
                            if(object.getJSONObject("data").has("total"))
                                tv_total.setText(object.getJSONObject("data").getString("total"));
                        }
                        msgList.addAll(list);
                        adapter.setDatas(msgList);
                        // The empty view shows only for an empty first page. An empty later page
                        // keeps the earlier rows and hides the empty view.
                        if(msgList.size() == 0 && pageno == 1) ll_null.setVisibility(View.VISIBLE);
                        else ll_null.setVisibility(View.GONE);
                    }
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view reloads from page 1, discarding any later pages loaded before.
        if(!hidden && !access_token.equals("null")){
            pageno = 1;
            list();
        }
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh always restarts at page 1. The list is cleared only when that reply arrives,
        // so the old rows stay visible in the meantime.
        pageno = 1;
        list();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        pageno++;
        list();
    }
}
