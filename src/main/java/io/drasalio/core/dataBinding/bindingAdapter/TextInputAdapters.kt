/*
 * Shows a non-empty message as the TextInputLayout's error, while an empty message turns error
 * display off and clears it.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import androidx.databinding.BindingAdapter
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("errorMessage")
fun TextInputLayout.configureError(errorMessage: String) {
    if (errorMessage.isNotEmpty()) {
        isErrorEnabled = true
        error = errorMessage
    } else {
        isErrorEnabled = false
        error = null
    }
}
