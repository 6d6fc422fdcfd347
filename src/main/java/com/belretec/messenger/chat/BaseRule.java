package com.belretec.messenger.chat;

/**
 * Base class for validation rules without a kind.
 */
public abstract class BaseRule extends ValidationRule {
    /**
     * Passes a null kind, so getType on these rules returns null.
     */
    protected BaseRule() {
        super(null);
    }
}
