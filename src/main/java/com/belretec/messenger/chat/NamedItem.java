/*
 * Abstract item with a label fixed at construction. Subclasses supply the title.
 */
package com.belretec.messenger.chat;

public abstract class NamedItem {
  public final String label;

  public NamedItem(String str) {
    this.label = str;
  }

  public abstract String getTitle();

  public String getLabel() {
    return this.label;
  }
}
