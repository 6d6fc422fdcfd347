/*
 * Completion callback for ending a reservation: it always dismisses the progress dialog, then
 * toasts the error message, or on success confirms checkout and switches the fragment to its
 * QR-scan action.
 */
package io.drasalio.app.controller.booking

import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.drasalio2.R

class AmenityInfoFragmentEndReservationClosure(
    private val progressDialog: ProgressDialogWrapper,
    private val fragment: AmenityInfoFragment
) : (Unit?, Exception?) -> Unit {

    override fun invoke(unit: Unit?, e: Exception?) {
        progressDialog.dismiss()
        if (e != null) {
            fragment.displayToast(e.localizedMessage)
        } else {
            fragment.displayToast(R.string.success_checked_out)
            fragment.setScanQRAction()
        }
    }
}
