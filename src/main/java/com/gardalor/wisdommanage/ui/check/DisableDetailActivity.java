/*
 * Shows one deposit's scrap record. The intent extras fill the header, and the rest comes from the
 * server each time the screen resumes. init reads depositId, the colour and the danger level, and
 * wires a read-only image grid to the photos list. onResume calls getDisableDetail, which posts
 * depositId; a 200 reply with data is parsed into a DisableBean and passed to showView. showView
 * refills photos in place, so the adapter, which holds that same list, shows the new images after
 * notifyDataSetChanged. The top-right text opens CheckHistoryActivity for the same deposit.
 */
package com.gardalor.wisdommanage.ui.check;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.DisableBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class DisableDetailActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_icon)
    TextView tv_icon;
    @BindView(R.id.tv_danger)
    TextView tv_danger;
    @BindView(R.id.lay_danger)
    LinearLayout lay_danger;
    @BindView(R.id.v_icon)
    View v_icon;


    /**
     * Filled by the latest successful getDisableDetail reply and read only by showView.
     */
    DisableBean disableBean;
    /**
     * Shared with gridImageAdapter, so it is changed in place and never replaced; a new list would
     * leave the grid showing the old one.
     */
    ArrayList<String> photos = new ArrayList<>();
    GridImageAdapter gridImageAdapter;
    /**
     * Overwritten in init by the rgbCode extra, which Color.parseColor then reads as a colour
     * string such as "#FF0000".
     */
    String rgbCode = "#";
    String dangerLevel = "";
    String depositId = "";
    @Override
    public void init() {
        setTitle("报废详情");
        tv_r.setText("检查记录");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));
        // depositId identifies the record both for the detail request and for the check-history
        // screen.
        depositId = getIntent().getStringExtra("depositId");
        rgbCode = getIntent().getStringExtra("rgbCode");
        dangerLevel = getIntent().getStringExtra("dangerLevel");
        tv_name.setText(getIntent().getStringExtra("name"));
        tv_sn.setText(getIntent().getStringExtra("sn"));
        tv_company.setText(getIntent().getStringExtra("unit"));
        tv_address.setText(getIntent().getStringExtra("address"));
        v_icon.setBackgroundColor(Color.parseColor(rgbCode));
        // An empty danger level hides the whole danger row rather than showing a blank label.
        if (Tools.isStringEmpty(dangerLevel)){
            lay_danger.setVisibility(View.GONE);
        }else {
            lay_danger.setVisibility(View.VISIBLE);
            tv_danger.setText(dangerLevel);
        }
        gridImageAdapter = new GridImageAdapter(activity, photos);
        // Delete and add are both turned off, so here the grid only displays the saved images.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than init reloads the details whenever the user comes back,
        // for example from the check-history screen.
        getDisableDetail();
    }

    @Override
    public int setlayout() {
        return R.layout.activity_detail_disable;
    }

    @OnClick({R.id.tv_r})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_r){
            Intent intent = new Intent(activity,CheckHistoryActivity.class);
            // CheckHistoryActivity receives the deposit id under the key "id", not "depositId".
            intent.putExtra("id",depositId);
            startActivity(intent);
        }
    }

    private void getDisableDetail() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.disableDetail)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("depositId", depositId)
                .build().execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        // A 401 is detected by searching the exception text and sends the user to
                        // log in again; any other failure shows a retry toast.
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.i("MsgFragment", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply that carries error_description is treated as an expired
                            // login, before code is read.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            // getInt throws if code is missing, which lands in the catch below and
                            // shows the generic server error.
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                //失败
                                showToastFailure(jsonObject.getString("message"));

                            } else {
                                if (jsonObject.has("data")) {
                                    Gson gson = new Gson();
                                    // The data field is read as a string and parsed by Gson into a
                                    // DisableBean.
                                    disableBean = gson.fromJson(jsonObject.getString("data"), DisableBean.class);
                                    showView();
                                } else {
                                    showToastFailure("暂无数据");
                                    // Without data there is nothing to show, so the screen closes
                                    // after the toast.
                                    finish();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("服务器异常，请稍后重试");
                        }
                        // Runs after both a handled reply and a parse error.
                        dismissProgressDialog();

                    }
                });
    }

    private void showView() {
        tv_man.setText(disableBean.getUserName());
        tv_time.setText(disableBean.getCreateDate());
        tv_content.setText(disableBean.getContent());
        photos.clear();
        // Image paths arrive as one comma-separated string. For "a.jpg,,b.jpg" the split gives
        // three pieces; the empty middle one is skipped, which leaves two photos.
        String[] imgs = disableBean.getImagePath().split(",");
        for (String img : imgs) {
            if (img.length() > 0) {
                photos.add(img);
            }
        }
        // With no photos, the image section is hidden entirely.
        if (photos.size() > 0) {
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        } else {
            ll_img.setVisibility(View.GONE);
        }
    }
}
