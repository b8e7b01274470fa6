/*
 * Applies a JSON ad reply to an AdWebView. An optional "config" object sets caching, the
 * WebViewClient, the background, over-scroll, the scroll bar style and whether scrolling is
 * allowed. Then "webviewContent" HTML and/or a "webviewURL" are loaded, and the view is fitted and
 * made visible. A reply with neither, or any exception while parsing or applying it, is reported
 * to the view's listener as a "chsh" failure.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import org.json.JSONObject;

final class WebViewContentLoader implements Runnable {

    private AdWebView webView;
    private String content;

    WebViewContentLoader(AdWebView webView, String content) {
        this.webView = webView;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            // Malformed JSON throws here and ends in the catch below.
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("config")) {
                JSONObject config = jsonObject.getJSONObject("config");
                // Only the sbe and ce defaults matter; the other three values are applied only
                // when their key is present.
                int backgroundColor = config.optInt("bgc", 0);
                int overScrollMode = config.optInt("osm", 0);
                int scrollBarStyle = config.optInt("sbs", 0);
                boolean scrollBars = config.optBoolean("sbe", false);
                boolean cacheEnabled = config.optBoolean("ce", true);
                WebViewClient client;
                // With caching off, the disk cache and history are wiped and pages load with
                // LOAD_NO_CACHE. With caching on, only the in-memory cache is cleared and
                // LOAD_DEFAULT is used.
                if (!cacheEnabled) {
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.getSettings().setAppCacheEnabled(false);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    client = new DefaultAdWebViewClient(webView);
                } else {
                    webView.clearCache(false);
                    webView.getSettings().setAppCacheEnabled(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    // The activity is the context for the caching client.
                    client = new CachedWebViewClient(webView, webView.activity);
                }
                webView.setWebViewClient(client);
                // The has() check keeps a missing key from forcing colour 0 onto the view.
                if (config.has("bgc")) {
                    webView.setBackgroundColor(backgroundColor);
                }
                if (config.has("osm")) {
                    webView.setOverScrollMode(overScrollMode);
                }
                if (config.has("sbs")) {
                    webView.setScrollBarStyle(scrollBarStyle);
                }
                // sbe defaults to false, so scrolling is blocked unless the config turns it on.
                if (scrollBars) {
                    webView.setVerticalScrollBarEnabled(true);
                    webView.setHorizontalScrollBarEnabled(true);
                } else {
                    // ScrollTouchListener consumes move gestures.
                    webView.setOnTouchListener(new ScrollTouchListener(webView));
                    webView.setVerticalScrollBarEnabled(false);
                    webView.setHorizontalScrollBarEnabled(false);
                }
            }
            // For {"config":{"ce":false},"webviewContent":"<p>x</p>"}, the no-cache path is taken,
            // scrolling is blocked, the HTML loads with a null base URL, and the view is fitted
            // and shown.
            String htmlContent = jsonObject.optString("webviewContent", null);
            if (htmlContent != null) {
                webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            }
            // When both keys are present, the URL is loaded after the HTML.
            String optURL = jsonObject.optString("webviewURL", null);
            if (optURL != null) {
                webView.loadUrl(optURL);
            }
            // Returning here skips fitToScreen and leaves the visibility unchanged.
            if (htmlContent == null && optURL == null) {
                if (webView.adEventListener != null) {
                    webView.adEventListener.onAdFailed("chsh", "htmlContent or url is null");
                }
                return;
            }
            webView.fitToScreen();
            webView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // The exception's message, which may be null, is reported as the failure.
            if (webView.adEventListener != null) {
                webView.adEventListener.onAdFailed("chsh", e.getMessage());
            }
        }
    }
}
