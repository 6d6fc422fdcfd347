/*
 * Maps barcode formats to their JSON names through Gson annotations. ITF is written as
 * interleaved2of5, UPC_E as upce, and ITF14 as itf14.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class BarcodeType {
	@SerializedName("aztec") AZTEC,
	@SerializedName("upce") UPC_E,
	@SerializedName("code39Mod43") CODE_39_MOD_43,
	@SerializedName("code39") CODE_39,
	@SerializedName("code93") CODE_93,
	@SerializedName("code128") CODE_128,
	@SerializedName("dataMatrix") DATA_MATRIX,
	@SerializedName("ean8") EAN_8,
	@SerializedName("ean13") EAN_13,
	@SerializedName("interleaved2of5") ITF,
	@SerializedName("itf14") ITF14,
	@SerializedName("pdf417") PDF_417
}
