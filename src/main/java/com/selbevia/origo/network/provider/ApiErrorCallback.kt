package com.selbevia.origo.network.provider

import com.selbevia.origo.network.OrigoHttpClient
import okhttp3.Response

/** Hands the result of a tracking upload to [ApiRequestSender.dispatchError]. */
internal class ApiErrorCallback(private val listener: ApiRequestSender.ErrorListener) :
    OrigoHttpClient.ResponseListener {
    override fun onResult(code: Int, response: Response?, message: String?) {
        ApiRequestSender.dispatchError(listener, code, message)
    }
}
