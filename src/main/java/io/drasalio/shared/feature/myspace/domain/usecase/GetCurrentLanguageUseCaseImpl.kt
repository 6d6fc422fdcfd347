/*
 * Reports the default locale's language as a Language, with its code and its name in that same
 * locale; for example, a default of en_US gives code en and name English.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.model.Result
import java.util.Locale

internal class GetCurrentLanguageUseCaseImpl : GetCurrentLanguageUseCase {
  override suspend operator fun invoke(): Result<Language> {
    val currentLocale = Locale.getDefault()
    return Language(
      code = currentLocale.language,
      displayName = currentLocale.displayLanguage,
    ).toSuccess()
  }
}
