/*
 * Reports an ad's move to a new AdState for a zone type, serializing only the newState and
 * zoneType keys.
 */
package ir.tapsell.sdk.models.request;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.AdState;
import ir.tapsell.sdk.models.AdType;

import java.io.Serializable;
import java.util.UUID;

public class StateChangeRequest implements Serializable {
    @SerializedName("newState")
    private AdState newState;
    @SerializedName("zoneType")
    private AdType zoneType;

    // adId is accepted but not stored or sent
    public StateChangeRequest(UUID adId, AdState newState, AdType zoneType) {
        this.newState = newState;
        this.zoneType = zoneType;
    }
}
