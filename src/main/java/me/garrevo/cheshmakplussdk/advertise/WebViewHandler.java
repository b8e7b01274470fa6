/*
 * Bridge between ad page script and the app: GarrevoWebView registers an instance as "Garrevo",
 * and the page calls each @JavascriptInterface method with string arguments. JSON strings from the
 * page are parsed here and passed on to ActionExecutor, UrlBatch, EventLogger, the ad event
 * listener or the ad's own callback. The getter methods return device and version information to
 * the page. Results reach the app only through the fields given at construction, and a null
 * listener, callback or close listener makes the matching methods do nothing.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.core.action.ActionExecutor;
import me.garrevo.cheshmakplussdk.core.network.UrlBatch;
import me.garrevo.cheshmakplussdk.core.utils.DeviceInfo;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

public class WebViewHandler implements AdInterface{
    private Context context;
    private AdEventListener listener;
    private Object adCallback;
    private CloseListener closeListener;
    /**
     * Null unless the six-argument constructor is used; sendEvent then tags events as
     * interstitial.
     */
    private Boolean isBanner;
    /**
     * Keeps only the context, so listener, callback and close listener stay null and the methods
     * that need them do nothing.
     */
    public WebViewHandler(final Context context,final Activity activity) {
        this.context = context;

    }
    public WebViewHandler(final Context context, final View webView, final Object callback, final AdEventListener adEventListener) {
        this.context = context;
        this.adCallback = callback;
        this.listener = adEventListener;
    }

    public WebViewHandler(final Context context, final View webView, final Object callback,
                          final AdEventListener adEventListener, final CloseListener closeListener, final Boolean isBanner) {
        this.context = context;
        this.adCallback = callback;
        this.listener = adEventListener;
        this.closeListener = closeListener;
        this.isBanner = isBanner;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void action(final String action) {
        try {
            // Invalid JSON is printed and dropped; a valid object goes to a new ActionExecutor,
            // and nothing is returned to the page.
            JSONObject actionData = new JSONObject(action);
            new ActionExecutor(actionData, context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void alert(final String message) {
        // Builds a dialog without a title by hand: a full-size layout with 30-pixel padding holds
        // a scroll view, so long messages can scroll.
        Dialog alertDialog = new Dialog(context);
        // requestFeature has to be called before setContentView, so the title is removed first.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout mainLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mainLayout.setLayoutParams(mainLayoutParam);
        mainLayout.setPadding(30, 30, 30, 30);

        ScrollView scrollView = new ScrollView(context);
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollViewLayoutParams);
        textView.setText(message);
        scrollView.addView(textView);
        mainLayout.addView(scrollView);
        alertDialog.setContentView(mainLayout);
        alertDialog.show();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void clicked(final String url) {
        if (listener != null) {
            try {
                // The argument is parsed as a JSON object despite its name; invalid JSON means no
                // click is reported.
                JSONObject data = new JSONObject(url);
                listener.onAdClicked("chsh", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void close() {
        // Any exception from the close listener is caught here, so it never reaches the page's
        // script call.
        try {
            if (closeListener != null) {
                closeListener.onDismiss();
            }
        } catch (Exception e) {
            //ignored
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public String getCarrierName() {
        return DeviceInfo.getCarrierName(context);
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public int getGarrevoPlusVersion() {
        return GarrevoPlus.getGarrevoPlusVersionNumber();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public int getGarrevoVersion() {
        return GarrevoUtils.getGarrevoVersion();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public boolean isLandscape() {
        return context.getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public boolean isPackageInstalled(final String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Flags of 0 request basic package info; a NameNotFoundException is the only way this
            // method returns false.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    @JavascriptInterface
    public void loadInParallel(final String url) {
        // A null argument is ignored; otherwise the string must be a JSON array, which is handed
        // to UrlBatch.pingAll.
        if (url != null) {
            try {
                JSONArray data = new JSONArray(url);
                UrlBatch pingUrl = new UrlBatch(data);
                pingUrl.pingAll();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void onAdFailedToLoad() {
        if (listener != null) {
            // Always reports under network name "chsh" with a fixed message, because the page
            // passes no reason.
            listener.onAdFailed("chsh", "webView onAdFailedToLoad");
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void onAdLoaded(final String url) {
        // The ad's own callback is told first, whether or not the JSON below parses. An
        // InterstitialCallback is called directly, and a GarrevoBannerAd is reached through its
        // banner callback when one is set. Invalid JSON skips only the listener notification.
        if (adCallback != null) {
            if (adCallback instanceof InterstitialCallback) {
                ((InterstitialCallback) adCallback).onAdLoaded();
            }
            if (adCallback instanceof GarrevoBannerAd && ((GarrevoBannerAd) adCallback).getBannerCallback() != null) {
                ((GarrevoBannerAd) adCallback).getBannerCallback().onAdLoaded();
            }
        }
        if (listener != null) {
            try {
                JSONObject data = new JSONObject(url);
                listener.onAdLoaded("chsh", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    @JavascriptInterface
    public void sendEvent(final String event,final String data) {
        JSONObject jsonObject = null;
        // Null or unparsable data drops the event entirely rather than logging it without
        // parameters.
        if (data != null) {
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        else{
            return;
        }
        // Boolean.TRUE.equals treats a null isBanner as false, so only a handler built with
        // isBanner true logs "bn"; all others log "in".
        EventLogger.getInstance().logEvent(event, "chsh",Boolean.TRUE.equals(isBanner) ? "bn":"in", jsonObject);
    }
}
