// Stand-in for the stock-photo API that the create-post screen searches (an outside server reached at
// its own base URL): searches the photos it holds ("stock-photos" in Backend.store: id, description,
// author, url) by words of their description, pages them, and counts each download.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object StockPhotoRoutes : Routes {
    /** The client id of the stand-in's one account (the app's own stock-photo key is not shipped). */
    const val CLIENT_ID = "stand-in-client"

    override fun register(backend: Backend) = with(backend) {
        get("/search/photos", Auth.NONE) { call ->
            if (call.query["client_id"] != CLIENT_ID) throw HttpError(401, "client_id")
            val words = call.query["query"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
            val found = store.all("stock-photos").filter { p -> words.all { it in text(p, "description").lowercase() } }
            val size = call.query["per_page"]?.toInt() ?: 10
            val page = call.query["page"]?.toInt() ?: 1
            buildJsonObject {
                put("results", JsonArray(found.drop((page - 1) * size).take(size).map(::photo)))
                put("total", found.size)
                put("total_pages", (found.size + size - 1) / size)
            }
        }
        get("/photos/{photoId}/raw", Auth.NONE) { call ->
            // The photo's bytes: a few bytes of JPEG header stand for the picture.
            store.get("stock-photos", call.param("photoId")) ?: throw HttpError(404, "no photo")
            byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xE0.toByte())
        }
        get("/photos/{photoId}/download", Auth.NONE) { call ->
            val p = store.get("stock-photos", call.param("photoId")) ?: throw HttpError(404, "no photo")
            store.merge("stock-photos", call.param("photoId"), JsonObject(mapOf("downloads" to JsonPrimitive((text(p, "downloads").toIntOrNull() ?: 0) + 1))))
            buildJsonObject { put("url", text(p, "url")) }
        }
    }

    private fun text(o: JsonObject, name: String) = (o[name] as? JsonPrimitive)?.content.orEmpty()

    private fun photo(p: JsonObject) = buildJsonObject {
        put("id", text(p, "id"))
        putJsonObject("user") {
            put("id", text(p, "author")); put("name", text(p, "author"))
            putJsonObject("links") { put("html", "https://photos.example/@${text(p, "author")}") }
        }
        putJsonObject("urls") { put("small", text(p, "url")); put("regular", text(p, "url")) }
    }
}
