/*
 * Turns a LinearLayout into a medium-rectangle ad slot whose whole setup runs from each
 * constructor through initialize. After the background, availability and advertise-enabled checks
 * pass, initialize filters the configured MREC network list by a random draw, the stored country
 * and the stored ISP, and starts loadNetwork on the first name that survives. loadNetwork resolves
 * the hosting Activity from the view's context, refreshes the IP info when it is due, and hands
 * this view and an MrecAdListener to AdMobManager, the only network it can load. A timeout task is
 * posted on a main-looper handler once setup ends.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarrevoMrecAd extends LinearLayout {
    /**
     * Name of the network now being loaded, copied from networkNames by loadNetwork.
     */
    String networkName = "";
    /**
     * Names that passed the filter in initialize, in config order; initialize starts loading at
     * index 0.
     */
    ArrayList networkNames = new ArrayList();
    MrecCallback callback;
    /**
     * Set to true in initialize only when no network passes the filter and a callback is already
     * set.
     */
    boolean failed = false;
    /**
     * Taken from GarrevoUtils.currentTimeMillis before the early returns, so it is set even when
     * no ad is requested.
     */
    long startTime;
    private Activity activity;
    /**
     * Bound to the main looper, so the timeout task posted in initialize runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AdMobManager network;

    public GarrevoMrecAd(Context context) {
        super(context);
        initialize(null);
    }

    public GarrevoMrecAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public GarrevoMrecAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }
    public boolean isLoaded = false;
    boolean expired = false;
    /**
     * Loads the network at index in networkNames; an index outside the list throws
     * IndexOutOfBoundsException from ArrayList.get. A missing SDK class and any name other than
     * "admob" are reported through the listener, not thrown.
     */
    final void loadNetwork(final int index, final AttributeSet attrs) {
        networkName = (String) networkNames.get(index);
        Activity activity = null;
        // Reuses the Activity found on an earlier call; otherwise it is looked up and cached.
        if (this.activity != null) {
            activity = this.activity;
        } else {
            // Walk the context wrappers to find the hosting activity
            Context context = getContext();
            // Stops at the first Activity in the wrapper chain; if the chain reaches a non-wrapper
            // context first, activity stays null and null is passed to fetchIpInfo.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    this.activity = activity;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }

        final String name = networkName;
        AdEventListener eventListener = new MrecAdListener(this, attrs);

        // Refresh the IP info when it was never fetched or is stale
        if (SdkPreferences.peekInstance().getLastIpGet() != 0l) {
            // For example, lastIpGet 10,000, now 25,000 and interval 10,000 give 15,000 > 10,000,
            // so the info is fetched and the stamp moves to 25,000; an elapsed time equal to the
            // interval does not fetch.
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
                // Checks by class name that the MobileAds class is on the classpath before
                // AdMobManager is touched; without it the listener gets "dependency not found" and
                // nothing loads.
                if (!GarrevoUtils.classExists("com.google.android.gms.ads.MobileAds")) {
                    eventListener.onAdFailed(name, "dependency not found");
                    return;
                }
                network = new AdMobManager();
                network.loadBanner(this, eventListener);
                break;
            default:
                eventListener.onAdFailed(name, "the network name is not available");
                break;
        }

    }


    private void initialize(AttributeSet attrs) {
        startTime = GarrevoUtils.currentTimeMillis();

        // Called with the view's context before any peekInstance() call below, which reads the
        // same preferences.
        SdkPreferences.getInstance(getContext());
        // Each early return skips network selection, the layout setup and the timeout, leaving an
        // empty LinearLayout.
        if (GarrevoUtils.isBackground() || !GarrevoUtils.isGarrevoAvailable()) {
            return;
        }
        if (!SdkPreferences.peekInstance().isAdvertiseEnabled()) {
            return;
        }
        if (SdkPreferences.peekInstance() != null) {
            SdkPreferences.peekInstance().markAdsUsed();
        }

        // Refreshes the MREC settings before getMrecNetworks is read.
        GarrevoConfig.getInstance().updateMrecConfig();
        if (!GarrevoConfig.getInstance().getMrecNetworks().isEmpty()) {
            try {
                String mrecNetwork = GarrevoConfig.getInstance().getMrecNetworks();
                // Each array element must be an object with "name", an optional probability "p"
                // (default 1), an optional country list "cn" and an optional ISP skip list
                // "skpisp"; an element that is not an object throws ClassCastException, which this
                // catch does not handle.
                JSONArray jArray = new JSONArray(mrecNetwork);
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jArray.get(i);
                    String name = jsonObject.optString("name", "");
                    double probability = jsonObject.optDouble("p", 1);
                    JSONArray countries = jsonObject.optJSONArray("cn");
                    JSONArray skiplist = jsonObject.optJSONArray("skpisp");
                    Boolean countryFit = false;
                    Boolean isSkipped = false;
                    // A missing or empty "cn" list matches every country; otherwise matching
                    // ignores case, so "IR" in the list matches a stored name "ir".
                    if (countries == null || countries.length() == 0) {
                        countryFit = true;
                    } else {
                        for (int j = 0; j < countries.length(); j++) {
                            if (countries.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyCountryName().toLowerCase()))
                                countryFit = true;
                        }
                    }
                    // A missing "skpisp" list skips nothing; an entry is excluded when any listed
                    // ISP equals the stored ISP name, ignoring case.
                    if (skiplist != null) {
                        for (int j = 0; j < skiplist.length(); j++) {
                            if (skiplist.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyIspName().toLowerCase()))
                                isSkipped = true;
                        }
                    }
                    // One randomDouble() is drawn for every entry before the other tests; with p
                    // 0.3, a draw of 0.25 keeps the network and 0.5 drops it.
                    if (GarrevoUtils.randomDouble() <= probability && !isSkipped && countryFit) {
                        networkNames.add(name);
                    }
                }
                if (networkNames.size() == 0) {
                    if (callback != null) {
                        failed = true;
                        callback.onAdFailedToLoad();
                    }
                } else {
                    loadNetwork(0, attrs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Centres the ad in a full-width, content-height slot with no margins.
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        this.setGravity(Gravity.CENTER);
        // The timeout is scheduled even when no network was chosen, so MrecTimeoutRunnable runs for
        // every initialized view.
        handler.postDelayed(new MrecTimeoutRunnable(this), GarrevoConfig.getInstance().getMrecTimeout());
    }

    public MrecCallback getMrecCallback() {
        return callback;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setCallback(MrecCallback callback) {
        this.callback = callback;
    }

}
