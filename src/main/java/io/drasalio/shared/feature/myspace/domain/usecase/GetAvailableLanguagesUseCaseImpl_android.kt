/*
 * Returns a language code's name in the device's default locale.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import java.util.Locale

fun getLanguageDisplayName(code: String): String {
  val locale = Locale(code)
  return locale.displayLanguage
}
