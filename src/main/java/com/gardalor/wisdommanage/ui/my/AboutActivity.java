/*
 * Shows a single web page in a WebView, picking its title, address and request headers from the
 * launching intent's "type" extra when init() runs. Only type 3 sends an Authorization header.
 * Links the page follows open in the same WebView, and SSL errors cancel the load. The WebView's
 * resume, pause and destroy follow the activity's own lifecycle calls.
 */
package com.gardalor.wisdommanage.ui.my;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends AActivity {


    /**
     * Read from the intent in init(); 1, 2, 3 and 4 pick fixed pages, and any other value falls to
     * the last branch.
     */
    int type = 1;
    @BindView(R.id.activity_about)
    LinearLayout activityAbout;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.iv_r)
    ImageView ivR;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Holds the address chosen in init(). The WebViewClient callbacks take their own url
     * parameter, which shadows this field, so they see each page's own address.
     */
    String url="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // A missing "type" falls back to 1, the about page; any value outside 1 to 4, and type 4
        // with a "url" extra (a linked news item), takes both the title and the URL from the extras.
        type = getIntent().getIntExtra("type", 1);
        // Stays empty except for type 3, so loadUrl sends no extra headers for the other pages.
        Map<String, String> extraHeaders = new HashMap<String, String>();
        if (type == 1) {
            setTitle("关于我们");
            url= AppConfig.aboutUrl;
        } else if (type == 2) {
            setTitle("隐私政策");
            url= AppConfig.lawUrl;
        } else if (type == 3) {
            setTitle(getIntent().getStringExtra("title"));
            // If the "id" extra is absent, getStringExtra gives null and string concatenation
            // turns it into "?id=null".
            url = AppHttpConfig.getLawDetail+"?id="+getIntent().getStringExtra("id");
            extraHeaders.put("Authorization", Tools.getAuthor(activity));
        } else if (type == 4 && getIntent().getStringExtra("url") == null) {
            setTitle("服务协议");
            url= AppConfig.service;
        }else {
            setTitle(getIntent().getStringExtra("title"));
            url=getIntent().getStringExtra("url");
        }
        webview.loadUrl(url, extraHeaders);
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        mWebSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {   // 建立 WebViewClient
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {  // 在当前 WebView 中加载跳转的链接
                // Returning true after loading in this view keeps navigation inside the activity.
                // These follow-up loads use the plain loadUrl, so the header map from init() is
                // not sent with them.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {   // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view,String url,Bitmap favicon){
                super.onPageStarted(view,url,favicon);
                System.out.println(">>>url>>"+url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {  // 加载页面完毕
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        webview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }
    @Override
    protected void onDestroy() {
        // If destroy() throws, the stack trace is printed and super.onDestroy() is not reached.
        try{
            webview.destroy();
            super.onDestroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int setlayout() {
        return R.layout.activity_about;
    }

}
