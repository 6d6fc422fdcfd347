/*
 * Wraps a cache receiver as a one-argument (Long) -> Any? function so it can be passed around as a
 * callback. Calling it with a time in milliseconds removes stale entries from that cache. The base
 * class gets arity 1, the owner class, a decoded name and signature, and flags 0.
 */
package app.reflect

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to AbstractDeviceCache.removeStaleEntries on the given receiver.
class TimestampCallbackAdapter(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    AbstractDeviceCache::class.java,
    StringDecoder.decodePair(
        "",
        (PrimaryCharSeed.seed() xor 0x9c699760.toInt()).toChar(),
        (SecondaryCharSeed.seed() xor 0xe746d24d.toInt()).toChar()
    ),
    StringDecoder.decodeTriple(
        "",
        (TertiaryCharSeed.seed() xor 0x7f185ec9).toChar(),
        (SecondaryCharSeed.seed() xor 0xe746d209.toInt()).toChar(),
        (QuaternaryCharSeed.seed() xor 0x7563b).toChar()
    ),
    0
), (Long) -> Any? {
    override fun invoke(nowMillis: Long) {
        dispatchTimestamp(nowMillis)
    }

    /**
     * The receiver is cast at call time, so a receiver of another type throws ClassCastException
     * here and not at construction.
     */
    fun dispatchTimestamp(nowMillis: Long) {
        (receiver as AbstractDeviceCache<*>).removeStaleEntries(nowMillis)
    }
}
