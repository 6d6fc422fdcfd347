/*
 * Shows a full-height bottom sheet dialog that collects a name and email and hands them to
 * ConversationViewModel. Each uiState emission is stored in currentState. It decides whether the
 * fields are editable and whether the spinner replaces Continue, then re-checks whether Continue
 * is enabled. Continue validates the email pattern before submitting trimmed values.
 */
package com.belretec.messenger.chat

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.belretec.messenger.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public class ClaimIdentityFragment : BaseBottomSheetFragment(R.layout.dixa_fragment_claim_identity) {

    /**
     * Resolved from the root Koin scope when the fragment is constructed, not from a
     * fragment-bound scope.
     */
    internal val viewModel: ConversationViewModel =
        KoinScopes.rootScopeOf(KoinInitializer.koinApp).get(ConversationViewModel::class, null, null)



    /**
     * Last state seen from uiState, starting at Empty.INSTANCE; isFormComplete reads it to keep
     * Continue disabled while loading.
     */
    internal var currentState: UiState2 = Empty.INSTANCE

    internal val binding: ClaimIdentityBinding by viewBinding(ClaimIdentityBinder())

    /**
     * The invalid-email message is looked up on the first failed Continue press and reused
     * afterwards.
     */
    private val bindingLazy = lazy {
        with(binding) { getString(R.string.dixa_invalid_email) }
    }



    /**
     * Read lazily from the arguments; null when there are no arguments or no entry under that key.
     */
    internal val redirectTargetLazy = lazy { arguments?.getParcelable<ParcelableState>("redirect_target") }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.BottomSheetDialogAdjustResize)
    }

    override fun onStart() {
        super.onStart()

        // The sheet container is the parent of the fragment's view; if it is missing or not a
        // View, the default sheet layout stays.
        view?.parent?.let { it as? View }?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            // Stretch the bottom sheet to the full height of its parent
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Refresh its parameters
            it.layoutParams = layoutParams

            bottomSheetBehavior.apply {
                // With the collapsed state skipped and dragging off, the user cannot drag the
                // sheet down; the close icon dismisses it.
                skipCollapsed = true
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            setUpListeners()
            textViewYourName.text = textViewYourName.context.getString(R.string.dixa_required_label, textViewYourName.text)
            textViewYourEmail.text = textViewYourEmail.context.getString(R.string.dixa_required_label, textViewYourEmail.text)
            viewModel.uiState.observe(viewLifecycleOwner) { state ->
                this@ClaimIdentityFragment.currentState = state
                // Only EmptyState2.instance counts as loading, which hides Continue and shows the
                // progress indicator.
                val isLoading = state == EmptyState2.instance

                // The fields are editable only in the Unsupported state; Empty, Error and loading
                // all disable them.
                val shouldEnableFields = state == Unsupported.INSTANCE
                editTextYourName.isEnabled = shouldEnableFields
                editTextYourEmail.isEnabled = shouldEnableFields

                editTextYourName.imeOptions = EditorInfo.IME_ACTION_NEXT
                editTextYourEmail.imeOptions = EditorInfo.IME_ACTION_DONE

                when (state) {
                    Unsupported.INSTANCE -> {
                        // The subtitle is shown here, but none of the other branches hides it
                        // again.
                        tvSubtitle.isVisible = true
                        setLoading(isLoading = isLoading)
                    }

                    EmptyState2.instance -> setLoading(isLoading = isLoading)

                    is Error -> setLoading(isLoading = isLoading)

                    Empty.INSTANCE -> setLoading(isLoading = isLoading)
                }

                // Recomputed on every state because isFormComplete depends on currentState as well
                // as on the text.
                ViewVisibilityUtils.setButtonEnabled(buttonContinue, isFormComplete())
            }
        }

        with(binding.editTextYourName) {
            requestFocus()

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    binding.editTextYourEmail.requestFocus()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
        with(binding.editTextYourEmail) {

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Routes Done through the Continue click handler, so the same email validation
                    // applies.
                    binding.buttonContinue.performClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    internal fun setLoading(isLoading: Boolean) {
        with(binding) {
            // Continue and the progress indicator are always shown in opposite states.
            ViewVisibilityUtils.setVisible(buttonContinue, !isLoading)
            ViewVisibilityUtils.setVisible(progressClaimIdentity, isLoading)
        }
    }

    private fun setUpListeners() {
        with(binding) {

            imageViewCloseClaimIdentity.setClickListener {
                dismiss()
            }

            editTextYourName.attachFocusColorListener(textViewYourName)
            editTextYourEmail.attachFocusColorListener(textViewYourEmail)
            // Both watchers receive the binding and this fragment, so updateFieldStyle,
            // isFormComplete and isEmailValid are reachable from them.
            editTextYourName.addTextChangedListener(NameTextWatcher(this, this@ClaimIdentityFragment))

            editTextYourEmail.addTextChangedListener(EmailTextWatcher(this, this@ClaimIdentityFragment))

            buttonContinue.setClickListener {
                // An email that fails the pattern shows the error on its input layout, and nothing
                // is submitted.
                if (!isEmailValid()) {
                    inputLayoutYourEmail.error = bindingLazy.value
                    return@setClickListener
                }

                val name = editTextYourName.text.toString().trim()
                val email = editTextYourEmail.text.toString().trim()

                viewModel.hideKeyboardAndSubmit(name = name, email = email)
                // Writing the trimmed values back keeps the fields identical to what was
                // submitted; setText also fires the text watchers again.
                editTextYourName.setText(name)
                editTextYourEmail.setText(email)

                ViewVisibilityUtils.hideKeyboard(it)
            }

            ViewVisibilityUtils.setButtonEnabled(buttonContinue, isFormComplete())
        }
    }

    private fun AppCompatEditText.attachFocusColorListener(label: AppCompatTextView) = with(binding) {
        // The label is midnight blue while focused or while holding text, and dark neutral only
        // when it is unfocused and blank.
        setOnFocusChangeListener { _, hasFocus ->
            val color = when {
                hasFocus -> R.color.dixa_midnight_blue

                this@attachFocusColorListener.text.isNullOrBlank() -> R.color.dixa_dark_neutral

                else -> R.color.dixa_midnight_blue
            }
            label.setTextColor(getColor(color))
        }
    }

    public fun updateFieldStyle(editText: AppCompatEditText, isValid: Boolean) {
        val (drawableRes, backgroundRes) = when {
            // A valid field gets the check icon at the end and the success background. Otherwise
            // resource 0 removes the end icon and the plain focusable background returns.
            isValid -> R.drawable.ic_dixa_valid_check to R.drawable.dixa_rounded_corners_success

            else -> 0 to R.drawable.dixa_focusable_rounded_corner
        }

        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
        editText.background = with(binding) { getDrawable(backgroundRes) }
    }


    internal fun isFormComplete(): Boolean = binding.run {
        // Example: name "Ann", email "x" and a non-loading state give true, because the email
        // format is checked only when Continue is pressed.
        val notLoading = currentState != EmptyState2.instance
        val nameEdit = editTextYourName.text.toString().isNotBlank()
        val emailEdit = editTextYourEmail.text.toString().isNotBlank()

        notLoading && nameEdit && emailEdit
    }

    internal fun isEmailValid(): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(binding.editTextYourEmail.text.toString().trim()).matches()

    companion object

}
