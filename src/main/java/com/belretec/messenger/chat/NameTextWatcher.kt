/*
 * Watches the name field on the claim-identity screen and, after each edit, shows the continue
 * button only while the fragment reports the form complete and restyles the field by whether it
 * holds non-blank text.
 */
package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

public class NameTextWatcher(private val binding: ClaimIdentityBinding, private val presenter: ClaimIdentityFragment) :
    TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val button = binding.buttonContinue
        ViewVisibilityUtils.setVisible(
            button,
            presenter.isFormComplete()
        )
        val editText = binding.editTextYourName
        presenter.updateFieldStyle(
            editText,
            !(editable == null || editable.isBlank())
        )
    }

    public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
