/*
 * Lists the calls an ad page may make into the SDK: reporting load, failure, clicks, actions and
 * events, asking about the device and versions, and closing.
 */
package me.garrevo.cheshmakplussdk.advertise;

/**
 * The JavaScript bridge that an ad page calls as "Garrevo".
 */
public interface AdInterface {
    void action(String action);

    void alert(String message);

    void clicked(String url);

    void close();

    String getCarrierName();

    int getGarrevoPlusVersion();

    int getGarrevoVersion();

    boolean isLandscape();

    boolean isPackageInstalled(String packageName);

    void loadInParallel(String url);

    void onAdFailedToLoad();

    void onAdLoaded(String url);

    void sendEvent(String event, String data);
}
