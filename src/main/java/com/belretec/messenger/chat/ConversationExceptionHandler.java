/*
 * Coroutine exception handler tied to a ChatSearchViewModel. It logs a message chosen by the
 * exception's type. It then publishes the throwable as a ThrowableErrorState on the view model's
 * content LiveData, so observers of that LiveData see the failure.
 */
package com.belretec.messenger.chat;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ConversationExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final ChatSearchViewModel viewModel;

    public ConversationExceptionHandler(CoroutineExceptionHandler.Key key, ChatSearchViewModel chatsearchviewmodel) {
        super(key);
        viewModel = chatsearchviewmodel;
    }

    @Override
    public final void handleException(CoroutineContext coroutinecontext, Throwable throwable) {
        ChatSearchViewModel chatsearchviewmodel = viewModel;
        // AttemptsExhaustedException and ListMissingException are logged at level 6 without the
        // throwable; any other exception is logged at level 2 with the throwable attached.
        if (throwable instanceof AttemptsExhaustedException) {
            Logger.INSTANCE.log(6, "Failed to create a conversation", null, null);
        } else {
            if (throwable instanceof ListMissingException) {
                Logger.INSTANCE.log(6, "Failed to fetch conversation history", null, null);
            } else {
                Logger.INSTANCE.log(2, "Unexpected error during conversation processing", null, throwable);
            }
        }
        // Runs for every exception, after logging; LiveData.setValue must be called on the main
        // thread.
        chatsearchviewmodel.getContentLiveData().setValue(new ThrowableErrorState(throwable));
    }
}
