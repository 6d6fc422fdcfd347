/*
 * Builds a static int table with one slot per FormFieldType constant; slot 4 becomes 1 when FILES
 * resolves, and every other slot stays 0.
 */
package com.belretec.messenger.chat;

/**
 * Switch mapping for {@link ActionType}.
 */
public abstract class ActionTypeMapping {
    public static final int[] $SwitchMap$com$dixa$messenger$ofs$ActionType;

    static {
        int[] mapping = new int[FormFieldType.values().length];
        try {
            FormFieldType special = FormFieldType.FILES;
            mapping[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$dixa$messenger$ofs$ActionType = mapping;
    }
}
