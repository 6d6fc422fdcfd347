/*
 * A stateless function object that packs three toggle states into a Triple, keeping the argument
 * order first, second, third.
 */
package com.belretec.messenger.chat

object TripleZipper : (ToggleState, ToggleState, ToggleState) -> Triple<ToggleState, ToggleState, ToggleState> {

    override fun invoke(first: ToggleState, second: ToggleState, third: ToggleState): Triple<ToggleState, ToggleState, ToggleState> {
        return Triple(first, second, third)
    }
}
