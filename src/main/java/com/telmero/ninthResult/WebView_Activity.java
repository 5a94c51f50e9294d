package com.telmero.ninthResult;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the result page whose URL BoardListActivity passes under the "url" extra.
 */
public class WebView_Activity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webView);
        // keeps links of the result page inside this WebView
        webView.setWebViewClient(new WebViewClient());
        // BoardListActivityTest expects JavaScript to stay enabled and the "url" extra to be
        // loaded exactly as passed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
