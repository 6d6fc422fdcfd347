/*
 * Stateless Comparator that casts both arguments to File and orders them through
 * FileLogger.compareByModified. INSTANCE is the shared copy.
 */
package com.selbevia.origo.api.logger;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {

    public static final FileNameComparator INSTANCE = new FileNameComparator();

    public FileNameComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return FileLogger.compareByModified((File) first, (File) second);
    }
}
