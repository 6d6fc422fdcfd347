/*
 * Abstract event that exposes a type, a long timestamp and a title.
 */
package com.belretec.messenger.chat;

public abstract class AnalyticsEvent2 {

  public abstract AttachmentKindHolder getType();

  public abstract long getTimestamp();

  public abstract String getTitle();
}
