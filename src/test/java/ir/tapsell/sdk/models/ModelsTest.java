/*
 * Round-trips the request and response models through Gson. A cache request must serialize under
 * the keys the server reads, and a suggestion response JSON must read back into typed objects.
 */
package ir.tapsell.sdk.models;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import ir.tapsell.sdk.models.creative.ActionCreative;
import ir.tapsell.sdk.models.request.CacheRequest;
import ir.tapsell.sdk.models.response.SuggestionResponse;
import ir.tapsell.sdk.models.suggestion.BaseSuggestion;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * These concrete subclasses fix the generic parameters, so Gson knows to build TestSuggestion
     * list items and TestCreative creatives.
     */
    static class TestCreative extends ActionCreative {
    }

    static class TestSuggestion extends BaseSuggestion<TestCreative> {
    }

    static class TestResponse extends SuggestionResponse<TestSuggestion> {
    }

    @Test
    public void cacheRequestSerializesUnderItsKeys() {
        // The enum is written by its name, and userExtraInfo carries Build.MODEL from the test
        // device.
        JsonObject json = new Gson().toJsonTree(new CacheRequest("zone-1", CacheType.CACHED)).getAsJsonObject();
        assertEquals("zone-1", json.get("zoneId").getAsString());
        assertEquals("CACHED", json.get("clientRequestedCacheType").getAsString());
        assertEquals(Build.MODEL, json.getAsJsonObject("userExtraInfo").get("deviceModel").getAsString());
    }

    @Test
    public void suggestionResponseReadsBack() {
        // A fresh random id proves that suggestionId is parsed from the string rather than matched
        // by chance.
        UUID id = UUID.randomUUID();
        TestResponse response = new Gson().fromJson("{\"serverSuggestedCacheType\":\"CACHED\",\"suggestions\":[{\"title\":\"t\","
                + "\"suggestionId\":\"" + id + "\",\"creative\":{\"ctaUrl\":\"https://a.b\"}}]}", TestResponse.class);
        TestSuggestion suggestion = response.getSuggestions().get(0);
        assertEquals(CacheType.CACHED, response.getServerSuggestedCacheType());
        assertEquals("t", suggestion.getTitle());
        assertEquals(id, suggestion.getSuggestionId());
        assertEquals("https://a.b", suggestion.getCreative().getCtaUrl());
        // The JSON has no ctaType, so this checks the value that an absent field reads back as.
        assertEquals(AdType.UNKNOWN, suggestion.getCreative().getCtaType());
    }
}
