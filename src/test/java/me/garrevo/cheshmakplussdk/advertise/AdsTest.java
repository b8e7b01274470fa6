/*
 * Drives each ad type of the SDK end to end inside Robolectric. The config served to the SDK
 * chooses the networks, and each test watches a Recorder's words or the ad's state until the
 * expected load, show, failure or fallback happens. The tests cover show caps, hand-over between
 * networks, country, ISP and p filters, pausing in the background, load timeouts, and the network
 * names un, ch and is. Every test goes through SdkTestSupport.start, so the servers and SDK
 * persist between tests, and a test that changes a served file restores it.
 */
package me.garrevo.cheshmakplussdk.advertise;

import static me.garrevo.cheshmakplussdk.SdkTestSupport.start;
import static me.garrevo.cheshmakplussdk.SdkTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.time.Duration;
import java.util.Arrays;

import me.garrevo.cheshmakplussdk.R;
import me.garrevo.cheshmakplussdk.SdkTestSupport;
import me.garrevo.cheshmakplussdk.SdkTestSupport.Recorder;
import me.garrevo.cheshmakplussdk.core.RefreshAds;
import me.garrevo.cheshmakplussdk.core.SdkPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Ids for every network, appended to each startWith config so any listed network finds its
     * keys.
     */
    private static final String IDS = "\"admob\": {\"appId\": \"app\", \"banner\": \"b\", \"interstitial\": \"i\","
            + " \"rewarded\": \"r\", \"mrec\": \"m\", \"native\": \"n\"}, \"unity\": {\"gameId\": \"g\"},"
            + " \"chartboost\": {\"appId\": \"c\"}, \"ironSource\": {\"appKey\": \"k\"}";

    /** A config whose every ad type lists these networks. */
    private static Activity startWith(String networks) throws Exception {
        // The same block is used for all five ad types. Its 500 ms timeout is what the timeout
        // test measures against.
        String part = "{\"networks\": " + networks + ", \"timeout\": 500}";
        return start("{\"banner\": " + part + ", \"interstitial\": " + part + ", \"rewarded\": " + part
                + ", \"mrec\": " + part + ", \"nativeBanner\": " + part + ", " + IDS + "}");
    }

    @Test
    public void interstitialLoadsShowsAndKeepsToItsShowCap() throws Exception {
        Activity activity = start("{\"interstitial\": {\"networks\": [{\"name\": \"admob\"}]},"
                + " \"admob\": {\"interstitial\": \"i\"}, \"maxInterstitialCount\": 1}");
        // With the count at zero and a cap of one, exactly one show may open.
        SdkPreferences.peekInstance().setInterstitialShowCount(0);
        Recorder recorder = new Recorder();
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity, recorder);
        until(() -> ad.isLoaded());
        ad.show();
        // Four words are expected: the show opens and closes the ad, and the ad then loads itself
        // again.
        until(() -> recorder.heard.size() == 4);
        assertEquals(Arrays.asList("loaded", "opened", "closed", "loaded"), recorder.heard);
        // The count is now one, which is at the cap, so this show opens nothing. The ad stays
        // loaded and no word is added.
        ad.show();
        until(() -> ad.isLoaded());
        assertEquals(4, recorder.heard.size());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        Recorder recorder = new Recorder();
        GarrevoRewardedAd ad = new GarrevoRewardedAd(activity, recorder);
        until(() -> ad.isLoaded());
        ad.show();
        until(() -> recorder.heard.contains("closed"));
        // Only the first four words are checked, since more may follow the close.
        assertEquals(Arrays.asList("loaded", "opened", "rewarded", "closed"), recorder.heard.subList(0, 4));
    }

    @Test
    public void bannerFromLayoutTakesItsSizeAndLoads() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        int layout = activity.getResources().getIdentifier("banner_ad", "layout", activity.getPackageName());
        XmlResourceParser parser = activity.getResources().getLayout(layout);
        // Skips ahead to the root element, whose attributes carry the banner_size set in the
        // layout.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        assertEquals("3", activity.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.GarrevoBannerAd)
                .getString(R.styleable.GarrevoBannerAd_banner_size));
        // Inflating the layout builds the banner itself, which then loads once it has a callback.
        GarrevoBannerAd banner = (GarrevoBannerAd) activity.getLayoutInflater().inflate(layout, null);
        Recorder recorder = new Recorder();
        banner.setCallback(recorder);
        until(() -> recorder.heard.contains("loaded"));
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void mrecLoads() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        GarrevoMrecAd mrec = new GarrevoMrecAd(activity);
        Recorder recorder = new Recorder();
        mrec.setCallback(recorder);
        until(() -> recorder.heard.contains("loaded"));
        assertTrue(mrec.getChildAt(0) instanceof AdView);
    }

    @Test
    public void nativeBannerFillsTheAppLayout() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        FrameLayout container = new FrameLayout(activity);
        int layout = activity.getResources().getIdentifier("native_ad", "layout", activity.getPackageName());
        Recorder recorder = new Recorder();
        // After loading, the container holds the app layout filled with the ad's headline and
        // image.
        new GarrevoNativeBannerAd(activity, container, layout, recorder);
        until(() -> recorder.heard.contains("loaded"));
        int headline = activity.getResources().getIdentifier("garrevo_ad_headline", "id", activity.getPackageName());
        assertEquals("Headline", ((TextView) container.findViewById(headline)).getText().toString());
        int image = activity.getResources().getIdentifier("garrevo_ad_image", "id", activity.getPackageName());
        assertTrue(((ImageView) container.findViewById(image)).getDrawable() != null);
    }

    @Test
    public void refreshReloadsRegisteredAds() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        GarrevoBannerAd banner = new GarrevoBannerAd(activity);
        Recorder recorder = new Recorder();
        banner.setCallback(recorder);
        until(() -> recorder.heard.size() == 1);
        GarrevoInterstitialAd interstitial = new GarrevoInterstitialAd(activity, new Recorder());
        GarrevoRewardedAd rewarded = new GarrevoRewardedAd(activity, new Recorder());
        // Each ad created above reloads. The banner hears a second loaded, and each networkNames
        // still lists admob once rather than twice.
        RefreshAds.refresh();
        until(() -> recorder.heard.size() == 2);
        assertEquals(Arrays.asList("loaded", "loaded"), recorder.heard);
        assertEquals(Arrays.asList("admob"), banner.networkNames);
        assertEquals(Arrays.asList("admob"), interstitial.networkNames);
        assertEquals(Arrays.asList("admob"), rewarded.networkNames);
    }

    @Test
    public void failingNetworksHandOverToTheNext() throws Exception {
        // The list is an unknown name, then chsh with an empty inventory, then admob. Loading
        // passes both failures and ends on admob.
        Activity activity = start("{\"interstitial\": {\"networks\": [{\"name\": \"nope\"}, {\"name\": \"chsh\"},"
                + " {\"name\": \"admob\"}]}, \"admob\": {\"interstitial\": \"i\"}}");
        SdkTestSupport.write("inventory.json", "{}");
        Recorder recorder = new Recorder();
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity, recorder);
        until(() -> recorder.heard.contains("loaded"));
        assertEquals("admob", ad.networkName);
        // Restored because the folder is shared with every later test.
        SdkTestSupport.write("inventory.json", SdkTestSupport.INVENTORY);

        // This config has no admob ids. An mrec and a new interstitial on admob both end in
        // failed, and the interstitial reports the failure only once.
        start("{\"mrec\": {\"networks\": [{\"name\": \"admob\"}]}, \"interstitial\": {\"networks\": [{\"name\": \"admob\"}]}}");
        GarrevoMrecAd mrec = new GarrevoMrecAd(activity);
        Recorder unfilled = new Recorder();
        mrec.setCallback(unfilled);
        until(() -> unfilled.heard.contains("failed"));
        assertTrue(mrec.isFailed());
        Recorder retried = new Recorder();
        new GarrevoInterstitialAd(activity, retried);
        until(() -> retried.heard.contains("failed"));
        assertEquals(Arrays.asList("failed"), retried.heard);
    }

    @Test
    public void filteredNetworksAreNeverLoaded() throws Exception {
        // Each entry filters admob out: the served ip gives the country IR, not de; the isp mci
        // matches MCI regardless of case; and the third entry sets p to -1. The failure is heard
        // inside the constructor with no wait, and no network name is kept.
        for (String network : new String[]{"{\"name\": \"admob\", \"cn\": [\"de\"]}",
                "{\"name\": \"admob\", \"skpisp\": [\"MCI\"]}", "{\"name\": \"admob\", \"p\": -1}"}) {
            Activity activity = startWith("[" + network + "]");
            Recorder recorder = new Recorder();
            GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity, recorder);
            assertEquals(Arrays.asList("failed"), recorder.heard);
            assertTrue(ad.networkNames.isEmpty());
        }
        // A country list holding ir matches IR, and tci is not the isp, so this entry loads.
        Activity activity = startWith("[{\"name\": \"admob\", \"cn\": [\"ir\"], \"skpisp\": [\"tci\"]}]");
        Recorder recorder = new Recorder();
        new GarrevoInterstitialAd(activity, recorder);
        until(() -> recorder.heard.contains("loaded"));
    }

    @Test
    public void adsDoNotLoadWhileTheAppIsInTheBackground() throws Exception {
        Activity activity = startWith("[{\"name\": \"admob\"}]");
        // Sends the activity to the background before any ad is made.
        SdkTestSupport.screen.pause().stop();
        Recorder recorder = new Recorder();
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity, recorder);
        // The interstitial fails at once and does not load.
        assertEquals(Arrays.asList("failed"), recorder.heard);
        assertFalse(ad.isLoaded());
        GarrevoRewardedAd rewarded = new GarrevoRewardedAd(activity, new Recorder());
        // After the activity resumes and the ads refresh, the rewarded ad made in the background
        // loads and keeps the same activity.
        SdkTestSupport.screen.restart().resume();
        RefreshAds.refresh();
        until(() -> rewarded.isLoaded());
        assertEquals(activity, rewarded.activity);
    }

    @Test
    public void unansweredLoadEndsInTheTimeoutsFailure() throws Exception {
        Activity activity = startWith("[{\"name\": \"un\"}]");
        GarrevoBannerAd banner = new GarrevoBannerAd(activity);
        Recorder recorder = new Recorder();
        banner.setCallback(recorder);
        // 400 ms is under the 500 ms timeout, so nothing has been heard yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(recorder.heard.isEmpty());
        // 200 ms more makes 600 ms, past the timeout. One failed is heard, and the network name
        // becomes fld.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("failed"), recorder.heard);
        assertEquals("fld", banner.networkName);
    }

    @Test
    public void unityChartboostAndIronSourceLoadAndShow() throws Exception {
        // Each of un, ch and is must load and show both ad kinds and keep its name. Only un closes
        // its rewarded ad without a rewarded word.
        for (String network : new String[]{"un", "ch", "is"}) {
            Activity activity = startWith("[{\"name\": \"" + network + "\"}]");
            Recorder interstitialRecorder = new Recorder();
            GarrevoInterstitialAd interstitial = new GarrevoInterstitialAd(activity, interstitialRecorder);
            until(() -> interstitial.isLoaded());
            interstitial.show();
            until(() -> interstitialRecorder.heard.contains("closed"));
            Recorder rewardedRecorder = new Recorder();
            GarrevoRewardedAd rewarded = new GarrevoRewardedAd(activity, rewardedRecorder);
            until(() -> rewarded.isLoaded());
            rewarded.show();
            until(() -> rewardedRecorder.heard.contains("closed"));
            assertEquals(!network.equals("un"), rewardedRecorder.heard.contains("rewarded"));
            assertEquals(network, interstitial.networkName);
            assertEquals(network, rewarded.networkName);
        }
        // A banner on is is placed as an IronSourceBannerLayout child.
        Activity activity = startWith("[{\"name\": \"is\"}]");
        GarrevoBannerAd banner = new GarrevoBannerAd(activity);
        Recorder recorder = new Recorder();
        banner.setCallback(recorder);
        until(() -> recorder.heard.contains("loaded"));
        assertTrue(banner.getChildAt(0) instanceof IronSourceBannerLayout);
    }
}
