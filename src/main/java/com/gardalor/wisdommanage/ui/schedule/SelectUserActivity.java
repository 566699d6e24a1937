/*
 * Multi-select screen for people. It parses a JSON list from the "response" extra and pre-selects
 * the comma-separated ids given in "userId". It returns the chosen ids and names as comma-joined
 * strings. selectUserList holds the same bean objects as userList, and every selection path sets a
 * bean's select flag and its membership in that list together. The tip label switches the list
 * between everyone and only the selected people, and rebuilds state through userId when it
 * switches back. Search, check-all and confirm all work on this shared state.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.NewsPeopleBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.NewsPeopleAdapter;
import com.gardalor.wisdommanage.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SelectUserActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rlNull;
    @BindView(R.id.ll_tip)
    LinearLayout ll_tip;
    @BindView(R.id.tv_tip_ll)
    TextView tv_tip;
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_total)
    TextView tv_total;

    NewsPeopleAdapter adapterUsers;
    /**
     * Selected beans. They are the very objects held in userList, so flipping a bean's flag
     * changes the row the adapter shows.
     */
    List<NewsPeopleBean> selectUserList = new ArrayList<>();

    /**
     * Last search result; only the adapter displays it.
     */
    List<NewsPeopleBean> userListResoult = new ArrayList<>();
    /**
     * The list that selection and check-all act on. It holds either every parsed person or, in
     * show-selected mode, only the selected ones.
     */
    List<NewsPeopleBean> userList = new ArrayList<>();
    /**
     * Comma-separated ids. They come in as the pre-selection, are rebuilt by saveSelectListStr and
     * are sent back as the result.
     */
    String userId = "";
    String userName = "";
    String response = "";
    /**
     * True while the list shows only the selected people.
     */
    boolean isShowSelect;
    /**
     * Records whether the last check-all action selected everyone.
     */
    boolean checkAll;

    @Override
    public void init() {
        setTitle("请选择人员（可多选）");
        tv_r.setVisibility(View.VISIBLE);
        ll_tip.setVisibility(View.VISIBLE);
        tv_check_all.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        userId = getIntent().getStringExtra("userId");
        response = getIntent().getStringExtra("response");
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);
        adapterUsers = new NewsPeopleAdapter(this, true);
        adapterUsers.setDatas(userList);
        adapterUsers.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                NewsPeopleBean bean = (NewsPeopleBean) object;
                // Tapping a row toggles it. Removal depends on NewsPeopleBean's equality, which is
                // shown only by use here.
                if (bean.isSelect()) {
                    bean.setSelect(false);
                    selectUserList.remove(bean);
                } else {
                    bean.setSelect(true);
                    selectUserList.add(bean);
                }
                adapterUsers.notifyItemChanged(position);
                // The "selected: N" label is refreshed after each toggle.
                refresSelectCount();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapterUsers);
        // The adapter must exist first, because getList and setSelect both use it.
        getList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Searches userList, so in show-selected mode only the selected people are searched.
        userListResoult = search(et_search.getText().toString(), userList);
        if (userListResoult.size() == 0) {
            rlNull.setVisibility(View.VISIBLE);
        } else {
            rlNull.setVisibility(View.GONE);
        }
        adapterUsers.setDatas(userListResoult);
        tv_total.setText(userListResoult.size() + "");
    }

    /**
     * 正则匹配到精准查询模糊查询
     */
    public static List<NewsPeopleBean> search(String splitStr, List<NewsPeopleBean> datasArraylist) {
        List<NewsPeopleBean> matchList = new ArrayList<>();

        Pattern pattern;
        try {
            pattern = Pattern.compile(splitStr);
        } catch (PatternSyntaxException e) {
            pattern = Pattern.compile(Pattern.quote(splitStr));
        }
        for (int i = 0; i < datasArraylist.size(); i++) {
            if (pattern.matcher(datasArraylist.get(i).getName()).find()) {
                matchList.add(datasArraylist.get(i));
            }
        }
        return matchList;
    }

    @OnClick({R.id.tv_check_all, R.id.tv_r, R.id.tv_tip_ll, R.id.lay_crm, R.id.lay_cus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_all:
                setCheckAll();
                break;
            case R.id.tv_tip_ll: //查看已选
                // Leaving show-selected mode saves the selection into userId, clears it and
                // re-parses the response into fresh beans. setSelect then marks them again from
                // userId. Saving first is what keeps the selection, and it also drops anyone who
                // was unticked while in this mode.
                if (isShowSelect) {
                    saveSelectListStr();
                    selectUserList.clear();
                    getList();
                    isShowSelect = false;
                } else {
                    userList.clear();
                    // Copies the selected beans into userList, so check-all and search now act on
                    // this subset only.
                    userList.addAll(selectUserList);
                    tv_total.setText(selectUserList.size() + "");
                    adapterUsers.setDatas(userList);
                    rv.setAdapter(adapterUsers);
                    ptrl.setPullUpEnable(false);
                    isShowSelect = true;
                }
                break;
            case R.id.tv_r: //确定
                // Builds the result strings from the current selection; any incoming userId is
                // replaced.
                saveSelectListStr();
                //返回选择的用户
                Intent intent = new Intent();
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // These two ids are bound for clicks but have no action.
            case R.id.lay_cus:
                break;
            case R.id.lay_crm:
                break;
        }
    }

    public void setCheckAll() {
        if (checkAll) {
            // When check-all was last on, this clears every selection and shows the unchecked
            // icon.
            tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_check_no), null, null, null);
            notCheckAll();
        } else {
            checkAll();
            tv_check_all.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_checked), null, null, null);
        }
    }

    private void getList() {
        // An empty response shows a failure toast and asks the screen to finish.
        if (response.length() == 0) {
            showToastFailure("未获取到数据");
            finish();
        }
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<List<NewsPeopleBean>>() {
            }.getType();
            List<NewsPeopleBean> bean = gson.fromJson(response, type);
            // Pull-up is turned on only when the parsed count reaches AppConfig.PAGE_SIZE,
            // although onLoadMore does nothing.
            if (bean.size() < AppConfig.PAGE_SIZE) {
                ptrl.setPullUpEnable(false);
            } else {
                ptrl.setPullUpEnable(true);
            }
            userList.clear();
            tv_total.setText(bean.size() + "");
            userList.addAll(bean);
            adapterUsers.setDatas(userList);
            rv.setAdapter(adapterUsers);
            // Pre-selection runs only when an id string is present, and always against the freshly
            // parsed beans.
            if (!Tools.isStringEmpty(userId)) {
                setSelect();
            }
            refresSelectCount();
            if (userList.size() == 0) {
                rlNull.setVisibility(View.VISIBLE);
            } else {
                rlNull.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelect() {
        // For example, "3,7" gives probe ids "3" and then "7". The single probe bean is reused
        // because indexOf only compares it and never stores it. A repeated id adds the same bean
        // to selectUserList twice.
        String[] userIds = userId.split(",");
        NewsPeopleBean bean = new NewsPeopleBean();
        for (String userid : userIds) {
            bean.setId(userid);
            int position = userList.indexOf(bean);
            if (position >= 0) {
                userList.get(position).setSelect(true);
                selectUserList.add(userList.get(position));
            }
        }
        adapterUsers.notifyDataSetChanged();
    }

    private void notCheckAll() {
        checkAll = false;
        selectUserList.clear();
        // Unticks every bean in userList, not only the rows of a current search result.
        for (NewsPeopleBean bean : userList) {
            bean.setSelect(false);
        }
        adapterUsers.notifyDataSetChanged();
        refresSelectCount();
    }

    private void checkAll() {
        checkAll = true;
        selectUserList.clear();
        // Clearing first stops beans that were already selected from being added twice.
        for (NewsPeopleBean bean : userList) {
            bean.setSelect(true);
            selectUserList.add(bean);
        }
        adapterUsers.notifyDataSetChanged();
        refresSelectCount();
    }

    /**
     * For example, beans (1, Ann) and (2, Bo) build ",1,2" and ",Ann,Bo", and the leading commas
     * are cut to give "1,2" and "Ann,Bo". An empty selection gives two empty strings.
     */
    private void saveSelectListStr() {
        userId = "";
        userName = "";
        for (NewsPeopleBean bean : selectUserList) {
            userId += "," + bean.getId();
            userName += "," + bean.getName();
        }
        if (userId.length() > 0) {
            userId = userId.substring(1);
        }
        if (userName.length() > 0) {
            userName = userName.substring(1);
        }
    }

    /**
     * Shows the size of selectUserList, which counts any duplicates.
     */
    private void refresSelectCount() {
        tv_tip.setText("已选：" + selectUserList.size() + "人");
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public int setlayout() {
        // Same layout as SelectBatchActivity; init makes visible the confirm text, the tip bar and
        // check-all.
        return R.layout.activity_area_search;
    }
}
