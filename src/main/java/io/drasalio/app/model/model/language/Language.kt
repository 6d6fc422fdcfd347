/*
 * A nullable locale plus its name in itself and the app's locale.
 */
package io.drasalio.app.model.model.language

import java.util.Locale

data class Language(val locale: Locale?, val nameInLanguagesLocale: String?, val nameInAppsLocale: String)
