package app.ble;

import app.card.DeviceCredential;
import app.card2.ByteUtils2;
import app.card2.DataUtil;
import app.card2.FileLogger;

import android.bluetooth.BluetoothDevice;
import android.util.Base64;

import java.util.Arrays;
import java.util.HashMap;

public class AdvData {
    public int power;
    public String sequence;
    public static String NONE_SEQUENCE = "0";
    public String payload;
    public BytePair keyPair;
    public byte[] token;
    public byte[] key;
    public byte[] serviceUuid;
    public String deviceName;
    public int index;
    public Long timestamp;
    public byte[] appId;
    public byte[] signature;

    public enum ProtocolStep {
        NONE,
        TAGGING,
        REGISTER_START,
        REGISTER,
        REGISTER_COMPLETE,
        SET_UUID,
        SET_UUID_COMPLETE,
        DELETE,
        DELETE_COMPLETE,
        SET_DEVICE_TYPE,
        SET_DEVICE_TYPE_COMPLETE
    }

    public BleScanResult scanResult;
    public ProtocolStep state = ProtocolStep.NONE;
    public String address;
    public BluetoothDevice device;
    public boolean valid;
    public DeviceCredential packet = null;

    public AdvData(DeviceCredential packet2) {
        this.device = packet2.getBluetoothDevice();
        this.address = packet2.getBluetoothDevice().getAddress();
        int deviceType = packet2.getDeviceType().intValue();
        this.serviceUuid = getServiceUuid();
        this.deviceName = packet2.getSerialNumber();
        this.power = getPower();
        this.token = packet2.getApbRandom();
        this.payload = packet2.getDevicePoint();
        this.sequence = packet2.getSiteId();
        this.packet = packet2;
    }

    /**
     * Reads fixed byte offsets from the advertisement. Any field past the end of the data falls
     * back to 0, -1 or an empty array.
     */
    public AdvData(BluetoothDevice device2, double distance, byte[] data) {
        HashMap<String, byte[]> hm = parseAdvFields(data);
        this.device = device2;
        this.address = device2.getAddress();
        String header = parseHeader(data);
        String deviceId = parseDeviceId(data);
        this.sequence = deviceId;
        byte[] headerSequence = parseSignature(data);
        this.signature = parseSignature(data);
        this.deviceName = parseSequence(data);
        this.token = parseToken(data);
        int flags = parseFlags(data);
        this.power = parsePower(data);
        int counter = parseCounter(data);
        int version = parseVersion(data);
        this.appId = parseAppId(data);
        // Only a device id other than "0" counts as valid.
        this.valid = !NONE_SEQUENCE.equals(deviceId);
        this.serviceUuid = hm.get("serviceUUID");
        this.state = ProtocolStep.NONE;
    }

    public final String parseHeader(byte[] data) {
        try {
            return DataUtil.toHex(Arrays.copyOfRange(data, 0, 2));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Bytes 2 to 5 are reversed before conversion to an int.
     */
    public final String parseDeviceId(byte[] data) {
        int id = 0;
        try {
            id = DataUtil.bytesToInt(DataUtil.reverse(Arrays.copyOfRange(data, 2, 6)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(id);
    }

    public final String parseSequence(byte[] data) {
        int sequence = 0;
        try {
            sequence = DataUtil.bytesToInt(DataUtil.reverse(Arrays.copyOfRange(data, 6, 10)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(sequence);
    }

    /**
     * Uses the same bytes 6 to 9 as parseSequence, but keeps them as reversed raw bytes.
     */
    public final byte[] parseSignature(byte[] data) {
        byte[] signature2 = new byte[0];
        try {
            return DataUtil.reverse(Arrays.copyOfRange(data, 6, 10));
        } catch (Exception e) {
            e.printStackTrace();
            return signature2;
        }
    }

    public final int parsePower(byte[] data) {
        try {
            return data[15];
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final int parseFlags(byte[] data) {
        try {
            return data[14];
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final byte[] parseToken(byte[] data) {
        byte[] token2 = new byte[0];
        try {
            return Arrays.copyOfRange(data, 10, 14);
        } catch (Exception e) {
            e.printStackTrace();
            return token2;
        }
    }

    public final int parseCounter(byte[] data) {
        try {
            return data[16];
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Byte 17 is read only when present. Shorter data gives -1.
     */
    public final int parseVersion(byte[] data) {
        int result = -1;
        try {
            if (data.length > 17) {
                return data[17];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final byte[] parseAppId(byte[] data) {
        byte[] appId2 = new byte[0];
        try {
            return DataUtil.reverse(Arrays.copyOfRange(data, 18, 20));
        } catch (Exception e) {
            e.printStackTrace();
            return appId2;
        }
    }

    // Walks the length/type records of the advertising data and keeps the service UUID and manufacturer records.
    public final HashMap<String, byte[]> parseAdvFields(byte[] data) {
        byte len;
        HashMap<String, byte[]> result = new HashMap<>();
        int j = 1;
        while (true) {
            int loopMax = j;
            try {
                // j always points at a type byte, with the length byte just before it. The walk
                // stops at offset 62 or at the end of the data.
                if (loopMax >= 62 || loopMax >= data.length) {
                    return result;
                }
                byte adType = data[loopMax];
                byte len2 = data[loopMax - 1];
                if (adType == 3 || adType == -1 || adType == 9 || adType == 22) {
                    if (adType == 3) {
                        len = len2;
                        // A record's length counts its type byte, so the value is the len-1 bytes
                        // after the type.
                        result.put("serviceUUID", Arrays.copyOfRange(data, loopMax + 1, len2 + loopMax));
                    } else if (adType == -1) {
                        len = len2;
                        result.put("manuf", Arrays.copyOfRange(data, loopMax + 1, len2 + loopMax));
                    } else {
                        len = len2;
                    }
                } else {
                    len = len2;
                }
                byte len3 = len;
                // Moves on to the next type byte. For example, length 3 with its type at 1 puts
                // the next type at 5.
                j = (loopMax + (len3 & 0xFF)) + 1;
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logTimed("AcBleAdvData", "parseManufData: " + e.getMessage());
                return result;
            }
        }
    }

    public DeviceCredential getPacket() {
        return this.packet;
    }

    public int getPower() {
        return this.power;
    }

    public byte[] getToken() {
        return this.token;
    }

    public byte[] getKey() {
        return this.key;
    }

    public void setKey(byte[] value) {
        this.key = value;
    }

    public void setManufData(byte[] token2) {
        this.token = token2;
    }

    public byte[] getRawData() {
        return this.signature;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void setValid(boolean valid2) {
    }

    public byte[] getShortId() {
        return this.appId;
    }

    public byte[] getServiceUuid() {
        return this.serviceUuid;
    }

    public String getAddress() {
        return this.address;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /**
     * One index byte followed by four bytes of timestamp. A null timestamp gives an empty array.
     */
    public byte[] buildPacket() {
        try {
            return ByteUtils2.concatBytes(new byte[][]{new byte[]{(byte) this.index}, ByteUtils2.longToBytes4(this.timestamp.longValue())});
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public byte[] buildRegisterCommand() {
        try {
            byte[] tea = DataUtil.reverse(ByteUtils2.hexToBytes("AE1A"));
            byte[] device = DataUtil.reverse(ByteUtils2.hexToBytes("AE1B"));
            byte[] data = DataUtil.reverse(ByteUtils2.hexToBytes("AE00"));
            byte[] index2 = DataUtil.reverse(ByteUtils2.hexToBytes("AE1B"));
            return DataUtil.concat(tea, device, data, index2, DataUtil.reverse(ByteUtils2.hexToBytes("2903")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The sequence is written as int bytes in reverse order, followed by the Base64-decoded
     * payload. A non-numeric sequence or bad Base64 gives null.
     */
    public byte[] buildPayload() {
        try {
            byte[] sequence2 = DataUtil.reverse(DataUtil.intToBytes(Integer.valueOf(this.sequence).intValue()));
            return DataUtil.concat(sequence2, Base64.decode(this.payload, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setSequence(String sequence2) {
        this.sequence = sequence2;
    }

    public String getSequence() {
        return this.sequence;
    }

    public void setState(ProtocolStep state2) {
        this.state = state2;
    }

    public ProtocolStep getState() {
        return this.state;
    }

    public void setPayload(String ap) {
        this.payload = ap;
    }

    public void setKeyPair(BytePair ka) {
        this.keyPair = ka;
    }

    public byte[] getFirstKey() {
        BytePair pair = this.keyPair;
        if (pair != null) {
            return pair.getFirst();
        }
        return null;
    }

    public byte[] getSecondKey() {
        BytePair pair = this.keyPair;
        if (pair != null) {
            return pair.getSecond();
        }
        return null;
    }

    public BleScanResult getScanResult() {
        return this.scanResult;
    }

    public void setScanResult(BleScanResult scanResult2) {
        this.scanResult = scanResult2;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }
}
