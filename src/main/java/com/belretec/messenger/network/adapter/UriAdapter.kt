package com.belretec.messenger.network.adapter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that AppModules adds to the SDK's Moshi: a Uri as its string. Written from its
 * caller; no file declares it.
 */
object UriAdapter {
    @ToJson
    fun toJson(uri: Uri): String = uri.toString()

    @FromJson
    fun fromJson(value: String): Uri = Uri.parse(value)
}
