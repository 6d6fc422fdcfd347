/*
 * Holds a tag string equal to the fully qualified class name of NotificationChannelSetup.
 */
package com.belretec.messenger.chat;

public abstract class FragmentTags {
  public static final String tag = NotificationChannelSetup.class.getName();
}
