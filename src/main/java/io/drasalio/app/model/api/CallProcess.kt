package io.drasalio.app.model.api

import io.drasalio.app.model.responses.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the call and hands its body, read as [clazz], to [completionHandler] on the main thread.
 * A body that is already of that type is passed on as it is; Unit calls get Unit. A failed
 * response becomes the exception of its error body (ErrorResponse), else an
 * ApiServerErrorException; an unreadable body an ApiJsonParsingException; no answer an
 * ApiNetworkErrorException.
 */
fun <T> Call<*>.process(clazz: Class<T>, completionHandler: (T?, Exception?) -> Unit) {
	@Suppress("UNCHECKED_CAST")
	(this as Call<Any?>).enqueue(object : Callback<Any?> {
		override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
			if (!response.isSuccessful) {
				completionHandler(null, errorOf(response))
				return
			}
			val body = response.body()
			if (clazz == Unit::class.java || clazz == Void::class.java) {
				@Suppress("UNCHECKED_CAST")
				completionHandler(Unit as T, null)
				(body as? ResponseBody)?.close()
				return
			}
			if (body == null || clazz.isInstance(body)) {
				completionHandler(clazz.cast(body), null)
				return
			}
			val text = (body as? ResponseBody)?.use { it.string() }
			val result = try {
				if (text != null) DrasalioApi.gson.fromJson(text, clazz) else DrasalioApi.gson.fromJson(DrasalioApi.gson.toJsonTree(body), clazz)
			} catch (exception: Exception) {
				completionHandler(null, ApiJsonParsingException(exception, text))
				return
			}
			completionHandler(result, null)
		}

		override fun onFailure(call: Call<Any?>, t: Throwable) {
			completionHandler(null, ApiNetworkErrorException(t))
		}
	})
}

/** Runs a typed call and hands its body (or the exception of its failure) to [listener]. */
fun <T> Call<T>.process(listener: (T?, Exception?) -> Unit) {
	enqueue(object : Callback<T> {
		override fun onResponse(call: Call<T>, response: Response<T>) {
			if (response.isSuccessful) listener(response.body(), null) else listener(null, errorOf(response))
		}

		override fun onFailure(call: Call<T>, t: Throwable) {
			listener(null, ApiNetworkErrorException(t))
		}
	})
}

private fun errorOf(response: Response<*>): Exception {
	val text = try {
		response.errorBody()?.string()
	} catch (exception: Exception) {
		null
	}
	@Suppress("UNCHECKED_CAST")
	val serverError = ApiServerErrorException(response as Response<ResponseBody>)
	if (text.isNullOrBlank()) return serverError
	return try {
		DrasalioApi.gson.fromJson(text, ErrorResponse::class.java)?.getException() ?: serverError
	} catch (exception: Exception) {
		serverError
	}
}

/** The same as call.process(clazz, completionHandler), in the form the loading screen calls it. */
@JvmName("processCall")
fun <T> process(call: Call<*>, clazz: Class<T>, completionHandler: (T?, Exception?) -> Unit) =
	call.process(clazz, completionHandler)

/** The same as process(T::class.java, completionHandler), for callers that name the body's type. */
@JvmName("processAs")
inline fun <reified T : Any> Call<*>.process(noinline completionHandler: (T?, Exception?) -> Unit) =
	process(T::class.java, completionHandler)
