/*
 * Web view that shows a server-provided banner for a GarrevoBannerAd. Construction immediately
 * builds a banner request body and asks BannerDataLoader to fetch it, with this view as the
 * LoadCallback. Content arrives in onContent and is applied on the main handler through
 * LoadContentTask, while errors go to the event listener under the "chsh" tag.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public final class BannerWebView extends GarrevoWebView implements SharedPreferences.OnSharedPreferenceChangeListener, LoadCallback {

    AdEventListener adEventListener;
    GarrevoBannerAd bannerAd;

    public BannerWebView(Activity activity, AttributeSet attrs, GarrevoBannerAd bannerAd, AdEventListener adEventListener) {
        super(activity, attrs, 0, bannerAd, adEventListener, true);
        this.bannerAd = bannerAd;
        this.adEventListener = adEventListener;
        String json = AdRequestBodyBuilder.buildBannerRequestJson(getContext());
        BannerDataLoader.getInstance().loadBannerData(json, this);
    }

    // Banner size in dp: width, height
    public final int[] getBannerSize() {
        // A new array on every call, so callers may change it; LoadContentTask scales both values
        // by display density.
        return new int[]{480, 64};
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onError(Exception exception) {
        if (adEventListener != null) {
            adEventListener.onAdFailed("chsh", exception.getMessage());
        }
    }

    @Override
    public final void onContent(String content) {
        if (content != null) {
            // Null content is dropped without any failure report; otherwise parsing and view
            // changes run on mainHandler's thread.
            mainHandler.post(new LoadContentTask(this,content));
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

}
