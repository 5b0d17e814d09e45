package com.ixveza.secretmeet.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.utils.TitleBar;

/**
 * Shows a web page inside the app. The title follows the page; back steps through the page
 * history before it closes the screen.
 */
public class WebviewActivity extends BaseActivity {

    private WebView webView;
    private TitleBar titleBar;

    public static void enterWebViewActivity(Context context, String url) {
        enterWebViewActivity(context, url, false);
    }

    /**
     * withUser appends the signed-in user's id and token, as the site's own pages expect.
     */
    public static void enterWebViewActivity(Context context, String url, boolean withUser) {
        // This needs a signed-in user, since the user data is read unchecked.
        if (withUser) {
            UserInfo userInfo = MyApplication.getInstance().getUserData();
            // The id and token are added as a new query with "?", so url should not already carry
            // one.
            url = url + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
        }
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        titleBar = new TitleBar(this);
        // JavaScript and DOM storage are enabled for pages that rely on them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the previous one.
                titleBar.setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onClick() {
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages loaded in this view before the screen closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
