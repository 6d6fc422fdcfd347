/*
 * Request body for a barcode change, with Gson keys. By default, companyId is the company of the
 * current user's building, read when the object is created.
 */
package io.drasalio.app.model.model.userbuilding

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.BarcodeType
import io.drasalio.app.model.model.user.User

data class UserBuildingBarcodeUpdate(
        @SerializedName("barcode") val barcode: String,
        @SerializedName("barcode_type") val barcodeType: BarcodeType,
        @SerializedName("companyId") val companyId: String? = User.current?.userBuilding?.company?.id
)
