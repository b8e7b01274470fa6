/*
 * Mutable static strings naming the ad server base and relative endpoint paths.
 */
package me.garrevo.cheshmakplussdk.advertise;

public final class ApiUrls {
    public static String baseUrl = "https://ads-platform.example/api/v1.0/";
    public static String bannerAdPath = "ad/bn";
    public static String interstitialAdPath = "ad/in";
    public static String configPath = "sdk/config";
    public static String ipInfoPath = "sdk/ip";
    private static String advertisePath = "provider/advertise/";
    /**
     * Built once when the class initializes, so later changes to baseUrl do not reach this value.
     */
    private static String interstitialCloseCallbackUrl = baseUrl + advertisePath + "interstitialCloseCallback";
}
