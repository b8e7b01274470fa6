/*
 * Requests AdMob banner, MREC, native, interstitial and rewarded ads behind one shared set of
 * gates. Each create or load path first checks the GarrevoUtils background and availability flags
 * and the SdkPreferences advertise switch. Refusals are reported to an AdEventListener with the
 * "admob" tag. Once the gates pass, the path runs initMobileAds, which does its work once per
 * process, and then builds the ad. On the main looper a request goes straight to the ad object.
 * From any other thread it is wrapped in a small Runnable such as RewardedLoadTask and handed to
 * com.unity3d.services.core.misc.a.a. The current interstitial and rewarded ads and the listener
 * are instance state that each request replaces. The static helpers take the manager as an
 * argument so those task classes can reach its private steps.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.List;

import me.garrevo.cheshmakplussdk.R;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

/**
 * Wraps AdMob loading for banner, MREC, native, interstitial and rewarded ads. Every request
 * stops early when the app is in the background, the SDK is unavailable, or ads are disabled.
 */
final class AdMobManager {
    /**
     * Meta-data key under which initMobileAds writes the AdMob app id taken from GarrevoConfig.
     */
    private String applicationIdKey = "com.google.android.gms.ads.APPLICATION_ID";
    /**
     * Static, so one successful initMobileAds covers every instance. It is set only after the
     * whole body succeeds, so a lookup that throws leaves it false and the next request tries
     * again.
     */
    private static boolean mobileAdsInitialized = false;
    /**
     * retryInterstitial sends another request while interstitialCount is below this limit. With 2,
     * the first two calls raise the count 0→1→2 and reload. The third call resets the count to 0
     * and reports "The interstitial ad is limited".
     */
    int interstitialLimit = 2;
    int interstitialCount = 0;
    /**
     * Replaced by requestRewarded and reloadRewarded, and created lazily by isRewardedReady. It is
     * null after any failed creation.
     */
    private RewardedVideoAd rewardedAd;
    private InterstitialAd interstitialAd;
    /**
     * Default banner size, which readBannerSize may overwrite, possibly with null. mrecSize is
     * never reassigned and is used only for GarrevoMrecAd.
     */
    private AdSize bannerSize = AdSize.d;
    private AdSize mrecSize = AdSize.h;
    /**
     * Last listener given to a request or load method. createInterstitial and createRewarded
     * report through this field, so their failures reach whoever requested most recently.
     */
    AdEventListener listener;

    /**
     * Throws when the package's ApplicationInfo cannot be read. Every caller catches the exception
     * and reports its message to the listener.
     */
    private void initMobileAds(Context context) throws PackageManager.NameNotFoundException {
        if (!mobileAdsInitialized) {
            ApplicationInfo appInformation = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInformation.metaData;
            bundle.putString(applicationIdKey, GarrevoConfig.getInstance().getAdmobAppId());
            MobileAds.a(context, GarrevoConfig.getInstance().getAdmobAppId());
            AdMobManager.mobileAdsInitialized = true;
        }
    }

    /**
     * A null ad is ignored. Off the main looper the request is deferred through AdLoadTask. On it,
     * a fresh AdRequest is passed to the ad directly.
     */
    private void loadInterstitial(final InterstitialAd interstitialAd) {
        if (interstitialAd == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            com.unity3d.services.core.misc.a.a(new AdLoadTask(this, interstitialAd));
        } else {
            interstitialAd.a(new AdRequest.Builder().a());
        }
    }

    private static void loadRewarded(RewardedVideoAd ad, Activity activity) {
        // The rewarded unit id is looked up from GarrevoConfig for the given activity on every
        // load.
        ad.a(GarrevoConfig.getInstance().getRewardedAdUnitId(activity), new AdRequest.Builder().a());
    }

    private void setRewardedListener(RewardedCallback rewardedCallback, RewardedVideoAd ad) {
        ad.a(new AdmobRewardedListener(this, rewardedCallback));
    }

    /**
     * A null ad skips the retry even under the limit, and it resets the counter and reports the
     * limit message just as exhaustion does.
     */
    static void retryInterstitial(AdMobManager manager, InterstitialAd interstitialAd) {
        int limit = manager.interstitialLimit;
        int count = manager.interstitialCount;
        if (limit > count && interstitialAd != null) {
            count++;
            manager.interstitialCount = count;
            manager.loadInterstitial(interstitialAd);
            return;
        }
        manager.interstitialCount = 0;
        AdEventListener listener = manager.listener;
        if (listener != null) {
            listener.onAdFailed("admob", "The interstitial ad is limited");
        }
    }

    // binds the native ad's assets to the views looked up by resource name
    static void populateNativeAdView(AdMobManager manager, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView,
                                     GarrevoNativeBannerAd adSettings) {
        // Every asset view is found by an id name resolved at runtime in the activity's package,
        // so an id missing from the layout yields a null view. The headline and store views are
        // used without null checks, so the layout must contain both ids.
        adView.setMediaView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_media", "id", adSettings.getActivity().getPackageName())));
        adView.setHeadlineView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_headline", "id", adSettings.getActivity().getPackageName())));
        adView.setBodyView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_body", "id", adSettings.getActivity().getPackageName())));
        adView.setCallToActionView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_call_to_action", "id", adSettings.getActivity().getPackageName())));
        adView.setIconView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_app_icon", "id", adSettings.getActivity().getPackageName())));
        adView.setPriceView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_price", "id", adSettings.getActivity().getPackageName())));
        adView.setStarRatingView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_stars", "id", adSettings.getActivity().getPackageName())));
        adView.setStoreView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_store", "id", adSettings.getActivity().getPackageName())));
        adView.setAdvertiserView(adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_advertiser", "id", adSettings.getActivity().getPackageName())));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        // The image view is found here but only registered with setImageView further down, and
        // only when the video check does not return early.
        ImageView imageView = adView.findViewById(adSettings.getActivity().getResources()
                .getIdentifier("garrevo_ad_image", "id", adSettings.getActivity().getPackageName()));
        // Body, call-to-action, price, store, rating and advertiser views are hidden with
        // INVISIBLE when the asset is null, which keeps their layout space. The icon uses GONE
        // instead and so collapses.
        if (adView.getBodyView() != null) {
            if (nativeAd.b() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.b());
            }
        }
        if (adView.getCallToActionView() != null) {
            if (nativeAd.c() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.c());
            }
        }
        if (adView.getIconView() != null) {
            if (nativeAd.e() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.e().a());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getPriceView() != null) {
            if (nativeAd.g() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(nativeAd.g());
            }
        }
        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }
        if (adView.getStarRatingView() != null) {
            if (nativeAd.h() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.h().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        }
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.a() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        }
        adView.setNativeAd(nativeAd);
        // The video controller is read only after setNativeAd. It is consulted only when the
        // layout has an image view.
        VideoController videoController = nativeAd.j();
        if (imageView != null) {
            // When the controller's a() check is true, the static image is hidden, a
            // VideoLifecycleListener is attached, and the method returns before any image is set.
            if (videoController.a()) {
                imageView.setVisibility(View.GONE);
                videoController.a(new VideoLifecycleListener(manager));
                return;
            }
            adView.setImageView(imageView);
            List<NativeAd.Image> images = nativeAd.f();
            // Only the first image is shown. An empty list leaves the image view with whatever
            // drawable it already had.
            if (images.size() > 0) {
                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
            }
        }
    }

    /**
     * Static bridge so RewardedLoadTask can run the private load step later. The manager argument
     * is not used.
     */
    static void loadRewardedAd(AdMobManager manager, RewardedVideoAd ad, Activity activity) {
        loadRewarded(ad, activity);
    }

    static void attachRewardedListener(AdMobManager manager, RewardedCallback rewardedCallback, RewardedVideoAd ad) {
        manager.setRewardedListener(rewardedCallback, ad);
    }

    /**
     * Reuses the existing SdkPreferences singleton if there is one, otherwise creates it from the
     * given context.
     */
    private static SdkPreferences getPreferences(Context context) {
        SdkPreferences preferences = SdkPreferences.peekInstance();
        if (preferences == null) {
            preferences = SdkPreferences.getInstance(context);
        }
        return preferences;
    }

    /**
     * Returns null when a gate fails or initialization throws, which leaves the caller's field
     * null so a later isInterstitialReady call will try again.
     */
    private InterstitialAd createInterstitial(final Context context, final InterstitialCallback interstitialCallback) {
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            // The reason is picked by checking isBackground a second time. If that is false, the
            // availability check must have been the one that failed.
            if (listener != null)
                listener.onAdFailed("admob", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            return null;
        }

        SdkPreferences preferences = getPreferences(context);
        if (!preferences.isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("admob", "Advertise not enable");
            }
            return null;
        }

        try {
            initMobileAds(context);
            InterstitialAd interstitialAd = new InterstitialAd(context);
            // The unit id and AdMobListener are set before loadInterstitial runs, so that
            // request's results reach the callback and the shared preferences.
            interstitialAd.a(GarrevoConfig.getInstance().getInterstitialAdUnitId(context));

            AdMobListener adMobListener = new AdMobListener(this, interstitialCallback,
                    preferences, interstitialAd);

            interstitialAd.a(adMobListener);
            loadInterstitial(interstitialAd);
            return interstitialAd;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            if (listener != null) {
                listener.onAdFailed("admob", exception.getMessage());
            }
        }
        return null;
    }

    /**
     * Follows the same gates and error reporting as createInterstitial, but the ad object comes
     * from MobileAds.a(activity) instead of a constructor.
     */
    private RewardedVideoAd createRewarded(Activity activity, RewardedCallback rewardedCallback) {
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            if (listener != null)
                listener.onAdFailed("admob", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            return null;
        }

        SdkPreferences preferences = getPreferences(activity);
        if (!preferences.isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("admob", "Advertise not enable");
            }
            return null;
        }

        try {
            initMobileAds(activity);
            RewardedVideoAd rewardedVideoAd = MobileAds.a(activity);

            // Off the main looper, attaching the listener and loading are deferred together in
            // RewardedLoadTask. The ad returned here may therefore not yet have its listener.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                com.unity3d.services.core.misc.a.a(new RewardedLoadTask(this, rewardedCallback, rewardedVideoAd, activity));
            } else {
                setRewardedListener(rewardedCallback, rewardedVideoAd);
                loadRewarded(rewardedVideoAd, activity);
            }

            return rewardedVideoAd;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
            if (listener != null) {
                listener.onAdFailed("admob", exception.getMessage());
            }
        }
        return null;
    }

    static void resetInterstitialCount(AdMobManager manager) {
        manager.interstitialCount = 0;
    }

    /**
     * Has an effect only if a rewarded ad already exists. The loaded ad is shown before the next
     * one is built.
     */
    final void reloadRewarded(Activity activity, RewardedCallback rewardedCallback) {
        // Does nothing until requestRewarded or isRewardedReady has created an ad. If the new
        // creation fails, the field becomes null.
        if (this.rewardedAd != null) {
            this.rewardedAd.u();
            rewardedAd = createRewarded(activity, rewardedCallback);
        }
    }

    final void requestRewarded(Activity activity, RewardedCallback rewardedCallback, AdEventListener listener) {
        // The listener is stored before creation so a gate failure inside createRewarded is
        // reported to this caller.
        this.listener = listener;
        rewardedAd = createRewarded(activity, rewardedCallback);
    }

    final void reloadInterstitial(Context context, InterstitialCallback interstitialCallback) {
        if (interstitialAd != null) {
            // Unlike getPreferences, this reads the singleton without creating it, so
            // SdkPreferences must already exist here.
            SdkPreferences preferences = SdkPreferences.peekInstance();
            // A stored show time of 0 skips the wait. Example: with a 30000 ms delay, last shown
            // at 100000 and now 120000, the 20000 ms gap is below the delay and nothing is
            // reloaded.
            if (preferences.getLastInterstitialShowTime() != 0 &&
                    GarrevoUtils.currentTimeMillis() - preferences.getLastInterstitialShowTime() < GarrevoConfig.getInstance().getInterstitialReloadDelay()) {
                //wait until the configured delay has passed before loading again
                return;
            }
            // The loaded ad is shown, then replaced by a new request.
            interstitialAd.d();

            // If creation fails, the field becomes null, and later reloads do nothing until
            // requestInterstitial or isInterstitialReady recreates the ad.
            interstitialAd = createInterstitial(context, interstitialCallback);
        }
    }

    final void requestInterstitial(Context context, InterstitialCallback interstitialCallback, AdEventListener listener) {
        this.listener = listener;
        // The listener is set first so that createInterstitial's gate failures reach it.
        interstitialAd = createInterstitial(context, interstitialCallback);
    }

    final void readBannerSize(AttributeSet attributeSet, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GarrevoBannerAd);
        String bannerSizeStr = typedArray.getString(R.styleable.GarrevoBannerAd_banner_size);

        // A missing or empty attribute keeps the current size instead of resetting it.
        if (bannerSizeStr != null && !bannerSizeStr.equals("")) {
            // Maps the layout attribute to an ad size, where "1" and unknown codes give null. A
            // null bannerSize later makes loadBanner fail with "Garrevo not available".
            bannerSize = "0".equals(bannerSizeStr) ? AdSize.d :
                    "2".equals(bannerSizeStr) ? AdSize.f :
                            "3".equals(bannerSizeStr) ? AdSize.h :
                                    "4".equals(bannerSizeStr) ? AdSize.e :
                                            "5".equals(bannerSizeStr) ? AdSize.g :
                                                    "6".equals(bannerSizeStr) ? AdSize.j : null;
        }
    }

    final void loadBanner(Object adSetting, AdEventListener listener) {
        Context context = null;
        // Only the two known setting types supply a context. Any other type leaves the context
        // null for the later preference lookup and AdView construction.
        if (adSetting instanceof GarrevoBannerAd) {
            context = ((GarrevoBannerAd) adSetting).getContext();
        } else if (adSetting instanceof GarrevoMrecAd) {
            context = ((GarrevoMrecAd) adSetting).getContext();
        }

        if (GarrevoUtils.isBackground() ||
                !GarrevoUtils.isGarrevoAvailable() ||
                bannerSize == null) {
            if (listener != null) {
                listener.onAdFailed("admob", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            }
            return;
        }

        SdkPreferences preferences = getPreferences(context);
        if (!preferences.isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("admob", "Advertise not enable");
            }
            return;
        }

        // The listener field is replaced only after the gates pass. Refusals above go only to the
        // argument.
        this.listener = listener;

        try {
            initMobileAds(context);
            //default config to pass `GarrevoBannerAd`
            AdSize size = bannerSize;
            // The unit id stays empty, and the size stays bannerSize, unless adSetting is one of
            // the two known types.
            String unitId = "";

            if (adSetting instanceof GarrevoBannerAd) {
                context = ((GarrevoBannerAd) adSetting).getContext();
                size = bannerSize;
                unitId = GarrevoConfig.getInstance().getBannerAdUnitId(context);
            } else if (adSetting instanceof GarrevoMrecAd) {
                context = ((GarrevoMrecAd) adSetting).getContext();
                size = mrecSize;
                unitId = GarrevoConfig.getInstance().getMrecAdUnitId(context);
            }

            AdView adView = new AdView(context);
            if (size != null)
                adView.setAdSize(size);
            adView.setAdUnitId(unitId);
            // The listener is attached before the request so that the first load's events reach
            // AdmobBannerListener.
            adView.setAdListener(new AdmobBannerListener(this, adSetting, adView));

            if (Looper.myLooper() == Looper.getMainLooper()) {
                adView.a(new AdRequest.Builder().a());
            } else {
                // Off the main looper the request is deferred through BannerAdRequestTask instead
                // of being sent directly.
                com.unity3d.services.core.misc.a.a(new BannerAdRequestTask(this, adView));
            }
        } catch (PackageManager.NameNotFoundException exception) {
            if (listener != null) {
                listener.onAdFailed("admob", exception.getMessage());
            }
            exception.printStackTrace();
        }
    }

    final void loadNativeBanner(GarrevoNativeBannerAd adSettings, AdEventListener listener) {
        Activity activity = adSettings.getActivity();
        if (GarrevoUtils.isBackground() ||
                !GarrevoUtils.isGarrevoAvailable()) {
            if (listener != null) {
                listener.onAdFailed("admob", GarrevoUtils.isBackground() ? "app in background" : "Garrevo not available");
            }
            return;
        }

        SdkPreferences preferences = getPreferences(activity);
        if (!preferences.isAdvertiseEnabled()) {
            if (listener != null) {
                listener.onAdFailed("admob", "Advertise not enable");
            }
            return;
        }

        this.listener = listener;

        try {
            initMobileAds(activity);
            Activity loaderActivity = adSettings.getActivity();
            AdLoader.Builder builder = new AdLoader.Builder(loaderActivity,
                    GarrevoConfig.getInstance().getNativeAdUnitId(loaderActivity));
            // Two listener objects and default NativeAdOptions are registered on the builder
            // before build. Options added after builder.a() would not reach this loader.
            builder.a(new NativeAdLoadedListener(this, adSettings));
            builder.a(new AdmobNativeBannerListener(this, adSettings));

            NativeAdOptions adOptions = new NativeAdOptions.Builder().a();
            builder.a(adOptions);

            AdLoader adLoader = builder.a();

            if (Looper.myLooper() == Looper.getMainLooper()) {
                adLoader.a(new AdRequest.Builder().a());
            } else {
                // Off the main looper the loader's request is deferred through
                // AdLoaderRequestTask.
                com.unity3d.services.core.misc.a.a(new AdLoaderRequestTask(this, adLoader));
            }
        } catch (PackageManager.NameNotFoundException exception) {
            if (listener != null) {
                listener.onAdFailed("admob", exception.getMessage());
            }
            exception.printStackTrace();
        }
    }

    /**
     * The first call only starts creation and returns false, even if creation succeeds. Readiness
     * is reported from the ad's H() on later calls.
     */
    final Boolean isRewardedReady(Activity activity, RewardedCallback rewardedCallback) {
        if (rewardedAd == null) {
            rewardedAd = this.createRewarded(activity, rewardedCallback);
            return false;
        }
        return this.rewardedAd.H();
    }

    /**
     * Creates the ad lazily on the first call and returns false. After that, when neither b() nor
     * c() is true, a fresh request is sent through loadInterstitial, and the b() result is
     * returned.
     */
    final Boolean isInterstitialReady(Context context, InterstitialCallback interstitialCallback) {
        if (this.interstitialAd == null) {
            this.interstitialAd = this.createInterstitial(context, interstitialCallback);
            return false;
        }

        boolean isReady = this.interstitialAd.b();
        if (!isReady && !this.interstitialAd.c()) {
            this.loadInterstitial(this.interstitialAd);
        }

        return isReady;
    }
}
