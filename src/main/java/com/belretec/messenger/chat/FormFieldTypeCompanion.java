/*
 * Memberless type, instantiated once as FormFieldType.Companion.
 */
package com.belretec.messenger.chat;

public final class FormFieldTypeCompanion {
}
