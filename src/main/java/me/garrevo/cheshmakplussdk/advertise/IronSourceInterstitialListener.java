package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * IronSource interstitial listener; its constructor arguments are not kept.
 */
final class IronSourceInterstitialListener implements InterstitialListener {
    IronSourceInterstitialListener(IronSourceAdapter ironSourceAdapter, InterstitialCallback interstitialCallback, AdEventListener adEventListener, Activity activity) {
    }
}
