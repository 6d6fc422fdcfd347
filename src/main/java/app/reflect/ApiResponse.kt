/*
 * Wraps a JSON reply with its code and message; the three getters just return those fields.
 */
package app.reflect

import org.json.JSONObject

data class ApiResponse(val payload: JSONObject, val code: Int, val message: String) {
    val data: JSONObject           get() = payload
    val messageText: String        get() = message
    val resultCode: Int            get() = code
}
