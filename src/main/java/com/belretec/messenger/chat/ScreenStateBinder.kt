package com.belretec.messenger.chat

// Applies a state to the fragment's root layout and to its error content.
public class ScreenStateBinder(
    val view: OverviewFragment,
    val state: FormAction
) {
    public fun bind() {
        val screen = view.binding
        val frame = screen.frameLayoutRoot
        // The root frame gets the state before the error content is filled in.
        view.applyConnectionState(state, frame)

        val screen1 = view.binding
        val error = screen1.includeErrorContent
        error.bindRefreshButton(state)
    }
}
