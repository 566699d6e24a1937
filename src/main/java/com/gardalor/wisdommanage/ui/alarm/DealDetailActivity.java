/*
 * Shows the details of one handled alarm, fetched by the alarm id passed in the "id" extra. init
 * prepares a read-only image grid over the photos list and calls getDealDetail. Its response fills
 * dealAlarm and records, then calls showView to fill the labels and the grid. The help button
 * needs dealAlarm to be loaded. The more button passes records on to the note screen and leaves a
 * progress dialog that onResume dismisses on return.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.content.Intent;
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
import com.gardalor.wisdommanage.bean.DealAlarmBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.ui.customer.DealNoteActivity;
import com.gardalor.wisdommanage.ui.home.HelpActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @desc 处理页面
 */
public class DealDetailActivity extends AActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.tv_types)
    TextView tv_types;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    /**
     * Shares the photos list, so showView refills that list and then notifies the adapter.
     */
    GridImageAdapter gridImageAdapter;
    /**
     * Null until the detail request succeeds. The help click checks for this.
     */
    DealAlarmBean dealAlarm;

    ArrayList<String> photos = new ArrayList<>();
    String id = "";
    /**
     * Raw JSON text of data.checkRecordList, passed unparsed to DealNoteActivity. It stays empty
     * until the detail loads.
     */
    String records = "";
    /**
     * Set when the more button shows a progress dialog, so that onResume clears only that dialog.
     */
    boolean isShowProgress;

    @Override
    public int setlayout() {
        return R.layout.activity_detail_deal;
    }

    @Override
    public void init() {
        setTitle("处理详情");
        id = getIntent().getStringExtra("id");
        gridImageAdapter = new GridImageAdapter(activity, photos);
        // The grid only displays images: there are no delete marks and no add cell.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
        getDealDetail();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on return from DealNoteActivity. Because of the flag check, the first onResume
        // after launch does nothing.
        if (isShowProgress) {
            isShowProgress = false;
            dismissProgressDialog();
        }
    }

    @OnClick({R.id.ll_help, R.id.ll_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_help:
                // The help page is built from the sensor and connection types of the loaded alarm,
                // so it cannot open before the detail arrives.
                if (dealAlarm == null) {
                    showToastFailure("未获取到信息");
                    return;
                }
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("webType", 1);
                intent.putExtra("sensorType", dealAlarm.getSensorType());//设备类型
                intent.putExtra("connType", dealAlarm.getConnType());//连接点类型
                startActivity(intent);
                break;

            case R.id.ll_more:
                // The dialog stays up while the note screen opens, and is dismissed in onResume.
                showProgressDialog();
                isShowProgress = true;
                Intent intent1 = new Intent(activity, DealNoteActivity.class);
                intent1.putExtra("records", records);
                startActivity(intent1);
                break;

        }


    }


    private void getDealDetail() {
        showProgressDialog();
        String url = AppHttpConfig.dealDetail;
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("alarmId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        if (e.toString().contains("401")) {
                            reLogin();
                        } else {
                            showToast("服务器异常，请稍后重试");
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("MsgFragment", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject object = new JSONObject(response);
                            if (object.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (object.getInt("code") != 200) {
                                showToastFailure(object.getString("message"));
                            } else {
                                // The whole data object is parsed into the bean. checkRecordList
                                // is also kept separately as text for the note screen.
                                if (object.has("data")) {
                                    Gson gson = new Gson();
                                    dealAlarm = gson.fromJson(object.getString("data"), DealAlarmBean.class);
                                    records = object.getJSONObject("data").getString("checkRecordList");

                                    showView();
                                } else {
                                    // A 200 reply without data closes the screen.
                                    showToastFailure("暂无数据");
                                    finish();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToastFailure("未获取到信息");
                        }
                        dismissProgressDialog();
                    }
                });
    }

    private void showView() {
        tv_name.setText(dealAlarm.getCustomerName());
        tv_type.setText(dealAlarm.getDeviceType());
        tv_address.setText(dealAlarm.getAddrName() + dealAlarm.getAddrDetail());
        tv_man.setText(dealAlarm.getUserName());
        tv_startTime.setText(dealAlarm.getCheckStartDate());
        tv_endTime.setText(dealAlarm.getCheckEndDate());
        tv_content.setText(dealAlarm.getContent());

        photos.clear();
        // imagePath is a comma-separated list, and empty pieces are dropped. For example,
        // "a.jpg,,b.jpg," yields two entries.
        String[] strs = dealAlarm.getImagePath().split(",");
        for (String str : strs) {
            if (str.length() > 0)
                photos.add(str);
        }
        // A video path, when present, is added after the images as the last grid entry.
        if (!Tools.isStringEmpty(dealAlarm.getVideoPath()))
            photos.add(dealAlarm.getVideoPath());
        if (photos.size() > 0) {
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        } else
            ll_img.setVisibility(View.GONE);

        // The more row appears only when there is more than one check record. With exactly one, it
        // stays hidden.
        if (dealAlarm.getCheckRecordList().size() > 1)
            ll_more.setVisibility(View.VISIBLE);
        else
            ll_more.setVisibility(View.GONE);

        // The customer types row is shown only when the bean carries that value.
        if (dealAlarm.getCustomerTypes() != null) {
            ll_types.setVisibility(View.VISIBLE);
            tv_types.setText(dealAlarm.getCustomerTypes());
        } else
            ll_types.setVisibility(View.GONE);
    }


}
