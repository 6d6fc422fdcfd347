/*
 * Extends the cropper's CropImageActivity and replaces its image-source dialog with a Material
 * dialog that cannot be cancelled and lists a camera item and a gallery item.
 */
package io.drasalio.core.presentation.main

import android.view.KeyEvent

import com.canhub.cropper.CropImageActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.drasalio.android.core.R

class SpaceCropImageActivity : CropImageActivity() {

    /**
     * The item at index 0 maps to Source.CAMERA, and any other index, here only 1, maps to
     * Source.GALLERY before it goes to openSource.
     */
    override fun showImageSourceDialog(openSource: (Source) -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    setResultCancel()
                    finish()
                }
                // Returning true consumes every key, so only the back key's up event closes the
                // screen.
                true
            }
            .setTitle(R.string.title_select_source)
            .setItems(
                arrayOf<CharSequence>(
                    getString(R.string.button_take_photo),
                    getString(R.string.button_choose_image)
                )
            ) { _, which ->
                openSource.invoke(if (which == 0) Source.CAMERA else Source.GALLERY)
            }
            .show()
    }
}
