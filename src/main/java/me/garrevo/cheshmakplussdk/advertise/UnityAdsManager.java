/*
 * Drives Unity Ads for banners, interstitials and rewarded video. Every request path ends in
 * showAdInternal. That method checks the foreground state, GarrevoUtils availability, the
 * advertise preference and the configured game id, and reports any failure to the listener under
 * network name "un". When all checks pass, it hands initialization to the shared
 * UnityAdsInitializer. The request methods set the listener, isRewarded and the callbacks first,
 * because showAdInternal reads those fields.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import me.garrevo.cheshmakplussdk.R;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

final class UnityAdsManager {

    private String bannerPlacementId ;
    private String rewardedPlacementId ;
    private Activity activity;
    private View bannerView;
    private AdEventListener listener;
    private long startTime;
    /**
     * this is used to find the Ad is Rewarded or not
     */
    private boolean isRewarded;

    /**
     * showBannerAD if is true.
     */
    private Boolean bannerEnabled = true;
    /**
     * Created on the first showBanner call and reused on later calls.
     */
    private com.unity3d.services.banners.a unityBannerListener;


    UnityAdsManager() {
        bannerPlacementId = GarrevoConfig.getInstance().getUnityPlacementId();
        // Banner and interstitial calls use the configured placement id; rewarded calls always use
        // the fixed "video" placement.
        rewardedPlacementId = "video";
    }


    private void showAdInternal(final Activity activity, final Object callback) {
        startTime = GarrevoUtils.currentTimeMillis();
        String gameId = GarrevoConfig.getInstance().getUnityGameId();
        // The checks run in order and stop at the first failure: background or unavailability,
        // then the advertise preference, then an empty game id. No failure is reported when
        // listener is null.
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            if (listener != null) {
                listener.onAdFailed("un", GarrevoUtils.isBackground() ?
                        "app in background" : "Garrevo not available");
            }
            return;
        }
        if (!SdkPreferences.getInstance(activity).isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("un", "Advertise not enable");
            }
            return;
        }

        if (gameId.isEmpty()) {
            if (listener != null) {
                listener.onAdFailed("un", "gameId is Empty");
            }
            return;
        }
        // A null callback leaves the callbacks already registered on the initializer unchanged;
        // showBanner calls this method with null.
        if (callback != null) {
            UnityAdsInitializer.getInstance().setCallbacks(callback);
        }
        // Passes both the activity argument and the activity field; only showBanner assigns the
        // field.
        UnityAdsInitializer.getInstance().initialize(activity, gameId, listener, startTime, isRewarded, this.activity);
    }

    final Boolean showInterstitial(final Activity activity, final InterstitialCallback callback) {
        // When the no-argument check returns false, initialization starts and false is returned.
        // Otherwise the result for bannerPlacementId is returned without initializing.
        if (!com.unity3d.ads.b.a()) {
            showAdInternal(activity, callback);
            return false;
        } else {
            return com.unity3d.ads.b.a(bannerPlacementId);
        }
    }

    final Boolean showRewardedAd(final Activity activity, final RewardedCallback callback) {
        if (!com.unity3d.ads.b.a()) {
            showAdInternal(activity, callback);
            return false;
        } else {
            return com.unity3d.ads.b.a(rewardedPlacementId);
        }
    }

    final void showRewardedAdIfReady(Activity activity) {
        final boolean ready = com.unity3d.ads.b.a(rewardedPlacementId);
        if (ready) {
            com.unity3d.ads.b.a(activity, rewardedPlacementId);
            com.unity3d.ads.b.b(rewardedPlacementId);
        }
    }

    /**
     * Show Banner.
     *
     */
    final void showBanner(final Activity activity, final GarrevoBannerAd bannerAd, final AdEventListener listener) {
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable() || !bannerEnabled) {
            if (listener != null) {
                listener.onAdFailed("un", GarrevoUtils.isBackground() ?
                        "app in background" : "Garrevo not available");
            }
            return;
        }

        if (!SdkPreferences.getInstance(bannerAd.getContext()).isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("un", "Advertise not enable");
            }
            return;
        }
        // Activity and listener are stored before the bannerView check, so they are updated even
        // when the method returns early.
        this.activity = activity;
        this.listener = listener;
        if (null != bannerView) {
            return;
        }

        if (unityBannerListener == null) {
            unityBannerListener = new UnityBannerListener(bannerAd);
        }
        showAdInternal(activity, null);
        com.unity3d.services.banners.b.a(unityBannerListener);
        com.unity3d.services.banners.b.a(com.unity3d.services.banners.view.a.BOTTOM_CENTER);
    }


    final void requestInterstitial(final Activity activity, final InterstitialCallback callback, final AdEventListener listener) {
        this.listener = listener;
        UnityAdsInitializer.getInstance().setCallbacks(callback);
        isRewarded = false;
        showAdInternal(activity, callback);
    }

    final void requestRewardedAd(final Activity activity, final RewardedCallback callback, final AdEventListener listener) {
        this.listener = listener;
        UnityAdsInitializer.getInstance().setCallbacks(callback);
        isRewarded = true;
        showAdInternal(activity, callback);
    }

    final void readBannerAttributes(AttributeSet attrs, Context context) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GarrevoBannerAd);
        String bannerSize = typedArray.getString(R.styleable.GarrevoBannerAd_banner_size);
        typedArray.recycle();
        // A missing or empty banner_size keeps the default of true. Otherwise only the value "0"
        // enables the banner, so "1" disables it.
        if (bannerSize != null && !bannerSize.equals("")) {
            bannerEnabled = "0".equals(bannerSize);
        }
    }

    final void showBannerAdIfReady(Activity activity) {
        final SdkPreferences preferences = SdkPreferences.peekInstance();
        // An appOpenTime of 0 skips the delay check. Example: with the app opened at 10,000 ms and
        // a 5,000 ms delay, a call at 12,000 ms returns because 2,000 < 5,000, while a call at
        // 16,000 ms continues.
        if (preferences.getAppOpenTime() != 0 && (GarrevoUtils.currentTimeMillis() -
                preferences.getAppOpenTime()) < GarrevoConfig.getInstance().getAppOpenDelay()) {
            return;
        }
        final boolean ready = com.unity3d.ads.b.a(bannerPlacementId);
        if (ready) {
            com.unity3d.ads.b.a(activity, bannerPlacementId);
            com.unity3d.ads.b.b(bannerPlacementId);
        }
    }


    final class UnityBannerListener implements com.unity3d.services.banners.a {

        UnityBannerListener(final GarrevoBannerAd bannerAd) {
        }

    }

}
