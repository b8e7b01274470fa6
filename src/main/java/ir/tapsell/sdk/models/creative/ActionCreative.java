/*
 * Holds the action-related part of an ad creative as Gson maps it from JSON: each field is filled
 * from the key named in its @SerializedName, and concrete subclasses inherit these fields along
 * with those of Creative. The getters return the stored values unchanged, so any key missing from
 * the response reads back as null; ctaType is the one field given a fallback.
 */
package ir.tapsell.sdk.models.creative;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.AdType;
import ir.tapsell.sdk.models.ad.options.AdAction;
import ir.tapsell.sdk.models.ad.options.SkipStartPercentage;
import ir.tapsell.sdk.models.ad.options.VastTrackingData;
import ir.tapsell.sdk.models.ad.options.VibrationPattern;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract, so Gson can only fill these fields through a concrete subclass that it instantiates.
 */
public abstract class ActionCreative extends Creative implements Serializable {
    @SerializedName("action")
    private AdAction action;
    @SerializedName("ctaType")
    private AdType ctaType;
    @SerializedName("ctaUrl")
    private String ctaUrl;
    @SerializedName("skipStartPercentage")
    private SkipStartPercentage skipStartPercentage;
    @SerializedName("vastTrackingData")
    private VastTrackingData vastTrackingData;
    @SerializedName("vibrationPatterns")
    private List<VibrationPattern> vibrationPatterns;

    public ActionCreative() {
    }

    public AdAction getAction() {
        return this.action;
    }

    // Falls back to UNKNOWN when the server sent no ctaType
    public AdType getCtaType() {
        return this.ctaType == null ? AdType.UNKNOWN : this.ctaType;
    }

    public String getCtaUrl() {
        return this.ctaUrl;
    }

    public SkipStartPercentage getSkipStartPercentage() {
        return this.skipStartPercentage;
    }

    public VastTrackingData getVastTrackingData() {
        return this.vastTrackingData;
    }

    public List<VibrationPattern> getVibrationPatterns() {
        return this.vibrationPatterns;
    }
}
