/*
 * Describes one suggestion as received from the server: display text, icon URL, identifiers, a
 * creative of type T, a validation rule and an expiration time, none of which has a setter. The
 * four reporting flags (filled, doing, done, click) start false and are the only fields with
 * setters. Code flips them so it can tell whether an event was already reported for this
 * suggestion. Because the flags are serialized like the other fields, their state travels with the
 * object.
 */
package ir.tapsell.sdk.models.suggestion;

import com.google.gson.annotations.SerializedName;
import ir.tapsell.sdk.models.creative.Creative;
import ir.tapsell.sdk.models.validation.rule.SuggestionValidationRule;

import java.io.Serializable;
import java.util.UUID;

public abstract class BaseSuggestion<T extends Creative> implements Serializable {

    @SerializedName("clickIsReported")
    private boolean clickIsReported = false;

    @SerializedName("filledIsReported")
    private boolean filledIsReported = false;

    @SerializedName("doingIsReported")
    private boolean doingIsReported = false;

    @SerializedName("doneIsReported")
    private boolean doneIsReported = false;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    @SerializedName("suggestionId")
    private UUID suggestionId;

    @SerializedName("callToActionId")
    private UUID callToActionId;

    /**
     * The declared type is the subclass's T, so Gson needs the concrete subclass to know which
     * Creative type to build.
     */
    @SerializedName("creative")
    private T creative;

    @SerializedName("suggestionValidationRule")
    private SuggestionValidationRule suggestionValidationRule;

    /**
     * Boxed Long: this is null when the JSON omits the key, so callers must check it before
     * unboxing or comparing.
     */
    @SerializedName("expirationTimeInMillis")
    private Long expirationTimeInMillis;

    public T getCreative() {
        return creative;
    }

    public void setClickIsReported(boolean clicked) {
        clickIsReported = clicked;
    }

    public void setDoingIsReported(boolean doingIsReported) {
        this.doingIsReported = doingIsReported;
    }

    public void setDoneIsReported(boolean doneIsReported) {
        this.doneIsReported = doneIsReported;
    }

    public void setFilledIsReported(boolean filledIsReported) {
        this.filledIsReported = filledIsReported;
    }

    public boolean isClickIsReported() {
        return clickIsReported;
    }

    public boolean isDoingIsReported() {
        return doingIsReported;
    }

    public boolean isDoneIsReported() {
        return doneIsReported;
    }

    public boolean isFilledIsReported() {
        return filledIsReported;
    }

    public Long getExpirationTimeInMillis() {
        return expirationTimeInMillis;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public UUID getSuggestionId() {
        return suggestionId;
    }

    public SuggestionValidationRule getSuggestionValidationRule() {
        return suggestionValidationRule;
    }


}
