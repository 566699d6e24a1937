/*
 * Read-only view of one check rule: its name, creation date and check items. init picks the
 * source. With a "targetId" extra it fetches the rule from the server in getInfo; otherwise it
 * builds a CheckRuleBean from the name, date and content extras. Both paths set checkRule and then
 * call setListView, which splits the content on "&" into one locked row per item.
 */
package com.gardalor.wisdommanage.ui.check;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.CheckRuleBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckRuleInfoActivity extends AActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    private String targetId = "";
    /**
     * Must be set before setListView runs, because that method reads its content.
     */
    private CheckRuleBean checkRule;

    @Override
    public int setlayout() {
        return R.layout.activity_check_rule;
    }

    @Override
    public void init() {
        setTitle("检查规范");
        if (getIntent().getStringExtra("targetId") != null) {
            targetId = getIntent().getStringExtra("targetId");
            getInfo();
        } else {
            // Only the content goes into the bean here. The name and date go straight to the text
            // views.
            checkRule = new CheckRuleBean();
            checkRule.setContent(getIntent().getStringExtra("content"));
            tv_name.setText(getIntent().getStringExtra("name"));
            tv_date.setText(getIntent().getStringExtra("date"));
            setListView();
        }
    }

    /**
     * Fetches the rule by targetId. The name, date and item rows stay empty until the reply
     * arrives and fills checkRule.
     */
    private void getInfo() {
        showProgressDialog();
        OkHttpUtils.post()
                .url(AppHttpConfig.getCheckRuleInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("targetId", targetId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // A message containing "401" sends the user to log in again. Other errors
                        // show a failure toast.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取失败");
                        }
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("getDivisionList", s);
                        try {
                            dismissProgressDialog();
                            JSONObject object = new JSONObject(s);
                            // Only code "200" is parsed. Gson maps the "data" object to a
                            // CheckRuleBean, which then drives the name, date and item rows.
                            if (object.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                checkRule = gson.fromJson(object.getString("data"), CheckRuleBean.class);
                                tv_name.setText(checkRule.getName());
                                tv_date.setText(checkRule.getCreateDate());
                                setListView();
                            } else {
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("获取失败");
                        }
                    }
                });
    }

    private void setListView() {
        ll_list.removeAllViews();
        // Content "A&B&C" gives three rows, one per item, in stored order.
        String[] areaCodes = checkRule.getContent().split("&");
        if (areaCodes.length > 0) {
            for (final String code : areaCodes) {
                // Reuses the editable row layout of the add screen and makes it read-only by
                // disabling the input and hiding the delete button.
                View view = getLayoutInflater().inflate(R.layout.item_add_rule, null);
                final EditText et_name = view.findViewById(R.id.et_name);
                LinearLayout ll_img = view.findViewById(R.id.ll_img);
                Tools.setProhibitEmoji(et_name);
                et_name.setText(code);
                et_name.setEnabled(false);
                ll_img.setVisibility(View.GONE);

                ll_list.addView(view);
            }
        }
    }
}
