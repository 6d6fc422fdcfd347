package app.reflect

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.lang.reflect.InvocationTargetException

class DelegatingActivity(private val context: Context) : Activity(), DelegateInvoker {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getApplicationContext(): Context = context

    override fun invokeDelegate() {
        val c = Class.forName(
            StringDecoder.decodePair("", (XorShiftRandom.nextInt() xor 0x7f185e24).toChar(), (SeedMixRandom.nextInt() xor 0x7563a).toChar())
        )
        val m = c.getMethod(
            StringDecoder.decodeTriple(
                "",
                (XorShiftRandom.nextInt() xor 0x7f185e74).toChar(),
                (WordStateRandom.nextInt() xor 0x9c699711.toInt()).toChar(),
                (LaggedRandom.nextInt() xor 0xe746d24b.toInt()).toChar()
            ),
            Class.forName(
                StringDecoder.decodeTriple("", (WordStateRandom.nextInt() xor 0x9c6997ba.toInt()).toChar(), (XorShiftRandom.nextInt() xor 0x7f185e56).toChar(), (WordStateRandom.nextInt() xor 0x9c699737.toInt()).toChar())
            )
        )
        try {
            m.invoke(null, applicationContext.applicationContext)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
    }
}
