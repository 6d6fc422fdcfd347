/*
 * Contract for reading the user's first name as a String, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetUserFirstNameUseCase : UseCaseResultNoParams<String>
