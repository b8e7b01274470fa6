/*
 * Interstitial controller that chooses an ad network from the remote JSON list and drives loading,
 * readiness checks and display. initAds applies the same country, ISP and probability filters to
 * the interstitial list, stores the activity and starts the first surviving network through
 * loadNetwork, which records its name in networkName and creates the matching manager. isLoaded
 * and show both go through selectNetwork, which returns that stored name or, when none is stored,
 * scans the existing managers for readiness. show also enforces a per-period show limit kept in
 * SdkPreferences, and onRefresh clears the state and reruns initAds with the stored activity.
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

public class GarrevoInterstitialAd implements RefreshListener {

    /**
     * Chosen network; once non-empty it short-circuits selectNetwork, and onRefresh clears it.
     */
    String networkName = "";
    /**
     * Filtered config names in config order; selectNetwork appends ready network names to this
     * same list.
     */
    ArrayList networkNames = new ArrayList();
    AdDialogManager chshNetwork;
    /**
     * Stored by initAds only after advertising is confirmed enabled; loadNetwork, show and
     * onRefresh use it.
     */
    Activity activity;
    private UnityAdsManager unityNetwork;
    private AdMobManager admobNetwork;
    private ChartboostManager chartboostNetwork;
    private IronSourceAdapter ironSourceNetwork;
    /**
     * Set when no network survives the filters and a callback exists; while true, isLoaded returns
     * false and show does nothing.
     */
    boolean failed = false;
    long lastLoadTime;
    InterstitialCallback callback;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This constructor neither registers with RefreshAds nor sets a callback, so an empty filtered
     * list is not reported and refreshes do not reach it.
     */
    public GarrevoInterstitialAd(Activity activity) {
        initAds(activity);
    }

    public GarrevoInterstitialAd(Activity activity, InterstitialCallback callback) {
        RefreshAds.addRefreshCallback(this);
        // A null argument leaves the callback field null.
        if (callback != null)
            this.callback = callback;
        initAds(activity);
    }

    /**
     * Returns a network name, or an empty string when nothing is ready or no probability draw
     * succeeds.
     */
    private String selectNetwork() {
        // Because loadNetwork stores its pick in networkName, once a load has started this returns
        // that name at once and the scan below is skipped.
        if (!networkName.isEmpty())
            return networkName;
        // Each manager that exists and reports ready adds its name, in the fixed order admob, un,
        // ch, chsh, is.
        if (admobNetwork != null) {
            if (admobNetwork.isInterstitialReady(activity, callback)) {
                networkNames.add("admob");
            }
        }
        if (unityNetwork != null) {
            if (unityNetwork.showInterstitial(activity, callback)) {
                networkNames.add("un");
            }
        }
        if (chartboostNetwork != null) {
            if (chartboostNetwork.isInterstitialReady()) {
                networkNames.add("ch");
            }
        }
        if (chshNetwork != null) {
            if (chshNetwork.readyToShow) {
                networkNames.add("chsh");
            }
        }
        if (ironSourceNetwork != null) {
            if (IronSourceAdapter.isInterstitialReady()) {
                networkNames.add("is");
            }
        }
        // networkName is still empty at this point, so the empty string is returned.
        if (networkNames.size() == 0) {
            return networkName;
        }
        // A single candidate is chosen without consulting the config probabilities.
        if (networkNames.size() == 1) {
            networkName = (String) networkNames.get(0);
            return networkName;
        }
        // With several candidates, names are tried in list order against the interstitial config
        // and the first whose p draw succeeds wins. Example: candidates admob with p 0.5 then chsh
        // with p 1.0 give admob on a draw of 0.4, and otherwise chsh.
        try {
            String configAds = GarrevoConfig.getInstance().getInterstitialNetworks();
            JSONArray array = new JSONArray(configAds);
            for (int i = 0; i < networkNames.size(); i++) {
                for (int j = 0; j < array.length(); j++) {
                    JSONObject obj = (JSONObject) array.get(j);
                    String nameTemp = obj.optString("name", "");
                    if (nameTemp.equals(networkNames.get(i))) {
                        double probability = obj.optDouble("p", 1.0);
                        if (GarrevoUtils.randomDouble() <= probability) {
                            networkName = nameTemp;
                            return networkName;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached when no draw succeeded or the config failed to parse, leaving networkName empty.
        return networkName;
    }

    /**
     * k must be a valid index into networkNames; initAds calls it with 0, and the listener is
     * bound to this instance.
     */
    void loadNetwork(int k) {
        networkName = (String) networkNames.get(k);
        String name = networkName;
        AdEventListener listener = new InterstitialEventListener(this);

        // refresh the IP info when it was never fetched or is stale
        if (SdkPreferences.peekInstance().getLastIpGet() != 0) {
            long currentTime = GarrevoUtils.currentTimeMillis();
            // Zero means never fetched; otherwise a refetch happens only when the elapsed time
            // strictly exceeds getIpCheckInterval, for example 90 minutes elapsed against a
            // 60-minute interval.
            long diff = currentTime - SdkPreferences.peekInstance().getLastIpGet();
            if (diff > GarrevoConfig.getInstance().getIpCheckInterval()) {
                ConfigFetcher.getInstance().fetchIpInfo(activity);
                SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
            }

        } else {
            ConfigFetcher.getInstance().fetchIpInfo(activity);
            SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
        }

        // Each case builds a new manager for its network and starts the request with the stored
        // activity and callback.
        switch (name) {
            case "admob":
                if (!GarrevoUtils.classExists("com.google.android.gms.ads.MobileAds")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    admobNetwork = new AdMobManager();
                    admobNetwork.requestInterstitial(activity, callback, listener);
                    break;
                }
            case "un":
                if (!GarrevoUtils.classExists("com.unity3d.ads.UnityAds")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    unityNetwork = new UnityAdsManager();
                    unityNetwork.requestInterstitial(activity, callback, listener);
                    break;
                }
            // Chartboost needs two classes present, its SDK and the advertising id client; either
            // one missing is reported as a failure.
            case "ch":
                if (!GarrevoUtils.classExists("com.chartboost.sdk.Chartboost") || !GarrevoUtils.classExists("com.google.android.gms.ads.identifier.AdvertisingIdClient")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    chartboostNetwork = new ChartboostManager();
                    chartboostNetwork.loadInterstitial(activity, callback, listener);
                    break;
                }
            // chsh is started without a class probe.
            case "chsh":
                chshNetwork = new AdDialogManager();
                chshNetwork.loadInterstitial(activity, callback, listener);
                break;
            case "is":
                if (!GarrevoUtils.classExists("com.ironsource.mediationsdk.IronSource")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    ironSourceNetwork = new IronSourceAdapter();
                    ironSourceNetwork.loadInterstitial(activity, callback, listener);
                    break;
                }
            default:
                listener.onAdFailed(name, "the network name is not available");
        }
    }

    /**
     * Returns early on a null activity or when advertising is disabled; in both cases the activity
     * field is left as it was and no timeout is posted.
     */
    private void initAds(Activity act) {
        if (act == null)
            return;

        SdkPreferences.getInstance(act);

        if (!SdkPreferences.peekInstance().isAdvertiseEnabled()) {
            return;
        }
        if (SdkPreferences.peekInstance() != null) {
            SdkPreferences.peekInstance().markAdsUsed();
        }
        // The load time and activity are stored only after the enabled check passes.
        lastLoadTime = GarrevoUtils.currentTimeMillis();
        this.activity = act;


        // Each object in the refreshed list carries name, an optional p defaulting to 1.0, a cn
        // country list and an skpisp ISP skip list.
        GarrevoConfig.getInstance().updateInterstitialConfig();

        if (!GarrevoConfig.getInstance().getInterstitialNetworks().isEmpty()) {
            try {
                String configAds = GarrevoConfig.getInstance().getInterstitialNetworks();
                JSONArray array = new JSONArray(configAds);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.get(i);
                    String name = obj.optString("name", "");
                    double probability = obj.optDouble("p", 1.0);
                    JSONArray countries = obj.optJSONArray("cn");
                    JSONArray skiplist = obj.optJSONArray("skpisp");

                    // A missing or empty cn admits the entry; otherwise a case-insensitive country
                    // match is required.
                    Boolean isAvailableInCountry = false;
                    Boolean isSkipped = false;
                    if (countries != null) {
                        if (countries.length() == 0) {
                            isAvailableInCountry = true;
                        } else {
                            for (int j = 0; j < countries.length(); j++) {
                                if (countries.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyCountryName().toLowerCase())) {
                                    isAvailableInCountry = true;
                                }
                            }
                        }
                    } else {
                        isAvailableInCountry = true;
                    }

                    // Any case-insensitive match with the stored ISP name drops the entry.
                    if (skiplist != null) {
                        for (int j = 0; j < skiplist.length(); j++) {
                            if (skiplist.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyIspName().toLowerCase())) {
                                isSkipped = true;
                            }
                        }
                    }

                    // Example: p of 0.25 keeps the entry only when the draw is at most 0.25, so
                    // the candidate set can change on every initAds run.
                    if (GarrevoUtils.randomDouble() <= probability && isAvailableInCountry && !isSkipped) {
                        networkNames.add(name);
                    }
                }

                // The two-argument constructor sets the callback before initAds, so there an empty
                // list sets failed and reports onAdFailedToLoad.
                if (networkNames.size() == 0) {
                    if (callback != null) {
                        failed = true;
                        callback.onAdFailedToLoad();
                    }
                } else {
                    loadNetwork(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Posted whenever initAds passes the enabled check, including when the list was empty or
        // failed to parse.
        handler.postDelayed(new InterstitialTimeoutRunnable(this), GarrevoConfig.getInstance().getInterstitialTimeout());
    }

    /**
     * Answers from the manager of the network selectNetwork returns; a missing manager or an empty
     * name yields false.
     */
    public Boolean isLoaded() {
        if (failed)
            return false;
        String selectedNetwork = selectNetwork();
        switch (selectedNetwork) {
            case "ch":
                if (chartboostNetwork != null) {
                    return chartboostNetwork.isInterstitialReady();
                }
                break;
            case "admob":
                if (admobNetwork != null) {
                    return admobNetwork.isInterstitialReady(activity, callback);
                }
                break;
            case "un":
                if (unityNetwork != null) {
                    return unityNetwork.showInterstitial(activity, callback);
                }
                break;
            case "chsh":
                if (chshNetwork != null) {
                    return chshNetwork.readyToShow;
                }
                break;
            case "is":
                if (ironSourceNetwork != null) {
                    return IronSourceAdapter.isInterstitialReady();
                }
                break;
            // Covers the empty string returned when nothing was chosen.
            default:
                return false;
        }
        return false;
    }

    /**
     * Clears the selection and managers and reloads with the stored activity; if no activity was
     * ever stored, initAds stops at its null check.
     */
    @Override
    public void onRefresh() {
        networkName = "";
        failed = false;
        networkNames.clear();
        admobNetwork = null;
        unityNetwork = null;
        chshNetwork = null;
        ironSourceNetwork = null;
        initAds(activity);
    }

    /**
     * Does nothing after a failed load or once the per-period show limit is reached; otherwise
     * triggers the selected network.
     */
    public void show() {
        if (failed)
            return;

        // reset the show counter once the limit period has passed, and stop when the limit is reached
        SdkPreferences pref = SdkPreferences.getInstance(activity);
        long currentTime = GarrevoUtils.currentTimeMillis();
        long diff = currentTime - pref.getLastInterstitialShowTime();
        // Example: with a period of one hour and a last show time of zero or more than an hour
        // old, the window restarts now with a count of zero.
        if (diff >= GarrevoConfig.getInstance().getInterstitialPeriod()) {
            pref.setLastInterstitialShowTime(GarrevoUtils.currentTimeMillis());
            pref.setInterstitialShowCount(0);
        }

        // Within the current window the stored count is compared to getMaxInterstitialCount, and
        // at or above it nothing is shown.
        if (pref.getLastInterstitialShowTime() != 0) {
            long sinceLastShow = GarrevoUtils.currentTimeMillis() - pref.getLastInterstitialShowTime();
            if (sinceLastShow < GarrevoConfig.getInstance().getInterstitialPeriod()) {
                int count = pref.getLastInterstitialShowCount();
                if (count >= GarrevoConfig.getInstance().getMaxInterstitialCount()) {
                    return;
                }
            }
        }

        // Marks the time of this show attempt, after the limit checks passed.
        lastLoadTime = GarrevoUtils.currentTimeMillis();

        String selectedNetwork = selectNetwork();
        switch (selectedNetwork) {
            case "ch":
                if (chartboostNetwork != null) {
                    SdkPreferences preferences = SdkPreferences.peekInstance();
                    // Chartboost is skipped while the time since app open is below
                    // getChartboostDelay; an app open time of zero disables this wait.
                    if (preferences.getAppOpenTime() != 0) {
                        long sinceAppOpen = GarrevoUtils.currentTimeMillis() - preferences.getAppOpenTime();
                        if (sinceAppOpen < GarrevoConfig.getInstance().getChartboostDelay()) {
                            return;
                        }
                    }
                    // Shows only if Chartboost has a cached interstitial for the placement;
                    // caching of the next one is requested either way.
                    if (Chartboost.hasInterstitial(chartboostNetwork.interstitialPlacement)) {
                        Chartboost.showInterstitial(chartboostNetwork.interstitialPlacement);
                    }
                    Chartboost.cacheInterstitial(chartboostNetwork.interstitialPlacement);
                }
                break;
            case "admob":
                if (admobNetwork != null) {
                    admobNetwork.reloadInterstitial(activity, callback);
                }
                break;
            case "un":
                if (unityNetwork != null) {
                    unityNetwork.showBannerAdIfReady(activity);
                }
                break;
            case "chsh":
                if (chshNetwork != null) {
                    chshNetwork.showInterstitial(activity, callback);
                }
                break;
            case "is":
                if (ironSourceNetwork != null) {
                    // Static call; the instance field only decides whether it runs.
                    IronSourceAdapter.showInterstitial();
                }
            default:
        }
    }
}
