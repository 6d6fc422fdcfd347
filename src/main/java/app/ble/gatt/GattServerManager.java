/*
 * Runs an Android GATT server that answers an access-control reader over BLE, and turns scan
 * results into DeviceCredential records. initGattServer must run first: it opens the server and
 * adds the register service, and the other add/remove service methods and every send method then
 * use the gattServer it stores. Registration data is encrypted, split into a shared pendingPackets
 * queue and sent as notifications one packet per sendRegisterData call. Read responses carry an
 * ephemeral public key and an AES-encrypted one-time password derived from the reader's advertised
 * key and time, and are sent on short-lived background threads. addressTypeMap and the static gatt
 * link scan-time facts to later connection handling.
 */
package app.ble.gatt;

import app.storage.DeviceInfo;
import app.storage.EncryptedStore;
import app.card.CardData2;
import app.card.DeviceCredential;
import app.ble.AdvData;
import app.ble.BleScanResult;
import app.card2.ByteUtils2;
import app.card2.CardPacketBuilder;
import app.card2.FileLogger;
import app.card2.KeyCrypto;
import com.belrevo.android.libsupremaac.utils.ACExternalCore;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;

import com.belrevo.android.libsupremaac.SupremaAc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class GattServerManager {
    /**
     * Tag passed to every FileLogger call in this class, and readable through getTag.
     */
    public static String logTag = "b";

    public UUID registerServiceUuid = UUID.fromString("0000180D-0000-1000-8000-00805F9B34FB");
    public UUID registerCharUuid = UUID.fromString("00002AAA-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so it is shared by every instance: initGattServer creates it and sendRegisterData
     * sets its value before notifying. It stays null until initGattServer succeeds.
     */
    public static BluetoothGattCharacteristic registerCharacteristic;
    public BluetoothGattService registerService;
    public UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /**
     * Created together with registerCharacteristic in initGattServer and attached to it. It is
     * static like that field.
     */
    public static BluetoothGattDescriptor registerDescriptor;

    public UUID dataServiceUuid = UUID.fromString("0000af00-0000-1000-8000-00805f9b34fb");
    public UUID dataCharUuid = UUID.fromString("0000afaa-0000-1000-8000-00805f9b34fb");
    public UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    public BluetoothGattService dataService;

    public UUID adminServiceUuid = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public UUID adminCharUuid = UUID.fromString("0000ae1b-0000-1000-8000-00805f9b34fb");
    public UUID userDescriptorUuid = UUID.fromString("00002903-0000-1000-8000-00805F9B34FB");
    public BluetoothGattService adminService;

    public BluetoothManager bluetoothManager;
    public BluetoothGattServer gattServer;

    /**
     * Static client-side connection stored by setGatt. disconnectGatt compares its device address
     * with the one it is given and closes it on a match.
     */
    public static BluetoothGatt gatt;
    /**
     * Status value that handleRegisterReturn compares against the second byte of a non-4-byte
     * reply. That reply byte is widened to long, so a byte 0x01 matches the value 1.
     */
    public long flagValue = 1L;

    /**
     * Maps a device address to a service UUID string, filled through putAddressType.
     * getTypeCodeForAddress, hasTypeA002 and isSpecialAddressType classify an address by exact
     * string match against this value.
     */
    public HashMap<String, String> addressTypeMap = new HashMap<>();
    /**
     * FIFO of registration packets. The buildRegisterPacket methods append to it, and
     * sendRegisterData removes the head only after a successful notify.
     */
    public ArrayList<byte[]> pendingPackets = new ArrayList<>();
    public Context context;
    public BluetoothGattService defaultService;

    /**
     * Lazily created singleton. getInstance builds it on the first call, but the constructor is
     * public, so other instances can exist. Static fields such as gatt and registerCharacteristic
     * are shared even then.
     */
    public static GattServerManager instance;

    /**
     * Static accessor used from the anonymous Thread subclasses, which reach the outer gattServer
     * through GattServerManager.this.
     */
    public static BluetoothGattServer getGattServer(GattServerManager obj) {
        return obj.gattServer;
    }

    /**
     * Unboxes the Boolean from hasTypeA002. sendUserReadResponse uses it to decide whether to keep
     * the connection after sending.
     */
    public static Boolean checkAddressType(GattServerManager obj, String address) {
        return obj.hasTypeA002(address);
    }

    public static String getTag() {
        return logTag;
    }

    public static GattServerManager getInstance() {
        if (instance == null)
            instance = new GattServerManager();

        return instance;
    }

    /**
     * Returns 1 when the stored type for the address is either fffe or ae1a. It returns 2 for a004
     * or af0b, and 0 for an unknown address, an empty string or any other UUID. For example, an
     * address stored with af0b gives 2.
     */
    public final int getTypeCodeForAddress(String address) {
        int typeCode = 0;
        try {
            String addressType = addressTypeMap.get(address);
            if (addressType != null && !addressType.isEmpty()) {
                if (addressType.equals("0000fffe-0000-1000-8000-00805f9b34fb") ||
                        addressType.equals("0000ae1a-0000-1000-8000-00805f9b34fb"))
                    typeCode = 1;
                else if (addressType.equals("0000a004-0000-1000-8000-00805f9b34fb") ||
                        addressType.equals("0000af0b-0000-1000-8000-00805f9b34fb"))
                    typeCode = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return typeCode;
    }

    /**
     * Builds a DeviceInfo from the first two bytes as hex strings and returns its special-mode
     * code. A null array gives 0. An array shorter than two bytes throws here, because nothing
     * catches it.
     */
    public final int getDeviceTypeCode(byte[] deviceType) {
        int typeCode = 0;
        if (deviceType != null) {
            String type = ByteUtils2.byteToHex(deviceType[0]);
            String deviceCode = ByteUtils2.byteToHex(deviceType[1]);
            DeviceInfo deviceInfo = new DeviceInfo(type, deviceCode);
            typeCode = deviceInfo.getSpecialMode();
        }

        return typeCode;
    }

    /**
     * Builds a credential from a scan whose fields were parsed into scanUserMap. It returns null
     * when the serial hex string is null or empty, or when buildDeviceName yields an empty name.
     */
    public DeviceCredential createDevice(ScanResult result, HashMap scanUserMap) {
        DeviceCredential device = null;
        Integer rssi = 0;
        
        // "serialNum" is rendered as hex for the emptiness check only. The stored serial is the
        // decimal form computed below.
        String serialNumber = ByteUtils2.bytesToHexString((byte[])scanUserMap.get("serialNum"));

        List<ParcelUuid> uids = result.getScanRecord().getServiceUuids();
        // Takes only the first advertised service UUID. A scan record with no service UUIDs makes
        // this line throw.
        String serviceUuid = uids.get(0).toString();

        String displayName = "";
        if (serialNumber != null && !serialNumber.isEmpty()) {

            boolean isRegistered = isRegistered(serviceUuid, scanUserMap);
            byte[] type = (byte[])scanUserMap.get("deviceType");            
            byte[] deviceSerialNumber = (byte[])scanUserMap.get("serialNum");
            // The serial bytes are read as one hexadecimal number. For example, {0x00, 0x01, 0x02}
            // becomes "000102", then 258, and is stored as the string "258". More than eight
            // bytes, or a value at or above 2^63, overflows a long and throws
            // NumberFormatException.
            long serialNumVal = Long.parseLong(ByteUtils2.bytesToHex(deviceSerialNumber), 16);
            String model = buildModelName(type);
            String address = result.getDevice().getAddress();
            displayName = buildDeviceName(type);
            String name = buildDisplayNameWithSerial(type, deviceSerialNumber);
            String manufacturer = buildManufacturerName(type);
            int deviceType = getDeviceTypeCode(type);
            int addressType = getTypeCodeForAddress(address);
            String serial = String.valueOf(serialNumVal);
            rssi = result.getRssi();
            byte[] random = (byte[])scanUserMap.get("random");
            // The registration flag is passed twice: once as a boolean and once as 1 or 0.
            device = new DeviceCredential(isRegistered, rssi, displayName, name, manufacturer, model, serial, address,
                    isRegistered?1:0, serviceUuid, deviceType, addressType, random);
        }

        if (displayName.isEmpty())
            return null;

        return device;
    }

    /**
     * Variant of createDevice that reads the name, short id, token and power from a parsed AdvData
     * instead of the raw map. The map is still used for the registration check. It returns null
     * under the same empty-serial and empty-name conditions.
     */
    public DeviceCredential createDeviceFromScan(ScanResult result, HashMap scanUserMap, AdvData scanMap) {
        DeviceCredential device = null;
        Integer rssi = 0;

        // Here the advertised device name serves as the serial number and is stored as is, without
        // the hex-to-decimal conversion used in createDevice.
        String serialNumber = scanMap.getDeviceName();

        List<ParcelUuid> uids = result.getScanRecord().getServiceUuids();
        String serviceUuid = uids.get(0).toString();

        String displayName = "";
        if (serialNumber != null && !serialNumber.isEmpty()) {
            byte[] type = scanMap.getShortId();

            boolean isRegistered = isRegistered(serviceUuid, scanUserMap);
            String model = buildModelName(type);
            String address = result.getDevice().getAddress();
            displayName = buildDeviceName(type);
            String name = buildDisplayName(type, serialNumber);
            String manufacturer = buildManufacturerName(type);
            int deviceType = getDeviceTypeCode(type);
            int addressType = getTypeCodeForAddress(address);
            rssi = result.getRssi();
            byte[] random = scanMap.getToken();
            int power = scanMap.getPower();
            boolean isProximityFit = false;
            // Only power values from 1 to 30 inclusive count as proximity fit. For example, 30
            // gives true, while 0 and 31 give false.
            if (power > 0 && power <= 30) {
                isProximityFit = true;
            }
            device = new DeviceCredential(isRegistered, rssi, displayName, name, manufacturer, model, serialNumber, address,
                    isRegistered?1:0, serviceUuid, deviceType, addressType, random, power, isProximityFit);
        }

        if (displayName.isEmpty())
            return null;
        return device;
    }

    /**
     * Defaults to true. When the map has a "registered" entry, a null or empty array keeps true,
     * and otherwise only a first byte equal to 1 gives true. Without the entry, only the ffff and
     * fffe service UUIDs mark the device unregistered.
     */
    public final Boolean isRegistered(String serviceUuid, HashMap scanUserMap) {
        Boolean registered = true;
        if (scanUserMap.containsKey("registered")) {
            byte[] isRegistered = (byte[])scanUserMap.get("registered");
            if (isRegistered == null || isRegistered.length <= 0)
                return registered;
            registered = isRegistered[0] == 1;
        } else {
            if (serviceUuid.equals("0000ffff-0000-1000-8000-00805f9b34fb") ||
                    serviceUuid.equals("0000fffe-0000-1000-8000-00805f9b34fb")) {
                registered = false;
            }
        }
        return registered;
    }

    /**
     * Returns DeviceInfo's full name for a two-byte model and a serial string. Any exception, such
     * as a null or one-byte model, is logged and yields an empty string.
     */
    public final String buildDisplayName(byte[] model, String serialNumber) {
        String name = "";
        try {
            String type = ByteUtils2.byteToHex(model[0]);
            String productCode = ByteUtils2.byteToHex(model[1]);
            DeviceInfo deviceInfo = new DeviceInfo(type, productCode, serialNumber);
            name = deviceInfo.getFullName();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "convertToDisplayName: " + e.getMessage());
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Same as buildDisplayName, except the serial bytes are first turned into a decimal string,
     * read as a hex number. An unparsable or overlong serial is caught and gives an empty name.
     */
    public final String buildDisplayNameWithSerial(byte[] model, byte[] serialNumber) {
        String name = "";
        try {
            String type = ByteUtils2.byteToHex(model[0]);
            String productCode = ByteUtils2.byteToHex(model[1]);
            String serial = "" + Long.parseLong(ByteUtils2.bytesToHex(serialNumber), 16);
            DeviceInfo deviceInfo = new DeviceInfo(type, productCode, serial);
            name = deviceInfo.getFullName();
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "convertToDisplayName: " + e.getMessage());
            e.printStackTrace();
        }

        return name;
    }

    public void addDataService() {
        try {
            // 이미서비스가 존재하면 추가하지 않는다.
            BluetoothGattService regService = gattServer.getService(dataServiceUuid);
            // The lookup makes repeated calls harmless: a second call finds the service and adds
            // nothing. Calling it before initGattServer throws on the null server, and that
            // exception is caught and printed.
            if(regService == null) {
                BluetoothGattDescriptor dataDescriptor = new BluetoothGattDescriptor(clientConfigUuid
                        , BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);

                // Notify-only characteristic carrying the client configuration descriptor created
                // above. The service wrapping it is stored in dataService.
                BluetoothGattCharacteristic dataCharacteristic =
                        new BluetoothGattCharacteristic(dataCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

                dataCharacteristic.addDescriptor(dataDescriptor);

                dataService = new BluetoothGattService(dataServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
                dataService.addCharacteristic(dataCharacteristic);

                gattServer.addService(dataService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the registration outcome to the notifier on the shared SDK instance: onSuccess when
     * flag is true, onFailure otherwise.
     */
    public void updateRegistration(DeviceCredential device, boolean flag) {
        if (flag)
            SupremaAc.getInstance().getNotifier().onSuccess(device);
        else
            SupremaAc.getInstance().getNotifier().onFailure(device);
    }

    /**
     * Chooses success or failure for a register reply in one of two ways. With is4Bytes, any reply
     * of at least 40 bytes is a success. Otherwise byte 1 must equal flagValue, so a reply of
     * {0x00, 0x01} succeeds, and a reply shorter than two bytes throws.
     */
    public void handleRegisterReturn(DeviceCredential device, byte[] returnValue, boolean is4Bytes) {
        FileLogger.logQuiet(logTag, "doRegisterReturn value: " + returnValue.toString());
        if (is4Bytes){
            if (returnValue.length >= 40)
                SupremaAc.getInstance().getAuthInfo().onRegisterSuccess(returnValue, device);
            else
                SupremaAc.getInstance().getAuthInfo().onRegisterFailure(returnValue, device);
        } else {
            if (returnValue[1] == flagValue)
                SupremaAc.getInstance().getAuthInfo().onRegisterSuccess(returnValue, device);
            else
                SupremaAc.getInstance().getAuthInfo().onRegisterFailure(returnValue, device);
        }
    }

    /**
     * Sends the message on a new thread, so the caller returns before the response is written. The
     * arguments come from the BleScanResult stored inside advData. Nothing happens when the server
     * or that scan result is null.
     */
    public void sendReadResponse(AdvData advData, byte[] message) {
        final BleScanResult scanResult = advData.getScanResult();
        if (gattServer != null && scanResult != null) {
            new Thread() {
                public void run() {
                    try {
                        scanResult.getCharacteristic().setValue(message);
                        getGattServer(GattServerManager.this).sendResponse(
                                scanResult.getDevice(), scanResult.getRssi(),
                                BluetoothGatt.GATT_SUCCESS,
                                scanResult.getStatus(), message);
                        if (advData != null){
                            FileLogger.logQuiet(logTag, "doReadResponse Send Data: " + advData.getDevice().getAddress());
                            // The AdvData is marked valid only after sendResponse returns without
                            // throwing. An exception leaves it unmarked and is only printed.
                            advData.setValid(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Sends only the head of pendingPackets as a notification on registerCharacteristic. A failed
     * notify keeps the packet so the next call retries it, and an empty queue makes this a no-op.
     * Each packet therefore needs one successful call.
     */
    public void sendRegisterData(BluetoothDevice device) {
        try {
            if (pendingPackets.size() > 0) {
                byte[] packet = pendingPackets.get(0);
                if (packet != null) {
                    registerCharacteristic.setValue(packet);
                    boolean sent = getGattServer(this).notifyCharacteristicChanged(device, registerCharacteristic, false);
                    FileLogger.logSilent(logTag, "sendRegisterData: notifyCharacteristicChanged: " + sent);
                    if (sent)
                        pendingPackets.remove(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null static characteristic before initGattServer, drops
            // every queued packet rather than leaving a partial sequence.
            pendingPackets.clear();
        }
    }

    /**
     * Acknowledges a descriptor request with GATT_SUCCESS and echoes the given value and offset
     * back to the device.
     */
    public void sendDescriptorResponse(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                       boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        boolean sentDes = getGattServer(this).sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        FileLogger.logSilent(logTag, "descriptor send: " + sentDes);
    }

    /**
     * Answers an admin read with the ephemeral public key followed by AES-encrypted data. On any
     * exception, such as a missing "publicKey" entry that makes generateEncryptKey return null, it
     * sends GATT_FAILURE with no value.
     */
    public void sendAdminReadResponse(final BluetoothDevice device, final HashMap scanUserMap, final int requestId,
                                      final int offset, final BluetoothGattCharacteristic characteristic) {
        try {
            byte[][] messageArr = new byte[2][];
            byte[][] params = new byte[2][];
            // First plaintext block: 20 zero bytes. The OTP follows it, so the plaintext given to
            // aesEncrypt is 24 bytes.
            params[0] = new byte[] {
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
            };

            byte[] firmwarePublicKey = (byte[])scanUserMap.get("publicKey");
            String utc = AdvDataParser.getHexValue(scanUserMap, "utc");

            HashMap<String, byte[]> encryptKey = generateEncryptKey(firmwarePublicKey);
            byte[] sharedKey = encryptKey.get("sharedKey");
            byte[] publicKey = encryptKey.get("publicKey");

            // Only the first 16 bytes of the derived shared key are used. The same array is passed
            // in both key positions of aesEncrypt.
            byte[] key = Arrays.copyOfRange(sharedKey, 0, 16);

            // "utc" is a hex string that is parsed and then advanced by the elapsed time from the
            // map. For example, "0000003C" is 60, and with elapsed 5 the OTP is computed for 65.
            long targetTime = Long.parseLong(utc, 16);
            long elapsed = AdvDataParser.getElapsedTime(scanUserMap);

            targetTime += elapsed;

            long otpValue = ACExternalCore.getInstance().getOTPData(key, targetTime);

            // The OTP is narrowed to int, then written as four bytes with their order reversed.
            params[1] = ByteUtils2.reverseBytes(ByteUtils2.intToBytes4((int) otpValue));

            messageArr[0] = publicKey;
            messageArr[1] = KeyCrypto.aesEncrypt(ByteUtils2.concatBytes(params), key, key);
            final byte[] message = ByteUtils2.concatBytes(messageArr);

            // The value is stored on the characteristic synchronously, while the response itself
            // is sent on a background thread. The log line below can run before the send.
            characteristic.setValue(message);

            new Thread() {
                public void run() {
                    getGattServer(GattServerManager.this).sendResponse(device, requestId,
                            BluetoothGatt.GATT_SUCCESS, offset, message);
                }
            }.start();

            FileLogger.logQuiet(logTag, "send admin read response - " + ByteUtils2.bytesToHex(message));

        } catch (Exception e) {
            e.printStackTrace();
            getGattServer(this).sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, offset, null);
        }
    }

    /**
     * Same exchange as sendAdminReadResponse, but the plaintext is the 4-byte OTP followed by 0x01
     * and the encoded bleAdvData, with no zero block. Failures again answer with GATT_FAILURE.
     */
    public void sendAdminReadResponseWithKey(final BluetoothDevice device, final HashMap scanUserMap, BleAdvData bleAdvData, final int requestId,
                                             final int offset, final BluetoothGattCharacteristic characteristic) {
        try {
            byte[][] messageArr = new byte[2][];
            byte[][] params = new byte[2][];
            byte[] firmwarePublicKey = (byte[])scanUserMap.get("publicKey");
            String utc = AdvDataParser.getHexValue(scanUserMap, "utc");
            // A leading 0x01 byte is prepended to the encoded advertising data before encryption.
            byte[] bdkdf = ByteUtils2.concatBytes(new byte[]{0x01}, bleAdvData.encodeAll());

            HashMap<String, byte[]> encryptKey = generateEncryptKey(firmwarePublicKey);
            byte[] sharedKey = encryptKey.get("sharedKey");
            byte[] publicKey = encryptKey.get("publicKey");

            byte[] key = Arrays.copyOfRange(sharedKey, 0, 16);

            long targetTime = Long.parseLong(utc, 16);
            long elapsed = AdvDataParser.getElapsedTime(scanUserMap);

            targetTime += elapsed;

            long otpValue = ACExternalCore.getInstance().getOTPData(key, targetTime);

            params[0] = ByteUtils2.reverseBytes(ByteUtils2.intToBytes4((int) otpValue));
            params[1] = bdkdf;

            messageArr[0] = publicKey;
            messageArr[1] = KeyCrypto.aesEncrypt(ByteUtils2.concatBytes(params), key, key);
            final byte[] message = ByteUtils2.concatBytes(messageArr);

            characteristic.setValue(message);

            new Thread() {
                public void run() {
                    getGattServer(GattServerManager.this).sendResponse(device, requestId,
                            BluetoothGatt.GATT_SUCCESS, offset, message);
                }
            }.start();

            FileLogger.logQuiet(logTag, "send admin read response - " + ByteUtils2.bytesToHex(message));

        } catch (Exception e) {
            e.printStackTrace();
            getGattServer(this).sendResponse(device, requestId, BluetoothGatt.GATT_FAILURE, offset, null);
        }
    }

    /**
     * Sets the characteristic value and sends the given bytes unchanged as a successful response
     * on a background thread.
     */
    public void sendRawResponse(final BluetoothDevice device, final byte[] value, final int requestId,
                                final int offset, final BluetoothGattCharacteristic characteristic) {
        characteristic.setValue(value);
        new Thread() {
            public void run() {
                getGattServer(GattServerManager.this).sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset, value);
            }
        }.start();
    }

    /**
     * Writes the static field, so the connection is seen by every instance and by later
     * disconnectGatt calls.
     */
    public void setGatt(BluetoothGatt gattDevice) {
        gatt = gattDevice;
        FileLogger.logQuiet(logTag, "set Gatt device: " + gatt);
    }

    /**
     * Builds and queues an encrypted registration payload, then sends its first packet to the
     * connected device. Nothing is queued when gatt, device or the derived keys are null.
     * Exceptions are logged and swallowed.
     */
    public void sendRegisteringData(BluetoothGatt gatt, HashMap scanMap,
                                           DeviceCredential device, int maxDataSize) {
        try {
            byte[] firmwarePublicKey = (byte[])scanMap.get("publicKey");
            HashMap<String, byte[]> encryptKey = generateEncryptKey(firmwarePublicKey);
            if (gatt != null && device != null && encryptKey != null) {
                byte[] sharedKey = encryptKey.get("sharedKey");
                byte[] publicKey = encryptKey.get("publicKey");

                byte[] key = Arrays.copyOfRange(sharedKey, 0, 16);

                byte[] utcValue = (byte[])scanMap.get("utc");
                // Unlike the admin responses, "utc" is read here as raw bytes and converted to hex
                // before parsing. For example, {0x00, 0x00, 0x00, 0x3C} gives 60 before elapsed
                // time is added.
                long targetTime = Long.parseLong(ByteUtils2.bytesToHex(utcValue), 16);
                long elapsed = AdvDataParser.getElapsedTime(scanMap);
                targetTime += elapsed;
                long otpValue = ACExternalCore.getInstance().getOTPData(key, targetTime);
                byte[] otp = ByteUtils2.reverseBytes(ByteUtils2.intToBytes4((int) otpValue));
                // NORMAL mode selects buildRegisterPacketAlt, and any other key version selects
                // buildRegisterPacket. getKeyBytes gets true exactly when the mode is not NORMAL.
                boolean isNormalMode = device.getKeyVersion() == DeviceCredential.ServiceMode.NORMAL.ordinal();

                byte[] keyData = device.getKeyBytes(!isNormalMode);
                if (isNormalMode)
                    buildRegisterPacketAlt(publicKey, key, otp, keyData, maxDataSize);
                else
                    buildRegisterPacket(publicKey, key, otp, keyData, maxDataSize);

                // Only the first packet goes out here. Each later sendRegisterData call sends the
                // next one. Packets are appended behind any still queued unless clearPackets ran
                // earlier.
                sendRegisterData(gatt.getDevice());
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "Failed to send registering data : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the register service, closes any server this instance already holds, and opens a
     * new one with the given callback. Services added earlier through addDataService or
     * addAdminService are not added again here.
     */
    public void initGattServer(Context context, BluetoothGattServerCallback callback) {
        try {
            this.context = context;

            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            // Both the static descriptor and the static characteristic are replaced on every call,
            // so sendRegisterData always notifies through the latest characteristic.
            registerDescriptor = new BluetoothGattDescriptor(descriptorUuid,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            registerCharacteristic = new BluetoothGattCharacteristic(registerCharUuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

            registerCharacteristic.addDescriptor(registerDescriptor);
            registerService = new BluetoothGattService(registerServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            registerService.addCharacteristic(registerCharacteristic);

            if (gattServer != null){
                gattServer.close();
                gattServer = null;
            }

            // If openGattServer returns null, addService throws and the exception is only logged.
            // gattServer then stays null.
            gattServer = bluetoothManager.openGattServer(this.context, callback);
            gattServer.addService(registerService);
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "gattServerInit: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Records the type string that later address checks compare against. A repeated address
     * overwrites the earlier type.
     */
    public void putAddressType(String address, String type) {
        addressTypeMap.put(address, type);
    }

    /**
     * Appends the data to pendingPackets in chunks of maxDataSize, with a shorter final chunk for
     * the remainder. For example, 45 bytes with a size of 20 make packetCount 2, giving chunks
     * 0–20 and 20–40, and the check below adds 40–45. maxDataSize must be positive, because 0
     * throws ArithmeticException.
     */
    public final void splitIntoPackets(final byte[] rawData, int maxDataSize) {
        int packetCount = rawData.length / maxDataSize;
        for(int i = 0; i < packetCount; i++) {
            pendingPackets.add(Arrays.copyOfRange(rawData, i * maxDataSize, (i + 1) * maxDataSize));
        }
        //add the final incomplete packet
        if((packetCount * maxDataSize) != rawData.length) {
            pendingPackets.add(Arrays.copyOfRange(rawData, packetCount * maxDataSize, rawData.length));
        }
    }

    /**
     * Frame layout: a 2-byte total length, the public key, and the AES output of 0x01, the OTP
     * length, the OTP and the key data. For example, a 64-byte key and 48 bytes of ciphertext give
     * a length field of 112. The framed bytes are then split into packets.
     */
    public final void buildRegisterPacket(byte[] publicKey, byte[] key, byte[] otp, byte[] keyData, int maxDataSize) {
        byte[][] dataArr = new byte[3][];

        byte[] encryptedKeyData = KeyCrypto.aesEncrypt(ByteUtils2.concatBytes(new byte[]{0x01}, ByteUtils2.intToByte1(otp.length), otp, keyData), key, key);

        dataArr[0] = ByteUtils2.intToBytes2(publicKey.length + encryptedKeyData.length);
        dataArr[1] = publicKey;
        dataArr[2] = encryptedKeyData;

        final byte[] rawData = ByteUtils2.concatBytes(dataArr);
        splitIntoPackets(rawData, maxDataSize);

    }

    /**
     * Returns DeviceInfo's short name for a type of at least two bytes. A null or shorter type
     * returns an empty string without throwing.
     */
    public final String buildModelName(byte[] type) {
        String model = "";
        try {
            if (type != null && type.length > 1) {
                String typeHex = ByteUtils2.byteToHex(type[0]);
                String productCode = ByteUtils2.byteToHex(type[1]);
                DeviceInfo deviceInfo = new DeviceInfo(typeHex, productCode);
                model = deviceInfo.getShortName();
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "convertToModel: " + e.getMessage());
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Adds the admin service with a notify characteristic and its descriptor. There is no try and
     * no existing-service check, so it throws before initGattServer, and a second call adds
     * another copy.
     */
    public void addAdminService() {
        BluetoothGattDescriptor userDescriptor = new BluetoothGattDescriptor(userDescriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
        BluetoothGattCharacteristic userCharacteristic =
                new BluetoothGattCharacteristic(adminCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

        userCharacteristic.addDescriptor(userDescriptor);

        adminService = new BluetoothGattService(adminServiceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        adminService.addCharacteristic(userCharacteristic);

        gattServer.addService(adminService);
    }

    /**
     * Builds a card packet for the scanned reader and answers the read with it, then may drop the
     * connection. When there are no cards or the packet is null, it returns without sending any
     * response.
     */
    public void sendUserReadResponse(final BluetoothDevice device,
                                     final HashMap scanUserMap,
                                     final int requestId,
                                     final int offset,
                                     final BluetoothGattCharacteristic characteristic) {
        String utc = AdvDataParser.getHexValue(scanUserMap, "utc");
        byte[] data;
        byte[] firmwarePublicKey = (byte[])scanUserMap.get("publicKey");
        long targetTime = Long.parseLong(utc, 16);
        long elapsed = AdvDataParser.getElapsedTime(scanUserMap);

        targetTime += elapsed;

        HashMap<String, Object>[] ownCardArr = SupremaAc.getInstance().getAllCards();
        if(ownCardArr == null) {
            FileLogger.logQuiet(logTag, "SendUser Read Response >> has no card. Return");
            return;
        }
        // Card index 0 is used by default. Index 1 is used only when the device type string is
        // "a0" and at least two cards exist.
        String deviceType = AdvDataParser.getDeviceType(scanUserMap);
        CardData2 ownCard = new CardData2(ownCardArr[0]);
        if (deviceType.equals("a0") && ownCardArr.length >= 2) {
            FileLogger.logQuiet(logTag, "Target device is Airfob, Change index '1' Card");
            ownCard = new CardData2(ownCardArr[1]);
        }

        ownCard.getField("CARD_TYPE");
        // The serial is converted as a signed int and logged in decimal, while the raw bytes go to
        // buildCardPacket2.
        String deviceSerial = Integer.valueOf(ByteUtils2.toIntSigned((byte[])scanUserMap.get("serialNum"))).toString();
        FileLogger.logQuiet(logTag, "Check Device Serial : " + deviceSerial);
        byte[] devBytes = (byte[])scanUserMap.get("serialNum");

        data = CardPacketBuilder.getInstance().buildCardPacket2(ownCard, targetTime, firmwarePublicKey, devBytes);

        if(data == null) return;

        FileLogger.logQuiet(logTag + "20201209@", "send result :" + ByteUtils2.bytesToHex(data) + ", offset : " + offset);
        final byte[] result = data;

        characteristic.setValue(result);
        new Thread() {
            public void run() {
                FileLogger.logQuiet(logTag, "send user read response");
                long sendStartTime = System.currentTimeMillis();
                getGattServer(GattServerManager.this).sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset, result);
                // After sending, an event with code 4 reports the length of the sent data under
                // the stored user key.
                String userKey = EncryptedStore.getInstance().getUserKey();
                SupremaAc.getInstance().reportEvent(4, userKey, "sendDataLength", result.length + "");
                String address = device.getAddress();
                // Addresses whose stored type is a002 keep the connection. Any other address,
                // including one never recorded, is passed to disconnectGatt.
                if(!checkAddressType(GattServerManager.this, address))
                    disconnectGatt(address);
            }
        }.start();
    }

    /**
     * Closes the static gatt only when its device address equals the given address. Otherwise it
     * does nothing.
     */
    public void disconnectGatt(String address) {
        if(address.equals(gatt.getDevice().getAddress())) {
            try {
                FileLogger.logQuiet(logTag, "gatt disconnect");
                gatt.close();
            } catch (Exception e) {
                FileLogger.logTimed(logTag, "read response: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Frame layout: the public key, a 1-byte key-data length, and the AES output of the key data
     * followed by the OTP. It has no overall length header. A key-data length above 255 does not
     * fit that single byte.
     */
    public final void buildRegisterPacketAlt(byte[] publicKey, byte[] key, byte[] otp, byte[] keyData, int maxDataSize) {
        byte[][] messageArr = new byte[3][];
        messageArr[0] = publicKey;

        byte[] encryptedKeyData = KeyCrypto.aesEncrypt(ByteUtils2.concatBytes(keyData, otp), key, key);

        messageArr[1] = ByteUtils2.intToByte1(keyData.length);
        messageArr[2] = encryptedKeyData;

        final byte[] message = ByteUtils2.concatBytes(messageArr);
        splitIntoPackets(message, maxDataSize);
    }

    /**
     * Linear search over the scan helper's device map. It returns the first credential whose
     * serial matches exactly, in the map's iteration order. It returns null when nothing matches,
     * the map is null, or an exception is logged.
     */
    public DeviceCredential getTargetDevice(String serialNumber) {
        try {
            HashMap<String, DeviceCredential> deviceMap = SupremaAc.getInstance().getScanHelper().getDevices();
            if(deviceMap != null) {
                for(DeviceCredential device : deviceMap.values()) {
                    if(device.getSerialNumber().equals(serialNumber)) {
                        return device;
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "getTargetDevice: " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns DeviceInfo's display name. A null type gives an empty string, and a one-byte type
     * throws inside the try and also gives an empty string. createDevice returns null when this
     * result is empty.
     */
    public final String buildDeviceName(byte[] type) {
        String name = "";
        try {
            if (type != null) {
                String typeHex = ByteUtils2.byteToHex(type[0]);
                String productCode = ByteUtils2.byteToHex(type[1]);
                DeviceInfo deviceInfo = new DeviceInfo(typeHex, productCode);
                name = deviceInfo.getDisplayName();
            }
        } catch (Exception e) {
            FileLogger.logTimed(logTag, "convertToName: " + e.getMessage());
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Adds a service with its own register characteristic and descriptor, separate from the static
     * pair built in initGattServer. sendRegisterData notifies through the static one, not this
     * one.
     */
    public void addRegisterService() {
        try {
            BluetoothGattDescriptor regDescriptor = new BluetoothGattDescriptor(descriptorUuid,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
            BluetoothGattCharacteristic regCharacteristic =
                    new BluetoothGattCharacteristic(registerCharUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);

            regCharacteristic.addDescriptor(regDescriptor);
            // Service UUID built from all-zero leading digits on the same base as the other UUIDs.
            // The resulting service is kept in defaultService.
            UUID gapUUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");
            defaultService = new BluetoothGattService(gapUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            defaultService.addCharacteristic(regCharacteristic);

            gattServer.addService(defaultService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up stored card bytes for the reader's serial, as a decimal string from the signed int
     * conversion, and the stored user key. It sends them as a successful read response on a
     * background thread.
     */
    public void sendSerialReadResponse(final BluetoothDevice device,
                                       final HashMap scanUserMap,
                                       final int requestId,
                                       final int offset,
                                       final BluetoothGattCharacteristic characteristic) {
        String deviceSerial = Integer.valueOf(ByteUtils2.toIntSigned((byte[])scanUserMap.get("serialNum"))).toString();
        String userKey = EncryptedStore.getInstance().getUserKey();
        byte[] dataBytes = SupremaAc.getInstance().getCardBytes(deviceSerial, userKey);

        characteristic.setValue(dataBytes);
        new Thread() {
            public void run() {
                getGattServer(GattServerManager.this).sendResponse(device, requestId,
                        BluetoothGatt.GATT_SUCCESS, offset, dataBytes);
            }
        }.start();
    }

    /**
     * True only when the address was recorded with exactly the a002 type string. Unknown addresses
     * give false.
     */
    public final Boolean hasTypeA002(String address) {
        Boolean hasA002 = false;

        if (addressTypeMap.containsKey(address)) {
            String type = addressTypeMap.get(address);
            hasA002 = type.equals("0000a002-0000-1000-8000-00805f9b34fb");
        }

        return hasA002;
    }

    /**
     * Uses only the first type byte, and returns DeviceInfo's type key or an empty string for a
     * null type. It has no try, so an empty array throws to the caller.
     */
    public final String buildManufacturerName(byte[] type) {
        String manufacturer = "";
        if (type != null) {
            String typeHex = ByteUtils2.byteToHex(type[0]);
            DeviceInfo deviceInfo = new DeviceInfo(typeHex);
            manufacturer = deviceInfo.getTypeKey();
        }

        return manufacturer;
    }

    /**
     * Drops all queued registration packets, so the next build starts a fresh sequence.
     */
    public void clearPackets() {
        pendingPackets.clear();
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * True when the stored type is ffff or fffe, the same two UUIDs that isRegistered treats as
     * unregistered when no "registered" entry exists.
     */
    public Boolean isSpecialAddressType(String address) {
        try {
            Boolean hasSpecialType = false;

            if (addressTypeMap.containsKey(address)) {
                String type = addressTypeMap.get(address);
                hasSpecialType = type.equals("0000ffff-0000-1000-8000-00805f9b34fb") ||
                        type.equals("0000fffe-0000-1000-8000-00805f9b34fb");
            }

            return hasSpecialType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates a fresh ECC key pair on every call and adds the shared key derived from the firmware
     * key and the new private key. The map keeps the "publicKey" and "privateKey" entries and
     * gains "sharedKey". A null firmware key returns null, which the admin and register paths
     * handle differently.
     */
    public final HashMap generateEncryptKey(byte[] firmwarePublicKey) {
        HashMap<String, byte[]> result = null;
        if (firmwarePublicKey != null) {
            result = KeyCrypto.generateEccKeys();

            byte[] publicKey = result.get("publicKey");
            byte[] sharedKey = KeyCrypto.deriveSharedKey(firmwarePublicKey, result.get("privateKey"));
            result.put("sharedKey", sharedKey);
            FileLogger.logSilent(logTag, "getEncryptKey : firmwareKey: " +
                    ByteUtils2.bytesToHex(firmwarePublicKey));
        }
        return result;
    }

    /**
     * Removes the data service only if the server currently has it, so repeated calls are
     * harmless. A null server throws, and the exception is caught and printed.
     */
    public void removeDataService() {
        try {
            BluetoothGattService regService = gattServer.getService(dataServiceUuid);
            if (regService != null) {
                gattServer.removeService(regService);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
