package app.reflect

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Written from its caller (`RequestFactory`): the uploader's queue of one tracker, kept in the app's files under the
 * tracker's key (a JSON array of the events with their ids, oldest first).
 */
class LocalDataStore(context: Context, name: String) : LocalStore {
    private val file = File(context.filesDir, name)

    @Synchronized
    override fun add(id: String, event: JSONObject) {
        write(read().put(JSONObject().put("id", id).put("event", event)))
    }

    @Synchronized
    override fun events(): List<Pair<String, JSONObject>> {
        val all = read()
        return (0 until all.length()).map { all.getJSONObject(it).let { entry -> entry.getString("id") to entry.getJSONObject("event") } }
    }

    @Synchronized
    override fun remove(ids: Collection<String>) {
        val kept = JSONArray()
        events().filter { it.first !in ids }.forEach { kept.put(JSONObject().put("id", it.first).put("event", it.second)) }
        write(kept)
    }

    private fun read(): JSONArray = if (file.exists()) JSONArray(file.readText()) else JSONArray()

    private fun write(all: JSONArray) = file.writeText(all.toString())
}
