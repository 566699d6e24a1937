/*
 * Lists the check records stored on the device, as returned by Tools.getCheckInfos, in a
 * pull-to-refresh list with an empty placeholder and a record count. The list is reloaded in
 * onResume and on each pull-down, so it picks up changes made while another screen was in front.
 * Tapping a row opens TaskCheckSubmitActivity with that record's identifiers and isLocal set to
 * true.
 */
package com.gardalor.wisdommanage.ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocalCheckBean;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.LocalCheckAdapter;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class LocalCheckListActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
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
    String id="";

    LocalCheckAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        setTitle("本地检查数据");
        // Pull-down reloads through onRefresh; pull-up is switched off, and onLoadMore does
        // nothing.
        ptrl.setPullDownEnable(true);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter =new LocalCheckAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The adapter hands the row back untyped, and the cast relies on getList only ever
                // giving it LocalCheckBean lists.
                LocalCheckBean bean= (LocalCheckBean) o;
                Intent intent=new Intent(activity, TaskCheckSubmitActivity.class);
                intent.putExtra("sn",bean.getSn());
                intent.putExtra("taskId",bean.getTaskId());
                intent.putExtra("deviceType",bean.getDeviceType());
                intent.putExtra("taskDeviceType",bean.getTaskDeviceType());
                // The flag tells the opened screen the record came from local storage rather than
                // from the task list.
                intent.putExtra("isLocal",true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getList uses adapter, so init must have run before the first resume; reloading here
        // covers returns from the submit screen.
        getList();
    }

    private void getList(){
        List<LocalCheckBean> list= Tools.getCheckInfos(activity);
        // A null result is handled exactly like an empty list.
        if(list==null||list.size()==0){
            ll_null.setVisibility(View.VISIBLE);
            // A fresh empty list replaces the old rows so they vanish once the last record is
            // gone. refreshFinish(0) is called on both paths so a pull-down in progress is ended
            // either way.
            adapter.setDatas(new ArrayList<LocalCheckBean>());
            ptrl.refreshFinish(0);
            tv_total.setText("0");
        }else {
            ll_null.setVisibility(View.GONE);
            adapter.setDatas(list);
            ptrl.refreshFinish(0);
            // The count is the stored list's size, for example three saved records show three rows
            // and "3".
            tv_total.setText(list.size()+"");
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        getList();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

}
