/*
 * Stateless BaseEntity subtype whose shared instance is kept in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class EmptyCatalog extends BaseEntity {

    public static final EmptyCatalog INSTANCE = new EmptyCatalog();
}
