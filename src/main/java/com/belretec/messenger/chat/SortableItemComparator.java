/*
 * Orders SortableItem objects ascending by their sort order; any other element type fails the
 * cast.
 */
package com.belretec.messenger.chat;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortableItemComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((SortableItem) o1).getSortOrder(), ((SortableItem) o2).getSortOrder());
    }
}
