/*
 * Derives statistics from a BLE reader's scan history and scan response data, and from the last
 * authenticated OID. computeIntervalStats walks the timestamps once, summing consecutive
 * differences for an average and tracking the largest absolute difference. computeStdDev walks
 * them again, measuring each difference against that average. The getters expose these values
 * under timestamp-style names: getFirstTimestamp returns the average interval and getLastTimestamp
 * the largest one. readResponseData parses the response bytes as nibble-tagged items and returns
 * the first type-2 item as text.
 */
package com.selbevia.origo.statistics.reader.scan;

import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.assaabloy.seos.access.domain.Oid;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class ScanHistoryUtils {

    public static long getFirstTimestamp(Reader reader) {
        return computeIntervalStats(reader.scanHistory()).getKey();
    }

    public static long getLastTimestamp(Reader reader) {
        return computeIntervalStats(reader.scanHistory()).getValue();
    }

    /**
     * scanHistory is read twice, here and through getFirstTimestamp; the deviation only matches
     * the average if both reads see the same timestamps.
     */
    public static long getIntervalDeviation(Reader reader) {
        return computeStdDev(reader.scanHistory(), getFirstTimestamp(reader));
    }

    public static String getResponseString(Reader reader) {
        return ScanHistoryUtils.readResponseData(reader);
    }

    public static String getOidHex(AuthenticationInfo authResult) {
        return ScanHistoryUtils.getLastOidHex(authResult);
    }

    private static String getLastOidHex(AuthenticationInfo authResult) {
        Oid oid = authResult.lastAuthenticatedOid();
        // A missing OID gives an empty string rather than null.
        return oid != null ? oid.dataAsHex() : "";
    }

    // Returns the average interval between scans and the largest interval.
    private static Map.Entry<Long, Long> computeIntervalStats(Collection<Long> collection) {
        // Fewer than two timestamps give no interval, so both values are 0 and the division below
        // never sees zero.
        if (collection.size() < 2) {
            return new AbstractMap.SimpleImmutableEntry<>(0L, 0L);
        }
        Iterator<Long> iterator = collection.iterator();
        long maxValue = 0;
        long previousTime = 0;
        long firstValue = 0;
        long lastValue = 0;
        while (iterator.hasNext()) {
            lastValue = iterator.next();
            // A timestamp of 0 is taken as having no previous value, so a zero entry adds no
            // difference, yet the divisor still counts it.
            if (previousTime == 0) {
                previousTime = lastValue;
                continue;
            }

            long diff = lastValue - previousTime;
            // The sum keeps each difference's sign while the maximum uses its absolute value, so
            // out-of-order timestamps lower the average but can raise the maximum.
            long diffAbs = Math.abs(diff);
            if (diffAbs > maxValue) {
                maxValue = diffAbs;
            }
            firstValue += diff;
            previousTime = lastValue;
        }
        // Example: 100, 130 and 190 give differences 30 and 60, an average of 90 / 2 = 45 (integer
        // division truncates) and a maximum of 60.
        long averageValue = firstValue / (collection.size() - 1);

        return new AbstractMap.SimpleImmutableEntry<>(averageValue, maxValue);
    }

    private static long computeStdDev(Collection<Long> collection, long average) {
        if (collection.size() < 2) {
            return 0;
        }
        Iterator<Long> iterator = collection.iterator();
        long previousTime = 0;
        long firstValue = 0;

        while (iterator.hasNext()) {
            long val = iterator.next();
            if (previousTime == 0) {
                previousTime = val;
                continue;
            }

            // With the same timestamps and an average of 45, the squares are 225 and 225, so the
            // result is sqrt(450 / 2) = 15, truncated to long.
            firstValue += (long) Math.pow(val - previousTime - average, 2);
            previousTime = val;
        }
        return (long) Math.sqrt(firstValue / (double) (collection.size() - 1));

    }

    private static String readResponseData(Reader reader) {
        byte[] respData = reader.getOptionalScanResponseData();
        if (respData == null) {
            return "";
        }

        ByteBuffer out = ByteBuffer.wrap(respData);
        while (out.hasRemaining()) {
            byte item = out.get();

            // The high nibble is the item type and the low nibble its payload length, so 0x23 is
            // type 2 with 3 bytes.
            int item_size = (byte) ((item & 0xF0) >>> 4);

            if (item_size == 2) {
                // The slice starts after the header and is cut to at most the declared length, so
                // a truncated item returns only the bytes present. Calling limit and position
                // through Buffer keeps them bound to Buffer's signatures, so builds from newer
                // JDKs still run on older runtimes.
                ByteBuffer responsebuff = out.slice();
                ((Buffer) responsebuff).limit(Math.min(responsebuff.limit(), (byte) (item & 0x0F)));

                int position = out.position();
                ((Buffer) out).position(position + responsebuff.limit());
                byte[] resdata = new byte[responsebuff.remaining()];
                responsebuff.get(resdata);
                // new String decodes with the platform default charset.
                return new String(resdata);
            }
            // an item of another type: skip its payload to the next item's header
            ((Buffer) out).position(Math.min(out.limit(), out.position() + (item & 0x0F)));
        }
        // Reached when the data holds no type-2 item, including empty data.
        return "";
    }
}
