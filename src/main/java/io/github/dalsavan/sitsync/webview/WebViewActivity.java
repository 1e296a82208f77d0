/*
 * Builds a WebView in code as the whole content view and loads the URL from the SCREEN_LOAD extra,
 * falling back to a fixed help address when the extra is absent.
 */
package io.github.dalsavan.sitsync.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the web page whose URL comes in the SCREEN_LOAD extra, or the help pages without one.
 */
public class WebViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("SCREEN_LOAD");
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(url != null ? url : "https://help.example/");
    }
}
