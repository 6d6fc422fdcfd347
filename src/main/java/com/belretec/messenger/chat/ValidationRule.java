package com.belretec.messenger.chat;

/**
 * Base class for all validation rules bound to a specific {@link ValidationKind}.
 */
public abstract class ValidationRule {
    public final ValidationKind type;

    /**
     * The type may be null, as it is for every BaseRule subclass.
     */
    public ValidationRule(final ValidationKind type) {
        this.type = type;
    }
}
