/*
 * Single-owner slot with a cooldown. tryAcquire stores a token only if the slot is empty and the
 * cooldown has passed. release with that same token, compared by identity, frees the slot and
 * starts a new cooldown. A failed acquire checks how long the current holder has kept the slot and
 * throws once that is overdue.
 */
package app.reflect

class TimedSlot(
    private val clock: Timestamped = TimeSource()
) {
    private var value: Any? = null
    private var takenAt = 0L
    /**
     * Clock time before which no acquisition succeeds, even on an empty slot; it stays zero until
     * the first release.
     */
    private var cooldownUntil = 0L

    @Synchronized
    fun tryAcquire(value: Any): Boolean {
        val now = clock.timestamp
        return if (this.value == null && now >= cooldownUntil) {
            this.value = value
            takenAt = now
            true
        } else {
            enforceWindow(now)
            false
        }
    }

    // Throws once the slot has been held for more than 20 seconds outside the cooldown.
    private fun enforceWindow(now: Long) {
        if (now < cooldownUntil) return
        // With takenAt at 1000, a failed attempt at 21000 returns false, while one at 21001
        // throws.
        if (now <= takenAt + 20000L) return

        throw IllegalStateException(
            StringBuilder()
                .append(StringDecoder.decodeXorMask("",
                    (XorShiftRandom.nextInt() xor 0x7f185e31).toChar(),
                    (LaggedRandom.nextInt() xor 0xe746d2c9.toInt()).toChar(),
                    (LaggedRandom.nextInt() xor 0xe746d24d.toInt()).toChar()
                )).append(now)
                .append(StringDecoder.decodeXorMask("",
                    (XorShiftRandom.nextInt() xor 0x7f185e34).toChar(),
                    (SeedMixRandom.nextInt() xor 0x75659).toChar(),
                    (LaggedRandom.nextInt() xor 0xe746d24f.toInt()).toChar()
                )).append(takenAt)
                .append(StringDecoder.decodePair("",
                    (XorShiftRandom.nextInt() xor 0x7f185e58).toChar(),
                    (WordStateRandom.nextInt() xor 0x9c699731.toInt()).toChar()
                )).append(cooldownUntil)
                .append(StringDecoder.decodeXorMask("",
                    (LaggedRandom.nextInt() xor 0xe746d208.toInt()).toChar(),
                    (XorShiftRandom.nextInt() xor 0x7f185e0c).toChar(),
                    (SeedMixRandom.nextInt() xor 0x75638).toChar()
                )).append(value)
                .toString()
        )
    }

    fun isHeldBy(token: Any): Boolean = value === token

    @Synchronized
    @JvmOverloads
    fun release(token: Any, delayMs: Long = 0): Boolean {
        if (value !== token) return false
        // Releasing at 5000 with delayMs 300 makes tryAcquire refuse until 5300; the default of 0
        // allows immediate reacquisition.
        cooldownUntil = clock.timestamp + delayMs
        value = null
        return true
    }

}
