/*
 * Use case contract returning the language of the device's current locale.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetCurrentLanguageUseCase : UseCaseResultNoParams<Language>
