/*
 * Drives an invitation-code entry screen: applyIntent routes each UI intent to a handler that
 * rewrites the immutable AddSpaceState through updateState. Codes are edited slot by slot or
 * pasted whole. A pasted code is checked for format, copied into state and then submitted at once.
 * Submission either joins a space or, when justChecking is set, only fetches invitation parameters
 * and stores them with the code. Both paths set isWrong and error on failure and submitSucceed on
 * success, and isLoading brackets the work.
 */
package io.drasalio.auth.presentation.screen.addspace

import io.drasalio.auth.domain.useCase.GetInvitationParametersUseCase
import io.drasalio.auth.domain.useCase.JoinToSpaceUseCase
import io.drasalio.auth.domain.useCase.StoreInvitationCheckResultParams
import io.drasalio.auth.domain.useCase.StoreInvitationCheckResultUseCase
import io.drasalio.core.domain.errors.AuthErrorResult
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.model.Result

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

class AddSpaceViewModel(
    private val justChecking: Boolean,
    private val joinSpaceByCode: JoinToSpaceUseCase,
    private val getInvitationParameters: GetInvitationParametersUseCase,
    private val storeInvitationCheckResult: StoreInvitationCheckResultUseCase
) : BaseIntentViewModel<AddSpaceState, AddSpaceIntent>(AddSpaceState()) {

    override suspend fun applyIntent(intent: AddSpaceIntent) {
        when(intent) {
            AddSpaceIntent.DismissError -> dismissError()
            AddSpaceIntent.Submit -> submit()
            is AddSpaceIntent.UpdateDigit -> updateDigit(intent.index, intent.char)
            is AddSpaceIntent.UpdateWholeCode -> updateWhole(intent.code)
            AddSpaceIntent.DismissSubmit -> dismissSuccessfulSubmit()
        }
    }

    /**
     * The early return clears isLoading itself, because the reset at the end of this method
     * is skipped.
     */
    private suspend fun submit(submittedCode: PersistentList<Char?>? = null) {
        updateState { it.copy(isLoading = true) }
        // With no argument, submission reads the slots from latestState(); updateWhole passes its
        // own list instead.
        val codeToSubmit = submittedCode ?: latestState().code

        // Every slot must be filled, so the ' ' fallback never applies and the filled slots join
        // in order into one string.
        val checkedCode = if (codeToSubmit.all { it != null }) {
            codeToSubmit.map { it ?: ' ' }.joinToString("")
        } else {
            updateState { it.copy(
                isLoading = false,
                error = AuthErrorResult.InvalidCodeFormat
            ) }
            return
        }
        // False joins the space; true only validates the code against the invitation parameters.
        if (!justChecking) {
            when (val result = joinSpaceByCode(
                JoinToSpaceUseCase.Params(checkedCode, null)
            )) {
                is Result.Error -> {
                    updateState {
                        it.copy(
                            isWrong = true,
                            error = result.error
                        )
                    }
                }
                is Result.Success -> {
                    updateState { it.copy(submitSucceed = true) }
                }
            }
        } else {
            when (val result = getInvitationParameters(
                GetInvitationParametersUseCase.Params(checkedCode)
            )) {
                is Result.Error -> {
                    updateState {
                        it.copy(
                            isWrong = true,
                            error = result.error
                        )
                    }
                }
                is Result.Success -> {
                    // The store call's result is not inspected; success is flagged once it
                    // returns.
                    storeInvitationCheckResult(
                        StoreInvitationCheckResultParams(
                            code = checkedCode,
                            response = result.data
                        )
                    )
                    updateState { it.copy(submitSucceed = true) }
                }
            }
        }
        // Reached after both branches, success or error, so loading always ends here.
        updateState { it.copy(isLoading = false) }
    }

    /**
     * Editing a slot clears isWrong, removing the failed-submit marking; index must be a valid
     * position in code.
     */
    private fun updateDigit(index: Int, digit: Char?) = updateState {
        it.copy (
            code = it.code.set(index, digit),
            isWrong = false
        )
    }

    private suspend fun updateWhole(newCode: String) {
        // trim removes only surrounding whitespace, so " 1234ABCD\n" becomes eight characters and
        // passes this length check.
        val strippedCode = newCode.trim()
        if (strippedCode.length != 8) {
            updateState { it.copy(
                error = AuthErrorResult.InvalidCodeFormat
            ) }
            return
        }
        // The first four characters must be digits, the last four uppercase Latin letters
        var isValid = true
        // isValid stays false once any character fails, although the loop still visits all eight;
        // "1234ABCD" passes, while "1234abcd" fails at index 4.
        strippedCode.toCharArray().forEachIndexed { index, c ->
            isValid = isValid && if (index < 4) {
                c.isDigit()
            } else {
                c in 'A'..'Z'
            }
        }
        if (!isValid) {
            updateState { it.copy(
                error = AuthErrorResult.InvalidCodeFormat
            ) }
            return
        }
        // The slots are replaced in one update before submitting, so the screen shows the pasted
        // code while loading.
        updateState { it.copy(
            code = strippedCode.toPersistentList(),
            isWrong = false
        ) }
        submit(strippedCode.toPersistentList())
    }

    /**
     * Only the error is cleared; isWrong stays set until a slot is edited.
     */
    private fun dismissError() = updateState { it.copy( error = null ) }

    /**
     * Resets the success flag so a later successful submit can raise it again.
     */
    private fun dismissSuccessfulSubmit() = updateState { it.copy(submitSucceed = false) }
}
