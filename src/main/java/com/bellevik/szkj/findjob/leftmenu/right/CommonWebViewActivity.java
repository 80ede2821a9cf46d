/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on, loading it only when
 * its scheme is http or https. initViews builds the Session, wires the back and forward-to-résumé
 * buttons, shows progress and starts the load. CommonWebViewClient later hides that progress when
 * a page finishes and, on an error, loads the html field in its place. Zoom and wide-viewport
 * settings are applied only when the network check passes; otherwise the Session shows its network
 * error.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bellevik.szkj.company.CompanyPublicInterviewActivity;
import com.bellevik.szkj.findjob.R;
import com.bellevik.szkj.findjob.account.CommonUtils;
import com.bellevik.szkj.findjob.account.Session;
import com.bellevik.szkj.findjob.frame.SwipeBackActivity;

/**
 * 通用网页视图
 */
public class CommonWebViewActivity extends SwipeBackActivity implements View.OnClickListener{

    /**
     * Log tag, also used by CommonWebViewClient.
     */
    static final String TAG=CommonWebViewActivity.class.getSimpleName();

    private Intent intent;

    private WebView webView;

    /**
     * Set first in initViews; CommonWebViewClient reads it to hide the progress indicator.
     */
    Session helper;

    /**
     * Page CommonWebViewClient loads after a load error; initViews sets it to an empty html
     * document.
     */
    String html="";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;
            case R.id.companyToResumeView:
                helper.startActivity(CompanyPublicInterviewActivity.class);
                break;
        }

    }
    private  void initViews(){

        helper = new Session(this);

        intent=getIntent();

        findViewById(R.id.backView).setOnClickListener(this);
        //公司招聘 显示转发到简历库按钮
        if (helper.getUserPref("companyToResumeId").length() != 0) {
            // The listener is attached only in this branch, so a hidden button never has a click
            // handler.
            findViewById(R.id.companyToResumeView).setOnClickListener(this);
            findViewById(R.id.companyToResumeView).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.companyToResumeView).setVisibility(View.GONE);
        }

        webView=(WebView) findViewById(R.id.webView);
        webView.setOnClickListener(this);

        html="<html><body></body></html>";
        helper.showProgress();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        String url =intent.getStringExtra("url");

        // A null, relative or non-web URL such as "file:" is not loaded, and progress is hidden at
        // once so the indicator shown above does not stay up.
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        } else {
            helper.hideProgress();
        }

        // The client follows only web links inside this view, hides progress on finish and swaps
        // in html on errors.
        webView.setWebViewClient(new CommonWebViewClient(this));

        if (CommonUtils.isNetworkConnected(this)) {

            webView.setVerticalScrollbarOverlay(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
        }else{
            helper.showNetworkError();
        }

    }
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.common_web_view);

        initViews();
    }


}
