package com.belretec.messenger.chat;

/**
 * Validation rule of kind {@link ValidationKind#OPTIONAL}.
 */
public final class OptionalRule extends ValidationRule {
    /**
     * A shared instance exists, but the public constructor still allows further copies.
     */
    public static final OptionalRule INSTANCE = new OptionalRule();

    public OptionalRule() {
        super(ValidationKind.OPTIONAL);
    }
}
