/*
 * Base WebView for showing ad pages. Both constructors store the ad object, event listener and
 * banner flag before calling setupWebView, because setupWebView hands those fields to the
 * WebViewHandler it binds to page script as "Garrevo". The view starts transparent, filling its
 * parent and GONE, with JavaScript and DOM storage enabled. Subclasses decide when to show it, can
 * post work through mainHandler, and call fitToScreen to size it to the display.
 */
package me.garrevo.cheshmakplussdk.advertise;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class GarrevoWebView extends WebView {

    private Object adObject;
    private Boolean isBanner;
    private AdEventListener listener;
    /**
     * Handler bound to the main looper.
     */
    protected Handler mainHandler;
    /**
     * Stays null when the first constructor is used, so the handler's close() then does nothing.
     */
    private CloseListener closeListener;

    /**
     * Abstract class for WebView that display ads
     *
     * @param context  Context object
     * @param attrs    AttributeSet object
     * @param defStyle style
     */
    public GarrevoWebView(final Context context,
                           final AttributeSet attrs, int defStyle, Object adObject, AdEventListener listener, final Boolean isBanner) {
        super(context, attrs, 0);
        this.adObject = adObject;
        this.listener = listener;
        this.isBanner = isBanner;
        setupWebView();
    }

    public GarrevoWebView(final Context context,
                           final AttributeSet attrs, final int defStyle, Object adObject, AdEventListener listener, final CloseListener closeListener, final Boolean isBanner) {
        super(context, null, 0);
        this.adObject = adObject;
        this.listener = listener;
        this.closeListener = closeListener;
        this.isBanner = isBanner;
        setupWebView();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface", "NewApi"})
    private void setupWebView() {
        // Existing layout params are reused and widened to fill the parent; new ones are created
        // only when the view has none yet.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        this.setBackgroundColor(Color.parseColor("#00000000"));
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
        }
        this.setLayoutParams(layoutParams);
        this.setPadding(0, 0, 0, 0);
        // Hidden at first, so a page that has not loaded takes no layout space until a subclass
        // shows it.
        this.setVisibility(View.GONE);
        this.getSettings().setSupportZoom(false);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.setFocusable(false);
        // Exposes the handler to page script under the name Garrevo. It receives this view's ad
        // object, listeners and banner flag, so those fields must already be assigned when this
        // runs.
        this.addJavascriptInterface(new WebViewHandler(this.getContext(), this, adObject, listener,closeListener,isBanner), "Garrevo");
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.getSettings().setLoadWithOverviewMode(true);
        this.getSettings().setUseWideViewPort(true);
        this.setWebChromeClient(new WebChromeClient());
        // Remote debugging of page content is enabled only on KitKat or newer and only when the
        // host app is marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (this.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        this.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Bound to the main looper whatever thread builds the view, so subclasses can post UI work
        // to the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Expand the WebView to fill screen.
     */
    protected final void fitToScreen() {
        // The context must be an Activity, or this cast throws ClassCastException; the display
        // size comes from that Activity's window manager.
        Display display = ((Activity) this.getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Example: a 1080 x 1920 display gives layout params of 1080 x 1920 and, when params
        // already existed, the same minimum width and height.
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
            this.setMinimumHeight(height);
            this.setMinimumWidth(width);
        }
        this.setLayoutParams(layoutParams);
    }
}
