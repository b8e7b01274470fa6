/*
 * Relays AdMob AdListener events for one banner-style ad to two receivers: the owning
 * AdMobManager's shared listener, tagged "admob", and the per-ad callback of a GarrevoBannerAd or
 * GarrevoMrecAd. The ad is held as an Object and dispatched by instanceof, so any other type gets
 * only the manager-level events. When d() runs, the ad container is cleared and the AdView is
 * placed into it unless the ad reports itself failed.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdmobBannerListener extends AdListener {

    private Object ad;
    private AdView adView;
    private AdMobManager owner;

    AdmobBannerListener(AdMobManager adMobManager, Object ad, AdView adView) {
        this.owner = adMobManager;
        this.ad = ad;
        this.adView = adView;
    }

    @Override
    public void a()
    {
        // Each per-ad callback may be null and is checked before use; a() only reaches the ad's
        // callback, never the manager listener.
        super.a();
        if (ad instanceof GarrevoBannerAd) {
            GarrevoBannerAd bannerAd = (GarrevoBannerAd) ad;
            if (bannerAd.getBannerCallback() != null) {
                bannerAd.getBannerCallback().onAdClosed();
            }
        } else if (ad instanceof GarrevoMrecAd) {
            GarrevoMrecAd mrecAd = (GarrevoMrecAd) ad;
            if (mrecAd.getMrecCallback() != null) {
                mrecAd.getMrecCallback().onAdClosed();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int paramInt)
    {
        super.onAdFailedToLoad(paramInt);
        // owner.listener is read again on every event, so a listener set on the manager after this
        // object was built still receives it.
        if (owner.listener != null) {
            owner.listener.onAdFailed("admob", "Failed number is :" + paramInt);
        }
        // Pending events are flushed after a failure and after a successful placement in d(), but
        // not after a(), e() or j().
        GarrevoUtils.sendPendingEvents();
    }

    @Override
    public void b()
    {
        super.b();
    }

    @Override
    public void c()
    {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        // Loaded and shown are both reported to the manager listener before the ad's own state is
        // checked, so they fire even when the ad is marked failed.
        if (owner.listener != null) {
            owner.listener.onAdLoaded("admob", null);
        }
        if (owner.listener != null) {
            owner.listener.onAdShown("admob");
        }
        if (ad instanceof GarrevoBannerAd) {
            GarrevoBannerAd bannerAd = (GarrevoBannerAd) ad;
            // The failed flag is read before removeAllViews, so old content is cleared in both
            // cases; a failed ad ends up empty and gets no onAdLoaded callback and no event flush.
            boolean isFailed = bannerAd.isFailed();
            bannerAd.removeAllViews();
            if (!isFailed) {
                bannerAd.addView(adView);
                if (bannerAd.getBannerCallback() != null) {
                    bannerAd.getBannerCallback().onAdLoaded();
                }
                GarrevoUtils.sendPendingEvents();
            }
        } else if (ad instanceof GarrevoMrecAd) {
            GarrevoMrecAd mrecAd = (GarrevoMrecAd) ad;
            boolean isFailed = mrecAd.isFailed();
            mrecAd.removeAllViews();
            if (!isFailed) {
                mrecAd.addView(adView);
                if (mrecAd.getMrecCallback() != null) {
                    mrecAd.getMrecCallback().onAdLoaded();
                }
                GarrevoUtils.sendPendingEvents();
            }
        }
    }

    @Override
    public void e()
    {
        super.e();
        if (ad instanceof GarrevoBannerAd) {
            GarrevoBannerAd bannerAd = (GarrevoBannerAd) ad;
            if (bannerAd.getBannerCallback() != null) {
                bannerAd.getBannerCallback().onAdOpened();
            }
        } else if (ad instanceof GarrevoMrecAd) {
            GarrevoMrecAd mrecAd = (GarrevoMrecAd) ad;
            if (mrecAd.getMrecCallback() != null) {
                mrecAd.getMrecCallback().onAdOpened();
            }
        }
        // Both e() and j() report onAdClicked to the manager listener; e() also tells the ad's
        // callback onAdOpened.
        if (owner.listener != null)
            owner.listener.onAdClicked("admob", null);
    }

    @Override
    public void j() {
        super.j();
        if (owner.listener != null)
            owner.listener.onAdClicked("admob", null);
    }

}
