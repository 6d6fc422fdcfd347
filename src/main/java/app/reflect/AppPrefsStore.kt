/*
 * Persists counters, one JSON object and a random token in a private SharedPreferences file named
 * after storeName. Each count is its own long entry under a shared key prefix, and the JSON object
 * is one serialized string; every write uses commit(), so it completes before the method returns.
 */
package app.reflect

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.util.UUID

class AppPrefsStore(
    private val appContext: Context,
    private val storeName: String
) : CounterStore {
    /**
     * A decoded prefix followed by storeName, so each storeName gets its own preferences file.
     */
    private val prefsFileName = StringBuilder(
        StringDecoder.decodeText("",
            (LaggedRandom.nextInt() xor 0xE746D263.toInt()).toChar(),
            (SeedMixRandom.nextInt() xor 0x7563F).toChar())
    ).append(storeName).toString()

    private val jsonKey =
        StringDecoder.decodeText("",
            (WordStateRandom.nextInt() xor 0x9C699719.toInt()).toChar(),
            (SeedMixRandom.nextInt() xor 0x7563D).toChar())

    private val keyPrefix =
        StringDecoder.decodeText("",
            (LaggedRandom.nextInt() xor 0xE746D2C4.toInt()).toChar(),
            (SeedMixRandom.nextInt() xor 0x7563B).toChar())

    private val uuidKey =
        StringDecoder.decodeText("",
            (SeedMixRandom.nextInt() xor 0x756C8).toChar(),
            (XorShiftRandom.nextInt() xor 0x7F185EE1).toChar())

    // Stores a random id in the file the first time it is opened
    private val prefs: SharedPreferences by lazy {
        // First access also writes the token that getToken relies on.
        appContext.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE).apply {
            if (getString(uuidKey, null) == null) edit().putString(uuidKey, UUID.randomUUID().toString()).commit()
        }
    }

    /**
     * Falls back to the decoded default string when nothing has been stored yet.
     */
    override fun readJson(): JSONObject = JSONObject(
        prefs.getString(jsonKey, StringDecoder.decodeClassName("",
            (XorShiftRandom.nextInt() xor 0x7F185EA0).toChar(),
            (SeedMixRandom.nextInt() xor 0x756C4).toChar(),
            (SeedMixRandom.nextInt() xor 0x7563A).toChar()))!!
    )

    override fun writeJson(json: JSONObject) {
        prefs.edit().putString(jsonKey, json.toString()).commit()
    }

    override fun putCount(counterId: String, value: Long) {
        prefs.edit().putLong(keyPrefix + counterId, value).commit()
    }

    /**
     * Non-null because opening prefs stores the token.
     */
    override fun getToken(): String = prefs.getString(uuidKey, null)!!

    override fun resetEntry(counterId: String) {
        prefs.edit().remove(keyPrefix + counterId).commit()
    }

    /**
     * Keeps only prefixed keys and strips the prefix, so keyPrefix plus "door1" holding 5 yields
     * "door1" to 5; a prefixed non-numeric value makes toLong throw.
     */
    override fun getCounts(): Map<String, Long> = buildMap {
        prefs.all.forEach { (key, value) ->
            if (key.startsWith(keyPrefix)) put(key.replaceFirst(keyPrefix, ""), value.toString().toLong())
        }
    }

    /**
     * Rewrites the whole JSON object, even when counterId was absent.
     */
    override fun removeEntry(counterId: String) {
        val obj = readJson()
        obj.remove(counterId)
        prefs.edit().putString(jsonKey, obj.toString()).commit()
    }
}
