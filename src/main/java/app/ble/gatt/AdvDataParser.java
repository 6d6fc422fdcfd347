/*
 * Turns a raw BLE advertising payload into a map of named byte-array fields. parseAdvData walks
 * the length-type-data structures and keeps up to two service UUID lists, two names, two
 * manufacturer blocks and one service data block. It then hands that intermediate map to
 * extractFields, which splits the joined manufacturer bytes into device type, a reserved byte, a
 * serial number or timestamp, and key material. The getters read single fields back with
 * fallbacks, and getElapsedTime relies on the storeUtcTime stamp that extractFields writes at
 * parse time.
 */
package app.ble.gatt;

import app.card2.ByteUtils2;
import app.card2.FileLogger;
import app.storage.ProtocolConstants;
import java.util.Arrays;
import java.util.HashMap;

public class AdvDataParser {

    /**
     * Returns the value under key as hex; a stored value that is not a byte array makes the cast
     * fail, and the hex of an empty array is returned instead.
     */
    public static String getHexValue(final HashMap adata, final String key) {
        byte[] nRet;
        try {
            nRet = (byte[]) adata.get(key);
        } catch (Exception ex) {
            nRet = new byte[0];
        }

        return ByteUtils2.bytesToHex(nRet);
    }

    public static HashMap extractFields(final HashMap adata) {
        HashMap map = new HashMap();

        // Fewer than four intermediate entries yield an empty map, so a payload with only one UUID
        // list, one name and one manufacturer block produces no fields at all.
        if(adata.size() < 4) return map;

        byte[] manuf1 = (byte[]) adata.get("manuf1");
        byte[] manuf2 = (byte[]) adata.get("manuf2");
        if(adata.get("service1") != null) {
            map.put("serviceUUID", (byte[]) adata.get("service1"));
        }
        if(manuf1 != null && manuf2 != null) {
            // The two manufacturer blocks are joined in order and all offsets below index the
            // joined array: 12 + 8 bytes give deviceType at 0..1, reserved at 2, the 4-byte serial
            // or timestamp at 3..6, and publicKey at bytes 7 through 19.
            byte[] concat = ByteUtils2.concatBytes(manuf1, manuf2);
            map.put("deviceType", Arrays.copyOfRange(concat, 0, 2));
            map.put("reserved", Arrays.copyOfRange(concat, 2, 3));

            // Bytes 3..6 are kept as a serial number only when the first service UUID list equals
            // codePair; otherwise they are stored byte-reversed as a timestamp, next to the
            // current time in seconds that getElapsedTime later measures against.
            boolean serialModel = Arrays.equals((byte[]) adata.get("service1"), ProtocolConstants.codePair);
            byte[] serialNumber = Arrays.copyOfRange(concat, 3, 7);
            if(serialModel) {
                map.put("serialNum", serialNumber);
            } else {
                byte[] utc = ByteUtils2.reverseBytes(serialNumber);
                byte[] now = ByteUtils2.intToBytes4((int) (System.currentTimeMillis() / 1000));
                map.put("utc", utc);
                map.put("storeUtcTime", now);
            }

            // serviceUUID holds the same array as service1, so this test mirrors serialModel: the
            // trailing bytes become publicKey exactly when the serial-number branch was not taken.
            if(!Arrays.equals((byte[]) map.get("serviceUUID"), ProtocolConstants.codePair)) {
                map.put("publicKey", Arrays.copyOfRange(concat, 7, concat.length));
            }
        }

        if(adata.get("name1") != null) {
            map.put("name", (byte[]) adata.get("name1"));
        }
        if(adata.get("serviceData") != null) {
            map.put("serviceData", (byte[]) adata.get("serviceData"));
        }

        return map;
    }

    public static HashMap parseAdvData(byte[] adv) {
        HashMap adata = new HashMap();

        try {
            int len;
            byte type;
            // idx points at a type byte, and the length byte just before it counts the type byte
            // plus the data, so data spans idx+1 up to idx+len exclusive and the next type byte
            // sits at idx+len+1; for 02 01 06, len is 2, type 01 is skipped and idx moves from 1
            // to 4.
            int idx = 1;

            // The walk stops once idx reaches 62, even when the array is longer.
            while(idx < 62 && idx < adv.length) {
                type = adv[idx];

                len = adv[idx - 1] & 0xff;

                // AD types: 0x03 service UUIDs, 0x09 local name, 0xff manufacturer data, 0x16 service data
                if(type != 0x03 &&
                   type != (byte) 0xff &&
                   type != 0x09 &&
                   type != 0x16) {
                    idx = idx + len + 1;
                    continue;
                }

                if(type == 0x03) {
                    byte[] i = Arrays.copyOfRange(adv, idx + 1, idx + len);
                    // A first occurrence fills the slot ending in 1 and every later one overwrites
                    // the slot ending in 2, so with three UUID lists the third replaces the
                    // second; names and manufacturer blocks follow the same rule.
                    if(adata.isEmpty() || adata.get("service1") == null) {
                        adata.put("service1", i);
                    } else {
                        adata.put("service2", i);
                    }
                } else if(type == 0x09) {
                    byte[] i = Arrays.copyOfRange(adv, idx + 1, idx + len);
                    if(adata.isEmpty() || adata.get("name1") == null) {
                        adata.put("name1", i);
                    } else {
                        adata.put("name2", i);
                    }
                } else if(type == (byte) 0xff) {
                    byte[] i = Arrays.copyOfRange(adv, idx + 1, idx + len);
                    if(adata.isEmpty() || adata.get("manuf1") == null) {
                        adata.put("manuf1", i);
                    } else {
                        adata.put("manuf2", i);
                    }
                } else if(type == 0x16) {
                    // Only one service data block is kept; a later one replaces an earlier one.
                    adata.put("serviceData", Arrays.copyOfRange(adv, idx + 1, idx + len));
                }

                idx = idx + len + 1;
            }
        } catch(Exception ex) {
            // Any exception ends the walk, but the entries collected so far still go through
            // extractFields below.
            ex.printStackTrace();
            FileLogger.logTimed("AcBleAdvData", "parseManufData: " + ex.getMessage());
        }

        return extractFields(adata);
    }

    /**
     * Only the first of the two deviceType bytes is converted; a missing or empty field gives an
     * empty string.
     */
    public static String getDeviceType(final HashMap data) {
        byte[] nRet;
        try {
            nRet = (byte[]) data.get("deviceType");
        } catch (Exception ex) {
            nRet = new byte[0];
        }

        if(nRet == null || nRet.length == 0) return "";

        return ByteUtils2.byteToHex(nRet[0]);
    }

    /**
     * A value of the wrong type falls back to a new empty map, but a missing key returns null.
     */
    public static HashMap getSubMap(final HashMap data, final String key) {
        HashMap nRet;
        try {
            nRet = (HashMap) data.get(key);
        } catch (Exception ex) {
            nRet = new HashMap();
        }

        return nRet;
    }

    /**
     * Returns 0 if storeUtcTime cannot be read, because elapsed keeps its initial value.
     */
    public static long getElapsedTime(final HashMap data) {
        long elapsed = 0;
        try {
            int storeUtcTime = ByteUtils2.toIntSigned((byte[]) data.get("storeUtcTime"));
            int utcSmallTime = (int) (System.currentTimeMillis() % 1000L);
            // Subtracting the millisecond remainder before dividing gives the current time in
            // whole seconds, the same unit as the stamp written by extractFields.
            int utcTime = (int) ((System.currentTimeMillis() - utcSmallTime) / 1000);
            elapsed = utcTime - storeUtcTime;

            // Differences of 60 seconds or more become 0, and the rest are rounded down to a
            // multiple of 5: 37 becomes 35 and 72 becomes 0. A negative difference is kept, and
            // since integer division truncates toward zero, -7 becomes -5.
            elapsed  = elapsed >= 60 ? 0 : elapsed;
            elapsed /= 5;
            elapsed *= 5;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return elapsed;
    }


}
