/*
 * The plain WebViewClient that WebViewContentLoader picks when the ad config turns caching off;
 * its page events go straight to the framework defaults.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DefaultAdWebViewClient extends WebViewClient {
    DefaultAdWebViewClient(AdWebView webView) {
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }
}
