package ir.tapsell.sdk.models.ad.options;

import java.io.Serializable;

/**
 * Vibration pattern of a creative.
 */
public class VibrationPattern implements Serializable {
}
