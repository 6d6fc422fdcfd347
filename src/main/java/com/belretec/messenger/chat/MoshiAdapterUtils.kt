package com.belretec.messenger.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Looks up the adapter that the generated Json adapters use for one property, failing with
 * "[message] must not be null" when Moshi has none.
 */
object MoshiAdapterUtils {
    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Class<out T>, fieldName: String, message: String): JsonAdapter<T> =
        adapter(moshi, type as Type, fieldName, message)

    @JvmStatic
    fun <T> adapter(moshi: Moshi, type: Type, fieldName: String, message: String): JsonAdapter<T> =
        moshi.adapter<T>(type, emptySet(), fieldName) ?: throw NullPointerException("$message must not be null")
}
