/*
 * Loads the api_key_store native library on first access and exposes a native key getter.
 */
package io.drasalio.acs.api

object NativeKeyProvider {
  init {
    System.loadLibrary("api_key_store")
  }

  external fun getSecomApiKey(): String
}
