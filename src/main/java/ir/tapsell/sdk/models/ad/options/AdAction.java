package ir.tapsell.sdk.models.ad.options;

import java.io.Serializable;

/**
 * Action of an ad creative.
 */
public class AdAction implements Serializable {
}
