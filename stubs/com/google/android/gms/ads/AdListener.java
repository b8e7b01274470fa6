package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdListener: a() closed, b()/c() unused, d() loaded, e() opened, j() clicked (stubs/, not shipped). */
public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void j() {
    }
}
