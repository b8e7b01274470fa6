/*
 * Loads a native banner ad into a container and layout supplied by the caller, with all setup done
 * in the constructor. After the background, availability and advertise-enabled checks pass,
 * collectNetworks filters the configured native-banner network list by a random draw, the stored
 * country and the stored ISP, and starts loadNetwork on the first survivor. loadNetwork refreshes
 * the IP info when due and passes this object with a NativeBannerEventListener to AdMobManager,
 * the only network it loads. The getters expose the constructor arguments and the failed flag, and
 * a timeout task is posted on the main looper once selection ends.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarrevoNativeBannerAd {
    private Activity activity;
    private ViewGroup container;
    private int layoutId;
    String networkName = "";
    /**
     * Filtered network names in config order; index 0 is loaded first.
     */
    ArrayList networkNames = new ArrayList();
    NativeBannerCallback callback;
    /**
     * Set to true only when no network passes the filter and a callback was given.
     */
    boolean failed = false;
    long startTime;

    /**
     * All four arguments are stored before the early returns, so the getters return them even when
     * no ad is requested.
     */
    public GarrevoNativeBannerAd(Activity activity, ViewGroup container, int layoutId, NativeBannerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        this.layoutId = layoutId;
        startTime = GarrevoUtils.currentTimeMillis();

        // Called with the activity before any peekInstance() call below, which reads the same
        // preferences.
        SdkPreferences.getInstance(this.activity);
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            return;
        }
        if (!SdkPreferences.peekInstance().isAdvertiseEnabled()) {
            return;
        }
        if (SdkPreferences.peekInstance() != null) SdkPreferences.peekInstance().markAdsUsed();

        // Refreshes the native-banner settings before collectNetworks reads them.
        GarrevoConfig.getInstance().updateNativeBannerConfig();

        collectNetworks();
        // The handler field is declared further down, but Java runs field initializers before the
        // constructor body, so it is already set here.
        handler.postDelayed(new NativeBannerTimeoutTask(this), GarrevoConfig.getInstance().getNativeBannerTimeout());
    }

    private void collectNetworks() {

        // An empty network string skips selection entirely: nothing loads and no failure is
        // reported.
        if (!GarrevoConfig.getInstance().getNativeBannerNetworks().isEmpty()) {
            try {
                String nativeBannerNetwork = GarrevoConfig.getInstance().getNativeBannerNetworks();
                JSONArray jArray = new JSONArray(nativeBannerNetwork);
                for (int i = 0; i < jArray.length(); i++) {
                    // Elements must be JSON objects with "name", optional "p" (default 1), "cn"
                    // and "skpisp"; any other element type throws ClassCastException, which is not
                    // caught here.
                    JSONObject jsonObject = (JSONObject) jArray.get(i);
                    String name = jsonObject.optString("name", "");
                    double probability = jsonObject.optDouble("p", 1);
                    JSONArray countries = jsonObject.optJSONArray("cn");
                    JSONArray skiplist = jsonObject.optJSONArray("skpisp");
                    Boolean countryFit = false;
                    Boolean isSkipped = false;
                    // A missing or empty "cn" list fits every country; listed countries are
                    // compared with the stored name ignoring case.
                    if (countries == null || countries.length() == 0) {
                        countryFit = true;
                    } else {
                        for (int j = 0; j < countries.length(); j++) {
                            if (countries.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyCountryName().toLowerCase()))
                                countryFit = true;
                        }
                    }
                    // A missing "skpisp" list skips nothing; a case-insensitive match with the
                    // stored ISP name drops the entry.
                    if (skiplist != null) {
                        for (int j = 0; j < skiplist.length(); j++) {
                            if (skiplist.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyIspName().toLowerCase()))
                                isSkipped = true;
                        }
                    }
                    // The draw comes first in every iteration; with p 0.6, a draw of 0.5 keeps the
                    // network and 0.7 drops it.
                    if (GarrevoUtils.randomDouble() <= probability && countryFit && !isSkipped) {
                        networkNames.add(name);
                    }
                }
                // The callback comes from the constructor, so when it is non-null an empty list
                // sets failed and reports onAdFailedToLoad right away.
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
    }

    private AdMobManager network;
    private Handler handler = new Handler(Looper.getMainLooper());
    public boolean isLoaded = false;
    boolean expired = false;

    /**
     * Loads the name at index in networkNames; an out-of-range index throws
     * IndexOutOfBoundsException. Unknown names and a missing SDK class go to the listener as
     * failures.
     */
    final void loadNetwork(final int index) {
        networkName = (String) networkNames.get(index);
        final String name = networkName;
        AdEventListener eventListener = new NativeBannerEventListener(this);

        // Refresh the IP info when it was never fetched or is stale
        if (SdkPreferences.peekInstance().getLastIpGet() != 0l) {
            // The stamp moves only when a fetch is started, so with an interval of 60,000 a stamp
            // 30,000 old is kept as it is.
            if ((GarrevoUtils.currentTimeMillis() - SdkPreferences.peekInstance().getLastIpGet()) > GarrevoConfig.getInstance().getIpCheckInterval()) {
                ConfigFetcher.getInstance().fetchIpInfo(activity);
                SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
            }
        } else {
            ConfigFetcher.getInstance().fetchIpInfo(activity);
            SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
        }
        switch (name) {
            case "admob":
                // Without the MobileAds class, the listener gets "dependency not found" and
                // AdMobManager is never created.
                if (!GarrevoUtils.classExists("com.google.android.gms.ads.MobileAds")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                network = new AdMobManager();
                // AdMobManager receives this object, whose public getters expose the activity,
                // container and layout id.
                network.loadNativeBanner(this,eventListener);

                break;
            default:

                eventListener.onAdFailed(name, "the network name is not available");
                break;
        }
    }


    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getNativeAdContainer() {
        return container;
    }

    public NativeBannerCallback getNativeBannerCallback() {
        return callback;
    }

    public int getNativeLayout() {
        return layoutId;
    }

    public boolean isFailed() {
        return failed;
    }
}
