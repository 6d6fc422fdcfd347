/*
 * Use case contract returning the list of languages the app supports.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Language
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAvailableLanguagesUseCase : UseCaseResultNoParams<List<Language>>
