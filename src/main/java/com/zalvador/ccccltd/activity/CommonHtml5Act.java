/*
 * Shows a web page in a WebView under a title bar, with the title and address taken from the
 * launching Intent. initData sets the title and then calls LoadPageByWebView, which configures the
 * WebView, registers the script bridge under the name "android" and starts the load.
 * MyWebViewClient stops the WebView from following links. Each tapped link opens in a new screen
 * instead: DownLoadHtml5Act when this page's title is "方案展示", otherwise another CommonHtml5Act.
 * The title and webViewurl fields are written by initData and read later by the client callbacks.
 */
package com.zalvador.ccccltd.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * 功能：WebView页面
 *
 */
public class CommonHtml5Act extends TemplateActivity implements BaseTitleBar.OnBaseTitleBarClickListener {


    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call and
     * after the bindings are cleared.
     */
    @BindView(R.id.baseTitleBar)
    BaseTitleBar baseTitleBar;
    @BindView(R.id.WebView)
    WebView webView;

    /**
     * Read again in onPageFinished, so every finished page in this screen is checked against the
     * address it was first opened with.
     */
    private String webViewurl;
    /**
     * Read in shouldOverrideUrlLoading to choose which screen handles a tapped link, so it must
     * keep the launching title.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the required
        // views in it and fails if they are absent.
        setContentView(R.layout.act_commonh5);
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this,false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        webViewurl = intent.getStringExtra("url");

        // A missing or empty "title" extra falls back to "详情页".
        if (TextUtils.isEmpty(title)){
            baseTitleBar.setTitleText("详情页");
        }else {
            baseTitleBar.setTitleText(title);
        }

        //加载webview页面
        LoadPageByWebView(webViewurl);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        baseTitleBar.setOnBaseTitleBarClickListener(this);
    }

    /**
     * The clicked view is ignored. Any click delivered here makes the WebView swallow long presses
     * and turns long clicking off.
     */
    @Override
    public void onClick(View v) {

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;    //返回true，表示已处理此事件
            }
        });
        webView.setLongClickable(false);
    }

    @Override
    public void OnLeftButtonClick() {
        // The left title-bar button only closes this screen. The centre and right buttons do
        // nothing.
        finish();
    }

    @Override
    public void OnCenterButtonClick() {

    }

    @Override
    public void OnRightButtonClick() {

    }

    /**
     * A null or empty address returns before the progress bar is shown, so the screen stays blank.
     * Otherwise the progress bar stays up until onPageFinished or a script call to closeaa closes
     * it. Each call sets the client and the bridge again.
     */
    public void LoadPageByWebView(String pageUrl) {

        if (pageUrl==null||pageUrl.equals("")){
            return;
        }

        //先显示等待进度条
        showProgressBar();

        //处理页面内的跳转
        webView.setWebViewClient(new MyWebViewClient());
        //获得系统自带的网页配置选项
        WebSettings webSettings = webView.getSettings();

        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置用手指进行缩放
        webSettings.setDisplayZoomControls(false);//false是隐藏缩放按钮
        // Wide viewport together with overview mode zooms pages out to fit the screen width, and
        // pinch zoom works without on-screen buttons.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        //添加js交互的代码--js调用java
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        // Pages loaded from file URLs cannot read other files or other origins, while file and
        // content URLs themselves can still be loaded.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(false);

        //进行加载
        webView.loadUrl(pageUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() { // 设置全屏显示视频时的默认图片
                // A 1×1 ARGB_8888 bitmap starts out all transparent, so no poster image shows
                // before a video plays.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            // This overrides the WebChromeClient method even without the annotation. Progress
            // values are ignored, and the progress bar closes only at page finish.
            public void onProgressChanged(WebView view, int progress) {
            }

        });
    }


    /**
     * 页面内链接在新页面中打开的WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        /**
         * Returning true means the WebView never loads the link itself. The new screen gets the
         * current page's title and the tapped address. For example, a link tapped on a screen
         * titled "方案展示" opens DownLoadHtml5Act, which sends its own links to a browser.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent;
            if ("方案展示".equals(title)){
                intent = new Intent(activity, DownLoadHtml5Act.class);
            }else {
                intent = new Intent(activity, CommonHtml5Act.class);

            }
            intent.putExtra("title",view.getTitle());
            intent.putExtra("url",url);
            startActivity(intent);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again after every page finishes.
            view.getSettings().setJavaScriptEnabled(true);

            super.onPageFinished(view, url);

            // This also closes a progress bar that a page script opened through showProgress.
            closeProgress();
            if (!TextUtils.isEmpty(webViewurl)){
                // If the launching address contains "mobileNewsCenter", a "to_messagecenter" event
                // is posted 500 ms after each page finishes, including reloads. The Handler posts
                // on the thread running this callback.
                if (webViewurl.contains("mobileNewsCenter")){

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(MessageWrap.getInstance("to_messagecenter"));

                        }
                    },500);
                }
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only errorCode 400 hides the WebView. Nothing in this screen makes it visible again.
            if (errorCode == 400){
                webView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @JavascriptInterface
        public void showProgress(String msg) {
              showProgressBar(msg);
        }

        @JavascriptInterface
        public void closeaa() {
            // Pages call this to close the progress bar they opened with showProgress.
            WLog.v("sssss","调用了android方法");
            closeProgress();
        }

        @JavascriptInterface
        public void showToast(String s) {
            ToastUtils.showShortToast(activity,s);
        }


        @JavascriptInterface
        public void registCompleted() {
            // Lets the page close this screen once it reports that registration is done.
            finish();

        }

        /**跳转到商品详情页面*/
        @JavascriptInterface
        public void toProductDetail(String goods_id) {
            // Null or empty ids are ignored. Otherwise the id is passed to GoodsInfoAct as the
            // "goodsId" extra.
            if (!TextUtils.isEmpty(goods_id)){
                Intent intent = new Intent(activity,GoodsInfoAct.class);
                intent.putExtra("goodsId", goods_id);
                startActivity(intent);

            }
        }
    }
}
