/*
 * Wraps the IronSource SDK for banner, interstitial and rewarded ads. Each load method first
 * checks that the app is not in the background, that GarrevoUtils reports availability and that
 * advertising is enabled in SdkPreferences; if a check fails, it reports a failure under network
 * name "is". It then initialises the SDK once per process and registers a listener class that
 * turns IronSource events into AdEventListener and callback calls. The static helpers call
 * IronSource directly, and showInterstitial also enforces a minimum interval after app open.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import me.garrevo.cheshmakplussdk.R;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

final class IronSourceAdapter {

    /**
     * Static, so the SDK is initialised once across all adapter instances.
     */
    private static boolean initialized;
    /**
     * Defaults to BANNER; readBannerSize may replace it or set it to null.
     */
    private ISBannerSize bannerSize;
    private String appKey;
    /**
     * IronSourceBannerListener and RewardedVideoAdapterListener read this when each event arrives,
     * so a later load changes which listener those events reach.
     */
    AdEventListener listener;

    IronSourceAdapter() {
        appKey = GarrevoConfig.getInstance().getIronSourceAppKey();
        bannerSize = ISBannerSize.BANNER;
    }

    private static SdkPreferences getPreferences(Context context) {
        // Reuses an existing instance and falls back to getInstance with the context only when
        // there is none yet.
        SdkPreferences preferences = SdkPreferences.peekInstance();
        if (preferences == null) {
            preferences = SdkPreferences.getInstance(context);
        }
        return preferences;
    }

    static void showRewarded() {
        // Does nothing if no rewarded video is available.
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    private void initSdk(Activity activity) {
        if (!initialized) {
            // Validation, init with the configured app key and onResume run only on the first
            // call; the flag is set after they return, so an exception in them leaves it false.
            IntegrationHelper.validateIntegration(activity);
            IronSource.init(activity, appKey);
            IronSource.onResume(activity);
            initialized = true;
        }
    }

    static Boolean isRewardedAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    static void showInterstitial() {
        SdkPreferences sdkPreferences = SdkPreferences.peekInstance();
        // An app open time of 0 skips the interval check. With an interval of 60000 ms and the app
        // opened 20000 ms ago, 20000 < 60000, so nothing is shown.
        if (sdkPreferences.getAppOpenTime() != 0) {
            if (GarrevoUtils.currentTimeMillis() - sdkPreferences.getAppOpenTime() < GarrevoConfig.getInstance().getInterstitialInterval()) {
                return;
            }
        }
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    static Boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    final void loadBanner(Activity activity, GarrevoBannerAd garrevoBannerAd, AdEventListener adEventListener) {
        // A null bannerSize gets the same messages as the availability check: the background
        // message if the app is in the background, otherwise the not-available one.
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable() || bannerSize == null) {
            if (adEventListener != null)
                adEventListener.onAdFailed("is", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            return;
        }
        if (!getPreferences(garrevoBannerAd.getContext()).isAdvertiseEnabled()) {
            if (adEventListener != null)
                adEventListener.onAdFailed("is", "Advertise not enable");
            return;
        }
        // Stored only after the checks pass; the interstitial and rewarded loads store it first.
        this.listener = adEventListener;

        initSdk(activity);

        IronSourceBannerLayout banner = IronSource.createBanner(activity, bannerSize);
        // The listener and the load are attached only when createBanner returns a layout.
        if (banner != null) {
            banner.setBannerListener(new IronSourceBannerListener(this, garrevoBannerAd, banner));
            IronSource.loadBanner(banner);
        }
    }

    final void loadInterstitial(Activity activity, InterstitialCallback interstitialCallback, AdEventListener adEventListener) {
        this.listener = adEventListener;
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            if (adEventListener != null)
                adEventListener.onAdFailed("is", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            return;
        }
        if (!getPreferences(activity).isAdvertiseEnabled()) {
            if (adEventListener != null)
                adEventListener.onAdFailed("is", "Advertise not enable");
            return;
        }

        initSdk(activity);

        // The listener is set before loadInterstitial so the ready or failure event finds it.
        IronSource.setInterstitialListener(new IronSourceInterstitialListener(this, interstitialCallback, adEventListener, activity));
        IronSource.loadInterstitial();
    }

    final void loadRewarded(Activity activity, RewardedCallback rewardedCallback, AdEventListener adEventListener) {
        this.listener = adEventListener;
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            if (listener != null) {
                listener.onAdFailed("is", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            }
            return;
        }
        if (!getPreferences(activity).isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("is", "Advertise not enable");
            }
            return;
        }

        initSdk(activity);

        // No load call follows; readiness arrives when IronSource calls
        // onRewardedVideoAvailabilityChanged on the registered listener.
        IronSource.setRewardedVideoListener(new RewardedVideoAdapterListener(this, rewardedCallback));
    }

    final void readBannerSize(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarrevoBannerAd);
        String size = typedArray.getString(R.styleable.GarrevoBannerAd_banner_size);
        // Recycled right after reading, as TypedArray requires.
        typedArray.recycle();
        // Null or empty keeps the current size. Any other value first clears it: "0" gives BANNER,
        // "1" LARGE and "3" RECTANGLE. Anything else, such as "2", leaves it null, so loadBanner
        // later fails.
        if (size != null && !size.equals("")) {
            bannerSize = null;
            if ("0".equals(size)) {
                bannerSize = ISBannerSize.BANNER;
            } else if ("1".equals(size)) {
                bannerSize = ISBannerSize.LARGE;
            } else if ("3".equals(size)) {
                bannerSize = ISBannerSize.RECTANGLE;
            }
        }
    }
}
