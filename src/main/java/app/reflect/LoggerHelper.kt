/*
 * Obtains SLF4J loggers either per class through the shared registry or per object instance,
 * naming the latter by class name plus identity hash.
 */
@file:JvmName("LoggerHelper")

package app.reflect

import org.slf4j.Logger
import org.slf4j.LoggerFactory

inline fun <reified T> T.loggerOf(): Logger {
    return LoggerRegistry.getLogger(T::class.java)
}

inline fun <reified T> T.loggerWithIdentity(): Logger {
    val simpleName = T::class.java.simpleName ?: StringDecoder.decode(
        "",
        (CharMaskProvider.mask() xor 0x7f185e08).toChar(),
        (CharMaskSource.maskValue() xor 0x9c699734.toInt()).toChar()
    )
    val name = simpleName + "-" + this.identityHex()
    return LoggerFactory.getLogger(name)
}

fun <T> T.identityHex(): String {
    val hash = System.identityHashCode(this)
    return hash.toHex8()
}

fun <T> loggerFor(clazz: Class<T>): Logger {
    return LoggerRegistry.getLogger(clazz)
}

fun Int.toHex8(): String {
    // Widening to Long and masking makes negative hashes print unsigned, e.g. -1 becomes ffffffff;
    // padding keeps exactly eight hex digits.
    val unsigned = this.toLong() and 0xFFFFFFFFL
    return unsigned.toString(16).padStart(8, '0')
}
