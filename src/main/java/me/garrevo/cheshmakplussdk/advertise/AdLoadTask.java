/*
 * Runnable that, when run, builds a new AdRequest through its Builder and passes it to the stored
 * InterstitialAd's a method.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

 final class AdLoadTask implements Runnable {
    private InterstitialAd interstitialAd;

     AdLoadTask(AdMobManager adMobManager, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void run() {
        this.interstitialAd.a((new AdRequest.Builder()).a());
    }
}
