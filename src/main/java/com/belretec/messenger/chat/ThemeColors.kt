/*
 * Holds a pair of gradient colour ints; toString prints them under the name Theme.
 */
package com.belretec.messenger.chat

data class ThemeColors(
    val gradientColors: Pair<Int, Int>
) {
    override fun toString(): String = "Theme(gradientColors=$gradientColors)"
}
