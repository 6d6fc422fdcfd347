package app.reflect

import java.lang.reflect.InvocationTargetException
import org.slf4j.Logger

/**
 * Holds back the latest [ExportSettings] until an [IntPairMap] completes it, a newer one replaces it or it expires
 *
 * @param growthAmount The amount added to the stamp of the held record before it counts as expired
 */
internal class PendingRecordSource(growthAmount: Int = 5000) : IterableTransformer {

    // stamp taken when the record was stored, record
    var cachedPair: Pair<Long, ExportSettings>? = null

    override fun transform(input: Iterable<ConfigHolder>): Iterable<ConfigHolder> {
        var cached = input.mapNotNull { resolve(it) }

        val localPair = cachedPair
        if (localPair != null && isExpired(localPair)) {
            cachedPair = null
            cached += localPair.second
        }

        return cached
    }

    private fun isExpired(pair: Pair<Long, ConfigHolder>): Boolean {
        val method = Class.forName(
            StringDecoder.decodePair("", (WordStateRandom.nextInt() xor 0x9c699716.toInt()).toChar(),
                (XorShiftRandom.nextInt() xor 0x7f185ee1).toChar())).getMethod(StringDecoder.decodePair("",
            (SeedMixRandom.nextInt() xor 0x75655).toChar(), (XorShiftRandom.nextInt() xor 0x7f185ee3).toChar()))
        val current = try {
            method.invoke(null) as Long
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }

        return current > pair.first + loosen
    }

    private fun consumeCached(chunk: IntPairMap) = cachedPair?.second?.let { holder ->
        cachedPair = null

        holder.copy(imageContentUrl = chunk.firstKey, actionUri = chunk.secondKey)
    } ?: run {
        LogFormat.describe(chunk)
        null
    }

    private fun swapCached(holder: ExportSettings): ExportSettings? {
        val previous = cachedPair?.second
        val method = Class.forName(
            StringDecoder.decodePair("", (LaggedRandom.nextInt() xor 0xe746d242.toInt()).toChar(),
                (XorShiftRandom.nextInt() xor 0x7f185ee6).toChar())).getMethod(StringDecoder.decodeTriple("",
            (WordStateRandom.nextInt() xor 0x9c6997b0.toInt()).toChar(), (XorShiftRandom.nextInt() xor 0x7f185e38).toChar(),
            (LaggedRandom.nextInt() xor 0xe746d24b.toInt()).toChar()))
        val current = try {
            method.invoke(null) as Long
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
        // stamp, record
        cachedPair = current to holder

        return previous?.also {
           LogFormat.describe(it)
        }
    }

    private fun resolve(holder: ConfigHolder) = when (holder) {
        is ExportSettings -> swapCached(holder) // yields the record it replaces, if any
        is IntPairMap -> consumeCached(holder)
        else -> holder
    }

    val logger: Logger = LoggerRegistry.getLogger(PendingRecordSource::class.java)

    /**
     * The amount added to the stamp of the held record before it counts as expired.
     */
    val loosen = growthAmount
}
