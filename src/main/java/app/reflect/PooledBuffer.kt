package app.reflect

/** One scan result (the reader's address, RSSI, advertisement and time), taken from a small pool and given back by [recycle]. */
class PooledBuffer private constructor() {
    var tag: String = ""
        private set
    var code: Int = 0
        private set
    var data: ByteArray? = null
        private set
    var timestamp: Long = 0
        private set

    fun recycle() {
        data = null
        synchronized(pool) {
            if (pool.size < MAX_POOLED) pool.addLast(this)
        }
    }

    companion object {
        private const val MAX_POOLED = 10
        private val pool = ArrayDeque<PooledBuffer>()

        @JvmStatic
        fun obtain(tag: String, code: Int, data: ByteArray?, timestamp: Long): PooledBuffer {
            val buffer = synchronized(pool) { pool.removeLastOrNull() } ?: PooledBuffer()
            buffer.tag = tag
            buffer.code = code
            buffer.data = data
            buffer.timestamp = timestamp
            return buffer
        }
    }
}
