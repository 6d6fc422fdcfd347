/*
 * Tracks whether the device has a network connection and tells registered callbacks when it
 * changes. A lazily created singleton holds the ConnectivityManager and a broadcast receiver. init
 * must run before register, and before getNetworkType can report anything other than 0. On each
 * connectivity broadcast the receiver reads the state again and updates EncryptedStore. Going
 * offline records a server time when no limit is set, and coming online calls clearAll. It then
 * calls every listener with 0 or 1.
 */
package app.card2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.storage.EncryptedStore;
import app.storage.IntCallback;

import java.util.HashMap;

public class NetworkMonitor
{
    public static NetworkMonitor instance;
    /**
     * Keyed by a caller-chosen string; adding a callback with an existing key replaces the earlier
     * one.
     */
    public HashMap<String,IntCallback> listeners = new HashMap<>();
    public ConnectivityReceiver receiver;
    public ConnectivityManager connectivityManager;
    public Context context;

    /**
     * The first call creates the instance, and later calls return the same one; the receiver also
     * uses it to reach the listeners.
     */
    public static NetworkMonitor getInstance(){
        if(instance == null){
            instance = new NetworkMonitor();
        }
        return instance;
    }

    public HashMap<String,IntCallback> getListeners(){
        return listeners;
    }

    public void addListener(IntCallback callback, String key)
    {
        listeners.put(key,callback);
        int status = getNetworkType();
        // Only an offline state is reported immediately; an online state reaches the callback only
        // through a later broadcast.
        if(status == 0) callback.onResult(status);
    }

    /**
     * Without this call, context and connectivityManager stay null, so register and unregister do
     * nothing and getNetworkType returns 0.
     */
    public void init(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        receiver = new ConnectivityReceiver();
    }

    /**
     * Returns 1 when a network is connected, otherwise 0.
     */
    public int getNetworkType() {
        int isOnline = 0;
        try {
            if(connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Network nw = connectivityManager.getActiveNetwork();
                    NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                    if (actNw != null){
                        // Only cellular, Wi-Fi or Ethernet transports count as online, so a
                        // network that offers only Bluetooth transport gives 0.
                        if(actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
                            isOnline = 1;
                        }
                    }
                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        // On older releases a network that is still connecting also counts as
                        // online.
                        if (networkInfo.isConnectedOrConnecting()) {
                            isOnline = 1;
                        }
                    }
                }
            }
            return isOnline;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOnline;
    }

    public void register()
    {
        if(context != null){
            // Registers for the connectivity-change broadcast, so the receiver runs on changes in
            // either direction.
            String action = "android.net.conn.CONNECTIVITY_CHANGE";
            IntentFilter filter = new IntentFilter(action);
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister()
    {
        if(context != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // catching it lets unregister be called more than once.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ConnectivityReceiver extends BroadcastReceiver {
        public final String tag = ConnectivityReceiver.class.getSimpleName();

        public void notifyListeners(int status){
            // Reads the singleton's map on every broadcast, so listeners added after registration
            // are included; each one gets the same status.
            HashMap<String,IntCallback> listeners = NetworkMonitor.getInstance().getListeners();
            if(listeners != null && !listeners.isEmpty()){
                for(String key :  listeners.keySet()){
                    IntCallback callBack = listeners.get(key);
                    if(callBack != null) callBack.onResult(status);
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            int status = NetworkMonitor.getInstance().getNetworkType();
            FileLogger.logSilent(tag, "Network changed status: " + status);
            if(status == 0) {
                // A time is stored only while getLimit reports 0, so later offline broadcasts do
                // not overwrite a value already present.
                if(EncryptedStore.getInstance().getLimit() == 0) {
                    long lastAccessTime = DateTimeUtil.getInstance().getServerTimeMillis();
                    EncryptedStore.getInstance().setLimit(lastAccessTime);
                }
            }
            else if (status == 1) {
                EncryptedStore.getInstance().clearAll();
            }
            // Listeners are called after the store has been updated for this status.
            notifyListeners(status);
        }
    }
}
