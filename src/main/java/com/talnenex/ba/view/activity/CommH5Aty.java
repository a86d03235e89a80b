/*
 * A screen that shows a web page. startCommonH5 puts the address in the "key_url" extra, initView
 * sets up the WebView with JavaScript on, and initData loads the address, so initView must run
 * before initData. Subclasses reuse this setup and add to it.
 */
package com.talnenex.ba.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnenex.ba.R;
import com.talnenex.ba.view.base.BaseCommAty;

/**
 * 通用网页界面：在WebView中打开key_url
 */
public class CommH5Aty extends BaseCommAty {

    protected WebView mWebView;

    public static void startCommonH5(Context context, String url) {
        Intent intent = new Intent(context, CommH5Aty.class);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // Inflates its own layout and hands it to the base class as the child view.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_comm_h5, null));
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.id_comm_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接仍在本WebView中打开
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("key_url"));
    }
}
