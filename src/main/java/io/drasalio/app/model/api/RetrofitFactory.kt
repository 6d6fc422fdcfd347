/*
 * Builds Retrofit service proxies, one method per backend, each on a new OkHttpClient with
 * 60-second read, write and connect timeouts and a base URL from DrasalioApi.environment. Each
 * call creates a new client and Retrofit instance, so the returned services share no connection
 * pool, cache or interceptor state. The methods differ only in which application interceptor they
 * add (none for Unsplash and Adyen), whether Stetho is attached as a network interceptor, and
 * which Gson parses bodies: DrasalioApi.gson, a Zomato-specific Gson, or a default GsonBuilder
 * one. Only the Drasalio service registers the coroutine call adapter.
 */
package io.drasalio.app.model.api

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import io.drasalio.app.model.utilities.ZomatoDateTypeAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

object RetrofitFactory {

  /**
   * ApiInterceptor is an application interceptor, so it runs before Stetho; Stetho, as a network
   * interceptor, sees requests as sent, including any headers ApiInterceptor added.
   */
  fun createDrasalioApiService(): DrasalioApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    // Each limit applies per phase, and the read timeout is the gap between bytes, so a slowly
    // streamed response can take longer than 60 seconds in total.
    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.interceptors().add(ApiInterceptor())
    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseApiUrl)
      .addConverterFactory(GsonConverterFactory.create(DrasalioApi.gson))
      .addCallAdapterFactory(CoroutineCallAdapterFactory())
      .client(httpClientBuilder.addNetworkInterceptor(StethoInterceptor()).build())
      .build().create(DrasalioApiService::class.java)
  }

  /**
   * Uses the same interceptor and Gson as the Drasalio service but no Stetho and no coroutine
   * adapter.
   */
  fun createAnalyticsApiService(): AnalyticsApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.interceptors().add(ApiInterceptor())

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseAnalyticsUrl)
      .addConverterFactory(GsonConverterFactory.create(DrasalioApi.gson))
      .client(httpClientBuilder.build())
      .build().create(AnalyticsApiService::class.java)
  }

  /**
   * No application interceptor is added, so requests go out with only what the service annotations
   * set.
   */
  fun createUnsplashApiService(): UnsplashApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseUnsplashUrl)
      .addConverterFactory(GsonConverterFactory.create(DrasalioApi.gson))
      .client(httpClientBuilder.build())
      .build().create(UnsplashApiService::class.java)
  }

  fun createZomatoApiService(): ZomatoApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.interceptors().add(ZomatoApiInterceptor())

    // Only this client registers the Zomato date adapter; every other client parses Date with the
    // default Gson handling or DrasalioApi.gson.
    val zomatoGson = GsonBuilder().run {
      // registerTypeAdapter matches java.util.Date exactly, so Date subclasses still use Gson's
      // default handling.
      registerTypeAdapter(Date::class.java, ZomatoDateTypeAdapter())
      create()
    }

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseZomatoUrl)
      .addConverterFactory(GsonConverterFactory.create(zomatoGson))
      .client(httpClientBuilder.build())
      .build().create(ZomatoApiService::class.java)
  }

  /**
   * Uses a default Gson rather than DrasalioApi.gson, so none of the shared Gson settings apply to
   * Adyen bodies.
   */
  fun createAdyenApiService(): AdyenApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseAdyenApiUrl)
      .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
      .client(httpClientBuilder.addNetworkInterceptor(StethoInterceptor()).build())
      .build().create(AdyenApiService::class.java)
  }

  /**
   * SaltoApiInterceptor adds the bearer header; the Gson converter only serializes request bodies
   * here, since every SaltoApiService method returns a raw ResponseBody.
   */
  fun createSaltoApiService(): SaltoApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.interceptors().add(SaltoApiInterceptor())

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseSaltoApiUrl)
      .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
      .client(httpClientBuilder.addNetworkInterceptor(StethoInterceptor()).build())
      .build().create(SaltoApiService::class.java)
  }

  /**
   * Like Salto and Adyen, this client parses with a default Gson and exposes traffic to Stetho.
   */
  fun createLocationApiService(): LocationApiService {
    val httpClientBuilder = OkHttpClient.Builder()

    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.interceptors().add(LocationApiInterceptor())

    return Retrofit.Builder()
      .baseUrl(DrasalioApi.environment.baseLocationApi)
      .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
      .client(httpClientBuilder.addNetworkInterceptor(StethoInterceptor()).build())
      .build().create(LocationApiService::class.java)
  }
}
