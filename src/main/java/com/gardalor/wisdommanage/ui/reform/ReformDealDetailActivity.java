/*
 * Shows one rectification record read-only. On every resume it posts the rectification id to the
 * detail endpoint, parses the data with Gson into reformBean, and fills two sections from it.
 * showView fills the rectification part and its media grid; showErrorDealView fills the review
 * part only when a reviewer is recorded. isDeal comes from the intent and is raised to 3 once a
 * review exists; it controls the review button and is passed on when the rectification form is
 * opened.
 */
package com.gardalor.wisdommanage.ui.reform;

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
import com.gardalor.wisdommanage.bean.ReformDealBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.GridImageAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 整改详情
 */
public class ReformDealDetailActivity extends AActivity {

    @BindView(R.id.gridview)
    GridView gridview;
    GridImageAdapter gridImageAdapter;
    /**
     * Photo URLs and the video URL of the rectification, backing gridImageAdapter.
     */
    ArrayList<String> photos = new ArrayList<>();
    @BindView(R.id.gridview_deal)
    GridView gridview_deal;
    GridImageAdapter gridDealImageAdapter;
    /**
     * Photo URLs and the video URL of the review, backing gridDealImageAdapter.
     */
    ArrayList<String> dealPhotos = new ArrayList<>();
    @BindView(R.id.ll_reform)
    LinearLayout ll_reform;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.ll_dealImg)
    LinearLayout ll_dealImg;
    @BindView(R.id.tv_r)
    TextView tv_r;
    @BindView(R.id.tv_man)
    TextView tv_man;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ll_reform_null)
    LinearLayout ll_reform_null;
    @BindView(R.id.ll_dealInfo)
    LinearLayout ll_dealInfo;
    @BindView(R.id.tv_dealMan)
    TextView tv_dealMan;
    @BindView(R.id.tv_dealTime)
    TextView tv_dealTime;
    @BindView(R.id.tv_dealContent)
    TextView tv_dealContent;
    @BindView(R.id.tv_dealResult)
    TextView tv_dealResult;
    @BindView(R.id.lay_dealPush)
    LinearLayout lay_dealPush;
    @BindView(R.id.tv_dealPush)
    TextView tv_dealPush;
    @BindView(R.id.tv_review)
    TextView tv_review;

    /**
     * Rectification id from the "id" extra, posted as rectifyId and forwarded to both child
     * screens.
     */
    String id = "";
    /**
     * Status from the "isDeal" extra, 1 when absent. The value 3 hides the review button, and
     * showErrorDealView sets it once a review exists.
     */
    int isDeal;
    /**
     * Starts as an empty bean so clicks made before the first response do not hit null; each
     * successful fetch replaces it.
     */
    ReformDealBean reformBean = new ReformDealBean();

    @Override
    public int setlayout() {
        return R.layout.activity_detail_reform_deal;
    }

    @Override
    public void init() {
        setTitle("整改详情");
        tv_r.setText("整改单");
        tv_r.setVisibility(View.VISIBLE);
        tv_r.setTextColor(getResources().getColor(R.color.blue2));

        id = getIntent().getStringExtra("id");
        isDeal = getIntent().getIntExtra("isDeal", 1);

        // Company users never see the review button; for others it may still be hidden later by
        // showView or showErrorDealView.
        if (Tools.getAppUserIsCompany(activity)) {
            tv_review.setVisibility(View.GONE);
        } else {
            tv_review.setVisibility(View.VISIBLE);
        }

        // The review section stays hidden until a response shows a reviewer.
        ll_dealInfo.setVisibility(View.GONE);

        gridImageAdapter = new GridImageAdapter(activity, photos);
        // Both grids are display-only, with no delete and no add tile.
        gridImageAdapter.setDeleteAble(false);
        gridImageAdapter.setAddable(false);
        gridview.setAdapter(gridImageAdapter);

        gridDealImageAdapter = new GridImageAdapter(activity, dealPhotos);
        gridDealImageAdapter.setDeleteAble(false);
        gridDealImageAdapter.setAddable(false);
        gridview_deal.setAdapter(gridDealImageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means the details, including a newly saved review, reload when the
        // user returns from ReviewDealActivity.
        depositReformDetail();
    }

    @OnClick({R.id.tv_r, R.id.tv_review})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_r:
                Intent intent = new Intent(activity, ReformDetailActivity.class);
                intent.putExtra("id", id);
                // isDeal is sent under the key "status"; once a review has loaded, it is 3.
                intent.putExtra("status", isDeal);
                startActivity(intent);
                break;
            case R.id.tv_review:
                Intent intent1 = new Intent(activity, ReviewDealActivity.class);
                // The review screen gets the bean's own id plus the rectification id; before the
                // first response the id comes from the empty bean.
                intent1.putExtra("id", reformBean.getId());
                intent1.putExtra("rectifyId", id);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 获取整改单详情
     */
    private void depositReformDetail() {
        showProgressDialog();
        String url = AppHttpConfig.depositReformDetail;

        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("rectifyId", id)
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
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description is taken as an expired session.
                            if (jsonObject.has("error_description")) {
                                reLogin();
                                return;
                            }
                            if (jsonObject.getInt("code") != 200) {
                                showToastFailure(jsonObject.getString("message"));
                            } else {
                                Gson gson = new Gson();
                                // The data field is read as a string and parsed by Gson into
                                // ReformDealBean, replacing the previous bean.
                                reformBean = gson.fromJson(jsonObject.getString("data"), ReformDealBean.class);
                                // showView runs before showErrorDealView, so on the first load
                                // showView's isDeal check still sees the intent value.
                                // showErrorDealView then hides the button itself when a review
                                // exists.
                                showView();
                                showErrorDealView();
                            }
                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * 显示隐患整改详情
     */
    private void showView() {
        // An empty deal date means no rectification has been submitted yet, so the placeholder
        // replaces the details section.
        if (reformBean.getDealDate().length() == 0) {
            ll_reform.setVisibility(View.GONE);
            ll_reform_null.setVisibility(View.VISIBLE);
        } else {
            ll_reform.setVisibility(View.VISIBLE);
            ll_reform_null.setVisibility(View.GONE);
        }

        tv_man.setText(reformBean.getDealUser());
        tv_time.setText(reformBean.getDealDate());
        tv_content.setText(reformBean.getDealContent());

        photos.clear();
        // The comma-separated path string is split and empty pieces are dropped: "a.jpg,,b.jpg"
        // gives two entries, and an empty string gives none.
        for (String zStr : reformBean.getDealPath().split(",")) {
            if (zStr.length() > 0)
                photos.add(zStr);
        }
        // The video, when present, is appended after the photos.
        if (!Tools.isStringEmpty(reformBean.getDealVideoPath())) {
            photos.add(reformBean.getDealVideoPath());
        }

        // With no media at all, the whole image row is hidden instead of showing an empty grid.
        if (photos.size() > 0) {
            ll_img.setVisibility(View.VISIBLE);
            gridImageAdapter.notifyDataSetChanged();
        } else {
            ll_img.setVisibility(View.GONE);
        }

        if (isDeal == 3) {
            tv_review.setVisibility(View.GONE);
        }
    }

    /**
     * 显示复查结果
     */
    private void showErrorDealView() {
        // A non-empty reviewer id is the sign that a review exists.
        if (reformBean.getReviewUserId().length() > 0) {
            ll_dealInfo.setVisibility(View.VISIBLE);
            // Marking the record as reviewed also changes the status later passed to
            // ReformDetailActivity.
            isDeal = 3;
            tv_review.setVisibility(View.GONE);
            tv_dealMan.setText(reformBean.getReviewUser());
            tv_dealTime.setText(reformBean.getReviewDate());
            tv_dealContent.setText(reformBean.getReviewContent());
            // Review status 2 shows "是" and hides the forwarding row; any other status shows "否"
            // along with the government name from the bean.
            if (reformBean.getReviewStatus() == 2) {
                tv_dealResult.setText("是");
                lay_dealPush.setVisibility(View.GONE);
            } else {
                tv_dealResult.setText("否");
                lay_dealPush.setVisibility(View.VISIBLE);
                tv_dealPush.setText(reformBean.getGovernmentName());
            }
            dealPhotos.clear();
            // Review media are gathered the same way as in showView, photos first and the video
            // last.
            for (String zStr : reformBean.getReviewPath().split(",")) {
                if (zStr.length() > 0)
                    dealPhotos.add(zStr);
            }
            if (!Tools.isStringEmpty(reformBean.getReviewVideoPath())) {
                dealPhotos.add(reformBean.getReviewVideoPath());
            }
            if (dealPhotos.size() > 0) {
                ll_dealImg.setVisibility(View.VISIBLE);
                gridDealImageAdapter.notifyDataSetChanged();
            } else {
                ll_dealImg.setVisibility(View.GONE);
            }
        } else {
            // Without a reviewer, the review section is hidden again.
            ll_dealInfo.setVisibility(View.GONE);
        }
    }
}
