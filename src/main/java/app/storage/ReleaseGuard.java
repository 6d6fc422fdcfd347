/*
 * Tracks two kinds of guard. One is a per-key flag map with at most one delayed release on the
 * main looper, driven by holdGuard and releaseGuardFor. The other is a single global flag that
 * startGuard sets and a static task clears 3000 ms later through releaseGuard. Card events are
 * reported to EventLogger with code 820 only when the stored card type is "2"; the timed variant
 * also skips while the global guard is active and calls startGuard on every call. Apart from the
 * handler and the pending task, all state is static, and two optional listeners hear start and
 * release events.
 */
package app.storage;

import android.os.Handler;
import android.os.Looper;

import com.belrevo.android.libsupremaac.nfc.AcNFCService;

import app.card2.DataUtil;
import app.card2.DateTimeUtil;
import app.card2.FileLogger;
import app.log.EventLogger;

import java.util.HashMap;
import java.util.Map;

public class ReleaseGuard {
    public static final String logTag = "h";
    public static ReleaseGuard instance = null;
    public Handler handler = null;
    /**
     * Keys never seen count as unguarded; released keys are set to false, not removed, until
     * clearGuardStates.
     */
    public static HashMap<String, Boolean> guardMap = new HashMap<>();
    /**
     * Separate from guardMap: set by startGuard and cleared by releaseGuard.
     */
    public static boolean isGuardActive = false;

    /**
     * guardReleaseRequest hears both per-key and global events; guardStartNotifier hears only the
     * global ones.
     */
    public static GuardCallback guardReleaseRequest = null;
    public static GuardCallback guardStartNotifier = null;

    public static boolean isGuarded(String key) {
        if (guardMap.containsKey(key)) {
            return guardMap.get(key);
        }
        return false;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static ReleaseGuard peekInstance() {
        return instance;
    }

    public static GuardCallback getReleaseListener() {
        return guardReleaseRequest;

    }


    public static GuardCallback getStartListener() {
        return guardStartNotifier;
    }

    /**
     * Lazily creates the one shared instance on first use.
     */
    public static ReleaseGuard getInstance() {
        if (instance == null) {
            instance = new ReleaseGuard();
        }
        return instance;
    }

    public static boolean isGuardActive() {
        return isGuardActive;
    }

    /**
     * Sends device info and flushes only if the guard was active. It then clears the flag and
     * notifies the start listener before the release listener, even when the guard was already
     * off.
     */
    public static void releaseGuard() {
        if (isGuardActive())
        {
            EventLogger.getInstance().sendDeviceInfo(AcNFCService.cache);
            EventLogger.getInstance().flush();
        }

        isGuardActive = false;

        if (guardStartNotifier != null) {
            guardStartNotifier.onGuardReleased();
        }

        if (guardReleaseRequest != null) {
            guardReleaseRequest.onGuardReleased();
        }
    }
    public static boolean setGuardActive(boolean isGuard)
    {
        isGuardActive = isGuard;
        return isGuardActive;
    }
    /**
     * Non-static inner class, so each anonymous subclass keeps the key it was created for in
     * guardKey.
     */
    public abstract class DelayedReleaseTask implements Runnable {
        public String guardKey;
        public DelayedReleaseTask(String key) {
            this.guardKey = key;
        }
    }

    public DelayedReleaseTask pendingRelease = null;

    public interface GuardCallback {
        void onGuardStarted();
        void onGuardReleased();
    }

    // clear guard map
    public void clearGuardStates() {
        guardMap.clear();
    }

    /**
     * Marks key guarded and schedules releaseGuardFor(key) after delayMillis on the main looper.
     * Only one delayed release is kept: a new call cancels the previous one, even for a different
     * key, whose flag then stays true until released another way.
     */
    public void holdGuard(long delayMillis, String key) {
        guardMap.put(key, true);
        if (guardReleaseRequest != null) {
            guardReleaseRequest.onGuardStarted();
        }
        // reuse the handler so the pending release posted earlier can be removed
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (pendingRelease != null) {
            handler.removeCallbacks(pendingRelease);
            pendingRelease = null;
        }
        pendingRelease = new DelayedReleaseTask(key) {
            @Override
            public void run() {
                FileLogger.logStamped(getLogTag(), "call releaseGuard");
                getInstance().releaseGuardFor(guardKey);
            }
        };
        handler.postDelayed(pendingRelease, delayMillis);
    }

    // binding callback
    public void setReleaseListener(GuardCallback listener) {
        guardReleaseRequest = listener;
    }

    /**
     * Flushes only if key was guarded. It then cancels whichever release is pending, which may
     * belong to another key, marks this key false and notifies the release listener.
     */
    public void releaseGuardFor(String key) {
        if (isGuarded(key))
        {
            EventLogger.getInstance().flush();
        }
        if (handler != null && pendingRelease != null) {
            handler.removeCallbacks(pendingRelease);
            pendingRelease = null;
        }
        guardMap.put(key, false);
        if (guardReleaseRequest != null) {
            guardReleaseRequest.onGuardReleased();
        }
    }

    /**
     * Reports code 820 with card id, server time, device type and serial, but only when the first
     * stored map's cardType is "2". Any exception, including one from an empty or null array, is
     * logged and swallowed.
     */
    public void sendCardEvent(String s_cardId, String s_devTypeName, String s_devSerial) {
        try {
            String entropy = EncryptedStore.getInstance().getUserKey();
            Map<String, ?>[] presetmap = EncryptedStore.getInstance().readArray(entropy);
            String cardType = DataUtil.toStr(presetmap[0].get("cardType"));
            if(!"2".equals(cardType))
            {
                return;
            }
            EventLogger el = EventLogger.getInstance();
            el.addLog();

            long s_unixtime = DateTimeUtil.getInstance().getServerTimeMillis();
            el.putParam("cardId", s_cardId);
            el.putParam("timestamp", s_unixtime);
            el.putParam("deviceType", s_devTypeName);
            el.putParam("deviceSerial", s_devSerial);
            el.reportCode(820);

        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
        }
    }

    /**
     * Returns the server time used for the report, or 0 when skipped for card type or an active
     * guard. The return inside finally makes startGuard run on every call, including skips and
     * exceptions. Example: a second call 1 s after the first returns 0 and still posts another
     * 3000 ms release.
     */
    public long sendCardEventTimed(String s_cardId, String s_devTypeName, String s_devSerial) {
        long s_unixtime = 0;
        try {
            String entropy = EncryptedStore.getInstance().getUserKey();
            Map<String, ?>[] presetmap = EncryptedStore.getInstance().readArray(entropy);
            String cardType = DataUtil.toStr(presetmap[0].get("cardType"));
            if(!"2".equals(cardType))
            {
                return s_unixtime;
            }
            if(isGuardActive)
            {
                return s_unixtime;
            }
            EventLogger el = EventLogger.getInstance();
            el.addLog();

            s_unixtime = DateTimeUtil.getInstance().getServerTimeMillis();
            el.putParam("cardId", s_cardId);
            el.putParam("timestamp", s_unixtime);
            el.putParam("deviceType", s_devTypeName);
            el.putParam("deviceSerial", s_devSerial);
            el.reportCode(820);

        } catch (Exception e) {
            FileLogger.logTimed(logTag, e.toString());
        } finally {
            startGuard();
            return s_unixtime;
        }
    }
    /**
     * A single static task, so the same object is posted on each startGuard.
     */
    public static Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            FileLogger.logStamped(getLogTag(), "call releaseGuard");
            ReleaseGuard.getInstance().releaseGuard();
        }
    };

    /**
     * On a new thread: sets the global flag, posts releaseTask 3000 ms later on the main looper,
     * then calls both listeners' onGuardStarted from that background thread. Earlier posts are not
     * removed, so the first still clears the guard 3000 ms after its own start.
     */
    public void startGuard() {
        new Thread(() -> {
            ReleaseGuard g = peekInstance();
            g.setGuardActive(true);
            FileLogger.logStamped(getLogTag(), "call startGuard");
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(releaseTask, 3000);

            if (getReleaseListener() != null) {
                getReleaseListener().onGuardStarted();
            }
            if (getStartListener() != null) {
                getStartListener().onGuardStarted();
            }
        }).start();
    }
    public void setStartListener(GuardCallback listener) {
        guardStartNotifier = listener;
    }


}
