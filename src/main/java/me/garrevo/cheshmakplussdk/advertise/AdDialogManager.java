/*
 * Builds a full-screen dialog that hosts an ad web view for interstitials, and decides whether a
 * banner web view may be created. loadInterstitial checks the app and SDK state, keeps the
 * listener and calls createDialog, which makes a fresh AdWebView and dialog with readyToShow
 * false. showInterstitial does nothing until readyToShow is true and the minimum interval since
 * app open has passed. After a show it builds the next dialog at once, so each dialog is shown at
 * most once. readBannerSize must run before loadBanner, because loadBanner rejects anything but
 * the small size.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import me.garrevo.cheshmakplussdk.R;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;

 final class AdDialogManager {
    /**
     * Defaults to small. readBannerSize changes it only when the attribute holds a non-empty
     * value, and loadBanner fails every banner while it is false.
     */
    private Boolean isSmallBanner = true;
     BannerWebView bannerLoader;
    private AdEventListener listener;
    /**
     * createDialog and each successful show clear this flag. While it is false, showInterstitial
     * returns without showing anything.
     */
    boolean readyToShow = false;
    private CloseListener webViewListener;
    private AlertDialog dialog;
    private AdWebView webView;
    /**
     * Holds the dialog that the latest createDialog replaced, so the dialog just shown is still
     * referenced after the field moves on to the new one.
     */
    public AlertDialog previousDialog;

    /**
     * The web view is bound to a DismissCallback for this activity. The dialog uses a fullscreen
     * no-action-bar theme and has zero spacing around the view, and cancelling it goes to
     * CancelListener with the same callback.
     */
    private void createDialog(final Activity activity, final InterstitialCallback callback, final AdEventListener listener) {
        this.webViewListener = new DismissCallback(this, activity);
        this.webView = new AdWebView(activity, callback, listener, this.webViewListener);
        this.readyToShow = false;
        // On the first call there is no old dialog, and previousDialog keeps whatever value it
        // had.
        if (this.dialog != null) {
            previousDialog = this.dialog;
        }
        this.dialog = new AlertDialog.Builder(
                activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen).create();
        this.dialog.setOnCancelListener(new CancelListener(this, callback));
        this.dialog.setView(this.webView, 0, 0, 0, 0);
    }

    final void showInterstitial(Activity activity, InterstitialCallback callback) {
        if (this.webView != null) {
            SdkPreferences preferences = SdkPreferences.peekInstance();
            // An app-open time of 0 skips this check. Example: opened at 10000 ms, now 12000 ms
            // and a minimum interval of 5000 ms gives 2000 < 5000, so the method returns without
            // showing.
            if (preferences.getAppOpenTime() != 0) {
                long sinceAppOpen = GarrevoUtils.currentTimeMillis() - preferences.getAppOpenTime();
                if (sinceAppOpen < GarrevoConfig.getMinShowInterval()) return;
            }
            if (this.dialog != null && this.readyToShow) {
                this.dialog.show();
                // After the dialog appears, the page's onShow() script runs, the padding is
                // zeroed, the callback hears onAdOpened and the stored show count goes up by one.
                this.webView.loadUrl("javascript:onShow()");
                this.webView.notifyShown();
                this.webView.setPadding(0, 0, 0, 0);
                if (callback != null) callback.onAdOpened();
                SdkPreferences.peekInstance().setInterstitialShowCount(
                        SdkPreferences.peekInstance().getLastInterstitialShowCount() + 1);
                this.readyToShow = false;
                // Prepares the next ad right away, reusing the listener stored by
                // loadInterstitial.
                this.createDialog(activity, callback, this.listener);
            }
        }
    }

    final void loadInterstitial(Activity activity, InterstitialCallback callback, AdEventListener adEventListener) {
        // When the app is both in the background and missing the SDK, the reason given is "app in
        // background", because that test is checked first.
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            if (adEventListener != null)
                adEventListener.onAdFailed("chsh", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            return;
        }
        if (!SdkPreferences.getInstance(activity).isAdvertiseEnabled()) {
            if (adEventListener != null)
                adEventListener.onAdFailed("chsh", "Advertise not enable");
            return;
        }
        // Stored so that the createDialog call made after each show reuses it.
        this.listener = adEventListener;
        createDialog(activity, callback, this.listener);
    }

    final void readBannerSize(AttributeSet attributeSet, Context context) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attributeSet, R.styleable.GarrevoBannerAd);
        String bannerSize = typedArray.getString(R.styleable.GarrevoBannerAd_banner_size);
        typedArray.recycle();
        if (bannerSize == null || bannerSize.equals("")) return;
        // Only the value "0" counts as small. For example, "1" sets the flag false and makes
        // loadBanner fail.
        this.isSmallBanner = "0".equals(bannerSize);
    }

    final void loadBanner(AttributeSet attributeSet, GarrevoBannerAd banner, AdEventListener adEventListener, Activity activity) {
        // Failure reasons are checked in order: background, then a size that is not small, then a
        // missing SDK. On success the banner's existing child views are removed after the
        // BannerWebView is built.
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable() || !this.isSmallBanner) {
            if (adEventListener != null)
                adEventListener.onAdFailed("chsh", GarrevoUtils.isBackground() ? "app in background" : !this.isSmallBanner ? "banner size not valid" : "Garrevo not available");
        } else {
            this.bannerLoader = new BannerWebView(activity, attributeSet, banner, adEventListener);
            banner.removeAllViews();
        }
    }
}
