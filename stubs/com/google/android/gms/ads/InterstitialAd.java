/*
 * Unlike AdMob, a(AdRequest) ignores the request and succeeds whenever a unit id is set, else
 * fails with code 1; d() displays nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/** Stand-in for the AdMob SDK's InterstitialAd: a(AdRequest) loads, b() loaded, c() loading, d() shows; callbacks on the main looper (stubs/, not shipped). */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        loading = true;
        handler.post(() -> {
            loading = false;
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdFailedToLoad(1);
            } else {
                loaded = true;
                listener.d();
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public boolean c() {
        return loading;
    }

    public void d() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            listener.e();
            listener.a();
        });
    }
}
