package com.belretec.messenger.chat;

/**
 * Build facts the chat repository sends with a new conversation (MessengerChatRepository names it
 * buildInfoProvider): the origin of the conversation, the platform this SDK runs on.
 */
public final class Helpers {
    public String bundleInfo() {
        return "android";
    }
}
