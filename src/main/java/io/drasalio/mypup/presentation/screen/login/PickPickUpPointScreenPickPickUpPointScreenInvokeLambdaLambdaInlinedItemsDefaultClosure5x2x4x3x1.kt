/*
 * Stateless singleton function that takes a pick-up point and always yields null.
 */
package io.drasalio.mypup.presentation.screen.login

import io.drasalio.mypup.domain.model.common.PickUpPoint

object PickPickUpPointScreenPickPickUpPointScreenInvokeLambdaLambdaInlinedItemsDefaultClosure5x2x4x3x1 : (PickUpPoint) -> Nothing? {
  /**
   * The argument is never read; Nothing? admits only null.
   */
  override fun invoke(pickUpPoint: PickUpPoint): Nothing? = null
}
