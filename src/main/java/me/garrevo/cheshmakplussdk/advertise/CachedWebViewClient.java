/*
 * The WebViewClient that WebViewContentLoader picks when the ad config keeps caching on; it builds
 * on ImageCachingWebViewClient with the given context and defers page events to it.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

final class CachedWebViewClient extends ImageCachingWebViewClient {
    CachedWebViewClient(AdWebView webView, Context context) {
        super(context);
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
