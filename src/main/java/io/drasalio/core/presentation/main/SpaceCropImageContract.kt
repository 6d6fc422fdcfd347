/*
 * Launches SpaceCropImageActivity with the source URI and crop options packed in one bundle, then
 * turns the intent it returns into a CropResult.
 */
package io.drasalio.core.presentation.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView

class SpaceCropImageContract : ActivityResultContract<CropImageContractOptions, CropImageView.CropResult>() {

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent {
        val intent = Intent(context, SpaceCropImageActivity::class.java)
        // The bundle is sized for its two entries and goes into the intent as one
        // CROP_IMAGE_EXTRA_BUNDLE extra, not as separate extras.
        val bundle = Bundle(2).apply {
            putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
            putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropImageOptions)
        }
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): CropImageView.CropResult {
        val result: CropImageView.CropResult? = if (intent == null) null else {
            // The safe cast gives null when the extra is missing or is not a
            // CropImage.ActivityResult.
            intent.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult
        }
        // A cancel code always wins, so RESULT_CANCELED with a valid result still gives
        // CancelledResult, and RESULT_OK with a null result gives CancelledResult too.
        return if (result == null || resultCode == Activity.RESULT_CANCELED) {
            CropImage.CancelledResult
        } else {
            result
        }
    }
}
