/*
 * Displays one supervision record, fetched by the id passed in the launching intent, together with
 * its handling result when one exists. init wires two read-only image grids to the photos and
 * dealPhotos lists and then calls getInfo. On a 200 code, getInfo fills the text views and refills
 * both lists from comma-separated image paths plus an optional video path, then notifies the
 * adapters. Any failure other than a 401 shows a message and closes the activity, while a 401 from
 * the network layer starts re-login.
 */
package com.gardalor.wisdommanage.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SafeBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 安全、消防详情
 */
public class SafeDetailActivity extends AActivity {
    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dealAddrName)
    TextView tv_dealAddrName;
    @BindView(R.id.tv_dealAddrDetail)
    TextView tv_dealAddrDetail;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_eventType)
    TextView tv_eventType;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_dealInfo)
    TextView tv_dealInfo;
    GridImageAdapter gridImageAdapter, gridDealImageAdapter;
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;
    @BindView(R.id.tv_dealDate)
    TextView tv_dealDate;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    SafeBean safeBean;
    /**
     * Read from the intent in init. A missing extra leaves it null, which getInfo sends as an
     * empty string.
     */
    String id = "";
    /**
     * Both lists are handed to their adapters in init and later cleared and refilled in place, so
     * each adapter keeps seeing the same instance.
     */
    ArrayList<String> photos = new ArrayList<>();//图片 视频
    ArrayList<String> dealPhotos = new ArrayList<>();//图片 视频
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;

    @Override
    public int setlayout() {
        return R.layout.activity_safe_detail;
    }

    @Override
    public void init() {
        setTitle("督查详情");
        id = getIntent().getStringExtra("id");
        gridImageAdapter = new GridImageAdapter(activity, photos);
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);
        gridDealImageAdapter = new GridImageAdapter(activity, dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);

        // Called once from init, after both adapters exist, so the response can notify them.
        getInfo();
    }

    private void getInfo() {
        showProgressDialog();
        OkHttpUtils
                .post()
                .url(AppHttpConfig.getSafeInfo)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id == null ? "" : id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // Only an exception whose message contains 401 goes to re-login. A null
                        // exception or message counts as a plain failure and closes the screen.
                        if (e == null || e.getMessage() == null || !e.getMessage().contains("401")) {
                            showToastFailure("获取信息失败");
                            finish();
                        } else
                            reLogin();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorInfo", response);
                        // The dialog is dismissed before parsing, so it closes on success and on
                        // every error path below.
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(response);
                            // The code is read as a string, so both a numeric 200 and the string
                            // "200" pass this check.
                            if (json.getString("code").equals("200")) {
                                Gson gson = new Gson();
                                safeBean = gson.fromJson(json.getString("data"), SafeBean.class);
                                tv_name.setText(safeBean.getCheckTarget());
                                tv_dealAddrName.setText(safeBean.getAddrName());
                                tv_dealAddrDetail.setText(safeBean.getAddrDetail());
                                tv_date.setText(safeBean.getCheckDate());
                                tv_eventType.setText(safeBean.getSafeType());
                                tv_dealContent.setText(safeBean.getQuestion());
                                photos.clear();
                                // imagePath is comma-separated and empty segments are dropped.
                                // "a.jpg,,b.jpg" gives 2 entries; an empty or null path gives none.
                                String[] imgPaths = Tools.isStringEmpty(safeBean.getImagePath()) ? new String[0] : safeBean.getImagePath().split(",");
                                for (String imgPath : imgPaths) {
                                    if (imgPath.length() > 0)
                                        photos.add(imgPath);
                                }
                                // The video, if any, is appended after the images, so it is always
                                // the last grid entry. Images a.jpg and b.jpg plus a video give
                                // three entries, with the video third.
                                if (!Tools.isStringEmpty(safeBean.getVideoPath()))
                                    photos.add(safeBean.getVideoPath());
                                // When the list stays empty the adapter is not notified, which
                                // leaves the grid showing whatever it already held.
                                if (photos.size() > 0)
                                    gridImageAdapter.notifyDataSetChanged();
                                // Without a superviseDeal object, the handling section is hidden
                                // and dealPhotos is left untouched.
                                if (safeBean.getSuperviseDeal() != null) {
                                    ll_dealInfo.setVisibility(View.VISIBLE);
                                    tv_dealInfo.setText(safeBean.getSuperviseDeal().getDealContent());
                                    tv_dealMan.setText(safeBean.getSuperviseDeal().getDealUser());
                                    tv_dealDate.setText(safeBean.getSuperviseDeal().getDealDate());
                                    dealPhotos.clear();
                                    // The same splitting rule as the record's own images: blank
                                    // segments between commas are skipped, and the video goes
                                    // last.
                                    String[] imgPaths2 = Tools.isStringEmpty(safeBean.getSuperviseDeal().getImagePath()) ? new String[0] : safeBean.getSuperviseDeal().getImagePath().split(",");
                                    for (String imgPath : imgPaths2) {
                                        if (imgPath.length() > 0)
                                            dealPhotos.add(imgPath);
                                    }
                                    if (!Tools.isStringEmpty(safeBean.getSuperviseDeal().getVideoPath()))
                                        dealPhotos.add(safeBean.getSuperviseDeal().getVideoPath());
                                    if (dealPhotos.size() > 0)
                                        gridDealImageAdapter.notifyDataSetChanged();

                                } else {
                                    ll_dealInfo.setVisibility(View.GONE);
                                }

                            } else {
                                // A non-200 code shows the server message and closes the screen,
                                // since there is no record to display.
                                showToastFailure(json.getString("message"));
                                finish();
                            }
                        } catch (Exception e) {
                            // A parse failure is logged, shows a message and closes the screen.
                            e.printStackTrace();
                            showToastFailure("获取信息失败");
                            finish();
                        }
                    }
                });
    }
}
