/*
 * Shows the handling records passed in as JSON under the "records" extra in a read-only list. The
 * records are parsed with Gson and handed to the adapter, and a placeholder is shown when the list
 * is empty or missing.
 */
package com.gardalor.wisdommanage.ui.customer;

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
import com.gardalor.wisdommanage.bean.Records;
import com.gardalor.wisdommanage.ui.adapter.DealNoteAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealNoteActivity extends AActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    DealNoteAdapter adapter;
    List<Records> noteList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_time_note;
    }

    @Override
    public void init() {
        setTitle("处理记录");
        // Pulling is disabled in both directions, so the two pull callbacks below never need to do
        // anything.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        // If the extra is missing, Gson returns null, so noteList and the adapter's data can be
        // null. The placeholder check below allows for that.
        noteList = new Gson().fromJson(getIntent().getStringExtra("records"), new TypeToken<List<Records>>() {
        }.getType());
        adapter=new DealNoteAdapter(activity);
        adapter.setDatas(noteList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The empty placeholder is shown only when no records arrived.
        ll_null.setVisibility(noteList == null || noteList.isEmpty() ? View.VISIBLE : View.GONE);
        // Any progress dialog is closed once the list is set up.
        dismissProgressDialog();
    }

    /**
     * Left empty because the records come only from the intent and pulling is disabled.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Left empty for the same reason, since no further pages exist.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
