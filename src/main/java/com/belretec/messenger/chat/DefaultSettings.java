/*
 * Stateless BaseAction subtype whose shared instance is held in INSTANCE.
 */
package com.belretec.messenger.chat;

public final class DefaultSettings extends BaseAction {

    public static final DefaultSettings INSTANCE = new DefaultSettings();
}
