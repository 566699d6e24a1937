/*
 * Lets the user pick abnormal check items for one customer from a three-level rule tree: a spinner
 * of check types, a flow of tag views for that type's groups, and a list of leaf items that each
 * carry a remark box. init reads the customer id and type index from the intent, seeds the working
 * selection from the static confirmed list, and fetches the tree; the response fills the spinner
 * and calls setListView, which builds the tags and merges earlier choices into the fresh beans.
 * Leaf rows toggle membership in selectRules and write remarks into their bean. Confirm copies
 * selectRules into the static list, which other screens read through getSelectIds and
 * getSelectRemarks and reset with clearSelect.
 */
package com.gardalor.wisdommanage.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleListBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class CheckRuleSelectActivity extends AActivity {
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.ll_list)
    FlowLayout ll_list;
    @BindView(R.id.tv_look)
    TextView tv_look;
    @BindView(R.id.tv_tip_ll)
    TextView tv_tip_ll;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ns_type)
    NiceSpinner ns_type;

    /**
     * Shows whichever leaf list is current: one tag's children, or selectRules itself while
     * viewing the chosen items.
     */
    CheckRuleSelectAdapter adapter;
    /**
     * Top-level rule tree from the server; it stays null until getInfo succeeds, so setListView
     * may only run after that response.
     */
    private List<CheckRuleListBean> checkRules;
    /**
     * Tag views of the current type, kept so a tag click can clear the selected state on every
     * other tag.
     */
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Static, so it outlives this screen; it is replaced only on confirm, so leaving without
     * confirming keeps the last confirmed selection.
     */
    private static List<CheckRuleListBean> staticSelectRules = new ArrayList<>();
    /**
     * Working selection edited on this screen; it starts as a copy of the confirmed static list.
     */
    private List<CheckRuleListBean> selectRules = new ArrayList<>();
    private String customerId = "";
    private int index = 0;//选择的检查类型
    boolean showSelect;//查看已选

    @Override
    public int setlayout() {
        return R.layout.activity_crm_check_rule;
    }

    @Override
    public void init() {
        setTitle("请选择异常检查项");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setText("确定");
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        customerId = getIntent().getStringExtra("crmId");
        index = getIntent().getIntExtra("index", 0);
        // Without a crmId no request is made, so the spinner and tags stay empty.
        if (customerId != null) {
            selectRules.addAll(staticSelectRules);
            getInfo();
        }

        adapter = new CheckRuleSelectAdapter(activity, new ArrayList<CheckRuleListBean>());
        listview.setAdapter(adapter);
    }

    public static void clearSelect() {
        staticSelectRules.clear();
    }

    /**
     * Joins the confirmed ids with commas: ids 3 and 7 build ",3,7", and substring(1) drops the
     * leading comma to give "3,7"; an empty selection gives "".
     */
    public static String getSelectIds() {
        String ids = "";
        for (CheckRuleListBean bean : staticSelectRules) {
            ids += "," + bean.getId();
        }
        return ids.length() > 0 ? ids.substring(1) : ids;
    }

    /**
     * Builds "id:remark" entries joined by "|", e.g. "3:leak|7:crack"; the remark editor strips
     * "|" so a remark cannot break this format.
     */
    public static String getSelectRemarks() {
        String remarks = "";
        for (CheckRuleListBean bean : staticSelectRules) {
            remarks += "|" + bean.getId()+ ":" + bean.getRemarks();
        }
        return remarks.length() > 0 ? remarks.substring(1) : remarks;
    }

    @OnClick({R.id.tv_r, R.id.tv_look})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Every chosen item needs a remark before the screen closes; the result carries the
            // spinner position so the caller can reopen on the same type, plus a count label.
            case R.id.tv_r://保存
                if (!checkSelectRemarks()) {
                    showToastFailure("请输入异常项情况描述");
                    return;
                }
                // Clear and addAll replace the contents of the shared static list, so other
                // readers keep the same list object.
                staticSelectRules.clear();
                staticSelectRules.addAll(selectRules);
                intent = new Intent();
                intent.putExtra("index", ns_type.getSelectedIndex());
                intent.putExtra("names", "已选" + selectRules.size() + "项");
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The adapter is pointed at selectRules itself, so deselecting a row here removes it
            // from the list being shown.
            case R.id.tv_look://查看已选
                showSelect = true;
                for (TextView textView : textViews) {
                    textView.setSelected(false);
                }
                adapter.setData(selectRules);
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查选择的项备注是否填写
     */
    private boolean checkSelectRemarks() {
        for (CheckRuleListBean bean : selectRules) {
            if (bean.getRemarks().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts the customer id with the auth header; an error whose message contains 401 sends the
     * user to log in again.
     */
    private void getInfo() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getCrmCheckRules)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("customerId", customerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getDivisionList", response);
                        try {
                            dismissProgressDialog();
                            JSONObject json = new JSONObject(response);
                            // The data field holds the list of top-level types, and each type's
                            // label becomes one spinner entry.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<CheckRuleListBean>>() {
                                }.getType();
                                checkRules = gson.fromJson(json.getString("data"), type);
                                List<String> list = new ArrayList<>();
                                for (CheckRuleListBean bean : checkRules) {
                                    list.add(bean.getItemLabel());
                                }
                                ns_type.attachDataSource(list);
                                ns_type.setSelectedIndex(index);
                                // The listener is attached after the index is restored, and the
                                // first build is done by the direct setListView(index) call below.
                                ns_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // The selected flags on the beans are not reset here, so
                                        // setListView re-adds any leaf of the new type that is
                                        // still flagged.
                                        selectRules.clear();
                                        tv_tip_ll.setText("已选" + selectRules.size() + "项异常");
                                        setListView(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                setListView(index);
                            } else {
                                showToastFailure(json.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置列表,加载各项
     */
    private void setListView(int index) {
        // Rebuilds the tags for checkRules[index]; index must be a valid position in checkRules.
        ll_list.removeAllViews();
        textViews.clear();
        List<CheckRuleListBean> list = checkRules.get(index).getItems();
        // With no groups the tags are cleared, but the list and the counter keep their previous
        // contents.
        if (list.size() > 0) {
            int i = 0;
            for (CheckRuleListBean bean : list) {
                View layoutInflater = getLayoutInflater().inflate(R.layout.item_block, null);
                TextView textView = layoutInflater.findViewById(R.id.tv_text);
                textView.setText(bean.getItemLabel());
                // The group bean is stored as the tag so the click handler can show that group's
                // leaves.
                textView.setTag(bean);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSelect = false;

                        CheckRuleListBean tag = (CheckRuleListBean) v.getTag();
                        for (TextView textView : textViews) {
                            textView.setSelected(false);
                        }
                        v.setSelected(true);
                        adapter.setData(tag.getItems());
                        adapter.notifyDataSetChanged();
                    }
                });
                textViews.add(textView);
                // The first tag starts highlighted to match the adapter data set after the loop.
                if (i == 0) {
                    textView.setSelected(true);
                }
                for (CheckRuleListBean b : bean.getItems()) {
                    // The parent label is what the "show chosen" mode puts in front of each row
                    // name.
                    b.setParentLabel(bean.getItemLabel());
                    // Uses the bean's equals to match an earlier choice to its fresh copy; the
                    // fresh bean takes the old remark and replaces the old entry, so later edits
                    // reach the object held in selectRules.
                    if (selectRules.size() > 0 && selectRules.contains(b)) {
                        b.setSelect(true);
                        //重新赋值,刷新备注
                        b.setRemarks(selectRules.get(selectRules.indexOf(b)).getRemarks());
                        selectRules.remove(b);
                        selectRules.add(b);
                    } else if (b.isSelect()) {
                        selectRules.add(b);
                    }
                }
                ll_list.addView(layoutInflater);
                i++;
            }
            tv_tip_ll.setText("已选" + selectRules.size() + "项异常");
            adapter.setData(list.get(0).getItems());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows read showSelect and change selectRules and tv_tip_ll of the enclosing activity, so the
     * selection state lives on the beans and in that list.
     */
    class CheckRuleSelectAdapter extends BaseAdapter {
        int index = -1;
        List<CheckRuleListBean> list;
        Activity activity;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public CheckRuleSelectAdapter(Activity activity, List<CheckRuleListBean> list) {
            this.list = list;
            this.activity = activity;
        }

        public void setSelect(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        /**
         * Swaps the list reference without notifying; callers call notifyDataSetChanged
         * afterwards.
         */
        public void setData(List<CheckRuleListBean> list) {
            this.list = list;
        }

        public int getSelect() {
            return index;
        }

        @Override
        public View getView(final int position, View view2, ViewGroup viewGroup) {
            final HodlView hodlView = new HodlView();
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_addr_type_list, null);
            hodlView.tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            hodlView.iv_1 = (ImageView) inflate.findViewById(R.id.iv_1);
            hodlView.ll_text = (LinearLayout) inflate.findViewById(R.id.ll_text);
            hodlView.ll_remark = (LinearLayout) inflate.findViewById(R.id.ll_remark);
            hodlView.et_remark = (EditText) inflate.findViewById(R.id.et_remark);
            hodlView.tv_remark_num = (TextView) inflate.findViewById(R.id.tv_remark_num);
            inflate.setTag(hodlView);
            final CheckRuleListBean bean = list.get(position);
            if (showSelect) {
                hodlView.tv_name.setText(bean.getParentLabel() + "-" + bean.getItemLabel());
            } else {
                hodlView.tv_name.setText(bean.getItemLabel());
            }
            // A selected row shows its remark box and the remaining characters: a 12-character
            // remark shows "38/50". An unselected row hides the box and clears its text.
            if (list.get(position).isSelect()) {
                hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
                hodlView.ll_remark.setVisibility(View.VISIBLE);
                hodlView.et_remark.setText(bean.getRemarks());
                hodlView.tv_remark_num.setText(50 - hodlView.et_remark.length() + "/50");
            } else {
                hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);
                hodlView.ll_remark.setVisibility(View.GONE);
                hodlView.et_remark.setText("");
            }
            hodlView.ll_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean's flag and its membership in selectRules change together, so the
                    // count and the confirm check stay consistent with the icons.
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        selectRules.remove(bean);
                    } else {
                        bean.setSelect(true);
                        selectRules.add(bean);
                    }
                    tv_tip_ll.setText("已选" + selectRules.size() + "项异常");
                    adapter.notifyDataSetChanged();
                }
            });
            // The watcher is attached after the initial setText, so filling the row does not write
            // back into the bean.
            hodlView.et_remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String charSequence = hodlView.et_remark.getText().toString();
                    // Setting the cleaned text from inside the watcher runs it again once, with
                    // text that no longer contains "|"; the caret is then moved to the end.
                    if (charSequence.contains("|")) {//禁止输入 | 分割符
                        String newText = charSequence.replace("|", "");
                        hodlView.et_remark.setText(newText);
                        hodlView.et_remark.setSelection(newText.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Editable current = hodlView.et_remark.getText();
                    // The remark is stored on this row's bean, which is the same object held in
                    // selectRules, so confirm sees it.
                    list.get(position).setRemarks(current.toString());
                    hodlView.tv_remark_num.setText(50 - current.length() + "/50");
                }
            });
            hodlView.ll_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere in the remark area focuses the editor and toggles the soft
                    // keyboard.
                    hodlView.et_remark.requestFocus();
                    InputMethodManager imm = (InputMethodManager) hodlView.et_remark.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
            return inflate;
        }

        class HodlView {
            TextView tv_remark_num, tv_name;
            ImageView iv_1;
            EditText et_remark;
            LinearLayout ll_text, ll_remark;
        }
    }
}
