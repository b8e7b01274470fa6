package me.garrevo.cheshmakplussdk.advertise;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Receives IronSource banner events for a GarrevoBannerAd; its arguments are not stored.
 */
final class IronSourceBannerListener implements BannerListener {
    IronSourceBannerListener(IronSourceAdapter ironSourceAdapter, GarrevoBannerAd garrevoBannerAd, IronSourceBannerLayout ironSourceBannerLayout) {
    }
}
