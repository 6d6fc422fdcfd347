/*
 * Declares the parameterless use case that signs the MyPup user out.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface MyPupLogoutUseCase : UseCaseResultNoParams<Unit>
