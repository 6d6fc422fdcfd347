/*
 * Declares the parameterless use case reporting the MyPup login state.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface MyPupIsUserLoggedInUseCase : UseCaseResultNoParams<Boolean>
