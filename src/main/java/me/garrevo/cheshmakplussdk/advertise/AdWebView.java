/*
 * Shows an interstitial ad in a web view for the "chsh" network. Construction builds a request
 * body and asks the BannerDataLoader singleton for interstitial data, with this view as the
 * LoadCallback. A non-null reply is handed to WebViewContentLoader through mainHandler, which
 * configures and fills the view. Load errors go to the AdEventListener as failures.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.SharedPreferences;

public final class AdWebView extends GarrevoWebView implements SharedPreferences.OnSharedPreferenceChangeListener, LoadCallback {

    /**
     * Package-visible so WebViewContentLoader can report "chsh" failures through it; when null,
     * shows and failures go unreported.
     */
    AdEventListener adEventListener;
    /**
     * Read by WebViewContentLoader as the context for CachedWebViewClient.
     */
    Activity activity;

    public AdWebView(Activity activity, InterstitialCallback callback, AdEventListener listener, CloseListener closeListener) {
        super(activity, null, 0, callback, listener, closeListener, false);
        this.adEventListener = listener;
        this.activity = activity;
        // Both fields are assigned before the request starts because onContent and onError read
        // them.
        String requestJson = AdRequestBodyBuilder.buildInterstitialRequestJson(getContext());
        BannerDataLoader.getInstance().loadInterstitialData(requestJson, this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String s) {
    }

    @Override
    public void onContent(final String content) {
        // A null reply is dropped without any failure report.
        if (content != null) {
            // Parsing and all view changes run later through mainHandler, not inside this
            // callback.
            mainHandler.post(new WebViewContentLoader(this, content));
        }
    }

    void notifyShown() {
        if (adEventListener != null) {
            adEventListener.onAdShown("chsh");
        }
    }

    @Override
    public void onError(Exception e) {
        if (adEventListener != null) {
            adEventListener.onAdFailed("chsh", e.getMessage());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
