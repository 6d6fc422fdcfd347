package app.reflect

import android.graphics.Color
import android.os.AsyncTask
import android.os.SystemClock
import android.text.TextUtils
import com.selvarel.stream.reflectioncache.EncodedResourceLoader
import java.lang.reflect.Method

class CallbackTask(
    val callback: () -> Unit
) : AsyncTask<Unit, Unit, Unit>() {

    @Deprecated("Deprecated in Java")
    public override fun doInBackground(vararg params: Unit): Unit? {
        callback.invoke()
        return null
    }

    companion object {
        
        @JvmStatic
        private val mask: Int = 127
        
        private val encodedChars: ByteArray = byteArrayOf()
        
        // Builds a method name from encodedChars into dest[0].
        private fun buildName(offset: Int, length: Short, key: Int, dest: Array<Any?>) {
            var index = key + 4
            val source = encodedChars
            val last = offset * 4
            var accumulator = length * 4 + 120
            val buffer = ByteArray(last + 1)
            var bufferIndex: Int
            if (source == null) {
                accumulator = last + index
                bufferIndex = 0
            } else {
                bufferIndex = 0
            }

            while (true) {
                buffer[bufferIndex] = accumulator.toByte()
                val next = bufferIndex + 1
                if (bufferIndex == last) {
                    dest[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                index++
                accumulator += source[index]
                bufferIndex = next
            }
        }
        
        // Resolves the char decoder method reflectively (cached) and invokes it.
        @Suppress("DEPRECATION")
        @JvmStatic
        fun charAt(idx: Int, xor: Int): Char {
            return try {
                val providedArgs = arrayOf<Any?>(idx, xor)

                val sigKey = -1251303812
                var obj = EncodedResourceLoader.registry[sigKey]

                if (obj == null) {
                    val cacheIndex = 904 - Color.alpha(0)
                    val elapsedRealtime = SystemClock.elapsedRealtime()

                    val targetClass = EncodedResourceLoader.invokeHelperForObject(
                        cacheIndex,
                        ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 46880).toChar(),
                        TextUtils.indexOf("", '0', 0) + 20
                    ) as Class<*>

                    val zero: Byte = 0
                    val nicknameBuffer = arrayOfNulls<Any>(1)
                    buildName(zero.toInt(), zero.toShort(), (zero - 1).toByte().toInt(), nicknameBuffer)

                    val method = targetClass.getMethod(
                        nicknameBuffer[0] as String,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!
                    )

                    EncodedResourceLoader.registry[sigKey] = method
                    obj = method
                }

                (obj as Method).invoke(null, *providedArgs) as Char
            } catch (e: Throwable) {
                throw e.cause?.let { throw it } ?: e
            }
        }
    }
}
