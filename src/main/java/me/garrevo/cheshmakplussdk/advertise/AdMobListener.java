/*
 * Relays events from an AdMob InterstitialAd to the SDK's InterstitialCallback, to the manager's
 * AdEventListener under the name "admob", and to the stored show counter. Each override calls the
 * superclass first. onAdFailedToLoad hands the ad to AdMobManager.retryInterstitial. The override
 * d() reports onAdLoaded to both listeners, flushes pending events and resets the manager's
 * interstitial count. e() reports the ad as opened and shown and raises the stored count.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import me.garrevo.cheshmakplussdk.core.SdkPreferences;

final class AdMobListener extends AdListener {
    private AdMobManager manager;
    private InterstitialCallback callback;
    private SdkPreferences preferences;
    private InterstitialAd interstitialAd;

    AdMobListener(AdMobManager adMobManager, InterstitialCallback interstitialCallback,  SdkPreferences preferences, InterstitialAd interstitialAd) {
        manager = adMobManager;
        callback = interstitialCallback;
        this.preferences = preferences;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void a() {
        super.a();
        // Only the callback hears this event; the manager's listener is not told.
        if (callback != null) callback.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        AdMobManager.retryInterstitial(manager, interstitialAd);
    }

    @Override
    public final void b() {
        super.b();
    }

    @Override
    public final void c() {
        super.c();
    }

    @Override
    public final void d() {
        super.d();
        if (callback != null) callback.onAdLoaded();
        if (manager.listener != null)
            manager.listener.onAdLoaded("admob", null);
        GarrevoUtils.sendPendingEvents();
        // Runs after the listeners and the event flush, so the count is reset only once they have
        // returned.
        AdMobManager.resetInterstitialCount(manager);
    }

    @Override
    public final void e() {
        super.e();
        if (callback != null) callback.onAdOpened();
        // Read-then-write of the stored count, adding one per call, before the listener is told.
        preferences.setInterstitialShowCount(preferences.getLastInterstitialShowCount() + 1);
        if (manager.listener != null)
            manager.listener.onAdShown("admob");
    }

    @Override
    public final void j() {
        super.j();
        // Clicks carry null params; the callback is not told.
        if (manager.listener != null)
            manager.listener.onAdClicked("admob", null);
    }
}
