package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Interstitial web view that requests its own content on construction and shows it once the loader
 * reports back through LoadCallback.
 */
public final class AdWebView extends GarrevoWebView implements SharedPreferences.OnSharedPreferenceChangeListener, LoadCallback {

    AdEventListener listener3;
    Activity activity;

    public AdWebView(Activity activity, InterstitialCallback callback, AdEventListener listener, LoadCallback2 listener2) {
        super(activity, null, 0, callback, listener, listener2, false);
        this.listener3 = listener;
        this.activity = activity;
        // Loading starts from the constructor, so the request is sent as soon as the view exists.
        String requestJson = AdRequestBodyBuilder.buildInterstitialRequestJson(getContext());
        BannerDataLoader.getInstance().loadAlternateData(requestJson, this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, final String s) {
    }

    @Override
    public void onContent(final String content) {
        // A null result is ignored here and reports no failure to the listener.
        if (content != null) {
            // Content is applied through mainHandler because the view must be configured on the
            // thread that owns it.
            mainHandler.post(new WebViewContentLoader(this, content));
        }
    }

    void notifyShown() {
        if (listener3 != null) {
            listener3.onAdShown("chsh");
        }
    }

    @Override
    public void onError(Exception e) {
        if (listener3 != null) {
            // Failures are reported under the "chsh" network name so the mediation listener can
            // find its place in the network list.
            listener3.onAdFailed("chsh", e.getMessage());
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
