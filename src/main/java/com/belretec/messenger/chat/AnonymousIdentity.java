/*
 * Single shared FormStateBase subtype with no fields, used through its instance.
 */
package com.belretec.messenger.chat;

public final class AnonymousIdentity extends FormStateBase {
    public static final AnonymousIdentity instance = new AnonymousIdentity();
}
