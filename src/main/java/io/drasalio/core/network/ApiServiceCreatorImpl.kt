/*
 * Every service is built on the one OkHttp client and the one Gson instance, so all services share
 * its authenticator, cache and timeouts, and they all use the same date formats. createApiService
 * only calls the external variant with the app's own base URL.
 */
package io.drasalio.core.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.reflect.KClass

/**
 * Retrofit with Gson over the shared OkHttp client. Dates travel as ISO-8601 instants, as the API
 * writes them; zoned date-times as ISO-8601 with their offset.
 */
class ApiServiceCreatorImpl(
    private val okHttpClient: OkHttpClient,
    private val baseUrl: String,
) : ApiServiceCreator {

    /**
     * A deserializer and a serializer registered for the same type combine into a single adapter
     * that both reads and writes. A Date string that Instant.parse rejects makes the response
     * parse throw.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date.from(Instant.parse(json.asString)) })
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.toInstant().toString()) })
        .registerTypeAdapter(ZonedDateTime::class.java, JsonDeserializer { json, _, _ -> ZonedDateTime.parse(json.asString) })
        .registerTypeAdapter(ZonedDateTime::class.java, JsonSerializer<ZonedDateTime> { date, _, _ ->
            JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date))
        })
        .create()

    override fun <T : Any> createApiService(service: KClass<T>): T =
        createApiServiceExternalBaseUrl(service, baseUrl)

    /**
     * A new Retrofit is built on every call. Retrofit needs a base URL that has a path to end in
     * "/", or build() throws.
     */
    override fun <T : Any> createApiServiceExternalBaseUrl(service: KClass<T>, baseUrl: String): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(service.java)
}
