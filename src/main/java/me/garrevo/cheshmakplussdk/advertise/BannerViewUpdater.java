package me.garrevo.cheshmakplussdk.advertise;

/**
 * Puts the dialog manager's banner loader view into the banner container.
 */
final class BannerViewUpdater implements Runnable {

    private GarrevoBannerAd bannerAd;
    private AdDialogManager dialogManager;

    BannerViewUpdater(AdDialogManager adDialogManager, GarrevoBannerAd bannerAd) {
        this.dialogManager = adDialogManager;
        this.bannerAd = bannerAd;
    }

    @Override
    public void run() {
        if (bannerAd != null) {
            if (dialogManager.bannerLoader != null) {
                // Existing children are replaced only when there is a view to put in their place.
                bannerAd.removeAllViews();
                bannerAd.addView(dialogManager.bannerLoader);
            }
        }
    }
}
