/*
 * Checks what a single start of the SDK leaves behind: stored ip info, the open time, the
 * advertise flag and interstitial settings from the served config, and defaults for ad types the
 * config leaves unset. It also checks that each app shares one instance, and that with returns
 * null once the data directory has little free space.
 */
package me.garrevo.cheshmakplussdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import me.garrevo.cheshmakplussdk.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startFetchesConfigAndIpInfoAndRecordsOpenTime() throws Exception {
        Activity activity = SdkTestSupport.start("{\"advertise\": false, \"interstitial\": {\"networks\": [{\"name\": \"admob\"}], \"timeout\": 700}}");
        SdkPreferences preferences = SdkPreferences.peekInstance();
        // The ip info may arrive later than the config, so this waits for it.
        SdkTestSupport.until(() -> preferences.getMyCountryName().equals("IR"));
        assertEquals("mci", preferences.getMyIspName());
        assertTrue(preferences.getAppOpenTime() > 0);
        assertTrue(!preferences.isAdvertiseEnabled());
        GarrevoConfig.getInstance().updateInterstitialConfig();
        // The stored networks come back as compact JSON.
        assertEquals("[{\"name\":\"admob\"}]", GarrevoConfig.getInstance().getInterstitialNetworks());
        assertEquals(700, GarrevoConfig.getInstance().getInterstitialTimeout());
        // The config has no banner entry, so this is the value used when one is missing.
        assertEquals(15000, GarrevoConfig.getInstance().getBannerTimeout());
        assertSame(GarrevoPlus.with(activity), GarrevoPlus.with(activity.getApplication()));
        GarrevoPlus.setTestMode(true);
        assertTrue(GarrevoPlus.isTestMode());
        assertEquals("1.2.0", GarrevoPlus.getGarrevoPlusVersion());

        // Leaves only 10 free and available blocks out of 1000.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);
        assertNull(GarrevoPlus.with(activity));
    }
}
