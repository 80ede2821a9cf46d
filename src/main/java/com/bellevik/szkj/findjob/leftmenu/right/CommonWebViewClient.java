/*
 * Handles page events for CommonWebViewActivity's WebView. It keeps navigation inside the view,
 * following only http and https links, hides the activity's progress indicator when a page
 * finishes, and on a load error replaces the content with the activity's blank html.
 */
package com.bellevik.szkj.findjob.leftmenu.right;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellevik.szkj.findjob.R;

class CommonWebViewClient extends WebViewClient {

    final CommonWebViewActivity activity;

    CommonWebViewClient(CommonWebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL keeps the WebView from handing links to other apps; web
        // links are reloaded here and any other scheme is dropped.
        if (isWebUrl(url)) {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i(CommonWebViewActivity.TAG, "-MyWebViewClient->onPageFinished()--");
        // Clears the progress indicator shown in initViews.
        activity.helper.hideProgress();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i(CommonWebViewActivity.TAG, "-MyWebViewClient->onPageStarted()--");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i(CommonWebViewActivity.TAG, "-MyWebViewClient->onReceivedError()--" + "\n errorCode=" + errorCode + " \ndescription=" + description + " \nfailingUrl=" + failingUrl);
        view.setBackgroundResource(R.drawable.content);
        view.setBackgroundColor(Color.TRANSPARENT);

        // Overwrites the failed page with the activity's empty document so the WebView's own error
        // page is not left showing.
        view.loadData(activity.html, "text/html", "UTF-8");

    }
}
