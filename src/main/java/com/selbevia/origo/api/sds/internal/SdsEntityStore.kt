/*
 * Stores values per device under a hashed method string. storeEntity turns an object into JSON
 * with Gson, passes it through a codec whose class is found at runtime, and saves the result.
 * loadValues reads the stored strings back and decodes each one. The other calls hash the method
 * string the same way and pass lookups or deletions to the SdsStore. The reflective constructor
 * and methods are looked up once and kept in ReflectionCache.
 */
package com.selbevia.origo.api.sds.internal

import com.google.gson.Gson
import com.selvarel.stream.ReflectionCache
import com.selbevia.origo.codec.HashCodec
import java.lang.reflect.Constructor
import java.lang.reflect.Method

class SdsEntityStore(private val repository: SdsStore) {

    // Value codec whose class is resolved at runtime; applied before storing and after loading
    private val codec: Any = try {
        // The constructor is cached on first use; if the lookup fails, creating the store itself
        // throws.
        var constructor: Any? = ReflectionCache.cache[-1065126119]
        if (constructor == null) {
            constructor = (ReflectionCache.loadClass(0, 16882.toChar(), 37) as Class<*>).getDeclaredConstructor()
            ReflectionCache.cache[-1065126119] = constructor
        }
        (constructor as Constructor<*>).newInstance()
    } catch (e: Throwable) {
        // Rethrows the underlying cause, so an error raised inside the codec's constructor reaches
        // the caller unwrapped.
        throw e.cause ?: e
    }

    suspend fun storeEntity(deviceId: Long, entity: Any, method: String) {
        // The Gson output is encoded before saving, so the stored payload is the codec's result
        // rather than raw JSON.
        val json = encode(serializeToJson(entity))
        val entities = arrayOf(
            OrigoSdsEntity(deviceId, json, HashCodec.hashHex(method))
        )
        repository.saveEntities(entities)
    }

    suspend fun loadValues(deviceId: Int, method: String): List<String> {
        val list = mutableListOf<String>()
        // Every repository call in this class receives only this hash, never the raw method
        // string.
        val encodedMethod = HashCodec.hashHex(method)
        val values = repository.findIds(deviceId, encodedMethod)
        for (value: String in values) {
            // decode returns Any?, so a result that is not a String makes this cast throw
            // ClassCastException.
            list.add(decode(value) as String)
        }
        return list
    }

    suspend fun updateStatus(deviceId: Int, method: String) {
        repository.removeIds(deviceId, HashCodec.hashHex(method))
    }

    suspend fun queryNames(method: String): List<String> =
        repository.loadKeys(HashCodec.hashHex(method))

    suspend fun removeEntity(method: String) {
        repository.deleteKey(HashCodec.hashHex(method))
    }

    private fun encode(value: String): String = try {
        // The method handle is cached under its own key, separate from decode's entry.
        var method: Any? = ReflectionCache.cache[-1863208939]
        if (method == null) {
            method = (ReflectionCache.loadClass(0, 16882.toChar(), 37) as Class<*>)
                .getMethod("", String::class.java)
            ReflectionCache.cache[-1863208939] = method
        }
        (method as Method).invoke(codec, value) as String
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

    private fun decode(value: String): Any? = try {
        var method: Any? = ReflectionCache.cache[-1229156200]
        if (method == null) {
            method = (ReflectionCache.loadClass(0, 16882.toChar(), 37) as Class<*>)
                .getMethod("", String::class.java)
            ReflectionCache.cache[-1229156200] = method
        }
        (method as Method).invoke(codec, value)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }

    // ------------------ JSON CONVERSION ------------------

    private fun serializeToJson(obj: Any): String =
        Gson().toJson(obj).toString()
}
