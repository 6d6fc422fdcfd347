package com.belretec.messenger.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType

object MoshiAdapters {
    /**
     * Returns a JsonAdapter for a specific type with a given name.
     * Throws a NullPointerException mentioning [message] if no adapter is returned.
     */
    @JvmStatic
    fun <T> createAdapter(
        moshi: Moshi,
        type: ParameterizedType,
        adapterName: String,
        message: String,
    ): JsonAdapter<T> {
        // The adapter name is passed as the annotation set argument position for a named adapter
        // lookup; a null result is turned into an exception below.
        val adapter: JsonAdapter<T>? = moshi.adapter(type, emptySet(), adapterName)
        if (adapter == null) {
            // The message names the missing value, giving for example "items must not be null".
            throw NullPointerException("$message must not be null")
        }
        return adapter
    }
}
