/*
 * Gives up on a banner that has neither loaded nor failed when this runs. It marks the banner
 * failed, tells the callback once, clears the view and sets networkName to "fld".
 */
package me.garrevo.cheshmakplussdk.advertise;

final class BannerTimeoutRunnable implements Runnable {

    private GarrevoBannerAd bannerAd;

    BannerTimeoutRunnable(GarrevoBannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void run() {
        if (!bannerAd.failed) {
            if (!bannerAd.isLoaded) {
                bannerAd.failed = true;
                if (bannerAd.callback != null) {
                    bannerAd.callback.onAdFailedToLoad();
                    // Dropping the callback makes sure it hears onAdFailedToLoad only once.
                    bannerAd.callback = null;
                }
                bannerAd.removeAllViews();
                bannerAd.networkName = "fld";
            }
        }
    }
}
