package app.reflect

import android.content.Context
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to Context.getSystemService(String).
class SystemServiceLookup(receiver: Any?) :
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
    override fun invoke(p1: String): Any? {
        return (receiver as Context).getSystemService(p1)
    }

}
