/*
 * Shows one of several server-hosted help pages in a WebView, chosen by the webType int extra and
 * requested with the stored Authorization header. init maps webType to a title and a URL, building
 * query strings from the type, sensorType and connType extras; a webType that matches no constant
 * loads an empty URL. On the customer check page, when Tools.getappUserIsReportHide returns true,
 * a report row forwards this activity's unit extras to HideDangerSubmitActivity. Links tapped
 * inside the page open in the same WebView, and an SSL error cancels loading.
 */
package com.gardalor.wisdommanage.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.hide.HideDangerSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助信息网页
 */
public class HelpActivity extends AActivity {

    @BindView(R.id.webview)
    WebView webview;

    /* 告警处理帮助 */
    public final static int WEB_TYPE_ALARM_SIMPLE = 1;
    /* 设备离线 */
    public final static int WEB_TYPE_OFFLINE = 2;
    /* 告警处理建议 */
    public final static int WEB_TYPE_ALARM_DEAL = 3;

    /* 告警处理建议（全部） */
    public final static int WEB_TYPE_ALARM_ALL = 4;
    /* 检查规范 */
    public final static int WEB_TYPE_CHECK = 5;

    /* 客户检查规范 */
    public final static int WEB_TYPE_CUSTOMER_CHECK = 6;

    /* 客户风险隐患上报 */
    @BindView(R.id.tv_r)
    TextView tv_r;
    /**
     * Made visible only in the customer check branch, and only when the report check passes.
     */
    @BindView(R.id.ll_hide_report)
    LinearLayout ll_hide_report;

    /* 告警规则 */
    public final static int WEB_TYPE_ALARM_GRADE = 7;

    @Override
    public void init() {
        /**
         * 判断需要打开哪个帮助界面
         * 1：告警处理帮助
         * 2：设备离线
         * 3、4：告警处理建议
         * 5：使用设备 检查规范
         * 6：使用客户 检查规范
         * 7：设备告警提示
         * */

        setTitle("\u5e2e\u52a9\u4fe1\u606f");

        // A missing extra gives 0, which matches no constant and falls through to the empty URL.
        int webType = getIntent().getIntExtra("webType", 0);
        String s;


        String type = getIntent().getStringExtra("type");
        String sensorType = getIntent().getStringExtra("sensorType");
        String connType = getIntent().getStringExtra("connType");
        // connType defaults to "2" when the extra is absent; type and sensorType get no default.
        connType = connType == null ? "2" : connType;


        // Types 1, 2 and 5 use the same deviceType/sensorType/connType query on different base
        // URLs. For example, webType 2 with type A, sensorType B and no connType gives
        // offlineHelp?deviceType=A&sensorType=B&connType=2.
        if (webType == WEB_TYPE_ALARM_SIMPLE) {
            setTitle("\u544a\u8b66\u5904\u7406\u5e2e\u52a9");
            s = AppHttpConfig.simpleHelp + "?deviceType=" + type + "&sensorType=" + sensorType + "&connType=" + connType;
        } else if (webType == WEB_TYPE_OFFLINE) {
            setTitle("\u8bbe\u5907\u79bb\u7ebf\u5e2e\u52a9");
            s = AppHttpConfig.offlineHelp + "?deviceType=" + type + "&sensorType=" + sensorType + "&connType=" + connType;
        } else if (webType == WEB_TYPE_ALARM_DEAL) {
            setTitle("\u544a\u8b66\u5904\u7406\u5efa\u8bae");
            // Type 3 opens dealHelpUrl and type 4 opens simpleHelp, both with no query string.
            s = AppHttpConfig.dealHelpUrl;
        } else if (webType == WEB_TYPE_ALARM_ALL) {
            setTitle("\u544a\u8b66\u5904\u7406\u5efa\u8bae");
            s = AppHttpConfig.simpleHelp;
        } else if (webType == WEB_TYPE_CHECK) {
            /*检查规范*/
            setTitle("\u8bbe\u5907\u68c0\u67e5\u89c4\u8303");
            s = AppHttpConfig.checkHelpUrl+ "?deviceType=" + type + "&sensorType=" + sensorType + "&connType=" + connType;
        } else if (webType == WEB_TYPE_ALARM_GRADE) {
            setTitle("\u8bbe\u5907\u544a\u8b66\u63d0\u793a");
            // The grade page reuses simpleHelp but sends the type extra as grade rather than as
            // deviceType.
            s = AppHttpConfig.simpleHelp + "?grade=" + type + "&sensorType=" + sensorType + "&connType=" + connType;
        } else if (webType == WEB_TYPE_CUSTOMER_CHECK) {
            /*检查规范*/

            if (Tools.getappUserIsReportHide(activity)) {
                // tv_r gets text and a colour but is then hidden, so the whole ll_hide_report row
                // serves as the click target.
                tv_r.setText("\u9690\u60a3\u4e0a\u62a5");
                tv_r.setTextColor(getResources().getColor(R.color.blue));
                tv_r.setVisibility(View.GONE);
                ll_hide_report.setVisibility(View.VISIBLE);

                ll_hide_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, HideDangerSubmitActivity.class);
                        // The submit screen gets its id from this activity's unitId extra, along
                        // with the name, phone, address, flag and danger extras it received.
                        intent.putExtra("id", getIntent().getStringExtra("unitId"));
                        intent.putExtra("name", getIntent().getStringExtra("name"));
                        intent.putExtra("phone", getIntent().getStringExtra("phone"));
                        intent.putExtra("address", getIntent().getStringExtra("address"));
                        intent.putExtra("flagColor", getIntent().getStringExtra("flagColor"));
                        intent.putExtra("rgbCode", getIntent().getStringExtra("rgbCode"));
                        intent.putExtra("dangerLevel", getIntent().getStringExtra("dangerLevel"));
                        // isCompany is true only when the unitType extra equals "2"; the same
                        // unitType is also put on the check URL below.
                        intent.putExtra("isCompany", getIntent().getStringExtra("unitType").equals("2"));

                        startActivity(intent);

                    }
                });

            }
            setTitle("\u68c0\u67e5\u89c4\u8303");
            // The customer check URL is keyed by the unitId and unitType extras, not by device
            // type.
            s = AppHttpConfig.unitCheckHelpUrl + "?unitId=" + getIntent().getStringExtra("unitId") + "&unitType=" + (getIntent().getStringExtra("unitType"));
        } else {
            s = "";
        }

        // This header map applies only to this first load; view.loadUrl(url) in
        // shouldOverrideUrlLoading passes no extra headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Tools.getAuthor(activity));
        // 加载网页
        webview.loadUrl(s, headers);
        webview.getSettings().setJavaScriptEnabled(true);
        // SINGLE_COLUMN lays the page content out in one column the width of the view.
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.setWebViewClient(new WebViewClient() {
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                view.loadUrl(url);
                // Returning true tells the WebView the navigation is handled, after the URL has
                // already been loaded into this same view.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling rejects the certificate error, so that page is not loaded.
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

            }
        });
    }


    @Override
    public int setlayout() {
        return R.layout.activity_about;
    }
}
