/*
 * Runs the example screen: it starts the SDK and prints the version or the reason it did not
 * start, inflates the layout, and gives each of five ad kinds a callback that prints what happens.
 * The banner comes from the layout, the MREC is built in code and added to a container, and the
 * native banner gets its container and item layout. The interstitial and rewarded callbacks also
 * show their ad on the first load, guarded by two flags. Last, it logs an "open" event through
 * EventLogger.
 */
package me.garrevo.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import me.garrevo.cheshmakplussdk.advertise.BannerCallback;
import me.garrevo.cheshmakplussdk.advertise.GarrevoBannerAd;
import me.garrevo.cheshmakplussdk.advertise.GarrevoInterstitialAd;
import me.garrevo.cheshmakplussdk.advertise.GarrevoMrecAd;
import me.garrevo.cheshmakplussdk.advertise.GarrevoNativeBannerAd;
import me.garrevo.cheshmakplussdk.advertise.GarrevoRewardedAd;
import me.garrevo.cheshmakplussdk.advertise.InterstitialCallback;
import me.garrevo.cheshmakplussdk.advertise.MrecCallback;
import me.garrevo.cheshmakplussdk.advertise.NativeBannerCallback;
import me.garrevo.cheshmakplussdk.advertise.RewardedCallback;
import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

/**
 * The example app's one screen: starts the SDK, shows a banner, an MREC and a native banner, and
 * shows the interstitial and the rewarded ad once they have loaded.
 */
public class MainActivity extends Activity {

    /**
     * The ad objects are kept in fields because the anonymous callbacks below call isLoaded and
     * show on them.
     */
    private GarrevoInterstitialAd interstitial;
    private GarrevoRewardedAd rewarded;
    /**
     * The flags make each full-screen ad show at most once per activity, even if it reports loaded
     * again.
     */
    private boolean interstitialShown;
    private boolean rewardedShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null from GarrevoPlus.with is taken to mean the SDK did not start; the layout and ads
        // are set up either way.
        print("sdk", GarrevoPlus.with(this) != null ? "started, version " + GarrevoPlus.getGarrevoPlusVersion()
                : "not started: low storage");
        setContentView(R.layout.activity_main);

        ((GarrevoBannerAd) findViewById(R.id.banner)).setCallback(new Printer("banner"));
        // The MREC is built in code and only shows once it is added to the container below.
        GarrevoMrecAd mrec = new GarrevoMrecAd(this);
        mrec.setCallback(new Printer("mrec"));
        ((ViewGroup) findViewById(R.id.mrec_container)).addView(mrec);
        // The constructed object is not kept, so the activity only hears about this ad through its
        // Printer.
        new GarrevoNativeBannerAd(this, (ViewGroup) findViewById(R.id.native_container), R.layout.native_ad,
                new Printer("native banner"));

        // The subclass keeps the printed line through super and then shows the ad, but only while
        // the flag is clear and the ad says it is loaded.
        interstitial = new GarrevoInterstitialAd(this, new Printer("interstitial") {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (!interstitialShown && interstitial.isLoaded()) {
                    interstitialShown = true;
                    interstitial.show();
                }
            }
        });
        // Rewarded ads report through onRewardedVideoAdLoaded rather than onAdLoaded, so this is
        // the method that gets overridden.
        rewarded = new GarrevoRewardedAd(this, new Printer("rewarded") {
            @Override
            public void onRewardedVideoAdLoaded() {
                super.onRewardedVideoAdLoaded();
                if (!rewardedShown && rewarded.isLoaded()) {
                    rewardedShown = true;
                    rewarded.show();
                }
            }
        });

        // The launcher calls EventLogger.init before either launch, so the logger is ready when
        // this runs.
        EventLogger.getInstance().logEventWithParams("open", "example", "app", EventLogger.newPair("screen", "main"));
    }

    /**
     * Static so the launcher prints through it too; every line gets the same "[example]" prefix
     * followed by the ad name and the event.
     */
    static void print(String ad, String what) {
        System.out.println("[example] " + ad + ": " + what);
    }

    /** Prints each callback that an ad hears. */
    static class Printer implements BannerCallback, MrecCallback, NativeBannerCallback, InterstitialCallback,
            RewardedCallback {
        /**
         * The ad name starts each printed line, for example "[example] mrec: loaded".
         */
        private final String ad;

        Printer(String ad) {
            this.ad = ad;
        }

        /**
         * The four non-rewarded callback interfaces declare the same four methods, so each of
         * these overrides serves all four at once.
         */
        @Override
        public void onAdLoaded() {
            print(ad, "loaded");
        }

        @Override
        public void onAdFailedToLoad() {
            print(ad, "failed to load");
        }

        @Override
        public void onAdOpened() {
            print(ad, "opened");
        }

        @Override
        public void onAdClosed() {
            print(ad, "closed");
        }

        /**
         * The rewarded methods print the same words as the others, so output lines look alike for
         * every ad kind.
         */
        @Override
        public void onRewardedVideoAdLoaded() {
            print(ad, "loaded");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad() {
            print(ad, "failed to load");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            print(ad, "opened");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            print(ad, "closed");
        }

        @Override
        public void onRewarded() {
            print(ad, "rewarded");
        }
    }
}
