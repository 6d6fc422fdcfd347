/*
 * Applies a FormAction's styling to the fragment's root frame layout first, then to its included
 * error content.
 */
package com.belretec.messenger.chat

class ErrorViewBinder(private val binding: SearchFragment) {
    suspend operator fun invoke(input: FormAction) {
        binding.style(input, binding.viewBinding.frameLayoutRoot)
        binding.viewBinding.includeErrorContent.style(input)
    }
}
