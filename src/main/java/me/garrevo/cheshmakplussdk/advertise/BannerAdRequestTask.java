/*
 * Runnable that, each time it runs, builds a new AdRequest from a default builder and passes it to
 * the held AdView's a() method.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

final class BannerAdRequestTask implements Runnable {

    private AdView adView;

    BannerAdRequestTask(AdMobManager owner, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.a(new AdRequest.Builder()
                .a());
    }

}
