/*
 * Shows, in a JavaScript-enabled WebView, the URL saved under "qurekalink" in the shared
 * preferences.
 */
package com.dalrivik.apkpure;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrivik.apkpure.adutils.Guide_AppClass;

/**
 * The game page ("qurekalink"), opened from HomeActivity's win-coin button, in a WebView.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Public so tests can read the last loaded URL through the view's shadow.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links on the page open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Reads the static preferences set in Guide_AppClass.onCreate, so the application must be
        // created first; a missing key passes the empty default.
        webView.loadUrl(Guide_AppClass.preferences.getString("qurekalink", ""));
    }
}
