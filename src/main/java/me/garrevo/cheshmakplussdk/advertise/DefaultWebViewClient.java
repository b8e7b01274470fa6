/*
 * Plain web view client chosen when the banner config disables caching; it intercepts no requests,
 * and both page hooks only call the parent, so loading follows WebViewClient defaults.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DefaultWebViewClient extends WebViewClient {

    DefaultWebViewClient(BannerWebView bannerWebView) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

}
