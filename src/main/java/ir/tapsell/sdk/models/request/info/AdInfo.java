/*
 * Holds the device advertising ID and its limit-ad-tracking flag for the userExtraInfo payload.
 * The constructor routes both values through the public setters, which later code can also call to
 * replace them.
 */
package ir.tapsell.sdk.models.request.info;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdInfo implements Serializable {
    @SerializedName("advertisingId")
    private String advertisingId;
    /**
     * A boxed Boolean, so an unknown state can be left null rather than forced to false.
     */
    @SerializedName("limitAdTrackingEnabled")
    private Boolean limitAdTrackingEnabled;
    @SerializedName("userAdvertisingId")
    private String userAdvertisingId;

    public AdInfo(String advertisingId, Boolean limitAdTrackingEnabled) {
        setAdvertisingId(advertisingId);
        setLimitAdTrackingEnabled(limitAdTrackingEnabled);
    }

    public String getAdvertisingId() {
        return this.advertisingId;
    }

    public void setLimitAdTrackingEnabled(Boolean limitAdTrackingEnabled) {
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public Boolean getLimitAdTrackingEnabled() {
        return this.limitAdTrackingEnabled;
    }
}
