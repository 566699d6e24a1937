/*
 * Displays a read-only list of CheckBean records that arrive as a JSON string in the "dataList"
 * intent extra. init parses the string with Gson, hands the list to the adapter, attaches it to
 * the recycler view and shows the empty-state view when nothing was parsed. Pulling is turned off,
 * so no records are fetched here.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckBean;
import com.gardalor.wisdommanage.ui.adapter.CheckDealNoteAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckDealNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener{


    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;

    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    CheckDealNoteAdapter adapter;
    List<CheckBean>noteList=new ArrayList();

    @Override
    public void init() {
        setTitle("处理记录");
        // Both pull directions are disabled because the whole list comes from the intent, which is
        // why onRefresh and onLoadMore are left empty.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter=new CheckDealNoteAdapter(activity);
        Gson gson=new Gson();
        String dataList = getIntent().getStringExtra("dataList");
        // Gson returns null for a null string, so a missing extra gives a null list rather than an
        // empty one. The visibility check below handles both cases.
        noteList=gson.fromJson(dataList,new TypeToken<List<CheckBean>>() {}.getType());
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The empty-state view is shown only when no records arrived.
        ll_null.setVisibility(noteList == null || noteList.isEmpty() ? View.VISIBLE : View.GONE);
        dismissProgressDialog();
    }




    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }


    /**
     * Not reached while both pull directions stay disabled in init.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
