package com.belretec.messenger.chat

// Applies a state to the fragment's root layout and to its error content.
public class ScreenStateBinder(
    val view: OverviewFragment,
    val state: FormAction
) {
    public fun bind() {
        val screen = view.binding7
        val frame = screen.frameLayoutRoot
        // The root frame gets the state before the error content is filled in.
        ChipStyler.renderState(view, state, frame)

        val screen1 = view.binding7
        val error = screen1.includeErrorContent
        ChipStyler.renderErrorContent(error, state)
    }
}
