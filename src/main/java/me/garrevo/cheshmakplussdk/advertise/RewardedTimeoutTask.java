/*
 * Gives up on a rewarded load still pending when this runs, unless the activity is finishing. It
 * marks the ad failed, reports the failure once, clears the callback and sets networkName to
 * "fld".
 */
package me.garrevo.cheshmakplussdk.advertise;

final class RewardedTimeoutTask implements Runnable {
    private GarrevoRewardedAd rewardedAd;

    RewardedTimeoutTask(final GarrevoRewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }


    @Override
    public final void run() {
        if (!rewardedAd.failed && !rewardedAd.isLoaded() && !rewardedAd.activity.isFinishing()) {
            rewardedAd.failed = true;
            if (rewardedAd.callback != null) {
                rewardedAd.callback.onRewardedVideoAdFailedToLoad();
                rewardedAd.callback = null;
            }
            rewardedAd.networkName = "fld";
        }
    }
}
