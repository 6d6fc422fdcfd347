package app.reflect

import android.os.SystemClock

/**
 * Written from its user (AbstractDeviceCache, whose `DelayedTask` runs it): the cache's sweep. Each run hands the time
 * now, on the clock of the scan results (elapsed realtime, as `search` stamps them), to the cache's
 * `removeStaleEntries`, holding the entries' lock while it walks them.
 */
class EntrySweeper(
    private val entries: Map<String, *>,
    private val sweep: (Long) -> Any?
) : Callback2<Any?> {
    override fun onResult(result: Any?) {
        synchronized(entries) {
            sweep(SystemClock.elapsedRealtime())
        }
    }
}
