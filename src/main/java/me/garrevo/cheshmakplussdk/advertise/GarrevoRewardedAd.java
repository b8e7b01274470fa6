/*
 * Manages a rewarded video ad across four mediated networks: initialize filters the configured
 * rewarded networks and loads the first one, selectNetwork settles which network to use, and
 * isLoaded and show pass the call to that network's manager. networkName is the shared state:
 * loadNetwork sets it, selectNetwork returns it whenever it is non-empty, and onRefresh clears it
 * along with the list and most managers before calling initialize again. The two-argument
 * constructor registers the object with RefreshAds as a RefreshListener. Each initialize that
 * passes its early checks posts a timeout task on a main-looper handler.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.RefreshAds;
import me.garrevo.cheshmakplussdk.core.RefreshListener;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarrevoRewardedAd implements RefreshListener {

    /**
     * Each manager stays null until loadNetwork creates it for its network; isLoaded and show
     * check for null before use.
     */
    private AdMobManager admobAd;
    private IronSourceAdapter ironSourceAd;
    private UnityAdsManager unityAd;
    private ChartboostManager chartboostAd;
    /**
     * Stays null when the one-argument constructor is used.
     */
    RewardedCallback callback;
    boolean failed = false;
    Activity activity;
    String networkName = "";

    /**
     * Neither registers for refresh nor sets a callback; a null activity skips initialization
     * entirely.
     */
    public GarrevoRewardedAd(Activity activity) {

        if (activity != null) {
            initialize(activity);
        }
    }

    public GarrevoRewardedAd(Activity activity, RewardedCallback callback) {
        // Registration comes before the activity check, so an object built with a null activity is
        // still registered.
        RefreshAds.addRefreshCallback(this);
        if (callback != null)
            this.callback = callback;
        if (activity != null) {
            initialize(activity);
        }
    }

    /**
     * Set when initialize passes its early checks and again at the start of each show.
     */
    long startTime;

    /**
     * Sets activity before the early-return checks, so a refresh after an early return still has
     * it.
     */
    private void initialize(Activity activity) {
        this.activity = activity;
        // Called with the activity before any peekInstance() call below, which reads the same
        // preferences.
        SdkPreferences.getInstance(activity);
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            return;
        }
        if (!SdkPreferences.peekInstance().isAdvertiseEnabled()) {
            return;
        }
        if (SdkPreferences.peekInstance() != null) SdkPreferences.peekInstance().markAdsUsed();
        // Taken only after the early checks pass.
        startTime = GarrevoUtils.currentTimeMillis();

        GarrevoConfig.getInstance().updateRewardedConfig();

        // Uses the same entry format as the other formats: "name", optional "p" (default 1), "cn"
        // and "skpisp"; an empty string skips selection and reports no failure.
        if (!GarrevoConfig.getInstance().getRewardedNetworks().isEmpty()) {
            try {
                String rewardedNetwork = GarrevoConfig.getInstance().getRewardedNetworks();
                JSONArray jArray = new JSONArray(rewardedNetwork);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jArray.get(i);
                    String name = jsonObject.optString("name", "");
                    double probability = jsonObject.optDouble("p", 1);
                    JSONArray countries = jsonObject.optJSONArray("cn");
                    JSONArray skiplist = jsonObject.optJSONArray("skpisp");
                    Boolean countryFit = false;
                    Boolean isSkipped = false;
                    // A missing or empty "cn" list fits every country; otherwise the stored
                    // country must equal a listed one, ignoring case.
                    if (countries == null || countries.length() == 0) {
                        countryFit = true;
                    } else {
                        for (int j = 0; j < countries.length(); j++) {
                            if (countries.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyCountryName().toLowerCase()))
                                countryFit = true;
                        }
                    }
                    if (skiplist != null) {
                        for (int j = 0; j < skiplist.length(); j++) {
                            if (skiplist.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyIspName().toLowerCase()))
                                isSkipped = true;
                        }
                    }
                    // With p 0.5, a draw of 0.4 keeps the network and 0.9 drops it; one draw is
                    // taken per entry.
                    if (GarrevoUtils.randomDouble() <= probability && countryFit && !isSkipped) {
                        networkNames.add(name);
                    }
                }

                // An empty list with a callback sets failed and reports
                // onRewardedVideoAdFailedToLoad without loading anything.
                if (networkNames.size() == 0) {
                    if (callback != null) {
                        failed = true;
                        callback.onRewardedVideoAdFailedToLoad();
                    }
                } else {
                    loadNetwork(0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Posted again on each initialize, including every one started by onRefresh.
        handler.postDelayed(new RewardedTimeoutTask(this), GarrevoConfig.getInstance().getRewardedTimeout());
    }


    /**
     * Declared after the constructors, but field initializers run before any constructor body, so
     * both fields are set when initialize first runs.
     */
    ArrayList networkNames = new ArrayList();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns the network to use, or an empty string when none is ready; a non-empty networkName
     * is returned at once without probing any manager.
     */
    private String selectNetwork() {
        if (!networkName.isEmpty())
            return networkName;
        // Ready networks are appended to networkNames, so the size checks below also count names
        // that initialize left there. For Unity the readiness test is showRewardedAd, the same
        // call isLoaded uses; ironSource is not probed.
        if (admobAd != null && admobAd.isRewardedReady(activity, callback)) {
            networkNames.add("admob");
        }
        if (unityAd != null && unityAd.showRewardedAd(activity, callback)) {
            networkNames.add("un");
        }

        if (chartboostAd != null && chartboostAd.isRewardedVideoReady()) {
            networkNames.add("ch");
        }

        // With nothing ready, networkName stays empty, so isLoaded returns false and show does
        // nothing.
        if (networkNames.size() == 0)
            return networkName;

        else if (networkNames.size() == 1) {
            networkName = (String) networkNames.get(0);
            return networkName;
        }
        // With several candidates, each name in list order is matched to its config entry and
        // given one draw against that entry's p; the first success is stored in networkName. For
        // example, with ["admob","ch"], admob at p 0.4 drawing 0.7 fails, then ch at p 1 drawing
        // 0.2 wins, so "ch" is returned. If every draw fails, the empty name comes back.
        try {
            String rewardedNetwork = GarrevoConfig.getInstance().getRewardedNetworks();
            JSONArray jArray = new JSONArray(rewardedNetwork);
            for (int i = 0; i < networkNames.size(); i++) {
                for (int j = 0; j < jArray.length(); j++) {
                    JSONObject jsonObject = (JSONObject) jArray.get(j);
                    String name = jsonObject.optString("name", "");
                    if (name.equals(networkNames.get(i))) {
                        double probability = jsonObject.optDouble("p", 1);
                        if (GarrevoUtils.randomDouble() <= probability) {
                            networkName = name;
                            return networkName;
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return networkName;
    }

    /**
     * Creates a new manager for the chosen network, replacing any earlier one of that kind, and
     * starts its load; a missing SDK class or an unknown name is reported through the listener.
     */
    void loadNetwork(final int index) {
        networkName = (String) networkNames.get(index);
        final String name = networkName;
        AdEventListener eventListener = new RewardedEventListener(this);

        // Refresh the IP info when it was never fetched or is stale
        if (SdkPreferences.peekInstance().getLastIpGet() != 0l) {
            if ((GarrevoUtils.currentTimeMillis() - SdkPreferences.peekInstance().getLastIpGet()) > GarrevoConfig.getInstance().getIpCheckInterval()) {
                ConfigFetcher.getInstance().fetchIpInfo(activity);
                SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
            }
        } else {
            ConfigFetcher.getInstance().fetchIpInfo(activity);
            SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
        }
        switch (name) {
            case "un":
                if (!GarrevoUtils.classExists("com.unity3d.ads.UnityAds")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                unityAd = new UnityAdsManager();
                unityAd.requestRewardedAd(activity, callback, eventListener);
                break;
            case "ch":
                // Chartboost also needs the advertising-id client class on the classpath.
                if (!GarrevoUtils.classExists("com.chartboost.sdk.Chartboost") || !GarrevoUtils.classExists("com.google.android.gms.ads.identifier.AdvertisingIdClient")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                chartboostAd = new ChartboostManager();
                chartboostAd.loadRewarded(activity, callback, eventListener);
                break;
            case "admob":
                if (!GarrevoUtils.classExists("com.google.android.gms.ads.MobileAds")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                admobAd = new AdMobManager();
                admobAd.requestRewarded(activity, callback, eventListener);
                break;
            case "is":
                if (!GarrevoUtils.classExists("com.ironsource.mediationsdk.IronSource")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                // IronSourceAdapter's readiness check and show are static calls; this instance
                // only marks that the network was loaded.
                ironSourceAd = new IronSourceAdapter();
                ironSourceAd.loadRewarded(activity, callback, eventListener);
                break;
            default:
                eventListener.onAdFailed(name, "the network name is not available");
                break;
        }
    }

    /**
     * Works through selectNetwork, so it may store a choice in networkName as a side effect; a
     * name with no manager, including the empty name, gives false.
     */
    public Boolean isLoaded() {
        String network = selectNetwork();
        switch (network) {
            case "un":
                if (unityAd != null) {
                    return unityAd.showRewardedAd(activity, callback);
                }
                break;
            case "admob":
                if (admobAd != null) {
                    return admobAd.isRewardedReady(activity, callback);
                }
                break;
            case "is":
                if (ironSourceAd != null) {
                    return IronSourceAdapter.isRewardedAvailable();
                }
                break;
            case "ch":
                if (chartboostAd != null) {
                    return chartboostAd.isRewardedVideoReady();
                }
                break;
        }
        return false;
    }

    /**
     * Clears the choice, the network list and the managers and then initializes again; chartboostAd
     * is not cleared.
     */
    @Override
    public void onRefresh() {
        // Clears the choice so selectNetwork must decide again after the new initialize.
        networkName = "";
        failed = false;
        // Emptied so that initialize rebuilds the list from fresh config rather than appending to
        // old names.
        networkNames.clear();
        admobAd = null;
        unityAd = null;
        ironSourceAd = null;
        // Reuses the activity stored by the last initialize; because chartboostAd survives,
        // selectNetwork can still add "ch" from the earlier manager.
        initialize(activity);
    }

    /**
     * Resets startTime and picks the network the same way isLoaded does; an empty or unloaded
     * choice shows nothing.
     */
    public void show() {
        startTime = GarrevoUtils.currentTimeMillis();
        String network = selectNetwork();
        switch (network) {
            case "un":
                if (unityAd != null) {
                    unityAd.showRewardedAdIfReady(activity);
                }
                break;
            case "admob":
                if (admobAd != null) {
                    admobAd.reloadRewarded(activity, callback);
                }
                break;
            case "is":
                if (ironSourceAd != null) {
                    // Shown through the static adapter call, gated only by ironSourceAd being
                    // non-null.
                    IronSourceAdapter.showRewarded();
                }
                break;
            case "ch":
                if (chartboostAd != null) {
                    // When nothing is cached for rewardedPlacement, it is cached and
                    // no ad is shown on this call.
                    if (!Chartboost.hasRewardedVideo(chartboostAd.rewardedPlacement)) {
                        Chartboost.cacheRewardedVideo(chartboostAd.rewardedPlacement);
                        return;
                    }
                    Chartboost.showRewardedVideo(chartboostAd.rewardedPlacement);
                    // Caches again right after showing, so a later show can find a video for the
                    // same placement.
                    Chartboost.cacheRewardedVideo(chartboostAd.rewardedPlacement);
                }
                break;
        }
    }

}
