package com.belretec.messenger.chat

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the continue button and email field styling in step with each edit to the email text.
 */
class EmailTextWatcher(
    private val binding: ClaimIdentityBinding,
    private val presenter: ClaimIdentityFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Whole-form completeness is checked again on every edit.
        binding.buttonContinue.setButtonEnabled(presenter.isFormComplete())
        // Any shown email error is cleared as soon as the user types.
        binding.inputLayoutYourEmail.error = null
        presenter.updateFieldStyle(binding.editTextYourEmail, presenter.isEmailValid())
    }
}
