/*
 * Holds the identity, key material and radio state of one access device and turns them into two
 * byte layouts for transmission. isReady checks that six string fields are filled, copies them
 * with the auth level into deviceData, and forces getPayload to rebuild a cached list of id byte,
 * length byte and UTF-8 value for each of seven keys. buildPayload instead chains tag, length and
 * data records for the Base64-decoded public key, user name, access and refresh tokens and site
 * id. updateRssi keeps a smoothed signal strength, and the other setters and getters expose the
 * stored fields.
 */
package app.card;

import app.storage.DeviceInfo;
import app.card2.FileLogger;
import app.card2.DataUtil;
import app.card2.ByteUtils2;
import app.ble.AdvData;
import app.ble.gatt.BleAdvData;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DeviceCredential {
    /**
     * Result of the last getPayload build, reused until getPayload is called with force set or
     * isReady succeeds.
     */
    public byte[] cachedPayload = null;
    public String name;
    public String deviceModel;
    public String serialNumber;
    public String label;
    public String publicKey; // 공개키
    public String devicePoint;
    public String algorithm;
    public String format;
    public String encoded;
    public Integer deviceType = 0;
    public Integer keyIndex = 0;
    public String sessionId;
    public Integer keyVersion = 0;
    public String siteId;
    public byte[] apbRandom;
    public String userName;
    public HashMap<String, Object> tokenMap;
    public Integer distance = 0;
    /**
     * Filled by isReady and read by the attribute helpers, with keys matching attributeCodes; a
     * key missing here makes those helpers throw a NullPointerException when they dereference the
     * lookup.
     */
    public final Map<String, String> deviceData = new HashMap<>(10);
    public static final Integer VALUE_ZERO = 0;
    public static final Integer VALUE_ONE = 1;
    public Integer encryptionType = 0;
    public Integer authLevel = 0;
    /**
     * One-byte attribute ids written before each value in getPayload; for example DEVICE_POINT is
     * written as the byte 0x67.
     */
    public final Map<String, Integer> attributeCodes = new HashMap<String, Integer>() {
        {
            put("DEVICE_SERIAL_NUMBER", 0x65);
            put("DEVICE_PUBLIC_KEY", 0x66);
            put("DEVICE_POINT", 0x67);
            put("DEVICE_ALGORITHM", 0x68);
            put("DEVICE_FORMAT", 0x69);
            put("DEVICE_ENCODED", 0x6A);
            put("DEVICE_TYPE", 0x6B);
        }
    };
    /**
     * These tags, values 2 to 6, open the public key, user name, access token, refresh token and
     * site id records in buildPayload, in that order.
     */
    public byte[] headerTagA = new byte[]{2};
    public byte[] headerTagB = new byte[]{3};
    public byte[] headerTagC = new byte[]{4};
    public byte[] headerTagD = new byte[]{5};
    public byte[] headerTagE = new byte[]{6};

    // BLE Info
    public int defaultRssi = -60;
    public BluetoothDevice bluetoothDevice;

    // 장치 정보 관리
    public BleAdvData listener;
    /**
     * Weight of each new sample in updateRssi: 0.4 moves the stored value 40 percent of the way
     * toward the new reading.
     */
    public double smoothingFactor = 0.4;

    public String logTag = "b";
    /**
     * Starts at defaultRssi, which updateRssi treats as having no reading yet.
     */
    public Integer rssi = defaultRssi;

    public enum ServiceMode {    // 플랫폼 수신대기 모드
        NORMAL, AIRFOB_SERVICE, BOTH     // 0 : normal scan 1: airfob scan, 2 : both
    }

    /**
     * Stores name, site, org, site name, type, key version, key index and random bytes, and puts
     * serverId into distance through setDistance; the other arguments are not kept.
     */
    public DeviceCredential(boolean isAdvDevice, Integer deviceType, String deviceName, String deviceSite, String userName, String cardToken, String deviceOrg, String deviceSiteName, int serverId, String sessionId, int keyVersion, int keyIndex, byte[] apbRandom) {
        this.name = deviceName;
        this.deviceModel = deviceSite;
        this.serialNumber = deviceOrg;
        this.label = deviceSiteName;
        this.deviceType = deviceType;
        this.setDistance(serverId);
        this.keyVersion = keyVersion;
        this.keyIndex = keyIndex;
        this.apbRandom = apbRandom;

        if ("unknown".equals(deviceSite)) {
            FileLogger.logSilent(logTag, "unknown device");
        }
    }

    /**
     * Makes the same assignments as the shorter constructor; auth_key, encryptionType and
     * isResponse are not stored.
     */
    public DeviceCredential(boolean isAdvDevice, Integer deviceType, String deviceName, String deviceSite, String userName, String auth_key, String deviceOrg, String deviceSiteName, int serverId, String sessionId, int keyVersion, int keyIndex, byte[] apbRandom, int encryptionType, boolean isResponse) {
        this.name = deviceName;
        this.deviceModel = deviceSite;
        this.serialNumber = deviceOrg;
        this.label = deviceSiteName;
        this.deviceType = deviceType;
        this.setDistance(serverId);
        this.keyVersion = keyVersion;
        this.keyIndex = keyIndex;
        this.apbRandom = apbRandom;

        if ("unknown".equals(deviceSite)) {
            FileLogger.logSilent(logTag, "unknown device");
        }
    }

    /**
     * Derives deviceModel from the device name with DeviceInfo.parseLabel instead of taking it
     * from an argument. It ends by calling isReady, which here returns false and logs because
     * publicKey, devicePoint, algorithm, format and encoded are still unset; they must be assigned
     * and isReady called again before getPayload can build.
     */
    public DeviceCredential(boolean isServerDevice, Integer deviceType, String deviceName, String deviceSite, String devicePEM, String deviceOrg, String deviceSiteName, String userName) {
        this.name = deviceName;
        this.serialNumber = deviceOrg;
        this.deviceModel = new DeviceInfo().parseLabel(deviceName);
        this.label = deviceSiteName;
        this.deviceType = deviceType;


        if (deviceModel == "unknown") {
            FileLogger.logSilent(logTag, "unknown device");
        }
        updateRssi(this.deviceType);
        setRawData(null);
        isReady();
    }

    public void setSmoothingFactor(double smoothingFactor) {
    }

    public void setAdvData(AdvData advData) {
    }

    /**
     * The value passed as serverId is stored as distance and returned unchanged by getDistance.
     */
    public void setDistance(int serverId) {
        this.distance = serverId;
    }

    public void setListener(BleAdvData listener) {
        this.listener = listener;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Exponential smoothing: new = old - factor * (old - raw). When the stored value equals
     * defaultRssi it is first set to raw, so that sample passes through unchanged. With factor
     * 0.4, old -70 and raw -50 give -70 - 0.4 * (-20) = -62; the int cast truncates toward zero,
     * so -61.6 becomes -61. Any smoothed value that lands exactly on -60 is also replaced by the
     * next raw reading.
     */
    public void updateRssi(Integer rawRssi) {
        long currentTime = SystemClock.elapsedRealtime();

        // Initialize with the first RSSI if currently -60
        if (rssi == defaultRssi) {
            this.rssi = rawRssi;
        }

        // Apply a simple low-pass filter
        this.rssi = (int) (rssi - smoothingFactor * (rssi - rawRssi));
    }

    public void setRawData(byte[] rawData) {
    }

    /**
     * Succeeds only when each of the six string fields is non-null and non-empty; it then
     * refreshes deviceData and rebuilds cachedPayload, so later getPayload(false) calls match the
     * current fields. On failure deviceData and the cache keep their earlier contents.
     */
    public final boolean isReady() {
        if (serialNumber == null || serialNumber.isEmpty() || publicKey == null || publicKey.isEmpty() || devicePoint == null || devicePoint.isEmpty() || algorithm == null || algorithm.isEmpty() || format == null || format.isEmpty() || encoded == null || encoded.isEmpty()) {
            FileLogger.logSilent(logTag, "device is not ready.");
            return false;
        }

        deviceData.put("DEVICE_SERIAL_NUMBER", serialNumber);
        deviceData.put("DEVICE_PUBLIC_KEY", publicKey);
        deviceData.put("DEVICE_POINT", devicePoint);
        deviceData.put("DEVICE_ALGORITHM", algorithm);
        deviceData.put("DEVICE_FORMAT", format);
        deviceData.put("DEVICE_ENCODED", encoded);
        deviceData.put("DEVICE_TYPE", Integer.toString(authLevel));

        getPayload(true);
        return true;
    }

    /**
     * Value bytes of one attribute, encoded as UTF-8.
     */
    public final byte[] getAttributeBytes(String key) {
        return deviceData.get(key).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Length byte from String.length, formatted as two hex digits and parsed back to one byte.
     * Example: "ECDSA" has length 5, giving 0x05; lengths above 255 keep only their low eight
     * bits, so 300 becomes 0x2C.
     */
    public final byte[] encodeAttributeLength(String key) {
        int len = deviceData.get(key).length();
        return ByteUtils2.hexToBytes(DataUtil.format("%02X", (len & 0xFF)));
    }

    /**
     * Same hex round trip for the id from attributeCodes; a key absent from that map throws a
     * NullPointerException when the null Integer is unboxed.
     */
    public final byte[] encodeAttributeHex(String key) { // attribute ID
        int len = attributeCodes.get(key);
        return ByteUtils2.hexToBytes(DataUtil.format("%02X", (len & 0xFF)));
    }

    /**
     * One record: id byte, length byte, then the value bytes.
     */
    public final byte[] buildAttribute(String key) {
        return ByteUtils2.concatBytes(encodeAttributeHex(key), encodeAttributeLength(key), getAttributeBytes(key));
    }

    /**
     * DEVICE_TYPE is rewritten from authLevel on every call, but the bytes are rebuilt only when
     * no cache exists or force is true, so an authLevel change after caching reaches deviceData
     * and not the returned bytes until a forced rebuild. Records run serial, public key, point,
     * algorithm, format, encoded, type.
     */
    public byte[] getPayload(boolean force) {
        deviceData.put("DEVICE_TYPE", Integer.toString(authLevel));
        if (cachedPayload == null || force) {
            byte[] serialNumber = buildAttribute("DEVICE_SERIAL_NUMBER");
            byte[] publicKey = buildAttribute("DEVICE_PUBLIC_KEY");
            byte[] point = buildAttribute("DEVICE_POINT");
            byte[] algorithm = buildAttribute("DEVICE_ALGORITHM");
            byte[] format = buildAttribute("DEVICE_FORMAT");
            byte[] encoded = buildAttribute("DEVICE_ENCODED");
            byte[] deviceType = buildAttribute("DEVICE_TYPE");
            cachedPayload = ByteUtils2.concatBytes(serialNumber, publicKey, point, algorithm, format, encoded, deviceType);
        }
        return cachedPayload;
    }

    /**
     * With allRequired, the full tagged record from buildPayload; otherwise only the
     * Base64-decoded public key bytes.
     */
    public byte[] getKeyBytes(boolean allRequired) {
        if (allRequired) {
            return buildPayload();
        } else {
            return Base64.decode(this.publicKey, Base64.DEFAULT);
        }
    }

    /**
     * Each record is a tag byte, a length from intToByte1 and the data. Missing tokens or site id
     * still emit their tag with a zero length and no data. userName must be non-null because
     * getBytes is called on it directly, and its bytes, like those of the tokens and site id, use
     * the platform default charset rather than UTF-8.
     */
    public final byte[] buildPayload() {
        byte[] endpoint = new byte[0];
        byte[] data = Base64.decode(this.publicKey, Base64.DEFAULT);
        if (data != null) {

            byte[] dataLength = ByteUtils2.intToByte1(data.length);

            byte[][] query = new byte[][]{headerTagA, dataLength, data};
            endpoint = ByteUtils2.concatBytes(query);
        }

        byte[] userNameBytes = this.userName.getBytes();
        byte[] userNameLength = ByteUtils2.intToByte1(userNameBytes.length);
        byte[][] query2 = new byte[][]{endpoint, headerTagB, userNameLength, userNameBytes};
        endpoint = ByteUtils2.concatBytes(query2);

        byte[] accTokenData = new byte[0];
        byte[] refTokenData = new byte[0];
        // Tokens are looked up under accessToken and refreshToken, and any non-null value is
        // written through its toString form.
        if (tokenMap != null) {
            Object tempAccToken = tokenMap.get("accessToken");
            Object tempRefToken = tokenMap.get("refreshToken");
            if (tempAccToken != null) {
                accTokenData = tempAccToken.toString().getBytes();
            }
            if (tempRefToken != null) {
                refTokenData = tempRefToken.toString().getBytes();
            }
        }
        byte[] accTokenLength = ByteUtils2.intToByte1(accTokenData.length);
        byte[] refTokenLength = ByteUtils2.intToByte1(refTokenData.length);
        byte[][] query3 = new byte[][]{endpoint, headerTagC, accTokenLength, accTokenData};
        endpoint = ByteUtils2.concatBytes(query3);
        byte[][] query4 = new byte[][]{endpoint, headerTagD, refTokenLength, refTokenData};
        endpoint = ByteUtils2.concatBytes(query4);

        byte[] siteIdData = new byte[0];
        if (!DataUtil.isNullOrEmpty(siteId)) {
            siteIdData = siteId.getBytes();
        }
        byte[] siteLength = ByteUtils2.intToByte1(siteIdData.length);
        byte[][] query5 = new byte[][]{endpoint, headerTagE, siteLength, siteIdData};
        endpoint = ByteUtils2.concatBytes(query5);

        return endpoint;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A zero argument is ignored, so authLevel cannot be reset to zero through this setter.
     */
    public void setAuthLevel(int authLevel) {
        if (authLevel != 0) {
            this.authLevel = authLevel;
        }
    }

    public int getDistance() {
        return this.distance;
    }

    public Integer getKeyIndex() {
        return keyIndex;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public Map getDeviceData() {
        return deviceData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * This getter and those for apbRandom and siteId log when the value is null but still return
     * it, so callers must handle null themselves.
     */
    public String getDevicePoint() {
        if (devicePoint == null) {
            FileLogger.logQuiet(logTag, "APB mServerDevicePoint is null");
        }
        return devicePoint;
    }

    public byte[] getApbRandom() {
        if (apbRandom == null) {
            FileLogger.logQuiet(logTag, "APB random is null");
        }
        return apbRandom;
    }

    public Integer getKeyVersion() {
        return keyVersion;
    }

    public String getSiteId() {
        if (siteId == null) {
            FileLogger.logQuiet(logTag, "APB mSiteId is null");
        }
        return siteId;
    }

    /**
     * The type is always stored, and a log line is written whenever the stored type is zero.
     */
    public void setEncryptionType(int encryptionType) {
        if (encryptionType != this.encryptionType)
            this.encryptionType = encryptionType;
        if (this.encryptionType == 0) {
            FileLogger.logQuiet(logTag, this.name + " pk-pk enc type different " + encryptionType);
        }
        if (this.encryptionType != 0) {
            switch (this.encryptionType) {

            }
        }
    }

    /**
     * Logs the device name and current type on every read.
     */
    public int getEncryptionType() {
        FileLogger.logQuiet(logTag, this.name + ", enc type:" + this.encryptionType);
        return encryptionType;
    }

    /**
     * A null authLevel is replaced by zero and stored; the result is masked to 0 to 255, so 300
     * would be returned as 44.
     */
    public Integer getAuthLevel() {
        if (authLevel == null) {
            authLevel = 0x00;
        }
        return authLevel & 0xff;
    }

    public BleAdvData getListener() {
        return listener;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
