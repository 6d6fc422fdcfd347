/*
 * Parameterless use case contract yielding a Boolean result for Calvin.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsCalvinLivSpaceUseCase : UseCaseResultNoParams<Boolean>
