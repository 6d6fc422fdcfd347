package app.reflect

import java.io.Closeable

class CloseScope : Closeable {
    private var closeables: MutableList<Closeable> = ArrayList()

    fun <T : Closeable> register(closeable: T): T {
        closeables.add(closeable)
        return closeable
    }

    override fun close() {
        var firstException: Throwable? = null
        for (idx in closeables.indices.reversed()) {
            try {
                closeables[idx].close()
            } catch (t: Throwable) {
                if (firstException == null) firstException = t
            }
        }
        firstException?.let { throw it }
    }
}
