/*
 * Manages one process-wide GATT connection held in a static field. connect closes any previous
 * connection, opens a new LE connection with the caller's callback and arms a 10 second timer. If
 * the controller is still not DISCONNECTED when that timer fires, disconnect runs in forced mode.
 * disconnect marks the controller disconnected, may report device info for a forced drop, closes
 * and clears the connection, releases the ReleaseGuard entry for the address when forced, and then
 * restarts scanning.
 */
package app.ble.gatt;

import app.card2.FileLogger;
import app.log.EventLogger;
import app.storage.ReleaseGuard;
import app.storage.EncryptedStore;
import app.card2.DataUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public class GattConnector {
    public String tag = "e";

    public static GattConnector instance;

    public Handler handler;
    public Context context = null;
    public BluetoothDevice device = null;
    public BluetoothGattCallback gattCallback = null;

    /**
     * Shared by all instances; connect and disconnect close the previous value before replacing or
     * clearing it.
     */
    public static BluetoothGatt gatt;

    public GattConnector() {

    }

    public static GattConnector getInstance() {
        if(instance == null) {
            instance = new GattConnector();
        }
        return instance;
    }

    /**
     * Connects with autoConnect off over the LE transport, and unless isApbMode reports true it
     * also asks for high connection priority and the 1M PHY in both directions. Exceptions, for
     * example from a null device, are logged, and this instance is returned either way.
     */
    public GattConnector connect(final BluetoothDevice device, final Context context, final BluetoothGattCallback gattCallback) {
        try {
            this.context = context;
            this.device = device;
            this.gattCallback = gattCallback;

            FileLogger.logQuiet(tag, "try connect " + device.getAddress());
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            gatt = this.device.connectGatt(this.context, false, this.gattCallback, BluetoothDevice.TRANSPORT_LE);

            if(!BleController.getInstance().isApbMode()) {
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_LE_1M_MASK, BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }
            startTimeout(device.getAddress());
        } catch (Exception ex) {
            FileLogger.logQuiet(tag, "connectDevice: " + ex.getMessage());
            ex.printStackTrace();
        }

        return this;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void startTimeout(final String mac) {
        try {
            // Each call makes a new Handler on the calling thread's looper. Any earlier pending
            // timeout is cleared first.
            cancelTimeout();
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Any state other than DISCONNECTED, a completed connection included, counts
                    // as a timeout unless cancelTimeout or a new startTimeout removed this task
                    // first.
                    BleController.ConnectionState nCstate = BleController.getInstance().getConnectionState();

                    if(nCstate != BleController.ConnectionState.DISCONNECTED) {
                        FileLogger.logQuiet(tag, "Btimeout after 10sec not disconnect ble Status: " + nCstate.toString());
                        disconnect(true, mac);
                    }

                }
            }, 10_000);
        } catch (Exception ex) {
            // On a thread without a looper the Handler constructor throws and no timeout is armed;
            // the failure is only logged.
            FileLogger.logTimed(tag, "startRegisterTimeout: " + ex.getMessage());
            ex.printStackTrace();
        }

    }

    public void disconnect(boolean bForce, String mac) {
        try {
            // 연결 상태를 "DISCONNECTED"로 변경
            BleController.getInstance().setDisconnected();
            BleController.statusMap.put("BLE_DISCONNECTED", 1);

            // A forced disconnect reads the first record stored under the user key and sends the
            // status map only for cardType "2" and an address that is not guarded. The guard is
            // released later in this method, so this check sees the guard as it stood before the
            // disconnect.
            if (bForce) {
                // GET USERKEY
                String nUserkey = EncryptedStore.getInstance().getUserKey();

                HashMap[] userData = EncryptedStore.getInstance().readArray(nUserkey);

                if (userData != null) {
                    final String cardMode = DataUtil.toStr(userData[0].get("cardType"));
                    final boolean sendDeviceInfo = !ReleaseGuard.isGuarded(mac) && "2".equals(cardMode);
                    if (sendDeviceInfo) {                        EventLogger.getInstance().sendDeviceInfo(BleController.statusMap);
                    }
                }
            }

            // Clearing the timer here keeps a still-pending timeout from running a second forced
            // disconnect after this one.
            cancelTimeout();

            if (gatt != null) {
                FileLogger.logQuiet(tag, "Try disconnect this device mBlueGatt is not null");

                gatt.disconnect();
                gatt.close();
            }

            gatt = null;

            if(bForce) {
                ReleaseGuard.getInstance().releaseGuardFor(mac);
            }

            // Scanning restarts after each disconnect that gets this far; an exception in any
            // earlier step, such as reading stored user data, skips the remaining steps, this one
            // included.
            BleController.getInstance().startScan();
        } catch (Exception ex) {
            FileLogger.logQuiet(tag, "disconnectDevice: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Removes every pending callback and message on the current handler, not only the timeout
     * task; the handler itself is kept.
     */
    public void cancelTimeout() {
        try {
            if(handler != null) {
                FileLogger.logTimed(tag, "Btimeout cancel");
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception ex) {
            FileLogger.logTimed(tag, "Btimeout error: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

}
