/*
 * Applies a banner response to its BannerWebView on the thread that runs it, posted by
 * BannerWebView.onContent. An optional config object sets caching, background color, over-scroll
 * mode, scroll bar style and scrolling; then inline HTML and a URL are loaded if present and the
 * banner is not failed. The view is then sized to the banner's dp size times display density and
 * made visible, and any exception, malformed JSON included, is reported to the event listener
 * under the "chsh" tag.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import org.json.JSONObject;

final class LoadContentTask implements Runnable {

    private BannerWebView banner;
    private String content;

    LoadContentTask(BannerWebView bannerWebView, String json) {
        this.banner = bannerWebView;
        this.content = json;
    }

    @Override
    public void run() {
        try {
            JSONObject contentObj = new JSONObject(content);
            if (contentObj.has("config")) {
                JSONObject configObj = contentObj.getJSONObject("config");
                // Defaults are read here, but each setter below applies only when its key is
                // present, so a missing key leaves the view's current value rather than the
                // default.
                int bgc = configObj.optInt("bgc", 0);
                int osm = configObj.optInt("osm", View.OVER_SCROLL_ALWAYS);
                int sbs = configObj.optInt("sbs", View.SCROLLBARS_INSIDE_OVERLAY);
                boolean sbe = configObj.optBoolean("sbe", false);
                // Caching is on unless ce is explicitly false; the client is set here, before any
                // load below, so the matching client handles those loads.
                boolean ce = configObj.optBoolean("ce", true);

                if (!ce) {
                    // clearCache(true) also removes disk files, while the caching branch passes
                    // false and keeps them.
                    banner.clearCache(true);
                    banner.clearHistory();
                    banner.getSettings().setAppCacheEnabled(false);
                    banner.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    banner.setWebViewClient(new DefaultWebViewClient(this.banner));
                } else {
                    banner.clearCache(false);
                    banner.getSettings().setAppCacheEnabled(true);
                    banner.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    banner.setWebViewClient(new CachingWebViewClient(this.banner, this.banner.getContext()));
                }

                if (configObj.has("bgc")) {
                    banner.setBackgroundColor(bgc);
                }
                if (configObj.has("osm")) {
                    banner.setOverScrollMode(osm);
                }
                if (configObj.has("sbs")) {
                    banner.setScrollBarStyle(sbs);
                }
                // Unless sbe is true, scroll bars are hidden and touch moves are blocked by
                // ScrollBlockTouchListener.
                if (sbe) {
                    banner.setVerticalScrollBarEnabled(true);
                    banner.setHorizontalScrollBarEnabled(true);
                } else {
                    banner.setOnTouchListener(new ScrollBlockTouchListener(this.banner));
                    banner.setVerticalScrollBarEnabled(false);
                    banner.setHorizontalScrollBarEnabled(false);
                }
            }
            String htmlContent = contentObj.optString("webviewContent", null);
            // When both HTML and a URL are present, both loads are issued, HTML first.
            if (htmlContent != null && !banner.bannerAd.isFailed()) {
                banner.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            }
            String url = contentObj.optString("webviewURL", null);
            if (url != null && !banner.bannerAd.isFailed()) {
                banner.loadUrl(url);
            }
            // A response with neither field fails and leaves size and visibility untouched; a
            // failed ad that has content skips loading yet is still sized and shown.
            if (htmlContent == null && url == null) {
                if (banner.adEventListener != null) {
                    banner.adEventListener.onAdFailed("chsh", "htmlContent or url is null");
                }
                return;
            }
            int width = banner.getBannerSize()[0];
            int height = banner.getBannerSize()[1];
            // Example: 480 by 64 dp at density 2.0 gives 960 by 128 pixels; at 1.5, Math.round
            // gives 720 by 96.
            width = Math.round(width * (float) GarrevoUtils.getDeviceInfo(banner.getContext(), "DISPLAY_DENSITY"));
            height = Math.round(height * (float) GarrevoUtils.getDeviceInfo(banner.getContext(), "DISPLAY_DENSITY"));
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            // A view not yet in a layout has no params, so new ones are made; otherwise the
            // existing object keeps its other fields and only its size changes.
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            banner.setLayoutParams(params);
            banner.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            if (banner.adEventListener != null) {
                banner.adEventListener.onAdFailed("chsh", e.getMessage());
            }
        }
    }
}
