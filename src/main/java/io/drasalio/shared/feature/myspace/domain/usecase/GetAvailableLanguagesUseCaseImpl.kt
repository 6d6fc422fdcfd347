/*
 * Builds the supported language list from Constants, names each code through
 * getLanguageDisplayName, and returns the list sorted by that name.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.Constants
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.model.Result
import java.text.Collator

class GetAvailableLanguagesUseCaseImpl : GetAvailableLanguagesUseCase {
  override suspend operator fun invoke(): Result<List<Language>> {
    val languages =
      Constants.supportedLanguages.map { code ->
        Language(
          code = code,
          displayName = getLanguageDisplayName(code),
        )
      }
    // The default locale's Collator sorts by language rules, so a name such as Čeština sits among
    // the C names instead of after Z.
    val collator = Collator.getInstance()
    return languages.sortedWith { a, b -> collator.compare(a.displayName, b.displayName) }.toSuccess()
  }
}
