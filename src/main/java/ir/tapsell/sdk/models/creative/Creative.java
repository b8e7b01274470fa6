package ir.tapsell.sdk.models.creative;

import java.io.Serializable;

/**
 * Base of the Gson-bound creatives.
 */
public abstract class Creative implements Serializable {
}
