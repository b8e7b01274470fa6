/*
 * Holds a server reply that Gson builds from JSON, with each @SerializedName key matching a JSON
 * field name. A subclass fixes the suggestion type T, and callers read the suggestion list and the
 * response-wide settings through the getters.
 */
package ir.tapsell.sdk.models.response;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.CacheType;
import ir.tapsell.sdk.models.suggestion.BaseSuggestion;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public abstract class SuggestionResponse<T extends BaseSuggestion<?>> implements Serializable {

    @SerializedName("suggestions")
    private List<T> suggestions;

    @SerializedName("ctaDisabled")
    private Boolean ctaDisabled;

    @SerializedName("ctaDisabledMessage")
    private String ctaDisabledMessage;

    @SerializedName("serverSuggestedCacheType")
    private CacheType serverSuggestedCacheType;
    
    @SerializedName("tapsellUserId")
    private UUID tapsellUserId;
    
    @SerializedName("selectDirectAdRandomly")
    private Boolean selectDirectAdRandomly;

    /**
     * Boxed Boolean: this is null when the JSON omits the key, so unboxing it directly would
     * throw.
     */
    public Boolean getSelectDirectAdRandomly() {
        return selectDirectAdRandomly;
    }
    
    public CacheType getServerSuggestedCacheType() {
        return serverSuggestedCacheType;
    }

    public List<T> getSuggestions() {
        return suggestions;
    }

    public UUID getTapsellUserId(){
        return tapsellUserId;
    }
}
