/*
 * Turns IronSource banner callbacks into AdEventListener reports under "is" and into banner
 * callback calls. The mediation listener is read from the owning adapter as each event arrives.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * Receives IronSource banner events for a GarrevoBannerAd and puts the loaded banner layout in it.
 */
final class IronSourceBannerListener implements BannerListener {
    private IronSourceAdapter owner;
    private GarrevoBannerAd bannerAd;
    private IronSourceBannerLayout bannerLayout;

    IronSourceBannerListener(IronSourceAdapter ironSourceAdapter, GarrevoBannerAd garrevoBannerAd, IronSourceBannerLayout ironSourceBannerLayout) {
        this.owner = ironSourceAdapter;
        this.bannerAd = garrevoBannerAd;
        this.bannerLayout = ironSourceBannerLayout;
    }

    @Override
    public void onBannerAdLoaded() {
        // The mediation listener hears first, so BannerEventListener can log latency and set
        // isLoaded before the view changes.
        if (owner.listener != null) {
            owner.listener.onAdLoaded("is", null);
        }
        // A banner that has already failed, for example after its timeout, neither takes the
        // layout nor notifies its callback.
        if (!bannerAd.isFailed()) {
            bannerAd.removeAllViews();
            bannerAd.addView(bannerLayout);
            if (bannerAd.getBannerCallback() != null) {
                bannerAd.getBannerCallback().onAdLoaded();
            }
        }
    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        if (owner.listener != null) {
            // For BannerEventListener this starts the move to the next network.
            owner.listener.onAdFailed("is", error.getErrorMessage());
        }
    }

    @Override
    public void onBannerAdClicked() {
        if (owner.listener != null) {
            owner.listener.onAdClicked("is", null);
        }
    }

    @Override
    public void onBannerAdScreenPresented() {
        // A presented or dismissed ad screen is passed on as onAdOpened or onAdClosed.
        if (bannerAd.getBannerCallback() != null) {
            bannerAd.getBannerCallback().onAdOpened();
        }
    }

    @Override
    public void onBannerAdScreenDismissed() {
        if (bannerAd.getBannerCallback() != null) {
            bannerAd.getBannerCallback().onAdClosed();
        }
    }

    @Override
    public void onBannerAdLeftApplication() {
    }
}
