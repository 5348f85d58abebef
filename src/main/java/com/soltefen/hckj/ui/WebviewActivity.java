/*
 * Shows one web page in the SDK WebView: start packs the URL and title into the Intent extras
 * "url" and "name", and onCreate reads them back, sets the title, turns on JavaScript and loads
 * the page.
 */
package com.soltefen.hckj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.soltefen.hckj.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 打开指定网页，标题为name
 */
public class WebviewActivity extends AppCompatActivity {

    public static void start(Context context, String url, String name) {
        // The extra keys here must match the ones onCreate reads back.
        Intent starter = new Intent(context, WebviewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("name", name);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // The title comes from the caller's name, e.g. MainActivityTest expects 新闻 after goUrl.
        setTitle(getIntent().getStringExtra("name"));
        WebView webView = findViewById(R.id.webView);
        // Enabled before loading so that scripts on the first page run too.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
