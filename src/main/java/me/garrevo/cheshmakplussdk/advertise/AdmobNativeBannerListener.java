/*
 * Relays AdMob AdListener events for a GarrevoNativeBannerAd to its native-banner callback and to
 * the owning AdMobManager's shared listener under the "admob" tag. Unlike the banner listener, it
 * places no views and never flushes pending events.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdListener;

final class AdmobNativeBannerListener extends AdListener {

    private GarrevoNativeBannerAd nativeBanner;
    private AdMobManager owner;

    AdmobNativeBannerListener(AdMobManager adMobManager, GarrevoNativeBannerAd nativeBanner) {
        this.owner = adMobManager;
        this.nativeBanner = nativeBanner;
    }

    @Override
    public void a() {
        super.a();
        if (nativeBanner.getNativeBannerCallback() != null) {
            nativeBanner.getNativeBannerCallback().onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        if (owner.listener != null) {
            owner.listener.onAdFailed("admob", "Failed to load id is :" + i);
        }
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void d() {
        super.d();
        if (owner.listener != null) {
            owner.listener.onAdLoaded("admob", null);
        }
        if (owner.listener != null) {
            owner.listener.onAdShown("admob");
        }
        // Loaded and shown reach the manager listener even for a failed ad; only the per-ad
        // onAdLoaded is skipped then.
        if (!nativeBanner.isFailed()) {
            if (nativeBanner.getNativeBannerCallback() != null) {
                nativeBanner.getNativeBannerCallback().onAdLoaded();
            }
        }
    }

    @Override
    public void e() {
        super.e();
        if (nativeBanner.getNativeBannerCallback() != null) {
            nativeBanner.getNativeBannerCallback().onAdOpened();
        }
        if (owner.listener != null) {
            // Both e() and j() count as a click for the manager listener.
            owner.listener.onAdClicked("admob", null);
        }
    }

    @Override
    public void j() {
        super.j();
        if (owner.listener != null) {
            owner.listener.onAdClicked("admob", null);
        }
    }
}
