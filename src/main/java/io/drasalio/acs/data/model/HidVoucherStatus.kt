/*
 * Voucher states, each holding the lowercase string matched against HidVoucher.status.
 */
package io.drasalio.acs.data.model

enum class HidVoucherStatus(val value: String) {
    PENDING("pending"),
    CLAIMED("claimed"),
    DEACTIVATED("deactivated")
}
