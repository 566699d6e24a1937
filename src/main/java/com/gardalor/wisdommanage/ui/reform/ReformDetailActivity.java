/*
 * Shows one rectification order in a WebView and lets the user either handle it or review it,
 * depending on the user type and the order status. init reads the order id and status from the
 * launching intent and sets which action button is visible. It then loads the detail page with an
 * Authorization header and shows a progress dialog until the page finishes. Either button starts a
 * sub-screen for a result, and a successful return hides both buttons. The WebView is paused,
 * resumed and destroyed along with the activity.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class ReformDetailActivity extends AActivity {

    /**
     * Both sub-screens are started with this one code, so onActivityResult cannot tell them apart
     * and treats either one the same way.
     */
    private static final int DEAL_REQUST_CODE = 0x12;
    @BindView(R.id.tv_deal)
    TextView tv_deal;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_r)
    ImageView ivR;
    /**
     * Defaults to 1 when the intent has no status; 1 is the only value that makes an action button
     * visible.
     */
    public int status = 1;
    private String id = "";

    @Override
    public void init() {
        setTitle("整改单详情");
        id = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 1);
        // At most one button shows: with status 1, a company user sees tv_deal and any other user
        // sees tv_review; with any other status both are gone.
        if (Tools.getAppUserIsCompany(activity) && status == 1) {
            tv_deal.setVisibility(View.VISIBLE);
        } else {
            tv_deal.setVisibility(View.GONE);
        }
        if (!Tools.getAppUserIsCompany(activity) && status == 1) {
            tv_review.setVisibility(View.VISIBLE);
        } else {
            tv_review.setVisibility(View.GONE);
        }
        Map<String, String> map = new HashMap<>();
        // For example, with id "42" a company user loads getReformDetail + "?id=42&readFlag=1",
        // and other users get the URL without readFlag.
        String url = AppHttpConfig.getReformDetail + "?id=" + id;
        if(Tools.getAppUserIsCompany(activity)){
            url+="&readFlag=1";
        }
        // The header map goes only to this first load; loads started later from
        // shouldOverrideUrlLoading carry no extra headers.
        map.put("Authorization", Tools.getAuthor(activity));
        webview.loadUrl(url,map);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any SSL error the load is cancelled, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                System.out.println(">>>url>>" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog opened at the end of init, once a page has finished loading.
                dismissProgressDialog();
            }
        });
        showProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the WebView's pause and resume in step with the activity.
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, and an exception from
        // either is only printed.
        try {
            webview.destroy();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_deal, R.id.tv_review})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_deal:
                intent = new Intent(activity, ReformDealActivity.class);
                intent.putExtra("id", id);
                startActivityForResult(intent,DEAL_REQUST_CODE);
                break;
            case R.id.tv_review:
                intent = new Intent(activity, ReviewDealActivity.class);
                // An empty id together with rectifyId carrying this order's id is what
                // ReviewDealActivity receives for a review.
                intent.putExtra("id", "");
                intent.putExtra("rectifyId", id);
                startActivityForResult(intent,DEAL_REQUST_CODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After either sub-screen returns RESULT_OK, both buttons are hidden so the action is not
        // offered again on this screen.
        if(resultCode==RESULT_OK&&requestCode==DEAL_REQUST_CODE){
            tv_deal.setVisibility(View.GONE);
            tv_review.setVisibility(View.GONE);
        }

    }

    @Override
    public int setlayout() {
        return R.layout.activity_reform_detail;
    }
}
