/*
 * Turns type filter intents into state updates in two stages. Appeared and SelectType set only the
 * pending typeSelected. OnApply copies it into clickedType and sets applied, and
 * DismissTypeSelected clears both.
 */
package io.drasalio.newsfeed.presentation.typefilter

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.newsfeed.domain.model.PostType

class TypeFilterViewModel: BaseIntentViewModel<TypeFilterState, TypeFilterIntent>(
    initialState = TypeFilterState(),
) {
    override suspend fun applyIntent(intent: TypeFilterIntent) {
        when (intent) {
            is TypeFilterIntent.Appeared -> appeared(intent.type)
            is TypeFilterIntent.SelectType -> updateState { state -> state.copy(typeSelected = intent.type) }
            // typeSelected is kept, so a later OnApply with no new selection commits the same type
            // again.
            TypeFilterIntent.DismissTypeSelected -> updateState { state -> state.copy(clickedType = null, applied = false) }
            // Apply commits whatever is pending, including null (every type).
            TypeFilterIntent.OnApply -> updateState { state -> state.copy(clickedType = state.typeSelected, applied = true) }
        }
    }

    /**
     * Opening with EVENT leaves clickedType null and applied false until OnApply.
     */
    private fun appeared(type: PostType?) {
        updateState { state ->
            state.copy(typeSelected = type)
        }
    }
}
