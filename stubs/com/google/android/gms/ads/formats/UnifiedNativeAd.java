package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/** Stand-in for the AdMob SDK's UnifiedNativeAd: advertiser a(), body b(), call to action c(), headline d(), icon e(), images f(), price g(), stars h(), store i(), video j() (stubs/, not shipped). */
public final class UnifiedNativeAd {
    /**
     * Every asset is a fixed value here, where a loaded ad in the SDK carries its own.
     */
    private final NativeAd.Image image = new NativeAd.Image(new ColorDrawable(Color.GRAY));

    public String a() {
        return "Advertiser";
    }

    public String b() {
        return "Body";
    }

    public String c() {
        return "Install";
    }

    public String d() {
        return "Headline";
    }

    public NativeAd.Image e() {
        return image;
    }

    public List<NativeAd.Image> f() {
        return Collections.singletonList(image);
    }

    public String g() {
        return "Free";
    }

    public Double h() {
        return 4.0;
    }

    public String i() {
        return "Store";
    }

    public VideoController j() {
        return new VideoController();
    }

    /** Stand-in for UnifiedNativeAd.OnUnifiedNativeAdLoadedListener. */
    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
