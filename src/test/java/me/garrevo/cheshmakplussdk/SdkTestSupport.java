/*
 * Gives every Robolectric test the same setup: a temporary folder of JSON files served by a
 * loopback ad platform server, an events server, the SDK started against both, and a wait that
 * pumps the main looper. The servers and files live in static fields. The first start builds them,
 * and later calls in the same JVM only rewrite config.json and fetch it again. Recorder turns each
 * ad callback into a word in a list, so tests can compare sequences.
 */
package me.garrevo.cheshmakplussdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.garrevo.cheshmakplussdk.advertise.ApiUrls;
import me.garrevo.cheshmakplussdk.advertise.BannerCallback;
import me.garrevo.cheshmakplussdk.advertise.InterstitialCallback;
import me.garrevo.cheshmakplussdk.advertise.MrecCallback;
import me.garrevo.cheshmakplussdk.advertise.NativeBannerCallback;
import me.garrevo.cheshmakplussdk.advertise.RewardedCallback;
import me.garrevo.cheshmakplussdk.core.GarrevoConfig;
import me.garrevo.cheshmakplussdk.core.GarrevoPlus;
import me.garrevo.cheshmakplussdk.core.RefreshAds;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import server.AdPlatformServer;
import server.EventsServer;

/** Starts the ad platform and events server stand-ins on loopback, then the SDK, as an app would. */
public final class SdkTestSupport {

    /**
     * The banner comes as inline page content and the interstitial as a page URL. Tests that empty
     * inventory.json write this value back afterwards.
     */
    public static final String INVENTORY = "{\"banner\": {\"webviewContent\": \"<p style='color:#f00'>bn 100%</p>\"},"
            + " \"interstitial\": {\"webviewURL\": \"http://127.0.0.1:1/in.html\", \"config\": {\"ce\": false}}}";
    /**
     * Set on the first start and reused afterwards. A non-null platform is what marks the servers
     * as running.
     */
    public static File folder;
    public static AdPlatformServer platform;
    public static EventsServer events;
    public static ActivityController<Activity> screen;

    public static void write(String name, String text) throws Exception {
        Files.write(new File(folder, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts the servers and the SDK with this config, or serves it to the running SDK, and waits
     * until it is stored and the ads have refreshed.
     */
    public static Activity start(String config) throws Exception {
        // A one-element array lets the lambda set the flag. The callback is added before the fetch
        // so the refresh cannot happen unseen.
        final boolean[] refreshed = {false};
        RefreshAds.addRefreshCallback(() -> refreshed[0] = true);
        if (platform != null) {
            write("config.json", config);
            GarrevoConfig.getInstance().fetchConfig();
            until(() -> refreshed[0]);
            // Each start builds a new activity, so earlier pause or stop calls on the screen do
            // not carry over.
            screen = Robolectric.buildActivity(Activity.class).setup();
            return screen.get();
        }
        // Registers 1000 total, free and available blocks for the data directory. StartTest later
        // lowers these to make with return null.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        folder = Files.createTempDirectory("platform").toFile();
        write("config.json", config);
        write("ip.json", "{\"country\": \"IR\", \"isp\": \"mci\"}");
        write("inventory.json", INVENTORY);
        platform = new AdPlatformServer(folder);
        // Pointed at the loopback server before the SDK starts, so the SDK's requests reach the
        // files in the folder.
        ApiUrls.baseUrl = platform.url();
        events = new EventsServer();
        events.start();
        EventLogger.init(RuntimeEnvironment.getApplication(), events.getUrl());
        screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        assertTrue(GarrevoPlus.with(activity) != null);
        until(() -> refreshed[0]);
        return activity;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of idling the main looper, which runs posted callbacks, then
        // sleeping 50 ms. That gives about five seconds before the assertion below fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Records what an app's callbacks hear, in order. */
    public static final class Recorder implements InterstitialCallback, RewardedCallback, BannerCallback,
            MrecCallback, NativeBannerCallback {
        public final List<String> heard = new ArrayList<>();

        public void onAdLoaded() { heard.add("loaded"); }

        public void onAdFailedToLoad() { heard.add("failed"); }

        public void onAdOpened() { heard.add("opened"); }

        public void onAdClosed() { heard.add("closed"); }

        /**
         * Rewarded callbacks log the same words as the others, so one expected list fits every ad
         * type. Only onRewarded adds a word of its own.
         */
        public void onRewardedVideoAdLoaded() { heard.add("loaded"); }

        public void onRewardedVideoAdFailedToLoad() { heard.add("failed"); }

        public void onRewardedVideoAdOpened() { heard.add("opened"); }

        public void onRewardedVideoAdClosed() { heard.add("closed"); }

        public void onRewarded() { heard.add("rewarded"); }
    }

    private SdkTestSupport() {
    }
}
