/*
 * Stateless FormBase subtype whose shared instance is INSTANCE; counterpart of OpenTicket.
 */
package com.belretec.messenger.chat;

public final class ClosedTicket extends FormBase {

    public static final ClosedTicket INSTANCE = new ClosedTicket();
}
