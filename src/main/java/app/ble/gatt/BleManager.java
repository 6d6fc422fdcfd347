/*
 * Turns BLE scan results into DeviceCredential records and runs the write exchange with a reader
 * over a single characteristic. makeAcDevice parses the advertised name and service data, and
 * updateEncryptType copies the advertised encryption type into the static encType. The send
 * methods build packets that start with 0x01, 0x02 or 0x03 and write them to that characteristic,
 * after enableNotification has subscribed to it. Both encrypting senders pass whatever encType the
 * last updateEncryptType stored to KeyCrypto.process. A pending operation is tracked by
 * pendingName, scanTime and callback; TimeoutTask reports on it and clears them, and
 * onDisconnected cancels that task through the main-looper handler.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.belrevo.android.libsupremaac.SupremaAc;

import app.card.CardData2;
import app.card.DeviceCredential;
import app.card2.ByteUtils2;
import app.card2.FileLogger;
import app.card2.KeyCrypto;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BleManager {
    public final String TAG = "h";
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static BleManager instance;
    /**
     * Static, so one value serves every instance and connection; it keeps its last value until
     * updateEncryptType produces a non-null credential again.
     */
    public static int encType;
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public UUID descriptorUuid;
    /**
     * Local GATT objects built by prepareGattObjects; enableNotification and sendStartCommand use
     * the objects returned by the connected gatt instead.
     */
    public BluetoothGattDescriptor descriptor;
    public BluetoothGattCharacteristic characteristic;
    public BluetoothGattService service;

    public Handler handler;
    /**
     * Zero means nothing is pending; TimeoutTask reports only when this is non-zero, and resets it
     * to 0.
     */
    public long scanTime;
    public String pendingName;
    /**
     * Called once per pending operation: onDisconnected and TimeoutTask both set it to null after
     * calling it, so whichever runs second finds nothing to report.
     */
    public SupremaAc.BooleanCallback callback;
    /**
     * A single reused Runnable, so removeCallbacks in onDisconnected cancels any queued posting of
     * it.
     */
    public TimeoutTask timeoutTask;

    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public BleManager() {
        // 16-bit UUIDs on the Bluetooth base UUID; 0x2902 is the standard client characteristic
        // configuration descriptor, which enableNotification writes.
        serviceUuid = UUID.fromString("0000A9DD-0000-1000-8000-00805F9B34FB");
        characteristicUuid = UUID.fromString("00004C88-0000-1000-8000-00805F9B34FB");
        descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

        // these lookup tables are built but not kept
        new HashMap<>(10);
        new HashMap<String, Integer>() {{
            this.put("DEVICE_SERIAL_NUMBER", 0x65);   // 101
            this.put("DEVICE_PUBLIC_KEY", 0x66);      // 102
            this.put("DEVICE_POINT", 0x67);           // 103
            this.put("DEVICE_ALGORITHM", 0x68);       // 104
            this.put("DEVICE_FORMAT", 0x69);          // 105
            this.put("DEVICE_ENCODED", 0x6a);         // 106
            this.put("DEVICE_TYPE", 0x6b);            // 107
        }};

        scanTime = 0;
        pendingName = null;
        callback = null;
        this.timeoutTask = new TimeoutTask();
        // Main-looper handler, so TimeoutTask runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns null when the advertisement has no service data and on any exception, such as a
     * non-hex id or a missing scan record; otherwise it returns the new credential after handing
     * it to the scan helper.
     */
    public DeviceCredential makeAcDevice(ScanResult result) {
        DeviceCredential acDevice = null;
        try {
            HashMap<String, DeviceCredential> map = SupremaAc.getInstance().getBleHelper().getDevices();
            String deviceName = result.getDevice().getName();
            // A null name or any other prefix gives an empty model.
            String deviceModel = deviceName != null && deviceName.startsWith("XPD2") ? "d2" : (deviceName != null && deviceName.startsWith("XP2") ? "xpass2" : "");
            // Defaults used when the name has fewer than three underscore-separated parts.
            String id = "0000";
            String bleName = "XPD2";
            String deviceType = "GDB";

            // name layout: <bleName>_<deviceType>_<hex id>
            if (deviceName != null) {
                // Only the last three parts are read. For example, "XPD2_1_1A" gives bleName XPD2,
                // type 1 → GDB and id "1A", while "A_XPD2_0_FF" gives XPD2, MDB and "FF". Type
                // codes other than 0, 1 and 2 are kept as written.
                String[] nameParts = deviceName.split("_");
                if (nameParts != null && nameParts.length > 2) {
                    id = nameParts[nameParts.length - 1];
                    deviceType = nameParts[nameParts.length - 2];
                    if (deviceType.equalsIgnoreCase("0")) {
                        deviceType = "MDB";
                    } else if (deviceType.equalsIgnoreCase("1")) {
                        deviceType = "GDB";
                    } else if (deviceType.equalsIgnoreCase("2")) {
                        deviceType = "GKDB";
                    }
                    bleName = nameParts[nameParts.length - 3];
                }
            }
            // service data of the first advertised service UUID
            byte[] serviceData = null;
            // Only the data of the first advertised service UUID is read; any later UUIDs are
            // ignored.
            List<ParcelUuid> deviceList = result.getScanRecord().getServiceUuids();
            if (deviceList != null && deviceList.size() > 0) {
                Iterator<ParcelUuid> iterator = deviceList.iterator();

                if (iterator.hasNext()) {
                    ParcelUuid device = iterator.next();
                    serviceData = result.getScanRecord().getServiceData(device);
                }
            }
            // The lookup converts the hex id to its decimal form, matching how the
            // registered-devices map is keyed. A first service-data byte of 0x01
            // also counts as registered.
            boolean isRegistered = map.containsKey(String.valueOf(Long.parseLong(id, 16)))
                    || (serviceData != null && serviceData.length > 0 && serviceData[0] == 0x01);
            // Unlike the lookup above, this has no null or size check, so an advertisement without
            // service UUIDs throws here and the catch returns null.
            String UUID = result.getScanRecord().getServiceUuids().get(0).toString();
            // Hex id converted to decimal, e.g. "1A" → "26", the same form parseIdFromName
            // produces for sendPublicKeyData's lookup.
            id = String.valueOf(Long.parseLong(id, 16));
            boolean finalIsRegistered = isRegistered;
            String finalUUID = UUID;
            // The stored name joins bleName and the mapped type, e.g. "XPD2_GDB"; the display name
            // comes from the scan record rather than the device.
            acDevice = new DeviceCredential(finalIsRegistered, result.getRssi(), result.getScanRecord().getDeviceName(), deviceModel, bleName + "_" + deviceType, id, result.getDevice().getAddress(), finalUUID);
            acDevice.setBluetoothDevice(result.getDevice());
            if (serviceData != null) {
                if (serviceData.length > 0) {
                    // Service-data layout: byte 0 is the distance (the same byte counts as
                    // registered when it is 0x01, and TimeoutTask counts it as success when
                    // non-zero), byte 1 is the encryption type, and byte 3 is the auth level. Byte
                    // 2 is not read.
                    acDevice.setDistance(serviceData[0]);
                }
                if (serviceData.length > 1) {
                    acDevice.setEncryptionType(serviceData[1]);
                }
                int serLen = serviceData.length;
                if (serviceData.length > 3) {
                    // Masked so the level reads unsigned, e.g. 0x90 → 144; the distance and
                    // encryption bytes are passed as signed bytes.
                    acDevice.setAuthLevel(serviceData[3] & 0xFF);
                }
            } else {
                FileLogger.logTimed(this.TAG, "serviceData is null: " + acDevice.getDeviceModel());
                acDevice = null;
            }
            // Stored in the scan helper, which TimeoutTask later queries by pendingName.
            SupremaAc.getInstance().getScanHelper().addDevice(acDevice);
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(this.TAG, "makeAcDevice: " + e.getMessage());
            acDevice = null;
        }
        return acDevice;
    }

    /**
     * Reads the third underscore-separated part as hex and returns it in decimal, e.g. "XPD2_1_1A"
     * → "26". The index is fixed, so a name with fewer than three parts throws, and a name with
     * more parts reads a different field than makeAcDevice does.
     */
    public final String parseIdFromName(String name) {
        String[] parts = name.split("_");
        return String.valueOf(Long.parseLong(parts[2], 16));
    }

    /**
     * If any one of the three objects is null, all three are rebuilt together, so the descriptor
     * always belongs to the current characteristic and the characteristic to the current service.
     */
    public void prepareGattObjects() {
        if (descriptor == null || characteristic == null || service == null) {
            descriptor = new BluetoothGattDescriptor(descriptorUuid, BluetoothGattCharacteristic.PERMISSION_READ
                                                                     | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic = new BluetoothGattCharacteristic(characteristicUuid,
                    BluetoothGattCharacteristic.PROPERTY_READ
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                    | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ
                    | BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(descriptor);
            service = new BluetoothGattService(serviceUuid,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(characteristic);
        }
    }

    /**
     * Service discovery must have finished: getService and getCharacteristic return null for UUIDs
     * they don't find, and the calls below then throw NullPointerException.
     */
    public void enableNotification(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);

        // Set here so the later writes on this characteristic object go without response.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

        // Enables local delivery only; the descriptor write below is what asks the remote device
        // to start notifying.
        gatt.setCharacteristicNotification(characteristic, true);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUuid);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    /**
     * Encrypts the first stored card with the key material in value and writes the result. It
     * returns false when value or the card list is null or when encryption fails, and true once
     * writeCharacteristic has been called.
     */
    public boolean sendCardData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (value == null) {
            return false;
        }
        byte[] data = null;
        HashMap<String, Object>[] cardsList = SupremaAc.getInstance().getAllCards();
        if (cardsList == null) {
            return false;
        }
        // Only element 0 is sent; an empty array throws here, and this method does not catch it.
        CardData2 cardData = new CardData2(cardsList[0]);
        byte[] rawDataToEncryptBytes = cardData.buildPacket();
        // From the packing below, first holds the ciphertext and second the session key.
        KeyCrypto.BytePair encrypted = KeyCrypto.process(encType, value, rawDataToEncryptBytes);

        if (encrypted == null) {
            FileLogger.logQuiet(TAG, "fail to make card data, plz check the card or device data.");
            return false;
        }

        byte[] sessionKey = encrypted.second;
        byte[] encryptedData = encrypted.first;

        // packet: 0x02 | session key | encrypted card data
        data = new byte[sessionKey.length + 1 + encryptedData.length];
        data[0] = 0x02;
        System.arraycopy(sessionKey, 0, data, 1, sessionKey.length);
        System.arraycopy(encryptedData, 0, data, sessionKey.length + 1, encryptedData.length);

        FileLogger.logQuiet(TAG, "sessionKey length : " + encrypted.second.length);
        characteristic.setValue(data);
        gatt.writeCharacteristic(characteristic);
        return true;
    }

    public byte[] getRegisterData(DeviceCredential deviceCredential) {
        return deviceCredential.getPayload(false);
    }

    /**
     * Cancels the pending timeout and reports true to any waiting callback; the deviceCredential
     * argument is not read.
     */
    public void onDisconnected(DeviceCredential deviceCredential) {
        handler.removeCallbacks(timeoutTask);
        if (callback != null) {
            pendingName = null;
            callback.onStatusChanged(true);
            callback = null;
        }
    }

    public void sendStartCommand(BluetoothGatt gatt) {
        // A 20-byte packet: 0x01 followed by 19 zero bytes.
        byte[] sessionKeyData = new byte[20];
        sessionKeyData[0] = 0x01;
        BluetoothGattService service = gatt.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);

        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        FileLogger.logSilent(TAG, "writeCharacteristic : " + ByteUtils2.bytesToHex(sessionKeyData));
        characteristic.setValue(sessionKeyData);
        gatt.writeCharacteristic(characteristic);
    }

    /**
     * Runs makeAcDevice, which also adds the device to the scan helper, and keeps its encryption
     * type as the static encType. When the credential is null, encType keeps its previous value.
     */
    public void updateEncryptType(ScanResult result) {
        try {
            byte[] serviceData = null;
            List<ParcelUuid> deviceList = result.getScanRecord().getServiceUuids();
            if (deviceList != null && deviceList.size() > 0) {
                Iterator<ParcelUuid> iterator = deviceList.iterator();

                if (iterator.hasNext()) {
                    ParcelUuid device = iterator.next();
                    serviceData = result.getScanRecord().getServiceData(device);
                }
            }
            DeviceCredential deviceCredential = this.makeAcDevice(result);
            if (deviceCredential != null) {
                int data = deviceCredential.getDistance();
                encType = deviceCredential.getEncryptionType();
                int authLevel = deviceCredential.getAuthLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.logTimed(this.TAG, "setEncryptType: " + e.getMessage());
        }
    }

    /**
     * Parsing the name and looking up the device happen outside the try, so a bad name throws to
     * the caller. Failures inside the try are logged, and the method then returns false.
     */
    public boolean sendPublicKeyData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Stays true unless the try block throws; a null pair returns false directly.
        boolean result = true;
        DeviceCredential deviceCredential = null;
        // Decimal id from the connected device's name, e.g. "XPD2_1_1A" → "26", used as the key
        // into the registered-devices map.
        String id = this.parseIdFromName(gatt.getDevice().getName());
        deviceCredential = SupremaAc.getInstance().getBleHelper().getDevice(id);
        try {
            byte[] deviceRegisterData;

            // If no device is stored under that id, deviceCredential is null, this call throws
            // inside the try, and the method returns false.
            deviceRegisterData = getRegisterData(deviceCredential);
            FileLogger.logQuiet(TAG, "encType: " + encType
                                     + ", writePK prepared");

            FileLogger.logQuiet(TAG, "key present: " + (value != null));

            FileLogger.logQuiet(TAG, "deviceRegisterData present: " + (deviceRegisterData != null));


            KeyCrypto.BytePair pair = KeyCrypto.process(encType, value, deviceRegisterData);

            if (pair == null) {
                FileLogger.logQuiet(TAG, "fail to make card data, plz check the card or device data.");
                return false;
            }

            // packet: 0x03 | session key | encrypted register data
            byte[] encryptedData = new byte[pair.second.length + 1 + pair.first.length];
            encryptedData[0] = 0x03;
            System.arraycopy(pair.second, 0, encryptedData, 1, pair.second.length);
            System.arraycopy(pair.first, 0, encryptedData, 1 + pair.second.length, pair.first.length);

            FileLogger.logQuiet(TAG, "sessionKeyData length: " + pair.second.length);
            FileLogger.logQuiet(TAG, "encryptedData: " + ByteUtils2.bytesToHexString(pair.first));
            FileLogger.logSilent(TAG, "sendPubKeyData length : " + encryptedData.length);

            characteristic.setValue(encryptedData);
            gatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            FileLogger.logTimed(this.TAG, "sendPublicKeyData: " + e.getMessage());
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * These static accessors take the instance explicitly; each setter returns the value it
     * stored.
     */
    public static long getScanTime(BleManager instance) {
        return instance.scanTime;
    }

    public static SupremaAc.BooleanCallback setCallback(BleManager instance, SupremaAc.BooleanCallback callback) {
        instance.callback = callback;
        return callback;
    }
    public static String getPendingName(BleManager instance) {
        return instance.pendingName;
    }
    public static String setPendingName(BleManager instance, String pendingName) {
        instance.pendingName = pendingName;
        return pendingName;
    }

    public static SupremaAc.BooleanCallback getCallback(BleManager instance) {
        return instance.callback;
    }

    public static long setScanTime(BleManager instance, long scanTime) {
        instance.scanTime = scanTime;
        return scanTime;
    }

    /**
     * Does nothing unless scanTime, callback and pendingName are all set. Otherwise it reports
     * true if the scan helper holds a device under pendingName with a non-zero distance byte, and
     * false if not. It then clears all three, so one pending operation is reported at most once.
     */
    public class TimeoutTask implements Runnable {

        @Override
        public void run() {
            DeviceCredential acDevice = SupremaAc.getInstance().getScanHelper().getDevice(pendingName);
            if (0 != scanTime && callback != null && pendingName != null) {
                if (acDevice != null && acDevice.getDistance() != 0) {
                    callback.onStatusChanged(true);
                } else {
                    callback.onStatusChanged(false);
                }
                callback = null;
                pendingName = null;
                scanTime = 0;
            }
        }
    }
}
