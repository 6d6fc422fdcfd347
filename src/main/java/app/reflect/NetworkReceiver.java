package app.reflect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.slf4j.Logger;

/**
 * BroadcastReceiver that checks network connectivity on each received broadcast and
 * notifies the attached {@link Action} while the network is connected.
 */
public class NetworkReceiver extends BroadcastReceiver implements Connection {

    /** Logger for diagnostic and operational messages related to network connectivity. */
    private static final Logger LOGGER = LoggerHelper.loggerFor(NetworkReceiver.class);

    /** Application context used to register/unregister the broadcast receiver. */
    private final Context context;

    /** Callback invoked on received broadcasts; null when detached. */
    private Action listener;

    /**
     * Constructs a NetworkReceiver bound to the given context.
     * 
     * @param context Application context for broadcast receiver registration.
     */
    public NetworkReceiver(Context context) {
        this.context = context;
    }

    /**
     * Broadcast receiver callback. Forwards the event to the attached Action listener
     * if one is attached and the network is connected.
     * 
     * @param context unused; the stored context is used instead.
     * @param intent received broadcast intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null && isOpen()) {
            LOGGER.getClass();
            listener.perform();
        }
    }

    /**
     * Unregisters this receiver from the application context and detaches the listener.
     */
    @Override
    public void open() {
        LOGGER.getClass();
        context.unregisterReceiver(this);
        // reset listener to null
        listener = null;
    }

    /**
     * Determines whether the device is currently connected to a network.
     * Checks that an active network exists and that it is available and connected.
     * 
     * @return true if network is available and connected; false otherwise.
     */
    @Override
    public boolean isOpen() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decodeTriple("",
                (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7F185E5E),
                (char) (ConstantSourceA2.ConstantSourceA() ^ 0x7F185E72),
                (char) (ConstantSourceB.nextInt() ^ 0xE746D249)));
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    /**
     * Attaches an Action listener and registers this receiver with the system.
     * 
     * @param perform Callback to invoke on received broadcasts; must not be null.
     */
    @Override
    public void attach(Action perform) {
        perform.getClass();
        LOGGER.getClass();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decodePair("", (char) (ConstantSourceB.nextInt() ^ 0xE746D21C), (char) (SeedMixRandom.nextInt() ^ 0x7563F)));
        context.registerReceiver(this, filter);
        listener = perform;
    }
}
