/*
 * Completion callback that continues to DrasalioApi.removeDevice with the stored activity and
 * progress dialog.
 */
package io.drasalio.app.model.api

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.ProgressDialogWrapper

internal class DrasalioApiRemoveFcmTokenClosure2(
  private val activity: BaseActivity,
  private val progressDialog: ProgressDialogWrapper
) :
  (Boolean, Throwable?) -> Unit {

  override fun invoke(isComplete: Boolean, exception: Throwable?) {
    // Neither isComplete nor exception is read, so device removal runs even when the earlier step
    // failed.
    DrasalioApi.removeDevice(activity, progressDialog)
  }
}
