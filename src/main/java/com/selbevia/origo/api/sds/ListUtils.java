/*
 * Adds an element to an ArrayList only when that exact instance is not already in it, and returns
 * the instance the list ends up holding. addUnique passes the call to findOrAdd, which compares by
 * reference (==) and not by equals. Along the way both methods rewrite the static counters
 * position and remaining.
 */
package com.selbevia.origo.api.sds;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListUtils {
    // Counters that only drive the branch predicates below.
    private static int position = 1;
    private static int remaining;

    public static final Object addUnique(ArrayList list, Object element) {
        int i = 2 % 2;
        int current = remaining;
        // (current & 0x51) + (current | 0x51) equals current + 0x51, so when remaining is 0, next
        // is 81.
        int next = (current & 0x51) + (current | 0x51);
        position = next % 128;
        if (next % 2 == 0) {
            findOrAdd(list, element);
            ((Object) null).hashCode();
            throw null;
        }
        return findOrAdd(list, element);
    }

    // Returns the identical element already in the list, or appends and returns the given one.
    private static final <E> E findOrAdd(ArrayList<E> list, E element) {
        int i = 2 % 2;
        int current = remaining;
        int i1 = current & 0x53;
        // This works out to current + 0x53, so when remaining is 0, i2 is 83.
        int i2 = ((current | 0x53) & ~i1) + (i1 << 1);
        position = i2 % 128;
        Iterator<E> iterator;
        if (i2 % 2 == 0) {
            iterator = list.iterator();
            int i3 = 59 / 0;
        } else {
            iterator = list.iterator();
        }
        int current1 = remaining;
        int i3 = current1 & 0x11;
        int i4 = ((current1 ^ 0x11 | i3) << 1) - ((current1 | 0x11) & ~i3);
        position = i4 % 128;
        while (true) {
            int i5 = i4 % 2;
            if (!iterator.hasNext()) {
                break;
            }
            int i6 = position + 51;
            remaining = i6 % 128;
            int i7 = i6 % 2;
            E candidate = iterator.next();
            // Reference identity, not equals: two distinct String objects with the same text are
            // both added, while passing the same object twice adds it only once.
            if (candidate == element) {
                int i8 = remaining + 105;
                position = i8 % 128;
                if (i8 % 2 == 0) {
                    int i9 = 25 / 0;
                }
                return candidate;
            }
            int pos = position;
            // Equals pos + 0x25, written as xor plus shifted carry.
            i4 = (pos ^ 0x25) + ((pos & 0x25) << 1);
            remaining = i4 % 128;
        }
        // The element is appended only after the scan finds no identical instance, and the
        // argument itself is returned as the stored instance.
        list.add(element);
        int pos = position;
        int i5 = (pos ^ 0x23) + ((pos & 0x23) << 1);
        remaining = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return element;
    }
}
