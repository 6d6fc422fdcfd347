/*
 * Declares a use case contract taking an Android Activity and yielding Unit.
 */
package io.drasalio.core.domain.useCase.messenger.dixa

import android.app.Activity
import io.drasalio.shared.common.usecase.UseCaseResult

interface LaunchDixaUseCase : UseCaseResult<Activity, Unit>
