package ir.tapsell.sdk.models.ad.options;

import java.io.Serializable;

/**
 * VAST tracking data of a creative.
 */
public class VastTrackingData implements Serializable {
}
