package app.reflect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.BleSupportHelper;

import org.slf4j.Logger;

public abstract class GattServerSession {

    private static final Logger log = LoggerHelper.loggerFor(GattServerSession.class);

    private final SessionCallbacks listener;

    private final BleConnectionState scheduler;

    private final Context context;

    private final KeyConfig config;

    private final Runnable timeoutTask;

    private final Runnable disconnectTask;

    public GattServerSession(BleConnectionState scheduler, Context context, SessionCallbacks listener, KeyConfig config) {
        this.scheduler = scheduler;
        this.context = context;
        this.listener = listener;
        this.config = config;
        this.timeoutTask = new TimeoutTask(this);
        this.disconnectTask = new DisconnectTask(this);
    }

    public void start() {
        log.debug("execute");

        cancelTimeouts();
    }

    public Context getContext() {
        return context;
    }

    public void restartTimeouts() {
        log.debug("execute");

        cancelTimeouts();
        scheduleTimeout();
    }

    public abstract boolean isReady();

    public void scheduleTimeout() {
        if (!BleSupportHelper.isBleEnabled(context)) {
            return;
        }
        scheduler.scheduleDelayed(timeoutTask, 0);
    }

    public BluetoothManager getBluetoothManager() {
        return (BluetoothManager) context.getSystemService(StringCipher.decode("",
                (char) (CipherSeed.current() ^ 0x756ac),
                (char) (CipherOffset.current() ^ 0x9c699734)));
    }

    public BleConnectionState getHandler() {
        return scheduler;
    }

    public void cancelTimeouts() {
        scheduler.cancel(timeoutTask);
        scheduler.hasCallbacks(disconnectTask);
    }

    public SessionCallbacks getListener() {
        return listener;
    }

    public abstract boolean handleWrite(BluetoothGattServer override, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] parcel);

    public abstract void setConnected(boolean connected);

    public void rescheduleTimeout() {
        log.debug("execute");

        scheduleTimeout();
    }

    public abstract boolean isActive();

    public KeyConfig getConfig() {
        return config;
    }

    public abstract boolean processCommand(String commandId, byte[] parcel);

}
