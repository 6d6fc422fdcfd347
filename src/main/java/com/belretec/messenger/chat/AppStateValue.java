/*
 * Field-less BaseEntity2 subtype shared through one static instance.
 */
package com.belretec.messenger.chat;

public final class AppStateValue extends BaseEntity2 {
    public static final AppStateValue instance = new AppStateValue();
}
