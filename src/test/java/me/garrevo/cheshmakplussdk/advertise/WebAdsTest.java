/*
 * Tests the web-page ads of the network named chsh and the WebView code around them. This covers
 * pages loaded from the served inventory, the JavaScript bridge they call, the dialog that hosts
 * an interstitial page, and the resource cache of ImageCachingWebViewClient. The bridge is taken
 * from the shadow WebView and called directly, in place of script running on the page.
 */
package me.garrevo.cheshmakplussdk.advertise;

import static me.garrevo.cheshmakplussdk.SdkTestSupport.start;
import static me.garrevo.cheshmakplussdk.SdkTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import me.garrevo.cheshmakplussdk.SdkTestSupport;
import me.garrevo.cheshmakplussdk.SdkTestSupport.Recorder;
import me.garrevo.cheshmakplussdk.eventlib.core.db.EventDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebAdsTest {

    /**
     * Returns the object the page registered under the JavaScript name Garrevo.
     */
    private static AdInterface bridge(WebView page) {
        return (AdInterface) shadowOf(page).getJavascriptInterface("Garrevo");
    }

    @Test
    public void bannerPageLoadsAndCallsTheBridge() throws Exception {
        Activity activity = start("{\"banner\": {\"networks\": [{\"name\": \"chsh\"}]}}");
        GarrevoBannerAd banner = new GarrevoBannerAd(activity);
        Recorder recorder = new Recorder();
        banner.setCallback(recorder);
        // Waits for the loader page to become visible, then checks that it received the
        // inventory's banner content verbatim.
        until(() -> banner.chshNetwork.bannerLoader.getVisibility() == View.VISIBLE);
        BannerWebView page = banner.chshNetwork.bannerLoader;
        assertEquals("<p style='color:#f00'>bn 100%</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        // The page's own load signal is what puts it into the banner and fires loaded.
        bridge(page).onAdLoaded("{}");
        until(() -> banner.getChildAt(0) == page);
        assertEquals(Arrays.asList("loaded"), recorder.heard);
        // Three calls add three event rows: a click, an event through the bridge, and an event
        // through a separate handler whose last two arguments are null.
        long events = EventDatabase.getEventCount();
        bridge(page).clicked("{\"u\": 1}");
        bridge(page).sendEvent("imp", "{\"a\": 1}");
        new WebViewHandler(activity, page, null, null).sendEvent("imp", "{\"a\": 1}");
        assertEquals(events + 3, EventDatabase.getEventCount());
        assertTrue(bridge(page).isPackageInstalled(activity.getPackageName()));
        assertFalse(bridge(page).isPackageInstalled("no.such.app"));
        // An action url is opened as an ACTION_VIEW intent.
        bridge(page).action("{\"url\": \"https://ads.example/landing\"}");
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ads.example/landing", opened.getDataString());
        // Running the updater leaves the same page in place.
        new BannerViewUpdater(new AdDialogManager(), banner).run();
        assertEquals(page, banner.getChildAt(0));
    }

    @Test
    public void interstitialPageShowsInADialogAndCloses() throws Exception {
        Activity activity = start("{\"interstitial\": {\"networks\": [{\"name\": \"chsh\"}]}}");
        Recorder recorder = new Recorder();
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity, recorder);
        // The page is held in a private field of AdDialogManager, read here by reflection from the
        // ad's chsh network.
        Field field = AdDialogManager.class.getDeclaredField("webView");
        field.setAccessible(true);
        AdWebView page = (AdWebView) field.get(ad.chshNetwork);
        until(() -> page.getVisibility() == View.VISIBLE);
        // Being visible does not make the ad loaded. The bridge's onAdLoaded is what marks it
        // ready.
        assertFalse(ad.isLoaded());
        bridge(page).onAdLoaded("{}");
        assertTrue(ad.isLoaded());
        ad.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("loaded", "opened"), recorder.heard);
        // Closing from the page dismisses the dialog.
        bridge(page).close();
        until(() -> !dialog.isShowing());
    }

    /**
     * Builds a minimal GET request for a subresource, with no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    /**
     * Reads the whole response body as UTF-8.
     */
    private static String read(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void resourcesAreCachedForTheWebView() throws Exception {
        Activity activity = start("{}");
        File image = new File(SdkTestSupport.folder, "pic.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        WebViewClient client = new ImageCachingWebViewClient(activity);
        WebResourceRequest picture = request(SdkTestSupport.platform.url() + "pic.png");
        WebResourceResponse response = client.shouldInterceptRequest(null, picture);
        assertEquals("image/png", response.getMimeType());
        // After the file is deleted, the second answer still has data, so it came from the
        // client's cache.
        assertTrue(image.delete());
        assertTrue(client.shouldInterceptRequest(null, picture).getData().read() >= 0);

        // The same file name sits in two folders, and each url gets its own content, so the cache
        // tells them apart by path.
        new File(SdkTestSupport.folder, "a").mkdir();
        new File(SdkTestSupport.folder, "b").mkdir();
        SdkTestSupport.write("a/style.css", "p {color: red}");
        SdkTestSupport.write("b/style.css", "p {color: blue}");
        response = client.shouldInterceptRequest(null, request(SdkTestSupport.platform.url() + "a/style.css"));
        assertEquals("text/css", response.getMimeType());
        assertEquals("p {color: red}", read(response));
        assertEquals("p {color: blue}", read(client.shouldInterceptRequest(null,
                request(SdkTestSupport.platform.url() + "b/style.css"))));

        // A one-shot server on a free loopback port. It answers with a chunk that declares 3 bytes
        // but sends only 2, then closes.
        ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = dropping.accept()) {
                socket.getInputStream().read(new byte[4096]);
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3\r\nab".getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }).start();
        WebResourceRequest dropped = request("http://127.0.0.1:" + dropping.getLocalPort() + "/page.js");
        // A broken body yields null, which leaves the WebView to load the url itself.
        assertNull(client.shouldInterceptRequest(null, dropped));
        dropping.close();
        // With the port closed the request fails outright, and null comes back again rather than
        // anything kept from the first try.
        assertNull(client.shouldInterceptRequest(null, dropped));
    }
}
