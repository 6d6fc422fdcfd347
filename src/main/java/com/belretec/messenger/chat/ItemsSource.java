package com.belretec.messenger.chat;

import java.util.List;

/**
 * Base type whose subclasses supply their items as an untyped List.
 */
public abstract class ItemsSource {
    public abstract List getItems();
}
