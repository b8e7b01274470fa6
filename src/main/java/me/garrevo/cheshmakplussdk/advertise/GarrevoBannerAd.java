/*
 * Banner view that picks one ad network from a remote JSON list and lends itself to that network's
 * manager as the container. Each construction and each refresh run initAds, which filters the
 * configured entries by country, ISP skip list and a random probability draw into networkNames,
 * then starts the first surviving name through loadNetwork. loadNetwork refreshes cached IP info
 * when it is stale and reports a failure through the event listener when a network's SDK class is
 * absent or the name is unknown. A timeout runnable is posted on the main looper by every initAds
 * run that gets past the enabled checks.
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
import me.garrevo.cheshmakplussdk.core.RefreshAds;
import me.garrevo.cheshmakplussdk.core.RefreshListener;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;
import me.garrevo.cheshmakplussdk.core.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GarrevoBannerAd extends LinearLayout implements RefreshListener {

    /**
     * Name currently being loaded; loadNetwork sets it from networkNames and onRefresh resets it
     * to empty.
     */
    String networkName = "";
    /**
     * Holds network names in config order after the country, ISP and probability filters. Each
     * refresh clears it before the filters run again.
     */
    ArrayList networkNames = new ArrayList();
    /**
     * Only the manager matching networkName is created per load, and onRefresh drops all four so a
     * refresh starts from new instances.
     */
    AdDialogManager chshNetwork;
    private UnityAdsManager unityNetwork;
    private AdMobManager admobNetwork;
    private IronSourceAdapter ironSourceNetwork;
    /**
     * Set only in initAds when no network survives the filters and a callback is present;
     * onRefresh clears it.
     */
    boolean failed = false;
    public boolean isLoaded = false;
    private Context context;
    long lastLoadTime;
    boolean latencyLogged = false;
    private AttributeSet attributes;
    BannerCallback callback;
    /**
     * First Activity found in the context chain, kept so repeated loads skip the walk.
     */
    private Activity cachedActivity;
    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread whichever thread
     * built the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public GarrevoBannerAd(Context context) {
        super(context);
        this.context = context;
        attributes = null;
        // Registered with RefreshAds before initAds, so onRefresh can rerun loading even when this
        // first attempt returns early.
        RefreshAds.addRefreshCallback(this);
        initAds(null);
    }

    public GarrevoBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;
        RefreshAds.addRefreshCallback(this);
        initAds(attrs);
    }

    public GarrevoBannerAd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attributes = attrs;
        RefreshAds.addRefreshCallback(this);
        initAds(attrs);
    }

    /**
     * Walks getContext() through ContextWrapper base contexts until an Activity appears; returns
     * null when the chain ends without one, as with an application context.
     */
    private Activity findActivity() {
        if (cachedActivity != null) {
            return cachedActivity;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                cachedActivity = (Activity) context;
                return cachedActivity;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * k indexes networkNames, so it must be below networkNames.size(); initAds passes 0. attrs is
     * forwarded so each manager reads its own banner size attributes.
     */
    final void loadNetwork(final int k,AttributeSet attrs) {
        networkName = (String) networkNames.get(k);
        Activity activity = findActivity();
        String name = networkName;
        AdEventListener listener = new BannerEventListener(this,attrs);

        // refresh the IP info when it was never fetched or is stale
        if (SdkPreferences.peekInstance().getLastIpGet() != 0) {
            long currentTime = GarrevoUtils.currentTimeMillis();
            // Example: with a stored fetch time two hours old and an interval of one hour, diff
            // exceeds the interval, so IP info is fetched again and the timestamp renewed; a diff
            // exactly equal to the interval does not refetch.
            long diff = currentTime - SdkPreferences.peekInstance().getLastIpGet();
            if (diff > GarrevoConfig.getInstance().getIpCheckInterval()) {
                ConfigFetcher.getInstance().fetchIpInfo(context);
                SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
            }

        } else {
            // A stored value of zero counts as never fetched, so the first load always fetches.
            ConfigFetcher.getInstance().fetchIpInfo(context);
            SdkPreferences.peekInstance().setLastIpGet(GarrevoUtils.currentTimeMillis());
        }

        // For admob, un and is the SDK entry class is probed first and a missing class is reported
        // as a load failure instead of creating the manager; chsh has no such probe.
        switch (name) {
            case "admob":
                if (!GarrevoUtils.classExists("com.google.android.gms.ads.MobileAds")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    admobNetwork = new AdMobManager();
                    admobNetwork.readBannerSize(attrs,context);
                    admobNetwork.loadBanner(this,listener);
                    break;
                }
            case "un":
                if (!GarrevoUtils.classExists("com.unity3d.ads.UnityAds")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    unityNetwork = new UnityAdsManager();
                    unityNetwork.readBannerAttributes(attrs,context);
                    unityNetwork.showBanner(findActivity(), this,listener);
                    break;
                }
            case "chsh":
                chshNetwork = new AdDialogManager();
                chshNetwork.readBannerSize(attrs,context);
                chshNetwork.loadBanner(attrs,this,listener,activity);
                break;
            case "is":
                if (!GarrevoUtils.classExists("com.ironsource.mediationsdk.IronSource")) {
                    listener.onAdFailed(name, "dependency not found");
                    break;
                } else {
                    ironSourceNetwork = new IronSourceAdapter();
                    ironSourceNetwork.readBannerSize(attrs,context);
                    ironSourceNetwork.loadBanner(findActivity(), this,listener);
                    break;
                }
            // Config names matching no case, including the empty default from optString, end here
            // as a failure.
            default:
                listener.onAdFailed(name, "the network name is not available");
        }
    }

    /**
     * The load timestamp is taken before any early return, and SdkPreferences is given the context
     * before the peekInstance calls below.
     */
    private void initAds(AttributeSet attrs) {
        lastLoadTime = GarrevoUtils.currentTimeMillis();
        SdkPreferences.getInstance(getContext());
        // Background state, SDK unavailability or disabled advertising return before layout params
        // are set or the timeout is posted.
        if (GarrevoUtils.isBackground()) {
            return;
        }

        if (!GarrevoUtils.isGarrevoAvailable()) {
            return;
        }

        if (!SdkPreferences.peekInstance().isAdvertiseEnabled()) {
            return;
        }

        if (SdkPreferences.peekInstance() != null) {
            SdkPreferences.peekInstance().markAdsUsed();
        }

        // The config is updated before the banner list is read; that list is a JSON array string
        // of objects with name, p, cn and skpisp keys.
        GarrevoConfig.getInstance().updateBannerConfig();

        if (!GarrevoConfig.getInstance().getBannerNetworks().isEmpty()) {
            try {
                String configAds = GarrevoConfig.getInstance().getBannerNetworks();
                JSONArray array = new JSONArray(configAds);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.get(i);
                    String name = obj.optString("name", "");
                    double probability = obj.optDouble("p", 1.0);
                    JSONArray countries = obj.optJSONArray("cn");
                    JSONArray skiplist = obj.optJSONArray("skpisp");

                    // Country rule: a missing or empty cn array admits the entry; otherwise one
                    // case-insensitive match with the stored country name is required.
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
                    // ISP rule: any case-insensitive match between a skpisp element and the stored
                    // ISP name excludes the entry.
                    if (skiplist != null) {
                        for (int j = 0; j < skiplist.length(); j++) {
                            if (skiplist.get(j).toString().toLowerCase().equals(SdkPreferences.peekInstance().getMyIspName().toLowerCase())) {
                                isSkipped = true;
                            }
                        }
                    }

                    // p defaults to 1.0; with p of 0.3 the entry is kept only when the draw is at
                    // most 0.3, so the list can differ between refreshes.
                    if (GarrevoUtils.randomDouble() <= probability && isAvailableInCountry && !isSkipped) {
                        networkNames.add(name);
                    }
                }

                // During construction callback is still null because setCallback can only run
                // afterwards, so an empty list there is not reported; on a later refresh a set
                // callback gets onAdFailedToLoad and failed becomes true.
                if (networkNames.size() == 0) {
                    if (callback != null) {
                        failed = true;
                        callback.onAdFailedToLoad();
                    }
                } else {
                    // Only the first surviving network is started here; the listener built in
                    // loadNetwork receives this view and the attributes.
                    loadNetwork(0, attrs);
                }
            } catch (JSONException e) {
                // A malformed list is only logged; layout setup and the timeout below still run.
                e.printStackTrace();
            }
        }

        // Full width, content height, centered, with margins zeroed so the ad sits in the middle
        // of its parent.
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, 0);
        this.setLayoutParams(params);
        setGravity(Gravity.CENTER);

        // Posted even when the config list was empty, so the timeout runnable fires after
        // getBannerTimeout on every run that passed the checks above.
        handler.postDelayed(new BannerTimeoutRunnable(this), GarrevoConfig.getInstance().getBannerTimeout());
    }

    public BannerCallback getBannerCallback() {
        return callback;
    }
    public boolean isFailed() {
        return failed;
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRefresh() {
        // Removes the previous ad views before the state reset so the new load starts with an
        // empty container.
        this.removeAllViews();
        networkName = "";
        failed = false;
        isLoaded = false;
        latencyLogged = false;
        networkNames.clear();
        admobNetwork = null;
        unityNetwork = null;
        chshNetwork = null;
        ironSourceNetwork = null;
        // Reuses the attributes kept from construction, which are null for the one-argument
        // constructor.
        initAds(attributes);
    }
}
