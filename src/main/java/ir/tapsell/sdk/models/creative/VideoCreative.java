/*
 * Extends BaseCreative with a video URL, VAST tracking data and vibration patterns read from JSON,
 * for creatives that play a video.
 */
package ir.tapsell.sdk.models.creative;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.ad.options.VastTrackingData;
import ir.tapsell.sdk.models.ad.options.VibrationPattern;

import java.io.Serializable;
import java.util.List;

public abstract class VideoCreative extends BaseCreative implements Serializable {
    /**
     * Declared separately from ActionCreative's field with the same key, because the two classes
     * sit on different branches under Creative.
     */
    @SerializedName("vastTrackingData")
    private VastTrackingData vastTrackingData;
    @SerializedName("videoUrl")
    private String videoUrl;
    @SerializedName("vibrationPatterns")
    private List<VibrationPattern> vibrationPatterns;

    public VideoCreative() {
    }

    public VastTrackingData getVastTrackingData() {
        return this.vastTrackingData;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }
}
