/*
 * Shows a URL in a WebView: open() packs the title and the URL into intent extras, and initView
 * reads them back to set the title bar and load the page.
 */
package com.galrorio.winningclean.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrorio.winningclean.R;
import com.galrorio.winningclean.base.BaseActivity;

/**
 * Shows a web page with its title in the title bar.
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by open() and initView; both sides must use the same strings or the values
     * come back null.
     */
    private static final String EXTRA_TITLE = "web_title";
    private static final String EXTRA_URL = "web_url";

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        initToolbar();
        setTitleText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With a null or empty URL nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
