/*
 * Image-caching web view client chosen when the banner config enables caching; both page hooks
 * only call the parent.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

final class CachingWebViewClient extends ImageCachingWebViewClient {

    CachingWebViewClient(BannerWebView bannerWebView, Context context) {
        super(context);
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
