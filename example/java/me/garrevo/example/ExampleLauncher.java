package me.garrevo.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;

import me.garrevo.cheshmakplussdk.advertise.ApiUrls;
import me.garrevo.cheshmakplussdk.eventlib.EventLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import server.AdPlatformServer;
import server.EventsServer;

/**
 * Plays the host and the device for the example app under Robolectric: starts the ad platform
 * (serving example/platform) and the events server on loopback, points the SDK at them, gives the
 * device its storage and id, and launches MainActivity twice: the first launch fetches and stores
 * the config, the second shows every ad with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

    @Test
    public void run() throws Exception {
        // Build the platform first: its url() is what ApiUrls.baseUrl is set to below.
        AdPlatformServer platform = new AdPlatformServer(new File(System.getProperty("example.platform", "example/platform")));
        EventsServer events = new EventsServer();
        events.start();
        // MainActivity reports a null GarrevoPlus.with as low storage, so the data directory gets
        // 1000 free and available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "example-device");
        // Set before any launch so the first config fetch goes to the loopback platform.
        ApiUrls.baseUrl = platform.url();
        // Must precede the launches: onCreate calls EventLogger.getInstance().
        EventLogger.init(RuntimeEnvironment.getApplication(), events.getUrl());

        for (int launch = 1; launch <= 2; launch++) {
            MainActivity.print("launch", String.valueOf(launch));
            ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
            // Sixty rounds of 50 ms give about three seconds per launch for background requests to
            // finish and for their main-looper posts to run.
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Tear the activity down so the second launch builds a fresh one that reads the stored
            // config.
            activity.pause().stop().destroy();
        }
        MainActivity.print("events server", "holds " + events.getEventCount() + " events");
        platform.stop();
        events.stop();
    }
}
