package ir.tapsell.sdk.models.validation.rule;

import java.io.Serializable;

/**
 * Validation rule of a suggestion.
 */
public class SuggestionValidationRule implements Serializable {
}
