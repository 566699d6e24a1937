/*
 * Shows a list of schedule batches that arrives as a JSON string in the "response" intent extra,
 * and returns the batch the user picks. init binds the adapter to areaList, then getList parses
 * the JSON into that list. The search box filters the full list by rule name. Tapping a row puts
 * the batch's rule name, start date and end date into the result intent and closes the screen with
 * RESULT_OK. An empty response shows a failure toast and closes the screen at once.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.gardalor.wisdommanage.bean.ScheduleBatchBean;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.ScheduleBatchAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SelectBatchActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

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
    @BindView(R.id.tv_total)
    TextView tv_total;
    ScheduleBatchAdapter adapter;
    /**
     * Full parsed batch list. Searches read from it but never change it, so every query filters
     * the whole data set.
     */
    List<ScheduleBatchBean> areaList = new ArrayList<>();
    /**
     * Result of the most recent search, which the adapter shows until the next search or parse.
     */
    List<ScheduleBatchBean> listResoult = new ArrayList<>();
    /**
     * Raw JSON array taken from the intent; getList reads it once, during init.
     */
    String response = "";

    @Override
    public void init() {
        llTitle.setBackgroundColor(getResources().getColor(R.color.bg_title));
        tvTitle.setText("请选择班次");
        // The whole list comes from the intent, so both pull gestures are turned off and the pull
        // callbacks below do nothing.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapter = new ScheduleBatchAdapter(activity);
        // The adapter starts out on the still-empty areaList; getList fills that list later in
        // init.
        adapter.setDatas(areaList);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The adapter hands back the bean for the tapped row, so the cast only holds while
                // the adapter's data is ScheduleBatchBean.
                ScheduleBatchBean scheduleBatchBean = (ScheduleBatchBean) object;
                Intent intent = new Intent();

                intent.putExtra("batchName", scheduleBatchBean.getRuleName());
                intent.putExtra("batchStart", scheduleBatchBean.getStartDate());
                intent.putExtra("batchEnd", scheduleBatchBean.getEndDate());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // Read before getList, which depends on this field.
        response = getIntent().getStringExtra("response");
        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Other actions return false so
                // the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }


    private void search() {
        // Always filters areaList rather than the previous result, so a wider query restores rows:
        // "A" and then "" shows every batch again.
        listResoult = search(et_search.getText().toString(), areaList);
        // An empty result shows the empty-state view in place of the list.
        if (listResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        adapter.setDatas(listResoult);
        // The total shows the number of matches, not the size of the full list.
        tv_total.setText(listResoult.size() + "");
    }

    /**
     * 正则匹配到精准查询模糊查询
     */
    public static List<ScheduleBatchBean> search(String splitStr, List<ScheduleBatchBean> datasArraylist) {
        List<ScheduleBatchBean> matchList = new ArrayList<>();

        // The query is compiled as a regular expression and find() matches anywhere in the rule
        // name. So "ab" matches "xaby", an empty query matches every batch, and characters like
        // "(" or "*" act as regex syntax; a query that is not a valid pattern matches literally.
        Pattern pattern;
        try {
            pattern = Pattern.compile(splitStr);
        } catch (PatternSyntaxException e) {
            pattern = Pattern.compile(Pattern.quote(splitStr));
        }
        // Matches keep the order they have in the source list.
        for (int i = 0; i < datasArraylist.size(); i++) {
            if (pattern.matcher(datasArraylist.get(i).getRuleName()).find()) {
                matchList.add(datasArraylist.get(i));
            }
        }
        return matchList;
    }

    private void getList() {
        try {
            // An empty string means no data was passed, so the screen reports that and closes.
            if (response.length() > 0) {
                Gson gson = new Gson();
                // An anonymous TypeToken subclass keeps the generic List<ScheduleBatchBean> type,
                // which Gson needs to build typed elements.
                Type type = new TypeToken<List<ScheduleBatchBean>>() {
                }.getType();
                List<ScheduleBatchBean> bean = gson.fromJson(response, type);
                // Cleared before adding, so a repeated parse replaces the list instead of
                // appending to it.
                areaList.clear();
                tv_total.setText(bean.size() + "");
                areaList.addAll(bean);
                if (areaList.size() == 0) {
                    rlNull.setVisibility(View.VISIBLE);
                } else {
                    rlNull.setVisibility(View.GONE);
                }
                adapter.setDatas(areaList);
            } else {
                showToastFailure("未获取到数据");
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op; init turns off pull-down.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * No-op; init turns off pull-up.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public int setlayout() {
        // Uses the same layout as SelectUserActivity, which supplies the search box, total, list
        // and empty view.
        return R.layout.activity_area_search;
    }
}
