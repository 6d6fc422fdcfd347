/*
 * Collector that re-renders the submit form through the view model's form binder each time a value
 * is emitted, passing false as the second argument.
 */
package com.belretec.messenger.chat;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FormSubmissionCollector implements FlowCollector {
    public final FormSubmissionViewModel state;

    public FormSubmissionCollector(FormSubmissionViewModel formSubmissionViewModel) {
        this.state = formSubmissionViewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        FormSubmissionViewModel state = this.state;
        SubmitFormBinding submitFormBinding = (SubmitFormBinding) state.binding;
        // Without a binding in the view model, the emission is skipped and nothing is rendered.
        if (submitFormBinding != null) {
            state.getFormBinder().render(submitFormBinding, false);
        }
        return Unit.INSTANCE;
    }
}
