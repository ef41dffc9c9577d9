/*
 * Web page screen whose page can call back into the app through a JavaScript object named
 * "android". initData takes the title and url extras, shows a default title when the title is
 * empty, and loads the url with JavaScript, DOM storage and zoom enabled and caching off. The page
 * drives the progress indicator, toasts and navigation through JavaScriptinterface. selComplete
 * posts the chosen address as a "sel_add_ok" MessageWrap on the default EventBus and closes the
 * screen, which is how a selection reaches other screens. Links clicked inside the page stay in
 * this WebView.
 */
package com.zalvador.ccccltd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabemex.activity.TemplateActivity;
import com.quabemex.utils.StatusBarUtils;
import com.quabemex.utils.ToastUtils;
import com.quabemex.utils.WLog;
import com.zalvador.ccccltd.R;
import com.zalvador.ccccltd.bean.MessageWrap;
import com.zalvador.ccccltd.view.BaseTitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddressHtml5Act extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {
    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.WebView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commonh5);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
    }


    @Override
    public void OnLeftButtonClick() {
        finish();
    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnRightButtonClick() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        Intent intentTitleAndUrl = getIntent();
        String sTitle = intentTitleAndUrl.getStringExtra("title");
        String sUrl = intentTitleAndUrl.getStringExtra("url");

        if (!TextUtils.isEmpty(sTitle)) {
            baseTitleBar.setTitleText(sTitle);
        } else {
            baseTitleBar.setTitleText("详情页");
        }

        LoadPageByWebView(sUrl);


    }

    @Override
    protected void setListener() {
        baseTitleBar.setOnBaseTitleBarClickListener(this);
    }

    /**
     * Long presses on the WebView are consumed, and long-click turned off, only once this method
     * runs; before that the WebView keeps its default long-press handling.
     */
    @Override
    public void onClick(View v) {
        // Swallow long presses on the page
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
    }


    /**
     * Does nothing for a null or empty url, so no progress bar is shown. Otherwise the progress
     * bar stays up until onPageFinished or the page's closeaa call closes it.
     */
    public void LoadPageByWebView(String WebviewURL) {

        if (WebviewURL == null || WebviewURL.equals("")) {
            return;
        }

        showProgressBar();
        webView.setWebViewClient(new MyWebViewClient());
        WebSettings web_settings = webView.getSettings();
        web_settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web_settings.setDomStorageEnabled(true);
        web_settings.setDatabaseEnabled(true);
        web_settings.setSupportZoom(true);
        web_settings.setBuiltInZoomControls(true);
        web_settings.setDisplayZoomControls(false);
        web_settings.setUseWideViewPort(true);
        web_settings.setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes JavaScriptinterface's @JavascriptInterface methods to the page as
        // window.android, for example android.showToast("text").
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");

        web_settings.setAllowFileAccessFromFileURLs(false);
        web_settings.setAllowContentAccess(true);
        web_settings.setAllowFileAccess(true);
        web_settings.setAllowUniversalAccessFromFileURLs(false);
        web_settings.setAppCacheEnabled(false);//不用缓存
        webView.loadUrl(WebviewURL);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            // Returns a 1x1 bitmap so video elements show a blank poster instead of the default
            // one.
            @Override
            public Bitmap getDefaultVideoPoster() {
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        });

    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Loads every navigated url in this same WebView and returns true, so no external browser
         * is opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Every finished page, including ones reached by in-page links, closes the progress
            // indicator.
            closeProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (errorCode == 400) {
                webView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Each method is called from page JavaScript on the WebView's bridge thread rather than the UI
     * thread.
     */
    public class JavaScriptinterface {

        /**
         * Context passed at construction; the methods below use the outer activity instead.
         */
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void showProgress(String msg) {
            showProgressBar(msg);
        }

        @JavascriptInterface
        public void closeaa() {
            WLog.v("sssss", "调用了android方法");
            closeProgress();
        }

        @JavascriptInterface
        public void showToast(String toast) {
            ToastUtils.showShortToast(activity, toast);
        }

        @JavascriptInterface
        public void selComplete(String msg) {

            Intent intent = new Intent();
            intent.putExtra("addresid", msg);

            // The address id string from the page is the event's payload, tagged with the
            // "sel_add_ok" key.
            EventBus.getDefault().post(MessageWrap.getInstance("sel_add_ok", msg));
            finish();
        }

        @JavascriptInterface
        public void toProductDetail(String id) {
            // A null or empty id is ignored; otherwise GoodsInfoAct opens with it as the "goodsId"
            // extra.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(activity, GoodsInfoAct.class);
                intent.putExtra("goodsId", id);
                startActivity(intent);
            }

        }

    }

}
