/*
 * Decodes a BLE scan record into device settings and encodes settings back into a byte block.
 * parseAdvFields walks the record's length-type structures, keeping the 0x03 payload as
 * serviceUuid and the 0xFF payload as manufacturer data. The constructor then reads fixed offsets
 * of the manufacturer data into public fields, falling back to -1, zero or zero-filled defaults
 * when the data is too short. registered is derived from siteId last. encodeAll builds a block
 * from the current field values in a fixed order, filling several positions with zeros.
 */
package app.ble.gatt;

import app.card2.ByteUtils2;
import app.card2.FileLogger;

import java.util.Arrays;
import java.util.HashMap;

public class BleAdvData {

    public byte[] companyCode;   // (2)
    public byte[] otp;           // (4)
    public String macAddress;
    public int txPower;          // (1) Advertising tx power level
    /**
     * 1 when siteId parsed to a usable value, otherwise 0. Set by computeRegistered.
     */
    public int registered;       // Device registered status
    public int txTagging;        // (1)
    public int enabledBeacon;    // (1)
    public int enabledLogging;   // (1)
    public int enabledEntry;     // (1)
    public int taggingMode;      // (1)
    public int deviceGuardTime;  // (1)
    public int advInterval;      // (1)
    /**
     * -1 when the manufacturer data is shorter than 14 bytes or bytes 10 to 13 read as all zeros
     * or all ones.
     */
    public int siteId;

    // additional configuration data
    public int devicePower;
    /**
     * Bytes 20 to 21 of the manufacturer data, or two zero bytes.
     */
    public byte[] customizing;

    // private data
    public byte[] serviceUuid;

    /**
     * computeRegistered runs after parseSiteId, because it reads siteId.
     */
    public BleAdvData(byte[] scanRecord) {
        HashMap<String, byte[]> mDevice = parseAdvFields(scanRecord);
        if (mDevice == null) return;
        byte[] manuf = mDevice.get("manuf");
        // Missing manufacturer data becomes an empty array, so each parser returns its default
        // instead of failing.
        if (manuf == null) manuf = new byte[0];
        companyCode = parseCompanyCode(manuf);
        otp = parseOtp(manuf);
        macAddress = parseMacString(manuf);
        siteId = parseSiteId(manuf);
        parseMacValue();
        txPower = parseTxPower(manuf);
        txTagging = parseTxTagging(manuf);
        enabledBeacon = parseEnabledBeacon(manuf);
        enabledLogging = parseEnabledLogging(manuf);
        enabledEntry = parseEnabledEntry(manuf);
        taggingMode = parseTaggingMode(manuf);
        deviceGuardTime = parseDeviceGuardTime(manuf);
        advInterval = parseAdvInterval(manuf);
        devicePower = parseDevicePower(manuf);
        customizing = parseCustomizing(manuf);
        // private
        serviceUuid = mDevice.get("serviceUUID");
        // Also runs when serviceUuid is null, since registered depends only on siteId.
        registered = computeRegistered();
    }

    // Adv extraction
    public final HashMap<String, byte[]> parseAdvFields(byte[] scanRecord) {
        HashMap<String, byte[]> map = new HashMap<>();
        int index = 1;
        try {
            while (index < (62) && index < scanRecord.length) {
                byte type = scanRecord[index];
                int length = scanRecord[index - 1] & 0xFF;
                if (type == 0x03 || type == (byte) 0xFF || type == (byte) 0x09 || type == (byte) 0x16) {
                    if (type == 0x03) {
                        byte[] field = Arrays.copyOfRange(scanRecord, index + 1, index + length);
                        map.put("serviceUUID", field);
                    } else if (type == (byte) 0xFF) {
                        byte[] field = Arrays.copyOfRange(scanRecord, index + 1, index + length);
                        map.put("manuf", field);
                    }
                }
                index += length + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed("AcBleAdvData", "parseManufData: " + e.getMessage());
        }
        return map;
    }

    public final byte[] parseCustomizing(byte[] manufData) {
        try {
            // Needs at least 22 bytes to copy offsets 20 and 21.
            if (manufData.length > 21) {
                return Arrays.copyOfRange(manufData, 20, 22);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[]{0x00, 0x00};
    }

    public final int parseDevicePower(byte[] manufData) {
        return (manufData.length > 19) ? manufData[19] & 0xFF : 0;
    }

    public final int parseAdvInterval(byte[] manufData) {
        return (manufData.length > 18) ? manufData[18] & 0xFF : -1;
    }

    public final byte[] encodeCustomizing() {
        return new byte[]{0x00, 0x00};
    }

    public final int parseDeviceGuardTime(byte[] manufData) {
        return (manufData.length > 17) ? manufData[17] & 0xFF : -1;
    }

    public final int parseTaggingMode(byte[] manufData) {
        // Byte 16 packs four fields: bits 0 to 3 are taggingMode, bits 4 and 5 enabledEntry, bit 6
        // enabledLogging, and bit 7 enabledBeacon. Example: 0xD3 gives beacon 1, logging 1, entry
        // 1, mode 3.
        return (manufData.length > 16) ? manufData[16] & 0xF : -1;
    }

    public final int parseEnabledEntry(byte[] manufData) {
        return (manufData.length > 16) ? (manufData[16] & 0x30) >> 4 : -1;
    }

    public final int parseEnabledLogging(byte[] manufData) {
        return (manufData.length > 16) ? (manufData[16] & 0x40) >> 6 : -1;
    }

    public final int parseEnabledBeacon(byte[] manufData) {
        return (manufData.length > 16) ? (manufData[16] & 0x80) >> 7 : -1;
    }

    public final int parseTxTagging(byte[] manufData) {
        // Returned as a signed byte, so 0xF4 yields -12. The same holds for parseTxPower.
        return (manufData.length > 15) ? manufData[15] : -1;
    }

    public final int parseTxPower(byte[] manufData) {
        return (manufData.length > 14) ? manufData[14] : -1;
    }

    public final int parseSiteId(byte[] manufData) {
        int siteId;
        try {
            if (manufData.length > 13) {
                String hexId = ByteUtils2.bytesToHexString(Arrays.copyOfRange(manufData, 10, 14));
                if ("00000000".equals(hexId) || "ffffffff".equals(hexId)) {
                    siteId = -1;
                } else {
                    // Parsed as a long, then cast to int, so "80000001" becomes -2147483647.
                    siteId = (int) Long.parseLong(hexId, 16);
                }
            } else {
                siteId = -1;
            }
        } catch (NumberFormatException ignore) {
            siteId = -1;
        }
        return siteId;
    }

    public final byte[] parseOtp(byte[] manufData) {
        byte[] otp = new byte[]{0x00, 0x00, 0x00, 0x00};
        try {
            if (manufData.length > 5) {
                otp = Arrays.copyOfRange(manufData, 2, 6);
                // Bytes 2 to 5 are stored in reversed order.
                otp = ByteUtils2.reverseBytes(otp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otp;
    }

    public final byte[] parseCompanyCode(byte[] manufData) {
        byte[] company = new byte[]{0x00, 0x00};
        try {
            if (manufData.length > 1) {
                company = Arrays.copyOfRange(manufData, 0, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return company;
    }

    public final String parseMacString(byte[] manufData) {
        String macString = "";
        try {
            if (manufData.length > 9) {
                byte[] macField = Arrays.copyOfRange(manufData, 6, 10);
                // Bytes 6 to 9 are kept as a hex string.
                macString = ByteUtils2.bytesToHexString(macField);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macString;
    }

    /**
     * Reads the macAddress field already set by parseMacString. An empty or invalid string is
     * caught and yields "".
     */
    public final String parseMacValue() {
        String mac = "";
        try {
            long macId = Long.parseLong(macAddress, 16);
            mac = String.valueOf(macId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    public byte[] getCompanyCode() {
        return companyCode;
    }

    public byte[] getOtp() {
        return otp;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isRegistered() {
        return registered == 1;
    }

    public int getRegistered() {
        return registered;
    }

    public int getTxTagging() {
        return txTagging;
    }

    public int getDeviceGuardTimeMillis() {
        // Multiplies by 1000, so 5 gives 5000 and the default -1 gives -1000.
        return deviceGuardTime * 1000;
    }

    public byte[] getServiceUuid() {
        return serviceUuid;
    }

    public final int computeRegistered() {
        return (siteId == -1) ? 0 : 1;
    }

    @Override
    public String toString() {
        return "type: " + ByteUtils2.bytesToHexString(companyCode)
                + ", otp: " + ByteUtils2.bytesToHexString(otp)
                + ", mac: " + macAddress
                + ", txpower: " + txPower
                + ", registered: " + registered
                + ", txtagging: " + txTagging
                + ", enabledBeacon: " + enabledBeacon
                + ", enabledLogging: " + enabledLogging
                + ", enabledEntry: " + enabledEntry
                + ", taggingMode: " + taggingMode
                + " , deviceGuardTime: " + deviceGuardTime
                + ", advInterval: " + advInterval
                + ", siteId: " + siteId
                + ", devicePower: " + devicePower
                + ", customizing: " + ByteUtils2.bytesToHexString(customizing);
    }

    // To encode BleAdvData
    public final byte[] encodeAdvInterval() {
        byte[] interval = new byte[]{};
        // Values of 256 or more encode as no byte, which makes the block one byte shorter. A
        // negative value such as -1 passes the check and encodes as 0xFF.
        if (advInterval < 256) {
            byte advIntervalByte = (byte) advInterval;
            interval = new byte[]{advIntervalByte};
        }
        return interval;
    }

    public final byte[] encodeSiteId() {
        return ByteUtils2.intToBytes4(siteId);
    }

    public final byte[] encodeTxTagging() {
        byte txTaggingByte = (byte) txTagging;
        return new byte[]{txTaggingByte};
    }

    public final byte[] encodeFlags() {
        // A missing field left at -1 sets every bit, so taggingMode -1 makes the flag byte 0xFF.
        int flags = (enabledBeacon << 7 | enabledLogging << 6 | enabledEntry << 4 | taggingMode);
        byte flagByte = (byte) flags;
        return new byte[]{flagByte};
    }

    public final byte[] encodeDeviceGuardTime() {
        byte[] guardTimeBytes = new byte[]{};
        if (deviceGuardTime < 256) {
            byte guardTimeByte = (byte) deviceGuardTime;
            guardTimeBytes = new byte[]{guardTimeByte};
        }
        return guardTimeBytes;
    }

    public final byte[] encodeTxPower() {
        byte txPowerByte = (byte) txPower;
        return new byte[]{txPowerByte};
    }

    public final byte[] encodeZeroPair() {
        return new byte[]{0x00, 0x00};
    }

    public final byte[] encodeZeroMac() {
        return new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * Layout: site id (4 bytes), tx power, tx tagging, flags, guard time, interval, two zero
     * bytes, two customizing bytes and six zero bytes, 19 bytes in total. The customizing bytes
     * come from encodeCustomizing, which always returns zeros rather than the parsed customizing
     * field.
     */
    public byte[] encodeAll() {
        byte[] result = new byte[0];

        byte[] siteId = encodeSiteId();
        byte[] txPower = encodeTxPower();
        byte[] txTagging = encodeTxTagging();
        byte[] flags = encodeFlags();
        byte[] guardTime = encodeDeviceGuardTime();
        byte[] interval = encodeAdvInterval();
        byte[] zeroPair = encodeZeroPair();
        byte[] customizing = encodeCustomizing();
        byte[] zeroMac = encodeZeroMac();

        result = ByteUtils2.concatBytes(result, siteId);
        result = ByteUtils2.concatBytes(result, txPower);
        result = ByteUtils2.concatBytes(result, txTagging);
        result = ByteUtils2.concatBytes(result, flags);
        result = ByteUtils2.concatBytes(result, guardTime);
        result = ByteUtils2.concatBytes(result, interval);
        result = ByteUtils2.concatBytes(result, zeroPair);
        result = ByteUtils2.concatBytes(result, customizing);
        result = ByteUtils2.concatBytes(result, zeroMac);
        return result;
    }

}
