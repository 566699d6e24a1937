/*
 * Screen for creating or editing a check rule, which is a name plus a list of check items that the
 * user can add, edit and delete. The items are saved as one string joined by "&". init picks the
 * mode from the intent and fills areaList. setListView rebuilds one editable row per entry, and
 * each row writes its text straight back into its AreaBean, so areaList always holds the current
 * input. Save validates the input and calls saveCheckRule, which posts the joined items and closes
 * the screen on success.
 */
package com.gardalor.wisdommanage.ui.check;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckRuleAddActivity extends AActivity {



    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    String classId = "";
    /**
     * Stays empty for a new rule and is filled from the "id" extra when an existing rule is
     * opened. It is sent as the id parameter in both cases.
     */
    String id = "";
    @Override
    public int setlayout() {
        return R.layout.activity_add_check_rule;
    }
    /**
     * Entries behind the item rows. Each AreaBean's name holds one item's text, and the row views
     * write into it as the user types.
     */
    List<AreaBean> areaList=new ArrayList<>();
    @Override
    public void init() {
        setTitle("添加检查规范");
        Tools.setProhibitEmoji(et_name);
        tv_r.setText("保存");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        classId = getIntent().getStringExtra("classId");
        // A present "id" extra switches to edit mode, and the title, name and items are prefilled
        // from the extras.
        if(getIntent().getStringExtra("id")!=null) {
            id = getIntent().getStringExtra("id");
            setTitle("检查规范");
            String name = getIntent().getStringExtra("name");
            et_name.setText(name);
            String areaCode = getIntent().getStringExtra("content");
            // The stored content is split on "&", the same separator that saveCheckRule joins
            // with. For example, "A&B" gives two rows, A and B.
            String[] areaCodes = areaCode.split("&");
            if (areaCodes.length > 0) {
                for (String code : areaCodes) {
                    AreaBean bean = new AreaBean();
                    bean.setName(code);
                    areaList.add(bean);
                }
                setListView();
            }
        }
    }


    private void saveCheckRule() {
        String codes = "";
        for (AreaBean areaBean : areaList) {
            if (areaBean.getName().length() > 0) {
                // Blank items are skipped and each kept item is prefixed with "&". So entries "A",
                // "" and "B" build "&A&B", and substring(1) below drops the leading separator to
                // send "A&B".
                codes += "&" + areaBean.getName();
            }
        }
        // Reached when every row is blank, a case the list-size check in onClick does not catch.
        if (codes.length() == 0) {
            showToastFailure("请输入检查项");
            return;
        }
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.saveCheckRule)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("name", et_name.getText().toString())
                .addParams("content", codes.substring(1))
                .addParams("classId", classId)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A message containing "401" is treated as an expired login and sends the
                        // user to log in again. Any other error only shows a failure toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("操作失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(s);
                            // Success is the string code "200" in the body. Any other code shows
                            // the server's message and keeps the screen open.
                            if (object.getString("code").equals("200")) {
                                showToastSuccess("操作成功");
                                finish();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("操作失败");
                        }
                    }
                });
    }
        @OnClick({R.id.tv_r, R.id.tv_addRule})
    public void onClick(View view) {
        switch (view.getId()) {
            // Adds an empty item and rebuilds the rows so that a new blank input appears.
            case R.id.tv_addRule:
                AreaBean areaBean=new AreaBean();
                areaList.add(areaBean);
                setListView();
                break;
            case R.id.tv_r:
                // Only the name and the item count are checked here. Blank items are filtered
                // later in saveCheckRule.
                if (et_name.getText().toString().length() == 0) {
                    showToastFailure("请输入检查规范名称");
                    return;
                }
                if (areaList.size() == 0) {
                    showToastFailure("请输入检查项");
                    return;
                }
                saveCheckRule();
                break;
        }
    }

    /**
     * Rebuilds every row from areaList. The container is emptied first so rows are not duplicated.
     */
    private void setListView() {
        ll_list.removeAllViews();
        if (areaList.size() > 0) {
            for (final AreaBean bean : areaList) {
                View view = getLayoutInflater().inflate(R.layout.item_add_rule, null);
                final EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_img = view.findViewById(R.id.ll_img);
                Tools.setProhibitEmoji(et_name);
                et_name.setText(bean.getName());
                // The watcher is bound to this row's own bean, so typing updates that entry in
                // areaList with no read-back at save time.
                et_name.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        bean.setName(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bean.setName(s.toString());
                    }
                });
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the bean and then rebuilding keeps the rows and the list in
                        // step.
                        areaList.remove(bean);
                        setListView();
                    }
                });
                ll_list.addView(view);
            }
        }
    }
}
