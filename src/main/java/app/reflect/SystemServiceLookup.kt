/*
 * Wraps a Context as a one-argument function that returns getSystemService(name). It is built on
 * Kotlin's function-reference base class, so it also carries reflection metadata: the owner
 * Context, a name and a signature.
 */
package app.reflect

import android.content.Context
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to Context.getSystemService(String).
internal class SystemServiceLookup(val receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        Context::class.java,
        StringDecoder.decode(
            "",
            (CipherKeyPrimary.value() xor 0xe746d26b.toInt()).toChar(),
            (CipherKeySecondary.value() xor 0x7563b).toChar()
        ),
        StringDecoder.decode(
            "",
            (CipherKeyTertiary.value() xor 0x9c699723.toInt()).toChar(),
            (CipherKeyTertiary.value() xor 0x9c699733.toInt()).toChar()
        ),
        0
    ),
    Function1<String, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a Context throws
     * ClassCastException here.
     */
    fun lookupService(name: String): Any? = (receiver as Context).getSystemService(name)

    override fun invoke(p1: String): Any? {
        return lookupService(p1)
    }

}
