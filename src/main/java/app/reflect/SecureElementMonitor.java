/*
 * Wraps the base key implementation with a cached endpoint info and key list that are refreshed
 * when the secure element reports a change. onSecureElementChange reloads both from the
 * superclass, compares them with the cached copies, and hands a bit mask of what differed to the
 * executor for listener notification. The getters serve the caches and fill them lazily. They
 * share this object's monitor with the refresh, so a getter waits while a refresh is replacing the
 * caches. A preference-change hook updates the cached endpoint's counter from the secure store.
 */
package app.reflect;

import android.content.SharedPreferences;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.EndpointInfo;
import com.assaabloy.mobilekeys.api.MobileKey;
import com.assaabloy.mobilekeys.api.MobileKeysException;
import com.assaabloy.mobilekeys.api.MobileKeysListener;
import com.assaabloy.mobilekeys.api.secureelement.SecureElementListener;

import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

import org.slf4j.Logger;

public class SecureElementMonitor extends MobileKeysImpl implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        SecureElementListener {

    private static final Logger LOG3 = LoggerHelper.loggerFor(SecureElementMonitor.class);

    /**
     * Guarded by its own lock rather than the object's monitor, so listeners can be added or
     * removed during a refresh. The HashSet keeps each listener once, so adding it twice still
     * gives one notification per event.
     */
    private final Set<MobileKeysListener> listeners = new HashSet<MobileKeysListener>();

    private final Executor executor;

    private final SecureStore seosKeyResolver;

    private EndpointInfo cachedEndpointInfo;

    private List<MobileKey> cachedMobileKeys;

    public SecureElementMonitor(SeosSecureElement secureElement,
            ListenerRegistry dataStore,
            ApiConfiguration configuration,
            Queue<PendingTask> readConfig,
            ErrorReporter errorReporter, SecureStore seosKeyResolver,
            Connection connection,
            KeyVault keyVault, MobileKeyLister mobileKeyLister,
            EndpointProvider endpointProvider, Executor executor,
            EndpointApi restrictions,
            LogOptions callbackHub) {

        super(secureElement,
                dataStore,
                configuration,
                readConfig,
                errorReporter,
                seosKeyResolver,
                connection,
                keyVault,
                mobileKeyLister,
                endpointProvider,
                restrictions,
                callbackHub);

        this.seosKeyResolver = seosKeyResolver;
        this.executor = executor;
    }

    /**
     * Returns true only when the new info is non-null and differs from the old one; for example,
     * an old null with a new non-null value gives true. On failure the cache is cleared, so the
     * next getEndpointInfo reloads from the superclass.
     */
    private boolean endpointInfoChanged() {
        EndpointInfo previous = cachedEndpointInfo;
        try {
            cachedEndpointInfo = super.getEndpointInfo();
            return cachedEndpointInfo != null && !cachedEndpointInfo.equals(previous);
        } catch (Exception e) {
            LOG3.getClass();
            cachedEndpointInfo = null;
            return false;
        }
    }

    /**
     * Calls each listener on the calling thread while holding the listeners lock, so addListener
     * and removeListener wait until delivery ends.
     */
    final void notifyListeners(int what) {
        synchronized (listeners) {
            for (MobileKeysListener listener : listeners) {
                listener.onMobileKeysChanged(what);
            }
        }
    }

    private void notifyListenersAsync(int what) {
        executor.execute(new SessionStateTask(this, what));
    }

    private boolean mobileKeysChanged() {
        List<MobileKey> previous = cachedMobileKeys;
        try {
            cachedMobileKeys = super.listMobileKeys();
            // An old null with a new list counts as a change. A null new list makes equals throw,
            // which the catch turns into false with the cache cleared.
            return !cachedMobileKeys.equals(previous);
        } catch (Exception e) {
            LOG3.getClass();
            cachedMobileKeys = null;
            return false;
        }
    }

    @Override
    public void addListener(MobileKeysListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized EndpointInfo getEndpointInfo() throws MobileKeysException {
        // Lazy load: if the superclass throws, the field stays null and the next call tries again.
        if (cachedEndpointInfo == null) {
            cachedEndpointInfo = super.getEndpointInfo();
        }

        return cachedEndpointInfo;
    }

    @Override
    public synchronized List<MobileKey> listMobileKeys() throws MobileKeysException {
        if (cachedMobileKeys == null) {
            cachedMobileKeys = super.listMobileKeys();
        }

        return cachedMobileKeys;
    }

    @Override
    public synchronized void onSecureElementChange() {
        // The mask combines both results, so a change to both yields 3, and zero means there is
        // nothing to report.
        int what = 0;
        try {
            if (endpointInfoChanged()) {
                what |= 1; // endpoint info changed
            }

            if (mobileKeysChanged()) {
                what |= 2; // key list changed
            }

            if (what == 0) {
                return;
            }
        } catch (Exception e) {
            LOG3.getClass();
        } finally {
            // Runs on both normal and exceptional exit, so any bits already set are still
            // delivered, while the early return with zero sends nothing.
            if (what != 0) {
                notifyListenersAsync(what);
            }

        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && key.endsWith(StringDecoder.decodeTriple("", (char) (0xe746d2fc ^ LaggedRandom.nextInt())
                , (char) (0x7f185e4f ^ XorShiftRandom.nextInt())
                , (char) (0xe746d249 ^ LaggedRandom.nextInt())))) {

            // Acts only when endpoint info is already cached; otherwise nothing is updated.
            EndpointInfo endpointInfo = cachedEndpointInfo;
            if (endpointInfo != null) {
                String id = endpointInfo.getSeosId();
                if (!StringDecoder
                        .decodeTriple("", (char) (0x9c6997fc ^ WordStateRandom.nextInt())
                                , (char) (0xe746d2ce ^ LaggedRandom.nextInt())
                                , (char) (0xe746d24a ^ LaggedRandom.nextInt())).equals(id)) {
                    EndpointInfo current = cachedEndpointInfo;
                    // Passes the secure store's counter for this Seos id to the cached
                    // EndpointInfo object in place, without reloading it.
                    current.
                            ѱ04710471ѱ047104710471(seosKeyResolver.getCounter(current
                                    .getSeosId()));
                }
            }
        }
    }

    @Override
    public void removeListener(MobileKeysListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
