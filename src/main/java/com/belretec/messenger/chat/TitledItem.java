/*
 * Abstract base class whose subclasses supply a title string.
 */
package com.belretec.messenger.chat;

public abstract class TitledItem {
  public abstract String getTitle();
}
