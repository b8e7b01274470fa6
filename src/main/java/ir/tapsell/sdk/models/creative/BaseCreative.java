/*
 * Carries the display and tracking data that creatives share, read from JSON keys through
 * @SerializedName: call-to-action text and URL, icon, rating, and three lists of tracker URLs.
 * StaticCreative and VideoCreative extend it, adding image URLs or video data on top. The getters
 * do no defaulting, so an absent key yields null from the matching getter.
 */
package ir.tapsell.sdk.models.creative;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.CreativeType;

import java.io.Serializable;
import java.util.List;

public abstract class BaseCreative extends Creative implements Serializable {
    @SerializedName("callToActionText")
    private String callToActionText;
    @SerializedName("callToActionUrl")
    private String callToActionUrl;
    @SerializedName("creativeType")
    private CreativeType creativeType;
    @SerializedName("doingTrackers")
    private List<String> doingTrackers;
    @SerializedName("doneTrackers")
    private List<String> doneTrackers;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("price")
    private String price;
    /**
     * A boxed Double rather than a double, so a response without a rate key leaves it null instead
     * of 0.0, and callers must check it before unboxing.
     */
    @SerializedName("rate")
    private Double rate;
    @SerializedName("storeName")
    private String storeName;
    @SerializedName("thirdPartyTrackingUrls")
    private List<String> thirdPartyTrackingUrls;

    public BaseCreative() {
    }

    public String getCallToActionText() {
        return this.callToActionText;
    }

    public String getCallToActionUrl() {
        return this.callToActionUrl;
    }

    public CreativeType getCreativeType() {
        return this.creativeType;
    }

    public List<String> getDoingTrackers() {
        return this.doingTrackers;
    }

    public List<String> getDoneTrackers() {
        return this.doneTrackers;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Double getRate() {
        return this.rate;
    }

    public List<String> getThirdPartyTrackingUrls() {
        return this.thirdPartyTrackingUrls;
    }
}
