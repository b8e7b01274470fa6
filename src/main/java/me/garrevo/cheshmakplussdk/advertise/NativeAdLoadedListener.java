/*
 * On each native ad load, inflates the ad's layout from its activity as a UnifiedNativeAdView,
 * lets AdMobManager fill it, then replaces the container's contents with it. The cast throws if
 * the layout root is not a UnifiedNativeAdView.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    private GarrevoNativeBannerAd nativeAd;
    private AdMobManager owner;

    NativeAdLoadedListener(AdMobManager adMobManager, GarrevoNativeBannerAd nativeAd) {
        this.owner = adMobManager;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) nativeAd.getActivity().getLayoutInflater().inflate(nativeAd.getNativeLayout(), null);
        AdMobManager.populateNativeAdView(owner, unifiedNativeAd, adView, nativeAd);
        nativeAd.getNativeAdContainer().removeAllViews();
        nativeAd.getNativeAdContainer().addView(adView);
    }
}
