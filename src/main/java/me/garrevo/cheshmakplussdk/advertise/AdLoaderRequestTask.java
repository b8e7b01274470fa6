/*
 * Runnable that, each time it runs, builds a new AdRequest from a default builder and passes it to
 * the held AdLoader's a() method.
 */
package me.garrevo.cheshmakplussdk.advertise;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

final class AdLoaderRequestTask implements Runnable {

    private AdLoader loader;

    AdLoaderRequestTask(AdMobManager owner, AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.a(new AdRequest.Builder()
                .a());
    }

}
