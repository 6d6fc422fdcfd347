/*
 * Stateless Comparator that casts both arguments to OrigoReader and hands the ordering to
 * OrigoFavoriteReaderManager.compareReaders. Because it has no fields, the single INSTANCE can be
 * shared by every sort.
 */
package com.selbevia.origo.api.favoriteReader;

import com.selbevia.origo.api.ble.OrigoReader;

import java.util.Comparator;

final class OrigoReaderComparator implements Comparator {

    public static final OrigoReaderComparator INSTANCE = new OrigoReaderComparator();

    public OrigoReaderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return OrigoFavoriteReaderManager.compareReaders((OrigoReader) first, (OrigoReader) second);
    }
}
