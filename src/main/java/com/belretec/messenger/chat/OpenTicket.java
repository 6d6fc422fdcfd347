/*
 * Stateless FormBase subtype, counterpart of ClosedTicket, shared through INSTANCE.
 */
package com.belretec.messenger.chat;

public final class OpenTicket extends FormBase {

    public static final OpenTicket INSTANCE = new OpenTicket();
}
