package me.garrevo.cheshmakplussdk.advertise;

final class RewardedTimeoutTask implements Runnable {
    private GarrevoRewardedAd rewardedAd;

    RewardedTimeoutTask(final GarrevoRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }


    @Override
    public final void run() {
        if (!rewardedAd.failed && !rewardedAd.isLoaded() && !rewardedAd.activity.isFinishing()) {
            GarrevoRewardedAd.access$2600(rewardedAd, true);
            if (rewardedAd.callback != null) {
                rewardedAd.callback.onRewardedVideoAdFailedToLoad();
                GarrevoRewardedAd.access$2300(rewardedAd, null);
            }
            rewardedAd.networkName = "fld";
        }
    }
}
