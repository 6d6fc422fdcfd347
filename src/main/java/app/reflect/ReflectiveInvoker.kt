/*
 * Turns a Callback2 result into a reflective static call. When targets has any entry, it looks up
 * a no-argument static method by name, invokes it, and passes the result to onValue as a Long. An
 * empty map does nothing.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException

// 대상 맵이 비어 있지 않을 때 리플렉션으로 얻은 값을 콜백에 전달합니다.
internal class ReflectiveInvoker<T>(
    val targets: Map<String, T>,
    val onValue: (Long) -> Unit,
) :
    Callback2<Any?> {
    override fun onResult(value: Any?) {
        // The cast needs value to be Unit; any other value throws ClassCastException.
        this.invokeCallbacks(value as Unit)
    }

    fun invokeCallbacks(unit: Unit) {
        // 정적 메서드를 리플렉션으로 호출하고 그 결과를 콜백에 넘깁니다.
        if (targets.isNotEmpty()) {
            // The invoked method must return a Long, or the cast below throws.
            onValue(Class.forName(
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSeed.value() xor 0x75605).toChar(),
                    (CharMaskShift.value() xor 0x7f185eb3).toChar(),
                    (CharMaskSeed.value() xor 0x7563f).toChar()
                )
            ).getMethod(
                StringDecoder.decodeTriple(
                    "",
                    (CharMaskSeed.value() xor 0x756fb).toChar(),
                    (CharMaskPad.value() xor 0xe746d23b.toInt()).toChar(),
                    (CharMaskSalt.value() xor 0x9c699733.toInt()).toChar()
                )
            ).let {
                try {
                    it.invoke(null)
                } catch (e: InvocationTargetException) {
                    // Rethrows the invoked method's own exception instead of the reflection
                    // wrapper.
                    throw e.cause!!
                }
            } as Long)
        }
    }
}
