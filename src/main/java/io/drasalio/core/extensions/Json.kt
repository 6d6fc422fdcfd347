/*
 * Turns an error response body into a JSON error model with Gson. Either function returns null if
 * parsing fails and reports the exception to Crashlytics and the log.
 */
package io.drasalio.core.extensions

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import com.google.gson.Gson

import io.drasalio.core.domain.model.JsonErrorLogin
import io.drasalio.shared.common.infrastructure.error.JsonError

import okhttp3.ResponseBody

/**
 * string() reads the whole body, so it can be consumed only once. Gson returns null for an empty
 * body, and this function then returns null too.
 */
fun ResponseBody.toJsonError(gson: Gson): JsonError? {
  var error: JsonError? = null
  try {
    error = gson.fromJson(this.string(), JsonError::class.java)
  } catch (ex: Exception) {
    CrashlyticsKotlin.sendHandledException(ex)
    Logger.withTag("JsonError").e{ex.message ?: "Json Parse error"}
  }
  return error
}

fun ResponseBody.toLoginJsonError(gson: Gson): JsonErrorLogin? {
  var error: JsonErrorLogin? = null
  try {
    error = gson.fromJson(this.string(), JsonErrorLogin::class.java) ?: error
  } catch (ex: Exception){
    CrashlyticsKotlin.sendHandledException(ex)
    Logger.withTag("JsonError").e{ex.message ?: "Json Parse error"}
  }
  return error
}
