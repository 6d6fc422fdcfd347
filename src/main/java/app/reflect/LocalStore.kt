package app.reflect

import org.json.JSONObject

/** Written from its callers (`RequestFactory`, `Reporter`): the uploader's queue of the events not yet sent, oldest first. */
interface LocalStore {
    fun add(id: String, event: JSONObject)

    /** The events kept, each with its id, oldest first. */
    fun events(): List<Pair<String, JSONObject>>

    fun remove(ids: Collection<String>)
}
