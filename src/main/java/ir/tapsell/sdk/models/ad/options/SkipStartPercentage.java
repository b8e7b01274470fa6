package ir.tapsell.sdk.models.ad.options;

import java.io.Serializable;

/**
 * Point from which a creative may be skipped.
 */
public class SkipStartPercentage implements Serializable {
}
